/*
 * Shows the result screen for a saved image. The image path arrives as the "path" extra and
 * reaches SharePresenterImpl through getResultPath, while an ad, a Lottie animation and a share
 * panel are shown. On entry the ad and the share panel animate into place, and back returns to the
 * home screen instead of closing.
 */
package com.sydetec.photoeditor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.ad.AdUtil;
import com.sydetec.photoeditor.binding.ActivityResultBinding;
import com.sydetec.photoeditor.contract.ResultContract;
import com.sydetec.photoeditor.mvp.impl.SharePresenterImpl;

public class ResultActivity extends BaseActivity implements ResultContract.ResultView {

    private ActivityResultBinding binding;
    private ResultContract.ResultPresenter presenter;

    public static void start(Context context, String resultPath) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra("path", resultPath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_result);
        presenter = new SharePresenterImpl(this);
        binding.setPresenter(presenter);

        binding.adContainer.loadAd(AdUtil.getResultFBId(), AdUtil.DU_RESULT_PLACEMENT_ID);
        binding.lottieView.setImageAssetsFolder("Image.Gift");
        playEntranceAnimation();
    }

    /**
     * Both views animate to translationY 0 from whatever offset the layout gives them. The ad
     * takes 700 ms; the share panel waits 1500 ms, then takes 500 ms, so it settles at 2000 ms,
     * well after the ad.
     */
    private void playEntranceAnimation() {
        binding.adContainer.animate()
            .translationY(0.F)
            .setDuration(700)
            .start();

        binding.shareLayout.animate()
            .setDuration(500)
            .setStartDelay(1500)
            .translationY(0.F)
            .start();
    }

    @Override
    public String getResultPath() {
        return getIntent().getStringExtra("path");
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.lottieView.resumeAnimation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.lottieView.pauseAnimation();
    }

    /**
     * Starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP instead of closing; BaseActivity's back
     * handlers are not consulted.
     */
    @Override
    public void onBackPressed() {
        MainActivity.start(this);
    }
}
