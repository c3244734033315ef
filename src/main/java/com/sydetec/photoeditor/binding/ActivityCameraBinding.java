/*
 * Connects the camera screen's views to a HomePresenter. The constructor looks each view up once
 * from the inflated root and stores it in a field. It also creates seven click listeners, each
 * carrying a source id, and executeBindings attaches them after a full rebind. A click reaches
 * _internalCallbackOnClick, which switches on the id and calls the matching presenter method. It
 * reads mPresenter at click time, so a presenter set later is used right away, and a click made
 * before any presenter is set does nothing. mDirtyFlags is read and written only while
 * synchronized on this; bit 1 marks a presenter change and bit 2 a full rebind.
 */
package com.sydetec.photoeditor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.pic.photoeditor.photodirector.R;
import com.seu.magicfilter.widget.MagicCameraView;
import com.sydetec.photoeditor.contract.HomeContract.HomePresenter;
import com.sydetec.photoeditor.widget.FilterPicker;

public class ActivityCameraBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array for views found by id, slots 8 to 20. Slots 0
     * to 7 are not listed here; they are the views whose tags the constructor clears after lookup.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout beautyLayout;
    public final FrameLayout bottomLayout;
    public final MagicCameraView cameraView;
    public final FilterPicker filterPicker;
    public final CheckBox flashCheckBox;
    public final ImageView ivPickerShoot;
    public final ImageView ivFilter;
    public final ImageView ivSwitchCamera;
    public final ImageView ivSettings;
    public final ImageView ivClose;
    public final ImageView ivShoot;
    public final RadioGroup beautyRadioGroup;
    /**
     * Each callback wraps this binding with a fixed source id from 1 to 7, and that id is the
     * value _internalCallbackOnClick switches on.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;
    /**
     * Bit 1 is set by setPresenter and bit 2 by invalidateAll. The field is zero once
     * executeBindings has consumed the pending work.
     */
    private long mDirtyFlags;
    /**
     * Read afresh on every click; while null, every click is ignored.
     */
    private HomePresenter mPresenter;
    public final RadioButton radioFilter0;
    public final RadioButton radioFilter1;
    public final RadioButton radioFilter2;
    public final RadioButton radioFilter3;
    public final RadioButton radioFilter4;
    public final RadioButton radioFilter5;
    private final RelativeLayout rootLayout;
    public final LinearLayout shootLayout;
    public final SpinKitView spinKit;
    
    static {
        sViewsWithIds.put(R.id.spin_kit, 8);
        sViewsWithIds.put(R.id.bottom_layout, 9);
        sViewsWithIds.put(R.id.shoot_layout, 10);
        sViewsWithIds.put(R.id.beauty_layout, 11);
        sViewsWithIds.put(R.id.radio_beauty, 12);
        sViewsWithIds.put(R.id.radio0, 13);
        sViewsWithIds.put(R.id.radio1, 14);
        sViewsWithIds.put(R.id.radio2, 15);
        sViewsWithIds.put(R.id.radio3, 16);
        sViewsWithIds.put(R.id.radio4, 17);
        sViewsWithIds.put(R.id.radio5, 18);
        sViewsWithIds.put(R.id.filter_picker, 19);
        sViewsWithIds.put(R.id.btn_flash, 20);
    }
    
    public ActivityCameraBinding(DataBindingComponent bindingComponent, View root) {
        // The final 0 means no observable fields are tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        // -1 marks every bit dirty only briefly, because invalidateAll at the end of the
        // constructor replaces it with 2.
        this.mDirtyFlags = -1;
        // 21 slots cover indices 0 to 20; the highest is btn_flash at 20.
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.beautyLayout = (LinearLayout) bindings[11];
        this.bottomLayout = (FrameLayout) bindings[9];
        this.ivSettings = (ImageView) bindings[3];
        // The tag used to locate this view during mapBindings is cleared once the view is held in
        // a field.
        this.ivSettings.setTag(null);
        this.ivSwitchCamera = (ImageView) bindings[7];
        this.ivSwitchCamera.setTag(null);
        this.ivFilter = (ImageView) bindings[5];
        this.ivFilter.setTag(null);
        this.flashCheckBox = (CheckBox) bindings[20];
        this.ivClose = (ImageView) bindings[6];
        this.ivClose.setTag(null);
        this.ivShoot = (ImageView) bindings[4];
        this.ivShoot.setTag(null);
        this.ivPickerShoot = (ImageView) bindings[2];
        this.ivPickerShoot.setTag(null);
        this.filterPicker = (FilterPicker) bindings[19];
        // The camera preview is itself clickable: callback 1 makes a tap on it hide the filters.
        this.cameraView = (MagicCameraView) bindings[1];
        this.cameraView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioFilter0 = (RadioButton) bindings[13];
        this.radioFilter1 = (RadioButton) bindings[14];
        this.radioFilter2 = (RadioButton) bindings[15];
        this.radioFilter3 = (RadioButton) bindings[16];
        this.radioFilter4 = (RadioButton) bindings[17];
        this.radioFilter5 = (RadioButton) bindings[18];
        this.beautyRadioGroup = (RadioGroup) bindings[12];
        this.shootLayout = (LinearLayout) bindings[10];
        this.spinKit = (SpinKitView) bindings[8];
        setRootTag(root);
        // These ids must match the cases in _internalCallbackOnClick: 1 camera view, 2 picker
        // shoot, 3 settings, 4 shoot, 5 filter, 6 close, 7 switch camera.
        this.mCallback6 = new OnClickListener(this, 6);
        this.mCallback7 = new OnClickListener(this, 7);
        this.mCallback4 = new OnClickListener(this, 4);
        this.mCallback5 = new OnClickListener(this, 5);
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback1 = new OnClickListener(this, 1);
        // Sets bit 2 and schedules a rebind, so the listeners are attached on the first pass.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    /**
     * Sets bit 1 and notifies property id 1, the same id setVariable accepts. The listeners look
     * up mPresenter at click time, so the new presenter applies even before the rebind runs.
     */
    public void setPresenter(HomePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 1:
                setPresenter((HomePresenter) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HomePresenter Presenter = this.mPresenter;
        // flag 2 is set by invalidateAll: click listeners are attached on a full rebind
        if ((dirtyFlags & 2) != 0) {
            this.ivSettings.setOnClickListener(this.mCallback3);
            this.ivSwitchCamera.setOnClickListener(this.mCallback7);
            this.ivFilter.setOnClickListener(this.mCallback5);
            this.ivClose.setOnClickListener(this.mCallback6);
            this.ivShoot.setOnClickListener(this.mCallback4);
            this.ivPickerShoot.setOnClickListener(this.mCallback2);
            this.cameraView.setOnClickListener(this.mCallback1);
        }
    }
    
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean Presenterjava_lang_objectnull;
        HomePresenter Presenter;
        boolean Presenterjava_lang_objectnull2;
        HomePresenter Presenter2;
        HomePresenter Presenter3;
        switch (sourceId) {
            case 1:
                Presenter = this.mPresenter;
                if (Presenter != null) {
                    Presenterjava_lang_objectnull = true;
                } else {
                    Presenterjava_lang_objectnull = false;
                }
                if (!Presenterjava_lang_objectnull) {
                    return;
                }
                Presenter.onHideFilters();
                break;
            case 2:
                Presenter2 = this.mPresenter;
                if (Presenter2 != null) {
                    Presenterjava_lang_objectnull2 = true;
                } else {
                    Presenterjava_lang_objectnull2 = false;
                }
                if (!Presenterjava_lang_objectnull2) {
                    return;
                }
                Presenter2.onShoot();
                break;
            // Id 3 comes from ivSettings and calls onToggleBeauty.
            case 3:
                Presenter3 = this.mPresenter;
                if (Presenter3 != null) {
                    Presenterjava_lang_objectnull2 = true;
                } else {
                    Presenterjava_lang_objectnull2 = false;
                }
                if (!Presenterjava_lang_objectnull2) {
                    return;
                }
                Presenter3.onToggleBeauty();
                break;
            case 4:
                Presenter3 = this.mPresenter;
                if (Presenter3 != null) {
                    Presenterjava_lang_objectnull2 = true;
                } else {
                    Presenterjava_lang_objectnull2 = false;
                }
                if (!Presenterjava_lang_objectnull2) {
                    return;
                }
                Presenter3.onShoot();
                break;
            case 5:
                Presenter3 = this.mPresenter;
                if (Presenter3 != null) {
                    Presenterjava_lang_objectnull2 = true;
                } else {
                    Presenterjava_lang_objectnull2 = false;
                }
                if (!Presenterjava_lang_objectnull2) {
                    return;
                }
                Presenter3.onShowFilters();
                break;
            case 6:
                Presenter = this.mPresenter;
                if (Presenter != null) {
                    Presenterjava_lang_objectnull = true;
                } else {
                    Presenterjava_lang_objectnull = false;
                }
                if (!Presenterjava_lang_objectnull) {
                    return;
                }
                Presenter.onBack();
                break;
            case 7:
                Presenter = this.mPresenter;
                if (Presenter != null) {
                    Presenterjava_lang_objectnull = true;
                } else {
                    Presenterjava_lang_objectnull = false;
                }
                if (!Presenterjava_lang_objectnull) {
                    return;
                }
                Presenter.onSwitchCamera();
                break;
        }
    }
    
    public static ActivityCameraBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals this layout's tag string. Any other tag, including
        // null, throws a RuntimeException that quotes the tag.
        if ("layout/activity_camera_0".equals(view.getTag())) {
            return new ActivityCameraBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
