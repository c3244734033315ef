/*
 * Fills a large native ad card from one AdModel. setAdModel stores the model and sets bit 0x1;
 * invalidateAll sets 0x2. Either bit makes executeBindings read the model's title, description,
 * action text, cover URL and native ad. It pushes these to the views through
 * TextViewBindingAdapter, ImageLoader and NativeAdBinder, and shows the FB ad container only for
 * an FB ad. The getters are read only during a rebind, so a change inside the model shows only
 * after setAdModel or invalidateAll is called again.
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

public class AdBigCardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;

    /**
     * Null until set; while null, a rebind sets the texts to null, passes null to the loaders and
     * hides the FB container.
     */
    private AdModel adModel;

    private final android.widget.FrameLayout nativeAdView;

    public final android.widget.FrameLayout fbAdContainer;
    public final android.widget.ImageView adIcon;
    public final android.widget.ImageView coverImage;
    private final android.widget.TextView callToAction;
    public final android.widget.TextView description;
    public final android.widget.TextView title;

    static {
        // adIcon is the only view found by id, in slot 6; slots 0 to 5 hold the bound views.
        sViewsWithIds.put(R.id.ad_icon, 6);
    }

    public AdBigCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

        this.fbAdContainer = (android.widget.FrameLayout) bindings[2];
        this.fbAdContainer.setTag(null);
        this.adIcon = (android.widget.ImageView) bindings[6];
        this.coverImage = (android.widget.ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.description = (android.widget.TextView) bindings[4];
        this.description.setTag(null);
        this.nativeAdView = (android.widget.FrameLayout) bindings[0];
        // The root is slot 0 and is itself bound, since NativeAdBinder.bindView receives it.
        this.nativeAdView.setTag(null);
        this.callToAction = (android.widget.TextView) bindings[5];
        this.callToAction.setTag(null);
        this.title = (android.widget.TextView) bindings[3];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it in; that loses nothing, because both 0x1 and
                // 0x2 lead to the same full pass through the 0x3 mask.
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
        // adModel.nativeAd
        NativeAd adModelNativeAd = null;
        // adModel.isFBAd
        boolean adModelIsFBAd = false;
        // adModel.isFBAd() ? View.VISIBLE : View.GONE
        int fbAdContainerJavaLangObjectViewVISIBLEViewGONE = 0;
        // adModel.coverUrl
        String adModelCoverUrl = null;
        // adModel.des
        String adModelDes = null;
        // adModel.action
        String adModelAction = null;
        // adModel.title
        String adModelTitle = null;

        // The 0x3 mask covers both a new model (0x1) and a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model every value keeps its default: null strings, a null native ad and
            // false for isFBAd.
            if (adModel != null) {
                // read adModel.nativeAd
                adModelNativeAd = adModel.getNativeAd();
                // read adModel.isFBAd
                adModelIsFBAd = adModel.isFBAd();
                // read adModel.coverUrl
                adModelCoverUrl = adModel.getCoverUrl();
                // read adModel.des
                adModelDes = adModel.getDes();
                // read adModel.action
                adModelAction = adModel.getAction();
                // read adModel.title
                adModelTitle = adModel.getTitle();
            }
        // The 0x4 and 0x8 bits go only into the local copy, so they don't outlast this call.
        if((dirtyFlags & 0x3L) != 0) {
            if(adModelIsFBAd) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


                // read adModel.isFBAd() ? View.VISIBLE : View.GONE
                fbAdContainerJavaLangObjectViewVISIBLEViewGONE = ((adModelIsFBAd) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: for a model whose isFBAd is false the value is View.GONE, so the FB
            // container takes no space in the card.
            this.fbAdContainer.setVisibility(fbAdContainerJavaLangObjectViewVISIBLEViewGONE);
            ImageLoader.loadUrl(this.coverImage, adModelCoverUrl);
            TextViewBindingAdapter.setText(this.description, adModelDes);
            // The root frame and the native ad go to NativeAdBinder together; the ad is null when
            // no model is set.
            NativeAdBinder.bindView(this.nativeAdView, adModelNativeAd);
            TextViewBindingAdapter.setText(this.callToAction, adModelAction);
            TextViewBindingAdapter.setText(this.title, adModelTitle);
        }
    }

    public static AdBigCardBinding bind(View view, DataBindingComponent bindingComponent) {
        // check if view is correct
        Object tag = view.getTag();
        if (!"layout/ad_big_card_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new AdBigCardBinding(bindingComponent, view);
    }

}
