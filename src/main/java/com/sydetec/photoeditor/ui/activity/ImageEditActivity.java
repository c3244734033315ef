/*
 * Edits one Picture passed in the start intent. The original loads into a hidden comparison view,
 * and a copy resized by ResizeMax1400 is shown in a MagicEngine image view whose filter follows
 * the picker. Holding the compare button reveals the original. The SaveView callback showSaving
 * writes the filtered image, waits 2 s, decodes it again, writes a watermarked copy to a second
 * file and opens ResultActivity with that copy. The progress dialog stays up the whole time and is
 * dismissed in onDestroy.
 */
package com.sydetec.photoeditor.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.pic.photoeditor.photodirector.R;
import com.seu.magicfilter.MagicEngine;
import com.seu.magicfilter.helper.SavePictureTask;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.sydetec.photoeditor.ad.AdCacheManager;
import com.sydetec.photoeditor.binding.ActivityImageEditBinding;
import com.sydetec.photoeditor.model.Filter;
import com.sydetec.photoeditor.model.Picture;
import com.sydetec.photoeditor.c.binding.ImageLoader;
import com.sydetec.photoeditor.contract.SaveContract;
import com.sydetec.photoeditor.mvp.impl.SavePresenterImpl;
import com.sydetec.photoeditor.utils.PhotoFileUtil;
import com.sydetec.photoeditor.widget.FilterPicker;

import java.io.File;

public class ImageEditActivity extends BaseActivity implements SaveContract.SaveView {

    private ActivityImageEditBinding binding;

    private SaveContract.SavePresenter presenter;
    private MagicEngine filterRenderer;
    private ProgressDialog savingDialog;
    /**
     * The handler is static, so all instances share it; it is used only for the 2-second delay in
     * showSaving.
     */
    private static Handler handler = new Handler();

    public static void start(Context context, Picture picture) {
        Intent intent = new Intent(context, ImageEditActivity.class);
        // The Picture travels as a Serializable extra under the key picture, and initViews reads
        // it back under the same key.
        intent.putExtra("picture", picture);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_edit);
        presenter = new SavePresenterImpl(this);
        binding.setPresenter(presenter);
        initViews();

        binding.btnCompare.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN shows the original over the filtered image and ACTION_UP hides it
                // again; returning true claims the gesture so the UP event arrives here.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        binding.originView.setVisibility(View.VISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        binding.originView.setVisibility(View.GONE);
                        break;
                }
                return true;
            }
        });
    }

    private void initViews() {
        Picture picture = (Picture) getIntent().getSerializableExtra("picture");
        loadPicture(picture);
        filterRenderer = new MagicEngine.Builder().build(binding.magicImageView);
        binding.filterPicker.setOnFilterPickListener(new FilterPicker.OnFilterPickListener() {
            @Override
            public void onFilterPicked(Filter filter) {
                filterRenderer.setFilter(filter.magicFilterType);
            }
        });
    }

    private void loadPicture(final Picture picture) {
        // The comparison view loads the original file, not the resized copy that the filter view
        // shows.
        ImageLoader.loadScaledFile(binding.originView, picture.path);

        binding.magicImageView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first call, so sizing runs once,
                        // after the view has been measured.
                        binding.magicImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int[] size = PhotoFileUtil.getImageSize(picture.path);
                        float imageRatio = size[0] / (float) size[1];
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.contentContainer.getLayoutParams();
                        int h = binding.magicImageView.getMeasuredHeight();
                        int w = binding.magicImageView.getMeasuredWidth();

                        // The image is fitted inside the measured view. Example: a 4000x3000 image
                        // has ratio 1.333 and a 1080x1500 view has ratio 0.72; the view ratio is
                        // not larger, so the height becomes 1080/1.333 = 810 and the width keeps
                        // its layout value. A view wider than the image instead gets width h times
                        // imageRatio.
                        float containerRatio = w / (float) h;
                        if (containerRatio > imageRatio) {
                            params.width = (int) (h * imageRatio);
                        } else {
                            params.height = (int) (w / imageRatio);
                        }
                        binding.magicImageView.setLayoutParams(params);

                        Target target = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                binding.magicImageView.setImageBitmap(bitmap);
                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {

                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                            }
                        };
                        // Picasso holds a Target only weakly, so the view tag keeps this one
                        // reachable until the bitmap arrives.
                        binding.magicImageView.setTag(target);
                        Picasso.with(ImageEditActivity.this)
                                .load(new File(picture.path))
                                .transform(new ImageLoader.ResizeMax1400())
                                .into(target);
                    }
                }
        );
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showSaving() {
        // The result-screen ad starts loading before the save begins, giving it the whole save and
        // delay to finish.
        AdCacheManager.loadResultAd(this);
        // The dialog is indeterminate and cannot be cancelled by the user; onDestroy dismisses it.
        savingDialog = ProgressDialog.show(getContext(), null, "saving...", true, false);
        // The filtered output gets its own timestamped name, which is separate from the
        // watermarked file that showResult creates.
        File file = new File(PhotoFileUtil.getFilePath(System.currentTimeMillis() + ".jpg"));
        filterRenderer.savePicture(file, new SavePictureTask.OnPictureSaveListener() {
            @Override
            public void onSaved(final String path) {

                //这里延迟2s
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showResult(path);
                    }
                }, 2000);
            }
        });
    }

    private void showResult(final String imagePath) {
        // A second timestamped file receives the watermarked copy, and the filtered file at
        // imagePath is left in place.
        final String outputPath = PhotoFileUtil.getFilePath(System.currentTimeMillis() + ".jpg");
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // ResultActivity opens only from saveWithWatermark's onSaved, after the
                // watermarked file has been written to outputPath.
                PhotoFileUtil.saveWithWatermark(bitmap, outputPath, ImageEditActivity.this, new PhotoFileUtil.OnSaveListener() {
                    @Override
                    public void onSaved() {
                        ResultActivity.start(ImageEditActivity.this, outputPath);
                    }
                });
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };

        // Replaces the earlier display target in the tag, keeping this one reachable for Picasso.
        binding.magicImageView.setTag(target);
        Picasso.with(this)
                .load(new File(imagePath))
                .into(target);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops the dialog from outliving the activity's window.
        if (savingDialog != null) savingDialog.dismiss();
    }
}
