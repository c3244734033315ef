/*
 * Shows the picked photo full size so EditPresenterImpl can work on it. The photo path arrives as
 * the "path" extra and is read again whenever the presenter asks for it, while the output path is
 * fixed once in onCreate. The presenter calls back here for the preview view, its aspect ratio,
 * the saving dialog and closing.
 */
package com.sydetec.photoeditor.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.ad.AdCacheManager;
import com.sydetec.photoeditor.binding.ActivityPreviewBinding;
import com.sydetec.photoeditor.c.binding.ImageLoader;
import com.sydetec.photoeditor.contract.EditContract;
import com.sydetec.photoeditor.mvp.impl.EditPresenterImpl;
import com.sydetec.photoeditor.utils.PhotoFileUtil;

public class PreviewActivity extends BaseActivity implements EditContract.EditView {

    private ActivityPreviewBinding binding;
    private EditContract.EditPresenter presenter;

    private String outputPath;
    private ProgressDialog savingDialog;

    public static void start(Context context, String imagePath) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("path", imagePath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preview);
        presenter = new EditPresenterImpl(this);
        binding.setPresenter(presenter);

        String picPath = getIntent().getStringExtra("path");
        ImageLoader.loadFile(binding.imagePreview, picPath);

        // The file is named from the current time in milliseconds; for example, a time of
        // 123456789 ms gives "123456789.jpg" under the folder PhotoFileUtil resolves.
        outputPath = PhotoFileUtil.getFilePath(System.currentTimeMillis() + ".jpg");
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public View getPreviewView() {
        return binding.imagePreview;
    }

    @Override
    public String getPhotoPath() {
        return getIntent().getStringExtra("path");
    }

    @Override
    public String getOutputPath() {
        return outputPath;
    }

    /**
     * Height divided by width of the preview view; for example, 1200 by 900 gives 1.333. Before
     * layout both are 0, and the float division then yields NaN rather than throwing.
     */
    @Override
    public float getAspectRatio() {
        int vHeight = binding.imagePreview.getHeight();
        int vWidth = binding.imagePreview.getWidth();
        return (float) vHeight / vWidth;
    }

    @Override
    public void showSaving() {
        // The result ad is preloaded when saving starts, ahead of the result screen.
        AdCacheManager.loadResultAd(this);
        // Indeterminate and not cancelable; onDestroy dismisses it.
        savingDialog = ProgressDialog.show(getContext(), null, "saving...", true, false);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savingDialog != null) savingDialog.dismiss();
    }
}
