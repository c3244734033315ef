/*
 * Fills a native ad result card from one AdModel. The cover image and the media view share the
 * same spot, and isFBAd alone picks which one shows. setAdModel sets bit 0x1 and invalidateAll
 * sets 0x2. Either bit makes executeBindings read the model once and write every view: texts
 * through TextViewBindingAdapter, images through ImageLoader and the native ad through
 * NativeAdBinder. Values inside the model are read only during a rebind.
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

public class AdResultBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;

    /**
     * Null until set; a null model is bound like a non-FB ad with null texts, URLs and native ad.
     */
    private AdModel adModel;

    public final android.widget.FrameLayout fbAdContainer;
    public final android.widget.ImageView adIcon;
    public final android.widget.TextView callToAction;
    public final android.widget.ImageView coverImage;
    public final android.widget.FrameLayout coverLayout;
    public final android.widget.TextView description;
    public final android.widget.ImageView iconImage;
    private final android.widget.FrameLayout nativeAdView;

    public final com.facebook.ads.MediaView mediaView;
    public final android.widget.TextView title;

    static {
        sViewsWithIds.put(R.id.cover_layout, 8);
        // coverLayout and adIcon, in slots 8 and 9, are found by id and never receive data here.
        sViewsWithIds.put(R.id.ad_icon, 9);
    }

    public AdResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);

        this.fbAdContainer = (android.widget.FrameLayout) bindings[3];
        this.fbAdContainer.setTag(null);
        this.adIcon = (android.widget.ImageView) bindings[9];
        this.callToAction = (android.widget.TextView) bindings[7];
        this.callToAction.setTag(null);
        this.coverImage = (android.widget.ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.coverLayout = (android.widget.FrameLayout) bindings[8];
        this.description = (android.widget.TextView) bindings[6];
        this.description.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[4];
        this.iconImage.setTag(null);
        this.nativeAdView = (android.widget.FrameLayout) bindings[0];
        this.nativeAdView.setTag(null);
        this.mediaView = (com.facebook.ads.MediaView) bindings[2];
        this.mediaView.setTag(null);
        this.title = (android.widget.TextView) bindings[5];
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
        // adModel.isFBAd() ? View.INVISIBLE : View.VISIBLE
        int coverImageJavaLangObjectViewINVISIBLEViewVISIBLE = 0;
        // adModel.isFBAd() ? View.VISIBLE : View.INVISIBLE
        int mediaViewJavaLangObjectViewVISIBLEViewINVISIBLE = 0;
        // adModel.title
        String adModelTitle = null;
        // adModel.coverUrl
        String adModelCoverUrl = null;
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
                // read adModel.title
                adModelTitle = adModel.getTitle();
                // read adModel.coverUrl
                adModelCoverUrl = adModel.getCoverUrl();
                // read adModel.des
                adModelDes = adModel.getDes();
            }
        // The bits set here go only into the local copy; the three visibilities below follow from
        // isFBAd alone.
        if((dirtyFlags & 0x3L) != 0) {
            if(adModelIsFBAd) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
        }


                // read adModel.isFBAd() ? View.VISIBLE : View.GONE
                fbAdContainerJavaLangObjectViewVISIBLEViewGONE = ((adModelIsFBAd) ? (View.VISIBLE) : (View.GONE));
                // read adModel.isFBAd() ? View.INVISIBLE : View.VISIBLE
                coverImageJavaLangObjectViewINVISIBLEViewVISIBLE = ((adModelIsFBAd) ? (View.INVISIBLE) : (View.VISIBLE));
                // read adModel.isFBAd() ? View.VISIBLE : View.INVISIBLE
                mediaViewJavaLangObjectViewVISIBLEViewINVISIBLE = ((adModelIsFBAd) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // Example: isFBAd true gives an FB container VISIBLE, a cover INVISIBLE and a media view
        // VISIBLE. isFBAd false gives GONE, VISIBLE and INVISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.fbAdContainer.setVisibility(fbAdContainerJavaLangObjectViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.callToAction, adModelAction);
            // INVISIBLE keeps the cover's space, so swapping to the media view leaves the card's
            // size unchanged.
            this.coverImage.setVisibility(coverImageJavaLangObjectViewINVISIBLEViewVISIBLE);
            // The cover URL is still loaded when the cover is hidden.
            ImageLoader.loadUrl(this.coverImage, adModelCoverUrl);
            TextViewBindingAdapter.setText(this.description, adModelDes);
            ImageLoader.loadUrl(this.iconImage, adModelIconUrl);
            NativeAdBinder.bindView(this.nativeAdView, adModelNativeAd);
            this.mediaView.setVisibility(mediaViewJavaLangObjectViewVISIBLEViewINVISIBLE);
            // The media view receives the native ad even when it is hidden, or null when no model
            // is set.
            NativeAdBinder.bindMediaView(this.mediaView, adModelNativeAd);
            TextViewBindingAdapter.setText(this.title, adModelTitle);
        }
    }

    public static AdResultBinding bind(View view, DataBindingComponent bindingComponent) {
        // check if view is correct
        Object tag = view.getTag();
        if (!"layout/ad_result_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new AdResultBinding(bindingComponent, view);
    }

}
