/*
 * Connects the drawer-based main screen to an ExportPresenter and nests the binding of an included
 * content layout. On a presenter change or a full rebind, executeBindings passes the presenter
 * down as the include's view model. It then runs the include's pending bindings in the same pass.
 * invalidateAll and hasPendingBindings both reach into the include. In mDirtyFlags, bit 1 marks an
 * include change, bit 2 a presenter change and bit 4 a full rebind.
 */
package com.sydetec.photoeditor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.contract.ExportContract.ExportPresenter;

public class ActivityMainBinding extends ViewDataBinding {
    /**
     * Sized for the 4 binding slots. setIncludes puts the include inside the view at slot 1, the
     * drawer, and its binding at slot 2.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final IncludeMainContentBinding mIncludeMainContent;
    private ExportPresenter mPresenter;
    private long mDirtyFlags;
    public final DrawerLayout drawerLayout;
    private final FrameLayout contentFrame;
    public final NavigationView navView;
    
    static {
        sIncludes.setIncludes(1, new String[]{ "include_main_content" }, new int[]{ 2 }, new int[]{ R.layout.include_main_content });
        sViewsWithIds.put(R.id.nav_view, 3);
    }
    
    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // One local field is tracked: the include's binding, reported to onFieldChange as local
        // field 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mIncludeMainContent = (IncludeMainContentBinding) bindings[2];
        // Registers the include's binding as a child of this one, so its changes come back through
        // onFieldChange.
        setContainedBinding(this.mIncludeMainContent);
        this.drawerLayout = (DrawerLayout) bindings[1];
        this.drawerLayout.setTag(null);
        this.contentFrame = (FrameLayout) bindings[0];
        this.contentFrame.setTag(null);
        this.navView = (NavigationView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the full-rebind bit 4 and invalidates the include too, so both layouts redraw
            // on the next pass.
            this.mDirtyFlags = 4;
        }
        this.mIncludeMainContent.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Pending work in either this binding or the include counts.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mIncludeMainContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    /**
     * Sets bit 2, which executeBindings checks, together with 4, before pushing the presenter to
     * the include.
     */
    public void setPresenter(ExportPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 1:
                setPresenter((ExportPresenter) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onIncludeChanged((IncludeMainContentBinding) object, fieldId);
            default:
                return false;
        }
    }
    
    /**
     * A change with field id 0 sets bit 1 and returns true so a rebind is scheduled; other field
     * ids are ignored.
     */
    private boolean onIncludeChanged(IncludeMainContentBinding includeMainContentobject, int fieldId) {
        boolean changed = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                    changed = true;
                }
                return changed;
            default:
                return changed;
        }
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ExportPresenter Presenter = this.mPresenter;
        // flag 2: presenter changed, flag 4: full rebind
        if ((dirtyFlags & 6) != 0) {
            // For example, after setPresenter the flags are 2, and 2 & 6 = 2, so the view model is
            // set. With flags of only 1, from an include change, the mask gives 0 and the view
            // model is left alone.
            this.mIncludeMainContent.setViewModel(Presenter);
        }
        // Runs whatever the flags were, so work pending in the include finishes in this same pass.
        executeBindingsOn(this.mIncludeMainContent);
    }
    
    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not tagged with this layout's tag by throwing.
        if ("layout/activity_main_0".equals(view.getTag())) {
            return new ActivityMainBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
