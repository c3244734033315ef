/*
 * Fills a large native ad layout from one AdModel. The layout has a cover image and a media view
 * that share the same spot. setAdModel sets bit 0x1 and invalidateAll sets 0x2. Either bit makes
 * executeBindings read all model values and derive three visibilities before writing every view.
 * Whether the cover or the media view shows depends on the model's showCoverOnly and isFBAd,
 * combined into adModelShowCover. Values inside the model are only read during a rebind, so later
 * changes need setAdModel or invalidateAll again.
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

public class AdBigNormalBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;

    /**
     * Null until set; a null model is bound like a non-FB ad with no texts or images.
     */
    private AdModel adModel;

    public final android.widget.FrameLayout fbAdContainer;
    public final android.widget.ImageView adIcon;
    public final android.widget.TextView callToAction;
    public final android.widget.ImageView coverImage;
    public final android.widget.TextView description;
    public final android.widget.ImageView iconImage;
    private final android.widget.FrameLayout nativeAdView;

    public final com.facebook.ads.MediaView mediaView;
    public final android.widget.TextView title;

    static {
        // adIcon is the only view found by id, in slot 8; slots 0 to 7 hold the bound views.
        sViewsWithIds.put(R.id.ad_icon, 8);
    }

    public AdBigNormalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);

        this.fbAdContainer = (android.widget.FrameLayout) bindings[3];
        this.fbAdContainer.setTag(null);
        this.adIcon = (android.widget.ImageView) bindings[8];
        this.callToAction = (android.widget.TextView) bindings[6];
        this.callToAction.setTag(null);
        this.coverImage = (android.widget.ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.description = (android.widget.TextView) bindings[5];
        this.description.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[7];
        this.iconImage.setTag(null);
        this.nativeAdView = (android.widget.FrameLayout) bindings[0];
        this.nativeAdView.setTag(null);
        this.mediaView = (com.facebook.ads.MediaView) bindings[2];
        this.mediaView.setTag(null);
        this.title = (android.widget.TextView) bindings[4];
        this.title.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 through invalidateAll, so the first rebind fills every view even if no
        // model has been set.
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
        // adModel.iconUrl
        String adModelIconUrl = null;
        // adModel.action
        String adModelAction = null;
        // adModel.nativeAd
        NativeAd adModelNativeAd = null;
        // adModel.isFBAd
        boolean adModelIsFBAd = false;
        // adModel.isFBAd() ? View.VISIBLE : View.GONE
        int fbAdContainerJavaLangObjectViewVISIBLEViewGONE = 0;
        // adModel.showCoverOnly
        boolean adModelShowCoverOnly = false;
        // adModel.showCoverOnly ? true : !adModel.isFBAd()
        boolean adModelShowCover = false;
        // adModelShowCover ? View.VISIBLE : View.INVISIBLE
        int coverImageViewVISIBLEViewINVISIBLE = 0;
        // !adModelShowCover ? View.VISIBLE : View.INVISIBLE
        int mediaViewViewVISIBLEViewINVISIBLE = 0;
        // adModel.coverUrl
        String adModelCoverUrl = null;
        // adModel.title
        String adModelTitle = null;
        // adModel.des
        String adModelDes = null;

        // The 0x3 mask covers both a new model (0x1) and a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


            // The model is read once per pass, so all values come from the same object even if
            // setAdModel runs meanwhile.
            if (adModel != null) {
                // read adModel.iconUrl
                adModelIconUrl = adModel.getIconUrl();
                // read adModel.action
                adModelAction = adModel.getAction();
                // read adModel.nativeAd
                adModelNativeAd = adModel.getNativeAd();
                // read adModel.isFBAd
                adModelIsFBAd = adModel.isFBAd();
                // read adModel.showCoverOnly
                adModelShowCoverOnly = adModel.isShowCoverOnly();
                // read adModel.coverUrl
                adModelCoverUrl = adModel.getCoverUrl();
                // read adModel.title
                adModelTitle = adModel.getTitle();
                // read adModel.des
                adModelDes = adModel.getDes();
            }
        if((dirtyFlags & 0x3L) != 0) {
            if(adModelIsFBAd) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        // Bit 0x100 is set only when showCoverOnly is false; the check below uses it to pick the
        // non-FB branch.
        if((dirtyFlags & 0x3L) != 0) {
            if(adModelShowCoverOnly) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }


                // read adModel.isFBAd() ? View.VISIBLE : View.GONE
                fbAdContainerJavaLangObjectViewVISIBLEViewGONE = ((adModelIsFBAd) ? (View.VISIBLE) : (View.GONE));
        }
        // Without showCoverOnly, the cover shows only for non-FB ads; a null model gives true here
        // because isFBAd stays false.
        if((dirtyFlags & 0x100L) != 0) {
            // read !adModel.isFBAd()
            adModelShowCover = !adModelIsFBAd;
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read adModel.showCoverOnly ? true : !adModel.isFBAd()
                if (adModelShowCoverOnly) {
                    // showCoverOnly forces the cover even for an FB ad. Example: showCoverOnly
                    // true and isFBAd true give a visible cover, an invisible media view and a
                    // visible FB container.
                    adModelShowCover = true;
                }
        if((dirtyFlags & 0x3L) != 0) {
            if(adModelShowCover) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

                // read adModelShowCover ? View.VISIBLE : View.INVISIBLE
                coverImageViewVISIBLEViewINVISIBLE = ((adModelShowCover) ? (View.VISIBLE) : (View.INVISIBLE));
        // The media view always takes the opposite state to the cover. Example: an FB ad without
        // showCoverOnly gives a cover INVISIBLE and a media view VISIBLE.
        if((dirtyFlags & 0x3L) != 0) {
            if(!adModelShowCover) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }

                // read !adModelShowCover ? View.VISIBLE : View.INVISIBLE
                mediaViewViewVISIBLEViewINVISIBLE = ((!adModelShowCover) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // GONE removes the FB container from the layout, while the cover and media view use
            // INVISIBLE and keep their space, so switching between them leaves the size unchanged.
            this.fbAdContainer.setVisibility(fbAdContainerJavaLangObjectViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.callToAction, adModelAction);
            this.coverImage.setVisibility(coverImageViewVISIBLEViewINVISIBLE);
            ImageLoader.loadUrl(this.coverImage, adModelCoverUrl);
            TextViewBindingAdapter.setText(this.description, adModelDes);
            ImageLoader.loadUrl(this.iconImage, adModelIconUrl);
            // Both NativeAdBinder calls receive the native ad whatever the visibilities, including
            // null when no model is set.
            NativeAdBinder.bindView(this.nativeAdView, adModelNativeAd);
            this.mediaView.setVisibility(mediaViewViewVISIBLEViewINVISIBLE);
            NativeAdBinder.bindMediaView(this.mediaView, adModelNativeAd);
            TextViewBindingAdapter.setText(this.title, adModelTitle);
        }
    }

    public static AdBigNormalBinding bind(View view, DataBindingComponent bindingComponent) {
        // check if view is correct
        Object tag = view.getTag();
        if (!"layout/ad_big_normal_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new AdBigNormalBinding(bindingComponent, view);
    }

}
