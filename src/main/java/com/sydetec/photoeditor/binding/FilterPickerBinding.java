/*
 * Holds the hide button, tab layout and non-swipeable pager of a filter picker layout, and has no
 * variables or expressions to bind. The constructor looks the views up by id and marks the binding
 * dirty. executeBindings only clears that flag, so hasPendingBindings turns false after the first
 * pass. setVariable rejects every id, and onFieldChange never reports a change.
 */
package com.sydetec.photoeditor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.widget.NonSwipeableViewPager;

public class FilterPickerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView btnHide;
    public final TabLayout tabLayout;
    public final NonSwipeableViewPager viewPager;
    private final LinearLayout llRoot;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The numbers are slot indexes in the array that mapBindings returns. The constructor
        // casts slot 1 to the button, 2 to the tab layout and 3 to the pager.
        sViewsWithIds.put(R.id.btn_hide, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    public FilterPickerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Four slots: the root at 0 plus the three views mapped by id.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnHide = (ImageView) bindings[1];
        this.llRoot = (LinearLayout) bindings[0];
        // Only the root is found by its binding tag, so it is the only view whose tag is cleared.
        this.llRoot.setTag(null);
        this.tabLayout = (TabLayout) bindings[2];
        this.viewPager = (NonSwipeableViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag, so hasPendingBindings() reports true until
            // executeBindings() has run once.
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
        // This layout declares no variable, so any id returns false and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int bindingDirtyFlag) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The copied value is not used further; resetting the flag to zero is the only effect.
            this.mDirtyFlags = 0;
        }
    }

    public static FilterPickerBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this exact tag makes bind throw instead of returning a binding for a
        // different layout.
        if ("layout/filter_picker_0".equals(view.getTag())) {
            return new FilterPickerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
