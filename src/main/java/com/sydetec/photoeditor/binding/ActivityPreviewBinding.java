/*
 * Connects the preview screen to an EditPresenter. On a full rebind, the confirm and cancel
 * layouts get click listeners with ids 1 and 2. A click calls onApply or onDiscard on the
 * presenter current at that moment. The preview image and bottom layout are exposed only as fields
 * for the screen to fill. In mDirtyFlags, bit 1 marks a presenter change and bit 2 a full rebind.
 */
package com.sydetec.photoeditor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.contract.EditContract.EditPresenter;

public class ActivityPreviewBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 3 and 4 are found by id. Slots 0 to 2, the root, btnConfirm and btnCancel, are found
     * by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout bottomLayout;
    public final LinearLayout btnCancel;
    public final LinearLayout btnConfirm;
    public final ImageView imagePreview;
    /**
     * mCallback1 belongs to btnConfirm with id 1 and mCallback2 to btnCancel with id 2.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags;
    /**
     * Fetched on each click; while null, taps on confirm or cancel have no effect.
     */
    private EditPresenter mPresenter;
    private final ConstraintLayout rootLayout;
    
    static {
        sViewsWithIds.put(R.id.bottom_layout, 3);
        sViewsWithIds.put(R.id.image_preview, 4);
    }
    
    public ActivityPreviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 5 slots, indices 0 to 4, with the preview image at 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.bottomLayout = (LinearLayout) bindings[3];
        this.btnConfirm = (LinearLayout) bindings[1];
        this.btnConfirm.setTag(null);
        this.btnCancel = (LinearLayout) bindings[2];
        this.btnCancel.setTag(null);
        this.imagePreview = (ImageView) bindings[4];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 pick the onApply and onDiscard cases in _internalCallbackOnClick.
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2, the bit that makes executeBindings attach the listeners.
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
     * Sets bit 1 and notifies id 1. The listeners read the field on each click, so no rebind is
     * needed for them to see it.
     */
    public void setPresenter(EditPresenter Presenter) {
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
                setPresenter((EditPresenter) variable);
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
        EditPresenter Presenter = this.mPresenter;
        // flag 2 is set by invalidateAll: click listeners are attached on a full rebind
        if ((dirtyFlags & 2) != 0) {
            this.btnConfirm.setOnClickListener(this.mCallback1);
            this.btnCancel.setOnClickListener(this.mCallback2);
        }
    }
    
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        EditPresenter Presenter;
        boolean Presenterjava_lang_objectnull;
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
                Presenter.onApply();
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
                Presenter.onDiscard();
                break;
        }
    }
    
    public static ActivityPreviewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Builds a binding only for a view carrying this layout's tag; any other tag throws.
        if ("layout/activity_preview_0".equals(view.getTag())) {
            return new ActivityPreviewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
