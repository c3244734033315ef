/*
 * Looks up the full-screen ad layout's views and holds them in public fields for other code to
 * fill and drive: card, cover, icon, title, description, action, refresh and close buttons,
 * loading layout and indicator, and the ad-choice slot. It accepts no variables and attaches no
 * listeners, so a rebind only clears the dirty flags. Unlike the other bindings here, it marks a
 * full rebind with bit 1.
 */
package com.sydetec.photoeditor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.widget.ReSizeImageView;
import com.sydetec.photoeditor.widget.TextViewPlus;
import com.wang.avi.AVLoadingIndicatorView;

public class ActivityFullscreenAdBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Eleven ids map to slots 1 to 11. Only the root, at slot 0, is located by its tag instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout adChoiceLayout;
    public final TextView btnAction;
    public final ImageView btnCloseAd;
    public final ImageView btnRefresh;
    public final CardView cardContent;
    public final ReSizeImageView coverImage;
    public final TextView description;
    public final ImageView icon;
    public final FrameLayout loadingLayout;
    public final AVLoadingIndicatorView loadingView;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;
    public final TextViewPlus title;
    
    static {
        sViewsWithIds.put(R.id.content_view, 1);
        sViewsWithIds.put(R.id.cover, 2);
        sViewsWithIds.put(R.id.ad_choice, 3);
        sViewsWithIds.put(R.id.loading_layout, 4);
        sViewsWithIds.put(R.id.loading_view, 5);
        sViewsWithIds.put(R.id.icon, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.des, 8);
        sViewsWithIds.put(R.id.btn_action, 9);
        sViewsWithIds.put(R.id.btn_refresh, 10);
        sViewsWithIds.put(R.id.btn_close, 11);
    }
    
    public ActivityFullscreenAdBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 12 slots cover the root plus the eleven id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.adChoiceLayout = (FrameLayout) bindings[3];
        this.btnAction = (TextView) bindings[9];
        this.btnCloseAd = (ImageView) bindings[11];
        this.btnRefresh = (ImageView) bindings[10];
        this.cardContent = (CardView) bindings[1];
        this.coverImage = (ReSizeImageView) bindings[2];
        this.description = (TextView) bindings[8];
        this.icon = (ImageView) bindings[6];
        this.loadingLayout = (FrameLayout) bindings[4];
        this.loadingView = (AVLoadingIndicatorView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root is the only view here whose binding tag is cleared.
        this.rootLayout.setTag(null);
        this.title = (TextViewPlus) bindings[7];
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because a full rebind is the only state tracked. Any nonzero
            // value makes hasPendingBindings true.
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
    
    public static ActivityFullscreenAdBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws instead of binding when the view's tag is not this layout's tag, including when
        // the tag is null.
        if ("layout/activity_fullscreen_ad_0".equals(view.getTag())) {
            return new ActivityFullscreenAdBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
