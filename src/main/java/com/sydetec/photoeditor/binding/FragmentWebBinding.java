/*
 * Exposes the WebView of a web fragment layout through a public field; there are no variables to
 * bind. Construction maps the tagged root and the WebView found by id. invalidateAll then sets one
 * dirty bit, which executeBindings clears without touching any view.
 */
package com.sydetec.photoeditor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.pic.photoeditor.photodirector.R;

public class FragmentWebBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout llRoot;
    private long mDirtyFlags;
    public final WebView webView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // web_view goes to slot 1, which the constructor casts to WebView.
        sViewsWithIds.put(R.id.web_view, 1);
    }

    public FragmentWebBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // invalidateAll replaces this with 1 at the end of the constructor.
        this.mDirtyFlags = -1;
        // Two slots: the tagged root at 0 and the WebView at 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.webView = (WebView) bindings[1];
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
        // There are no variables here, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int bindingDirtyFlag) {
        // Nothing observable is registered, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static FragmentWebBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root with any other tag, or no tag, makes this throw.
        if ("layout/fragment_web_0".equals(view.getTag())) {
            return new FragmentWebBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
