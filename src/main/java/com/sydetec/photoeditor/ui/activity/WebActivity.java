/*
 * Hosts a WebFragment under a title bar and a thin progress bar. Each launching or new intent
 * builds a fresh fragment from the intent's extras. That fragment replaces the current one under
 * the tag "fragment_web", which back handling uses to find it. updateProgress and showProgress
 * drive the bar, which fades out and resets to 0 when it completes.
 */
package com.sydetec.photoeditor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.ui.fragment.WebFragment;
import com.sydetec.photoeditor.widget.HorizontalSmoothProgressBar;
import com.sydetec.photoeditor.widget.ProgressBarHelper;

public class WebActivity extends BaseActivity {

    private HorizontalSmoothProgressBar progressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        progressBar = findViewById(R.id.progress_bar);
        // After completion the bar fades to alpha 0 over 220 ms and only then resets to 0, so the
        // reset is not seen; showProgress makes the bar visible again.
        progressBar.setCompleteListener(new ProgressBarHelper.CompleteListener() {
            @Override
            public void onComplete() {
                ViewCompat.animate(progressBar)
                        .alpha(0.F)
                        .setDuration(220)
                        .setListener(new ViewPropertyAnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(View view) {
                                progressBar.setProgressImmediately(0);
                            }
                        });
            }
        });
        loadWebFragment(getIntent());
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the shown WebFragment with one for the new intent.
        loadWebFragment(intent);
    }

    @Override
    protected void handleBackPress(boolean stopRightNow) {
        WebFragment webFragment = (WebFragment) getSupportFragmentManager().findFragmentByTag("fragment_web");
        if (webFragment == null) {
            super.onBackPressed();
            return;
        }
        // The fragment gets the back press first. Only when it returns false does BaseActivity run
        // its handlers, the fallback intent and the default back.
        if (!webFragment.handleBackPress(stopRightNow)) {
            super.handleBackPress(stopRightNow);
        }
    }

    private void loadWebFragment(Intent intent) {
        String title = intent.getStringExtra("param_title");
        // The title is changed only when the extra is present, so a new intent without one keeps
        // the previous title.
        if (title != null) {
            ((TextView) findViewById(R.id.title)).setText(title);
        }
        WebFragment webFragment = new WebFragment();
        webFragment.setArguments(intent.getExtras());
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_view, webFragment, "fragment_web")
                .commit();
    }

    /**
     * Leaves the alpha unchanged, so after a completed fade the bar stays invisible until
     * showProgress is called.
     */
    public void updateProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void showProgress(int progress) {
        // Restores full alpha after an earlier fade and jumps straight to the given progress.
        ViewCompat.setAlpha(progressBar, 1F);
        progressBar.setProgressImmediately(progress);
    }

}
