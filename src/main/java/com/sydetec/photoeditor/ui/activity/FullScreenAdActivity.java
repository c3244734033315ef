/*
 * Shows one Facebook native ad full screen. onCreate shows the loading view and calls loadAd,
 * which builds a new NativeAd on each call and, once it loads, fills in the title, body, call to
 * action, icon, cover image and AdChoices view. The card then scales up from 1% to full size, and
 * the refresh button appears after that. Refresh clears the card and calls loadAd again. A load
 * error hides the loading layout and offers refresh. The close button finishes the activity.
 */
package com.sydetec.photoeditor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.ad.AdUtil;
import com.sydetec.photoeditor.binding.ActivityFullscreenAdBinding;
import com.sydetec.photoeditor.c.binding.ImageLoader;

public class FullScreenAdActivity extends BaseActivity {

    private ActivityFullscreenAdBinding binding;

    public static void start(Context context) {
        Intent intent = new Intent(context, FullScreenAdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fullscreen_ad);
        binding.loadingView.show();
        loadAd();
        binding.btnCloseAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card is reset before reloading so the previous ad's text and icon don't stay
                // on screen; refresh stays hidden until the load succeeds or fails.
                binding.loadingLayout.setVisibility(View.VISIBLE);
                binding.btnAction.setText("Loading");
                binding.btnRefresh.setVisibility(View.GONE);

                binding.icon.setVisibility(View.GONE);
                binding.title.setText("");
                binding.description.setText("");
                loadAd();
            }
        });
    }

    private void animateAdIn() {
        // Starting at 1% scale makes the card grow from almost nothing to full size over 500 ms.
        binding.cardContent.setScaleX(0.01f);
        binding.cardContent.setScaleY(0.01f);
        binding.cardContent
                .animate()
                .setDuration(500)
                .scaleY(1.0f)
                .scaleX(1.0f)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh comes back only once the scale-in ends, so the reload can't
                        // start mid-animation.
                        binding.btnRefresh.setVisibility(View.VISIBLE);
                    }
                })
                .start();
    }

    private void loadAd() {
        // Each call creates a separate NativeAd, and the listener reads from that instance rather
        // than a field.
        final NativeAd nativeAd = new NativeAd(this, AdUtil.getRefreshFBId());
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Clears the previous ad's AdChoices view; the title and body are left as they
                // are.
                binding.adChoiceLayout.removeAllViews();
                binding.loadingLayout.setVisibility(View.GONE);
                binding.btnRefresh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The cover URL wins when the cover exists and its URL is non-empty; otherwise the
                // icon's URL is used, or null when there is no icon. Example: a cover with an
                // empty URL plus an icon with a URL gives the icon URL.
                String url = nativeAd.getAdCoverImage() == null || TextUtils.isEmpty(nativeAd.getAdCoverImage().getUrl())
                        ? (nativeAd.getAdIcon() == null ? null : nativeAd.getAdIcon().getUrl()) : nativeAd.getAdCoverImage().getUrl();
                binding.loadingLayout.setVisibility(View.GONE);
                binding.btnAction.setEnabled(true);

                binding.title.setText(nativeAd.getAdTitle());
                binding.description.setText(nativeAd.getAdBody());
                binding.btnAction.setText(nativeAd.getAdCallToAction());

                // The icon view is shown only when the icon has a non-empty URL, so a leftover
                // icon from a previous ad is hidden.
                if (nativeAd.getAdIcon() != null && !TextUtils.isEmpty(nativeAd.getAdIcon().getUrl())) {
                    binding.icon.setVisibility(View.VISIBLE);
                    ImageLoader.loadUrl(binding.icon, nativeAd.getAdIcon().getUrl());
                } else {
                    binding.icon.setVisibility(View.GONE);
                }

                AdChoicesView adView = new AdChoicesView(FullScreenAdActivity.this, nativeAd, true);
                // Clearing before adding keeps exactly one AdChoices view in the slot after
                // repeated refreshes.
                binding.adChoiceLayout.removeAllViews();
                binding.adChoiceLayout.addView(adView);

                ImageLoader.loadUrl(binding.coverImage, url);

                // The whole card is registered as the ad's interactive area before the scale-in
                // starts.
                nativeAd.registerViewForInteraction(binding.cardContent);
                animateAdIn();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }
}
