/*
 * Connects the image-edit screen to a SavePresenter. On a full rebind, btnSave and btnClose get
 * click listeners with ids 1 and 2. A click calls onSave or onCancel on whatever presenter is
 * current at that moment. The compare button, image views, filter picker and content container are
 * only exposed as fields for the screen to drive. In mDirtyFlags, bit 1 marks a presenter change
 * and bit 2 a full rebind.
 */
package com.sydetec.photoeditor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pic.photoeditor.photodirector.R;
import com.seu.magicfilter.widget.MagicImageView;
import com.sydetec.photoeditor.contract.SaveContract.SavePresenter;
import com.sydetec.photoeditor.widget.FilterPicker;

public class ActivityImageEditBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 7 are found by id. Slots 0 to 2, the root, btnSave and btnClose, are found by
     * tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView btnCompare;
    public final FrameLayout contentContainer;
    public final ImageView btnSave;
    public final FilterPicker filterPicker;
    public final LinearLayout btnClose;
    /**
     * mCallback1 serves btnSave with id 1 and mCallback2 serves btnClose with id 2.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags;
    /**
     * Looked up on each click, so it can be replaced at any time. While null, clicks do nothing.
     */
    private SavePresenter mPresenter;
    public final MagicImageView magicImageView;
    public final ImageView originView;
    private final LinearLayout rootLayout;
    
    static {
        sViewsWithIds.put(R.id.content_container, 3);
        sViewsWithIds.put(R.id.magic_image_view, 4);
        sViewsWithIds.put(R.id.origin_view, 5);
        sViewsWithIds.put(R.id.btn_compare, 6);
        sViewsWithIds.put(R.id.filter_picker, 7);
    }
    
    public ActivityImageEditBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 8 slots, indices 0 to 7, with the filter picker last.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnSave = (ImageView) bindings[1];
        this.btnSave.setTag(null);
        this.btnCompare = (ImageView) bindings[6];
        // btnClose is a LinearLayout, so the click target is the whole layout, not a single image.
        this.btnClose = (LinearLayout) bindings[2];
        this.btnClose.setTag(null);
        this.contentContainer = (FrameLayout) bindings[3];
        this.filterPicker = (FilterPicker) bindings[7];
        this.magicImageView = (MagicImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.originView = (ImageView) bindings[5];
        setRootTag(root);
        // These ids must stay in step with the cases in _internalCallbackOnClick.
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending presenter bit with 2; executeBindings checks only bit 2.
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
     * Sets bit 1 and notifies id 1. Clicks pick up the new presenter at once, without waiting for
     * executeBindings.
     */
    public void setPresenter(SavePresenter Presenter) {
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
                setPresenter((SavePresenter) variable);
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
        SavePresenter Presenter = this.mPresenter;
        // flag 2 is set by invalidateAll: click listeners are attached on a full rebind
        if ((dirtyFlags & 2) != 0) {
            this.btnSave.setOnClickListener(this.mCallback1);
            this.btnClose.setOnClickListener(this.mCallback2);
        }
    }
    
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        SavePresenter Presenter;
        boolean Presenterjava_lang_objectnull;
        // Id 1 comes from btnSave and id 2 from btnClose. A null presenter drops the
        // click.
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
                Presenter.onSave();
                break;
            case 2:
                Presenter = this.mPresenter;
                if (Presenter != null) {
                    Presenterjava_lang_objectnull = true;
                } else {
                    Presenterjava_lang_objectnull = false;
                }
                if (!Presenterjava_lang_objectnull) {
                    return;
                }
                Presenter.onCancel();
                break;
        }
    }
    
    public static ActivityImageEditBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check guards against binding a view inflated from another layout; a mismatch
        // throws.
        if ("layout/activity_image_edit_0".equals(view.getTag())) {
            return new ActivityImageEditBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
