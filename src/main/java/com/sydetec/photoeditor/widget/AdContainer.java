/*
 * A frame view that shows one native ad in one of four layouts, chosen by the adType attribute.
 * Construction inflates the matching data-binding layout. bindAd fills it from an existing
 * AdModel, while loadAd requests a fresh NativeAd and fills the layout when that ad arrives. On
 * load, both paths put an AdChoicesView into the layout's fbAdContainer, and both request a new ad
 * when the current one is clicked. adLoaded records that a load or click happened, and
 * OnAdLoadListener is told of each ad that loadAd obtains.
 */
package com.sydetec.photoeditor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.ad.AdModel;
import com.sydetec.photoeditor.binding.AdBigCardBinding;
import com.sydetec.photoeditor.binding.AdBigNormalBinding;
import com.sydetec.photoeditor.binding.AdResultBinding;
import com.sydetec.photoeditor.binding.AdSmallBannerBinding;

/**
 * Ad container view
 */
public class AdContainer extends FrameLayout {
  /**
   * Layout selector read from XML: 1 is small banner, 2 big normal, 3 big card and 4 result; any
   * other value inflates nothing and leaves every binding null.
   */
  private int adType = 1;
  /**
   * Only the binding that matches adType is non-null, and every switch below relies on that.
   */
  private AdSmallBannerBinding smallBannerBinding;
  private AdBigNormalBinding bigNormalBinding;
  private AdBigCardBinding bigCardBinding;
  private AdResultBinding resultBinding;
  /**
   * Set true when loadAd receives an ad or a bound ad is clicked; nothing in this class sets it
   * back to false.
   */
  private boolean adLoaded = false;

  public AdContainer(@NonNull Context context) {
    // Null attrs supplies no XML values, so adType keeps its default of 1.
    this(context, null);
  }

  public AdContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    inflateLayout(context, attrs);
  }

  private void inflateLayout(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, com.sydetec.photoeditor.R.styleable.AdContainer);
    adType = a.getInt(com.sydetec.photoeditor.R.styleable.AdContainer_adType, 1);
    a.recycle();

    switch (adType) {
      case 1 :
        // Inflated without a parent and then added, so the layout root becomes a child of this
        // view.
        smallBannerBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ad_small_banner, null, false);
        addView(smallBannerBinding.getRoot());
        break;
      case 2 :
        bigNormalBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ad_big_normal, null, false);
        addView(bigNormalBinding.getRoot());
        break;
      case 3 :
        bigCardBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ad_big_card, null, false);
        addView(bigCardBinding.getRoot());
        break;
      case 4 :
        resultBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ad_result, null, false);
        addView(resultBinding.getRoot());
        break;
    }
  }

  /**
   * Sets the model on the active binding first, then replaces the listener on the model's NativeAd
   * when there is one; adModel itself must not be null.
   */
  public void bindAd(final AdModel adModel) {
    switch (adType) {
      case 1 :
        smallBannerBinding.setAdModel(adModel);
        break;
      case 2 :
        bigNormalBinding.setAdModel(adModel);
        break;
      case 3 :
        bigCardBinding.setAdModel(adModel);
        break;
      case 4 :
        resultBinding.setAdModel(adModel);
        break;
    }

    if (adModel.getNativeAd() != null) {
      adModel.getNativeAd().setAdListener(new AdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {

        }

        @Override
        public void onAdLoaded(Ad ad) {
          // removeAllViews runs first so that repeated loads do not stack AdChoices views.
          final AdChoicesView adView = new AdChoicesView(getContext(), adModel.getNativeAd(), true);
          switch (adType) {
            case 1 :
              smallBannerBinding.fbAdContainer.removeAllViews();
              smallBannerBinding.fbAdContainer.addView(adView); // 需要設計一個寬高
              break;
            case 2 :
              bigNormalBinding.fbAdContainer.removeAllViews();
              bigNormalBinding.fbAdContainer.addView(adView);
              break;
            case 3 :
              bigCardBinding.fbAdContainer.removeAllViews();
              bigCardBinding.fbAdContainer.addView(adView);
              break;
            case 4 :
              resultBinding.fbAdContainer.removeAllViews();
              resultBinding.fbAdContainer.addView(adView);
              break;
          }
        }

        @Override
        public void onAdClicked(Ad ad) {
          // Reload
          adLoaded = true;
          loadAd(adModel.getFbPlacementId(), adModel.getDuPlacementId());
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
      });
    }
  }

  /**
   * Each call creates a new NativeAd. The listener is attached before nativeAd.loadAd() so the
   * callbacks reach it. Errors are ignored, leaving the shown content and adLoaded unchanged.
   */
  public void loadAd(final String fbPlacementId, final int duPlacementId) {
    final NativeAd nativeAd = new NativeAd(getContext(), fbPlacementId);
    nativeAd.setAdListener(new AdListener() {
      @Override
      public void onError(Ad ad, AdError adError) {

      }

      @Override
      public void onAdLoaded(Ad ad) {
        adLoaded = true;
        // The new ad is wrapped with the same ids, so later reloads keep using them.
        AdModel adModel = new AdModel(nativeAd, fbPlacementId, duPlacementId);
        final AdChoicesView adView = new AdChoicesView(getContext(), nativeAd, true);
        switch (adType) {
          case 1 :
            smallBannerBinding.setAdModel(adModel);
            smallBannerBinding.fbAdContainer.removeAllViews();
            smallBannerBinding.fbAdContainer.addView(adView); // 需要設計一個寬高
            break;
          case 2 :
            bigNormalBinding.setAdModel(adModel);
            bigNormalBinding.fbAdContainer.removeAllViews();
            bigNormalBinding.fbAdContainer.addView(adView);
            break;
          case 3 :
            bigCardBinding.setAdModel(adModel);
            bigCardBinding.fbAdContainer.removeAllViews();
            bigCardBinding.fbAdContainer.addView(adView);
            break;
          case 4 :
            resultBinding.setAdModel(adModel);
            resultBinding.fbAdContainer.removeAllViews();
            resultBinding.fbAdContainer.addView(adView);
            break;
        }

        // The listener is told only after the views show the new ad.
        if (adLoadListener != null) {
          adLoadListener.onAdLoaded(adModel);
        }
      }

      @Override
      public void onAdClicked(Ad ad) {
        // Each click starts another load with the same ids, so a click replaces the shown ad with
        // a new one.
        loadAd(fbPlacementId, duPlacementId);
      }

      @Override
      public void onLoggingImpression(Ad ad) {

      }
    });

    nativeAd.loadAd();
  }

  public interface OnAdLoadListener {
    void onAdLoaded(AdModel adModel);
  }

  private OnAdLoadListener adLoadListener;

  public void setOnAdLoadListener(OnAdLoadListener listener) {
    this.adLoadListener = listener;
  }

  public boolean isAdLoaded() {
    return this.adLoaded;
  }
}
