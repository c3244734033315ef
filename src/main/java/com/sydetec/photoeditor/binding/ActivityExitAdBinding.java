/*
 * Keeps direct references to the exit-ad screen's root, ad container and close button, each looked
 * up once when the binding is built. It accepts no variables and binds no expressions, so a rebind
 * only clears its dirty flags.
 */
package com.sydetec.photoeditor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.widget.AdContainer;

public class ActivityExitAdBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 1 and 2 are found by id; slot 0, the root, is found by its tag, which the constructor
     * then clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AdContainer adContainer;
    public final ImageView btnClose;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    
    static {
        sViewsWithIds.put(R.id.ad, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
    }
    
    public ActivityExitAdBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // -1 lasts only until invalidateAll sets 2 and requests the first rebind.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.adContainer = (AdContainer) bindings[1];
        this.btnClose = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
    
    public static ActivityExitAdBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's tag makes bind throw instead of building a binding.
        if ("layout/activity_exit_ad_0".equals(view.getTag())) {
            return new ActivityExitAdBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
