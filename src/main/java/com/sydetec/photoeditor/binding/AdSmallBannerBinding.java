/*
 * Fills a small native ad banner from one AdModel. setAdModel sets bit 0x1 and invalidateAll sets
 * 0x2. Either bit makes executeBindings read the model once and derive four visibilities before
 * writing every view. isFBAd switches between the cover image and the media view and shows or
 * hides the FB container. A null action text hides the arrow next to the call to action. Values
 * inside the model are read only during a rebind, so later changes need setAdModel or
 * invalidateAll again.
 */
package com.sydetec.photoeditor.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.facebook.ads.NativeAd;
import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.ad.AdModel;
import com.sydetec.photoeditor.c.binding.ImageLoader;
import com.sydetec.photoeditor.c.binding.NativeAdBinder;

public class AdSmallBannerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;

    /**
     * Null until set; a null model hides the FB container and the action arrow and shows an empty
     * cover.
     */
    private AdModel adModel;

    public final android.widget.TextView callToAction;
    public final android.widget.FrameLayout fbAdContainer;
    public final android.widget.ImageView adIcon;
    public final android.widget.ImageView actionArrow;
    public final android.widget.ImageView coverImage;
    public final android.widget.TextView description;
    private final android.widget.FrameLayout nativeAdView;

    public final com.facebook.ads.MediaView mediaView;
    public final android.widget.TextView title;

    static {
        // adIcon is the only view found by id, in slot 8; slots 0 to 7 hold the bound views,
        // including actionArrow in slot 7.
        sViewsWithIds.put(R.id.ad_icon, 8);
    }

    public AdSmallBannerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);

        this.callToAction = (android.widget.TextView) bindings[6];
        this.callToAction.setTag(null);
        this.fbAdContainer = (android.widget.FrameLayout) bindings[3];
        this.fbAdContainer.setTag(null);
        this.adIcon = (android.widget.ImageView) bindings[8];
        this.actionArrow = (android.widget.ImageView) bindings[7];
        this.actionArrow.setTag(null);
        this.coverImage = (android.widget.ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.description = (android.widget.TextView) bindings[5];
        this.description.setTag(null);
        this.nativeAdView = (android.widget.FrameLayout) bindings[0];
        this.nativeAdView.setTag(null);
        this.mediaView = (com.facebook.ads.MediaView) bindings[2];
        this.mediaView.setTag(null);
        this.title = (android.widget.TextView) bindings[4];
        this.title.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 through invalidateAll, so the first rebind fills every view even without a
        // model.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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

    public void setAdModel(AdModel adModel) {
        this.adModel = adModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Id 2 is the same variable id that setVariable routes here.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // A value that is not an AdModel throws ClassCastException; other ids return false.
            case 2:
                setAdModel((AdModel) variable);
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // adModel
        AdModel adModel = this.adModel;
        // adModel.action
        String adModelAction = null;
        // adModel.nativeAd
        NativeAd adModelNativeAd = null;
        // adModel.isFBAd
        boolean adModelIsFBAd = false;
        // adModel.isFBAd() ? View.VISIBLE : View.GONE
        int fbAdContainerJavaLangObjectViewVISIBLEViewGONE = 0;
        // adModel.isFBAd() ? View.INVISIBLE : View.VISIBLE
        int coverImageJavaLangObjectViewINVISIBLEViewVISIBLE = 0;
        // adModel.isFBAd() ? View.VISIBLE : View.INVISIBLE
        int mediaViewJavaLangObjectViewVISIBLEViewINVISIBLE = 0;
        // adModel.coverUrl
        String adModelCoverUrl = null;
        // adModel.des
        String adModelDes = null;
        // adModel.title
        String adModelTitle = null;
        // adModel.action == null
        boolean adModelActionJavaLangObjectNull = false;
        // adModel.action == null ? View.GONE : View.VISIBLE
        int actionArrowJavaLangObjectViewGONEViewVISIBLE = 0;

        // The 0x3 mask covers both a new model (0x1) and a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


            // The model is read once per pass, so all values come from the same object even if
            // setAdModel runs meanwhile.
            if (adModel != null) {
                // read adModel.action
                adModelAction = adModel.getAction();
                // read adModel.nativeAd
                adModelNativeAd = adModel.getNativeAd();
                // read adModel.isFBAd
                adModelIsFBAd = adModel.isFBAd();
                // read adModel.coverUrl
                adModelCoverUrl = adModel.getCoverUrl();
                // read adModel.des
                adModelDes = adModel.getDes();
                // read adModel.title
                adModelTitle = adModel.getTitle();
            }
        // These bits go only into the local copy; the visibilities below are taken from isFBAd
        // directly.
        if((dirtyFlags & 0x3L) != 0) {
            if(adModelIsFBAd) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only null counts as missing here. An empty action string still shows the arrow,
            // while a null model leaves the action null and hides it.
            if (adModelAction == null) {
                // read adModel.action == null ? true : false
                adModelActionJavaLangObjectNull = true;
                        dirtyFlags |= 0x20L;
            }
            else {
                // read adModel.action == null ? true : false
                adModelActionJavaLangObjectNull = false;
                        dirtyFlags |= 0x10L;
            }
        }




                // read adModel.isFBAd() ? View.VISIBLE : View.GONE
                fbAdContainerJavaLangObjectViewVISIBLEViewGONE = ((adModelIsFBAd) ? (View.VISIBLE) : (View.GONE));
                // read adModel.isFBAd() ? View.INVISIBLE : View.VISIBLE
                coverImageJavaLangObjectViewINVISIBLEViewVISIBLE = ((adModelIsFBAd) ? (View.INVISIBLE) : (View.VISIBLE));
                // read adModel.isFBAd() ? View.VISIBLE : View.INVISIBLE
                mediaViewJavaLangObjectViewVISIBLEViewINVISIBLE = ((adModelIsFBAd) ? (View.VISIBLE) : (View.INVISIBLE));

                // read adModel.action == null ? View.GONE : View.VISIBLE
                actionArrowJavaLangObjectViewGONEViewVISIBLE = ((adModelActionJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
        }
        // Example: an FB ad with action null gives an FB container VISIBLE, a cover INVISIBLE, a
        // media view VISIBLE and an arrow GONE. A non-FB ad with an action gives GONE, VISIBLE,
        // INVISIBLE and VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null action sets the call-to-action text to null in the same pass that hides the
            // arrow.
            TextViewBindingAdapter.setText(this.callToAction, adModelAction);
            this.fbAdContainer.setVisibility(fbAdContainerJavaLangObjectViewVISIBLEViewGONE);
            this.actionArrow.setVisibility(actionArrowJavaLangObjectViewGONEViewVISIBLE);
            // INVISIBLE keeps the cover's space, so switching to the media view leaves the
            // banner's size unchanged.
            this.coverImage.setVisibility(coverImageJavaLangObjectViewINVISIBLEViewVISIBLE);
            ImageLoader.loadUrl(this.coverImage, adModelCoverUrl);
            TextViewBindingAdapter.setText(this.description, adModelDes);
            NativeAdBinder.bindView(this.nativeAdView, adModelNativeAd);
            this.mediaView.setVisibility(mediaViewJavaLangObjectViewVISIBLEViewINVISIBLE);
            // The media view receives the native ad even when it is hidden, or null when no model
            // is set.
            NativeAdBinder.bindMediaView(this.mediaView, adModelNativeAd);
            TextViewBindingAdapter.setText(this.title, adModelTitle);
        }
    }

    public static AdSmallBannerBinding bind(View view, DataBindingComponent bindingComponent) {
        // check if view is correct
        Object tag = view.getTag();
        if (!"layout/ad_small_banner_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new AdSmallBannerBinding(bindingComponent, view);
    }

}
