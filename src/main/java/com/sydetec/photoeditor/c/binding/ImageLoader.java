/*
 * Static helpers load images into an ImageView through Picasso from a local file, an APK asset or
 * a URL, and they differ in resizing and placeholder. Two Transformation classes shrink a decoded
 * bitmap so that its longer side is at most 1400 or 600 pixels while keeping the aspect ratio.
 * loadScaledFile uses the 600 variant.
 */
package com.sydetec.photoeditor.c.binding;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pic.photoeditor.photodirector.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;

public class ImageLoader {

    /**
     * Loads the file as a 400x400 thumbnail. centerCrop fills the square and cuts off the overflow
     * of the longer side, and a placeholder shows while it loads.
     */
    public static void loadThumbnail(ImageView imageView, String path) {
        Picasso.with(imageView.getContext())
                .load(new File(path))
                .resize(400, 400)
                .centerCrop()
                .placeholder(R.drawable.place_holder)
                .into(imageView);
    }

    /**
     * Keeps the image's aspect ratio but caps its longer side at 600 pixels through ResizeMax600.
     */
    public static void loadScaledFile(ImageView imageView, String path) {
        Picasso.with(imageView.getContext())
                .load(new File(path))
                .transform(new ResizeMax600())
                .placeholder(R.drawable.place_holder)
                .into(imageView);
    }

    /**
     * Loads the file at its decoded size, with no placeholder and no resize.
     */
    public static void loadFile(ImageView imageView, String path) {
        Picasso.with(imageView.getContext())
                .load(new File(path))
                .into(imageView);
    }

    public static void loadAssetFile(ImageView imageView, String path) {
        Picasso.with(imageView.getContext())
                .load("file:///android_asset/"+path)
                .placeholder(R.drawable.place_holder)
                .into(imageView);
    }

    public static void loadUrl(ImageView imageView, String path) {
        // A null or empty path leaves the ImageView unchanged, and no placeholder is set.
        if (!TextUtils.isEmpty(path)) {
            Picasso.with(imageView.getContext())
                    .load(path)
                    .placeholder(R.drawable.place_holder)
                    .into(imageView);
        }
    }

    /**
     * Scales bitmaps down so neither side exceeds 1400 pixels. An image already within the limit
     * is returned as is.
     */
    public static class ResizeMax1400 implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            int width = source.getWidth();

            int height = source.getHeight();

            if (width > 1400 || height > 1400) {
                float ratio;
                // The longer side sets the ratio, e.g. 2800x2100 gives 0.5 and 1400x1050, and
                // 2100x2800 gives 1050x1400.
                if (width >= height) {
                    ratio = (float) 1400 / width;
                } else {
                    ratio = (float) 1400 / height;
                }
                Matrix matrix = new Matrix();
                matrix.postScale(ratio, ratio);
                Bitmap result = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

                // Only a newly made bitmap causes the source to be recycled. createBitmap can
                // return the same instance, and recycling that would destroy the result.
                if (result != source) {
                    source.recycle();
                }
                return result;
            }
            return source;
        }

        /**
         * The key becomes part of Picasso's cache key, so it must change whenever the size limit
         * changes.
         */
        @Override
        public String key() {
            return "scale(1400)";
        }
    }

    /**
     * Does the same downscaling as ResizeMax1400 with a 600-pixel limit.
     */
    public static class ResizeMax600 implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            int width = source.getWidth();

            int height = source.getHeight();

            if (width > 600 || height > 600) {
                float ratio;
                // The longer side sets the ratio, e.g. 3000x2000 gives 0.2 and 600x400; 1000x2000
                // uses the height and gives 0.3 and 300x600.
                if (width >= height) {
                    ratio = (float) 600 / width;
                } else {
                    ratio = (float) 600 / height;
                }
                Matrix matrix = new Matrix();
                matrix.postScale(ratio, ratio);
                Bitmap result = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

                if (result != source) {
                    source.recycle();
                }
                return result;
            }
            return source;
        }

        @Override
        public String key() {
            return "scale(600)";
        }
    }
}
