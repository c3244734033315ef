/*
 * Drives the edit screen. Discard deletes the source photo and closes the screen. Apply shows
 * saving, waits 2000 ms, loads the source file through Picasso, center-cropped and resized, and
 * saves the bitmap with a watermark to the output path. After the save reports success, the source
 * photo is deleted and the result screen opens with the output path.
 */
package com.sydetec.photoeditor.mvp.impl;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.sydetec.photoeditor.contract.EditContract;
import com.sydetec.photoeditor.ui.activity.ResultActivity;
import com.sydetec.photoeditor.utils.PhotoFileUtil;

import java.io.File;

public class EditPresenterImpl implements EditContract.EditPresenter {
    private EditContract.EditView view;

    public EditPresenterImpl(EditContract.EditView view) {
        this.view = view;
    }

    @Override
    public void onDiscard() {
        // Discard deletes the source photo if it exists, then closes the preview.
        File originFile = new File(view.getPhotoPath());
        // The path comes from the view on every call, so the file deleted is whatever getPhotoPath
        // returns at that moment.
        if (originFile.exists()) originFile.delete();
        view.close();
    }

    @Override
    public void onApply() {
        view.showSaving();
        final Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // save photo
                PhotoFileUtil.saveWithWatermark(bitmap, view.getOutputPath(), view.getContext(), new PhotoFileUtil.OnSaveListener() {
                    @Override
                    public void onSaved() {
                        // The source is deleted only inside onSaved, so it is kept until
                        // PhotoFileUtil reports the save.
                        File originFile = new File(view.getPhotoPath());
                        if (originFile.exists()) originFile.delete();
                        ResultActivity.start(view.getContext(), view.getOutputPath());
                    }
                });
            }

            // A failed load does nothing, so neither the save nor the result screen follows.
            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        // Picasso holds its targets only weakly, so storing the Target as the preview's tag keeps
        // a strong reference to it while the load runs.
        view.getPreviewView().setTag(target);
        // The load starts 2000 ms after showSaving. new Handler() binds to the calling thread's
        // looper, so onApply must run on a looper thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The width is fixed at 1080 and the height scales by the aspect ratio, with the
                // cast truncating; for example, a ratio of 1.5 gives 1080 by 1620, and 1.333 gives
                // 1080 by 1439.
                Picasso.with(view.getContext())
                        .load(new File(view.getPhotoPath()))
                        .centerCrop()
                        .resize(1080, (int) (1080 * view.getAspectRatio()))
                        .into(target);
            }
        }, 2000);
    }

    @Override
    public void start() {

    }
}
