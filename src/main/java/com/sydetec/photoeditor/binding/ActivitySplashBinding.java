/*
 * Holds the splash screen's views without binding any data to them. The constructor finds the
 * views once, and callers then use the public fields directly. There are no variables, and
 * executeBindings only clears the dirty bits.
 */
package com.sydetec.photoeditor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.widget.AdContainer;

public class ActivitySplashBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;

    private final android.widget.FrameLayout splashRoot;

    public final android.widget.TextView countDownText;
    public final android.widget.LinearLayout skipLayout;
    public final com.github.ybq.android.spinkit.SpinKitView spinKit;
    public final AdContainer splashAd;

    static {
        // The constructor reads slots 1 to 4 of the bindings array from these ids and casts each
        // slot to its view type.
        sViewsWithIds.put(R.id.splash_ad, 1);
        sViewsWithIds.put(R.id.skip_layout, 2);
        sViewsWithIds.put(R.id.count_down_text, 3);
        sViewsWithIds.put(R.id.spin_kit, 4);
    }

    public ActivitySplashBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);

        this.countDownText = (android.widget.TextView) bindings[3];
        this.splashRoot = (android.widget.FrameLayout) bindings[0];
        // Only the root has its tag cleared; the four views found by id keep theirs.
        this.splashRoot.setTag(null);
        this.skipLayout = (android.widget.LinearLayout) bindings[2];
        this.spinKit = (com.github.ybq.android.spinkit.SpinKitView) bindings[4];
        this.splashAd = (AdContainer) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable exists, so every id returns false and the value is ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the bits is the whole pass, after which hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ActivitySplashBinding bind(View view, DataBindingComponent bindingComponent) {
        // check if view is correct
        Object tag = view.getTag();
        // The root must carry this layout's tag; otherwise the exception reports the tag it found,
        // which may be null.
        if (!"layout/activity_splash_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivitySplashBinding(bindingComponent, view);
    }

}
