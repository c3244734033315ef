/*
 * Shows a splash ad while deciding when to move on to MainActivity. Three paths lead to goToMain:
 * a 3000 ms timeout if no ad has loaded, the end of a 3.1 s countdown once an ad loads, and a tap
 * on skip. The navigated flag lets only the first of them start MainActivity. A loaded ad is also
 * cached in AdCacheManager so MainActivity can show it again.
 */
package com.sydetec.photoeditor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.ad.AdCacheManager;
import com.sydetec.photoeditor.ad.AdModel;
import com.sydetec.photoeditor.ad.AdUtil;
import com.sydetec.photoeditor.binding.ActivitySplashBinding;
import com.sydetec.photoeditor.widget.AdContainer;

public class SplashActivity extends BaseActivity {

    /**
     * Static, so every instance shares it; onDestroy removes this instance's pending timeout from
     * it.
     */
    private static Handler handler = new Handler();

    private ActivitySplashBinding binding;
    private boolean navigated = false;

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Once an ad has loaded, the countdown owns navigation, so the timeout does nothing.
            if (!binding.splashAd.isAdLoaded()) {
                // no ad loaded before timeout, go to main
                goToMain();
            }
        }
    };

    private CountDownTimer countDownTimer = new CountDownTimer(3100, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division of the remaining time; for example, 2100 ms left shows "2s".
            binding.countDownText.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            goToMain();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);

        handler.postDelayed(timeoutRunnable, 3000);
        binding.splashAd.loadAd(AdUtil.getSplashFBId(), AdUtil.DU_SPLASH_PLACEMENT_ID);
        binding.splashAd.setOnAdLoadListener(new AdContainer.OnAdLoadListener() {
            @Override
            public void onAdLoaded(AdModel adModel) {
                binding.splashAd.setVisibility(View.VISIBLE);
                binding.skipLayout.setVisibility(View.VISIBLE);
                binding.spinKit.setVisibility(View.GONE);
                AdCacheManager.setSplashAd(adModel);
                countDownTimer.start();
            }
        });
        binding.skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMain();
            }
        });
    }

    /**
     * Empty, so back is ignored while the splash is showing.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Does not finish this activity, so it stays in the task under MainActivity. The scene
     * transition animates the ad's view with id cover under the name "cover".
     */
    public void goToMain() {
        if (!navigated) {
            navigated = true;
            Intent intent = new Intent(this, MainActivity.class);
            ActivityOptionsCompat transitionOption = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this, binding.splashAd.findViewById(R.id.cover), "cover");
            Bundle transitionBundle = transitionOption.toBundle();
            startActivity(intent, transitionBundle);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Removes the timeout and cancels the countdown so that neither calls goToMain after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(timeoutRunnable);
        countDownTimer.cancel();
    }

    /**
     * An existing instance that is handed a new intent finishes instead of showing again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finish();
    }
}
