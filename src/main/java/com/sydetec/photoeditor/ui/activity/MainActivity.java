/*
 * Runs the home screen: a data-bound layout driven by an ExportPresenterImpl that uses this
 * activity as its view, a start drawer of menu actions, a Lottie animation and three ad slots.
 * onCreate wires the binding and the presenter, records the install time, loads the ads and calls
 * presenter.start() last, once the view is set up. Back takes two presses within two seconds and
 * then hands over to SplashActivity.
 */
package com.sydetec.photoeditor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Toast;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.ad.AdCacheManager;
import com.sydetec.photoeditor.ad.AdModel;
import com.sydetec.photoeditor.ad.AdUtil;
import com.sydetec.photoeditor.binding.ActivityMainBinding;
import com.sydetec.photoeditor.contract.ExportContract;
import com.sydetec.photoeditor.mvp.impl.ExportPresenterImpl;
import com.sydetec.photoeditor.model.ShareModel;
import com.sydetec.photoeditor.prefs.PreferenceStore;
import com.sydetec.photoeditor.widget.AdContainer;
import com.sydetec.photoeditor.widget.ShareDialog;
import com.sydetec.suandroidbase.utils.MarketUtils;

public class MainActivity extends BaseActivity implements ExportContract.ExportView {

    private ActivityMainBinding binding;
    private ExportContract.ExportPresenter presenter;

    /**
     * Time of the last back press that showed the confirm toast; 0 means there has been none yet.
     */
    private long lastBackPressTime = 0L;

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, the screens above an instance already in the task are removed
     * instead of a second home screen being stacked on top.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        presenter = new ExportPresenterImpl(this);
        binding.setPresenter(presenter);

        binding.navView.setItemIconTintList(null);
        binding.navView.setNavigationItemSelectedListener(navigationListener);

        recordFirstLaunch();
        loadAds();

        // Lottie loads the animation's images from this assets folder.
        binding.mIncludeMainContent.lottieView.setImageAssetsFolder("Image.Gift");

        presenter.start();

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void toggleDrawer() {
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawer(Gravity.START);
        } else {
            binding.drawerLayout.openDrawer(Gravity.START);
        }
    }

    /**
     * A splash ad cached by SplashActivity is shown at once at full opacity. Otherwise a new ad is
     * requested and faded in over 800 ms when it arrives, but only while the background is still
     * fully transparent. The bottom ad loads in both cases, and the exit ad is preloaded.
     */
    private void loadAds() {
        if (AdCacheManager.getSplashAd() != null) {
            binding.mIncludeMainContent.topAd.bindAd(AdCacheManager.getSplashAd());
            binding.mIncludeMainContent.adBackground.setAlpha(1);
            binding.mIncludeMainContent.topAd.setAlpha(1);
        } else {
            binding.mIncludeMainContent.topAd.loadAd(AdUtil.getSplashFBId(), AdUtil.DU_SPLASH_PLACEMENT_ID);
            binding.mIncludeMainContent.topAd.setOnAdLoadListener(new AdContainer.OnAdLoadListener() {
                @Override
                public void onAdLoaded(AdModel model) {
                    if (binding.mIncludeMainContent.adBackground.getAlpha() == 0) {
                        binding.mIncludeMainContent.adBackground.animate().alpha(1).setDuration(800).start();
                        binding.mIncludeMainContent.topAd.animate().alpha(1).setDuration(800).start();
                    }
                }
            });
        }
        binding.mIncludeMainContent.bottomAd.loadAd(AdUtil.getHomeBottomFBId(), AdUtil.DU_HOME_BOTTOM_PLACEMENT_ID);
        AdCacheManager.loadExitAd(this);
    }

    /**
     * An install time of 0 means none is stored, so only the first launch writes it.
     */
    private void recordFirstLaunch() {
        if (PreferenceStore.getInstallTime() == 0) {
            PreferenceStore.recordInstallTime();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mIncludeMainContent.lottieView.resumeAnimation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mIncludeMainContent.lottieView.pauseAnimation();
    }

    /**
     * Overrides BaseActivity's back handling, so no back handlers are consulted. Example: a press
     * at 10000 ms with none before shows the toast and stores 10000. A press at 11500 ms is 1500
     * ms later, within 2000, so SplashActivity starts. A press at 12500 ms would instead be 2500
     * ms later and would only show the toast again.
     */
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime > 2000L) {
            Toast.makeText(this, R.string.toast_confirm_back, Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        } else {
            SplashActivity.start(this);
        }
    }

    NavigationView.OnNavigationItemSelectedListener navigationListener = new NavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            switch (item.getItemId()) {
                case R.id.nav_rate_us:
                    MarketUtils.rate(MainActivity.this);
                    break;
                case R.id.nav_share:
                    ShareDialog shareDialog = new ShareDialog(MainActivity.this, new ShareModel());
                    shareDialog.show();
                    break;
                case R.id.nav_about:
                    AboutActivity.start(getContext());
                    break;
                default:
                    break;
            }
            // Returning false leaves the tapped item unmarked as selected, since each entry only
            // triggers an action.
            return false;
        }
    };

}
