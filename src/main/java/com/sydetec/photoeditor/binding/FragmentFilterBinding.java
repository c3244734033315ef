/*
 * Exposes the RecyclerView of a filter fragment layout. There are no variables, so binding
 * consists of mapping views and clearing one dirty flag. The constructor maps two slots, clears
 * the root's tag and calls invalidateAll; executeBindings later resets mDirtyFlags to zero.
 */
package com.sydetec.photoeditor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.pic.photoeditor.photodirector.R;

public class FragmentFilterBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final RecyclerView recyclerFilter;
    private final LinearLayout llRoot;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // recycler_filter goes to slot 1, which the constructor casts to RecyclerView.
        sViewsWithIds.put(R.id.recycler_filter, 1);
    }

    public FragmentFilterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // invalidateAll overwrites this with 1 before the constructor returns.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.llRoot = (LinearLayout) bindings[0];
        // The root is found through its binding tag, which is cleared once it is mapped.
        this.llRoot.setTag(null);
        this.recyclerFilter = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single full-rebind bit; executeBindings() only clears it.
            this.mDirtyFlags = 1;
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
        // Any id is rejected because the layout defines no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int bindingDirtyFlag) {
        // Nothing observable is registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static FragmentFilterBinding bind(View view, DataBindingComponent bindingComponent) {
        // bind throws if the view's tag is not this layout's key, so it cannot wrap a view from
        // another layout.
        if ("layout/fragment_filter_0".equals(view.getTag())) {
            return new FragmentFilterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
