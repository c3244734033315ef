/*
 * Runs the live camera screen. onCreate builds one MagicEngine over the bound camera view and
 * wires the beauty radio group, the filter picker and the flash checkbox straight to that engine.
 * A HomeContract presenter, bound into the layout, drives the HomeView callbacks below. The flash
 * control is hidden when the device reports no flash, and after a switch also while the front
 * camera is active. takePhoto treats the loading spinner as a busy flag and opens PreviewActivity
 * with the saved path. onDestroy releases the engine.
 */
package com.sydetec.photoeditor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pic.photoeditor.photodirector.R;
import com.seu.magicfilter.MagicEngine;
import com.seu.magicfilter.helper.SavePictureTask;
import com.sydetec.photoeditor.binding.ActivityCameraBinding;
import com.sydetec.photoeditor.model.Filter;
import com.sydetec.photoeditor.contract.HomeContract;
import com.sydetec.photoeditor.mvp.impl.HomePresenterImpl;
import com.sydetec.photoeditor.utils.DisplayUtil;
import com.sydetec.photoeditor.utils.PhotoFileUtil;
import com.sydetec.photoeditor.widget.FilterPicker;

import java.io.File;

/**
 * Camera capture screen, driven by the HomeView callbacks. switchCamera also re-checks flash
 * visibility from camera state.
 */
public class CameraActivity extends BaseActivity implements HomeContract.HomeView {

    private ActivityCameraBinding binding;
    private HomeContract.HomePresenter presenter;

    /**
     * Shared by every listener and callback in this class; it is created in onCreate and released
     * in onDestroy.
     */
    private MagicEngine camera;

    public static void start(Context context) {
        Intent intent = new Intent(context, CameraActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera);
        // The presenter is given this view and is also set on the binding, so layout handlers and
        // presenter share one instance.
        presenter = new HomePresenterImpl(this);
        binding.setPresenter(presenter);

        camera = new MagicEngine.Builder().build(binding.cameraView);

        // Devices without a flash lose the flash toggle before any listener can fire.
        if (!getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            binding.flashCheckBox.setVisibility(View.GONE);
        }

        binding.beautyRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each radio button's label must be a plain integer; a button labelled 3 sets
                // beauty level 3, and any non-numeric label makes parseInt throw
                // NumberFormatException.
                int beauty = Integer.parseInt(((RadioButton)findViewById(checkedId)).getText().toString());
                camera.setBeautyLevel(beauty);
            }
        });

        binding.filterPicker.setOnFilterPickListener(new FilterPicker.OnFilterPickListener() {
            @Override
            public void onFilterPicked(Filter filter) {
                // Only the filter's magicFilterType reaches the engine; the rest of the Filter
                // object is ignored here.
                camera.setFilter(filter.magicFilterType);
            }
        });

        binding.flashCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    camera.openFlash();
                } else {
                    camera.closeFlash();
                }
            }
        });

        binding.filterPicker.setOnHideClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's own hide button runs the same two-step animation as the HomeView
                // callback.
                hideFilterPicker();
            }
        });
    }

    @Override
    public void switchCamera() {
        binding.cameraView.switchCamera();
        // Flash is GONE when camera.isFrontCamera() is true or the device has no flash, and
        // VISIBLE otherwise; the check runs after the switch call.
        binding.flashCheckBox.setVisibility(camera.isFrontCamera() || !getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void toggleBeautyPanel() {
        // A translationY of 0 means the beauty panel is showing. In that case it slides up 80dp,
        // the shutter returns to full size and the shoot bar returns to 0. Otherwise the panel
        // drops to 0, the shutter shrinks to 80% and the shoot bar moves down 40dp. Every animation
        // runs for 200 ms.
        if (binding.beautyLayout.getTranslationY() == 0) {
            binding.beautyLayout.animate().translationY(-DisplayUtil.dpToPx(this, 80.0f)).setDuration(200).start();
            binding.ivShoot.animate().scaleX(1.0f).setDuration(200).scaleY(1.0f).start();
            binding.shootLayout.animate().setDuration(200).translationY(0).start();
        } else {
            binding.beautyLayout.animate().translationY(0).setDuration(200).start();
            binding.ivShoot.animate().scaleX(0.8f).scaleY(0.8f).setDuration(200).start();
            binding.shootLayout.animate().setDuration(200).translationY(DisplayUtil.dpToPx(getContext(), 40.0f)).start();
        }
    }

    @Override
    public void showFilterPicker() {
        // The picker slides in first; its shutter follows only after that animation ends.
        binding.filterPicker.animate().translationY(0).withEndAction(new Runnable() {
            @Override
            public void run() {
                // OvershootInterpolator lets the shutter pass its resting point briefly before
                // settling at 0.
                binding.ivPickerShoot.animate()
                        .translationY(0).setInterpolator(new OvershootInterpolator())
                        .start();
            }
        }).start();
    }

    @Override
    public void hideFilterPicker() {
        // This reverses showFilterPicker: the shutter leaves first, then the picker slides 160dp
        // down.
        binding.ivPickerShoot.animate()
                .translationY(DisplayUtil.dpToPx(this, 160.0f))
                .setInterpolator(new AnticipateOvershootInterpolator())
                .withEndAction(new Runnable() {
            @Override
            public void run() {
                // The picker moves by the same 160dp as its shutter, so the translations to 0 in
                // showFilterPicker undo both.
                binding.filterPicker.animate().translationY(DisplayUtil.dpToPx(CameraActivity.this, 160.0f)).start();
            }
        })
        .start();
    }

    @Override
    public void takePhoto() {
        // A visible spinner means a save is still running, so taps during a save do nothing.
        if (binding.spinKit.getVisibility() != View.VISIBLE) {
            binding.spinKit.setVisibility(View.VISIBLE);
            // The file name is the current time in milliseconds plus .jpg, e.g. 123456789.jpg, and
            // PhotoFileUtil.getFilePath turns it into the full path.
            File file = new File(PhotoFileUtil.getFilePath(System.currentTimeMillis() + ".jpg"));
            camera.savePicture(file, new SavePictureTask.OnPictureSaveListener() {
                @Override
                public void onSaved(String path) {
                    PreviewActivity.start(CameraActivity.this, path);
                    // The spinner is hidden only from the save callback, which is what lets
                    // takePhoto accept the next shot.
                    binding.spinKit.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public Context getContext() {
        // The presenter gets the activity itself whenever it needs a Context.
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the engine that onCreate built.
        camera.release();
    }
}
