/*
 * Plain stand-in for the MagicFilter engine (a camera device and GPU filter renderer; not
 * rebuilt): built by new MagicEngine.Builder().build(view) on a MagicCameraView or MagicImageView.
 * Beauty level, filter and flash are kept (and logged) but nothing is rendered with them. The
 * saved JPEG is, for the camera, a plain frame the size of its view, for the image view its
 * current picture; the listener hears the path on the main looper.
 */
package com.seu.magicfilter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.seu.magicfilter.filter.helper.MagicFilterType;
import com.seu.magicfilter.helper.SavePictureTask;
import com.seu.magicfilter.widget.MagicCameraView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MagicEngine {

    private static final String TAG = "MagicEngine";

    private View view;

    private int beautyLevel;

    private MagicFilterType filterType = MagicFilterType.NONE;

    private boolean flashOn;

    private MagicEngine(View view) {
        this.view = view;
    }

    public void setBeautyLevel(int level) {
        beautyLevel = level;
        Log.d(TAG, "beauty level " + level);
    }

    public void setFilter(MagicFilterType type) {
        filterType = type;
        Log.d(TAG, "filter " + type);
    }

    public void openFlash() {
        flashOn = true;
        Log.d(TAG, "flash on");
    }

    public void closeFlash() {
        flashOn = false;
        Log.d(TAG, "flash off");
    }

    /** Whether the front camera is in use. */
    public boolean isFrontCamera() {
        return view instanceof MagicCameraView && ((MagicCameraView) view).isFrontCamera();
    }

    /** Release; a later save does nothing. */
    public void release() {
        view = null;
    }

    /** Writes a JPEG to file, then calls listener.onSaved(path) on the main looper. */
    public void savePicture(final File file, final SavePictureTask.OnPictureSaveListener listener) {
        if (view == null) {
            return;
        }
        Bitmap picture = capture();
        try {
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "save failed: " + file, e);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSaved(file.getAbsolutePath());
            }
        });
    }

    private Bitmap capture() {
        Drawable drawable = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable != null && drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : view.getWidth();
        int height = drawable != null && drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (drawable != null) {
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } else {
            canvas.drawColor(MagicCameraView.FRAME_COLOR);
        }
        return bitmap;
    }

    /** Makes the engine for a MagicCameraView or a MagicImageView. */
    public static class Builder {

        public MagicEngine build(View view) {
            return new MagicEngine(view);
        }
    }
}
