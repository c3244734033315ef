/*
 * Shows an exit ad screen. A cached exit ad model from AdCacheManager is bound directly when one
 * exists; otherwise the container loads a new ad for the exit placement id. Because back presses
 * are swallowed, only the close button ends the screen.
 */
package com.sydetec.photoeditor.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.ad.AdCacheManager;
import com.sydetec.photoeditor.ad.AdUtil;
import com.sydetec.photoeditor.binding.ActivityExitAdBinding;

public class ExitAdActivity extends BaseActivity {

    private ActivityExitAdBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_exit_ad);
        // The cache is read twice: once for the null check and again for the bind.
        if (AdCacheManager.getExitAdModel() != null) {
            binding.adContainer.bindAd(AdCacheManager.getExitAdModel());
        } else {
            binding.adContainer.loadAd(null, AdUtil.DU_EXIT_PLACEMENT_ID);
        }

        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 避免界面被关闭
    }
}
