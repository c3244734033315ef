/*
 * Checks three things in PhotoFileUtil. It checks the path built under the external "DCPhoto"
 * folder and when that folder gets created, and the watermark drawn into a saved copy. It also
 * checks the size read from a file, which is -1 for each side when the file is not a picture.
 */
package com.sydetec.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.utils.DisplayUtil;
import com.sydetec.photoeditor.utils.PhotoFileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.*;

/**
 * Native graphics make bitmaps really encode, decode and draw, which the pixel checks rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFileUtilTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void filePathIsInTheAppFolderMadeOnlyOnMountedStorage() {
        File folder = new File(Environment.getExternalStorageDirectory(), "DCPhoto");
        // With storage removed, the same path is still returned, but the folder is not created.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals(new File(folder, "1.jpg").getPath(), PhotoFileUtil.getFilePath("1.jpg"));
        assertFalse(folder.exists());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(new File(folder, "1.jpg").getPath(), PhotoFileUtil.getFilePath("1.jpg"));
        assertTrue(folder.isDirectory());
    }

    /** The watermark lands 6dp from the right and 8dp from the bottom; the source stays as it was. */
    @Test
    public void watermarkInTheBottomRightCornerOfACopy() {
        Bitmap source = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLACK);
        File out = new File(app.getCacheDir(), "marked.jpg");
        PhotoFileUtil.saveWithWatermark(source, out.getPath(), app, null);

        Bitmap mark = BitmapFactory.decodeResource(app.getResources(), R.drawable.watermark);
        Bitmap saved = BitmapFactory.decodeFile(out.getPath());
        // The expected watermark box has its right edge inset 6dp and its bottom edge inset 8dp.
        // dpToPx makes both insets follow the host's density.
        int right = 300 - DisplayUtil.dpToPx(app, 6), bottom = 200 - DisplayUtil.dpToPx(app, 8);
        int left = right - mark.getWidth(), top = bottom - mark.getHeight();
        // The test probes 3 px inside the box's corners and 3 px outside each edge. On a black
        // source, only watermark pixels can read as light.
        assertLight(true, saved.getPixel(left + 3, top + 3));
        assertLight(true, saved.getPixel(right - 3, bottom - 3));
        assertLight(false, saved.getPixel(right + 3, bottom - 3));
        assertLight(false, saved.getPixel(right - 3, bottom + 3));
        assertLight(false, saved.getPixel(left - 3, top + 3));
        assertLight(false, saved.getPixel(left + 3, top - 3));
        // The source bitmap is unchanged, so the watermark went onto a copy.
        assertEquals(Color.BLACK, source.getPixel(right - 3, bottom - 3));

        // Because the parent directory does not exist, the output file cannot be opened. The call
        // must return without throwing and without leaving a file behind.
        File unopenable = new File(app.getCacheDir(), "missing/marked.jpg");
        PhotoFileUtil.saveWithWatermark(source, unopenable.getPath(), app, null);
        assertFalse(unopenable.exists());
    }

    private static void assertLight(boolean light, int pixel) {
        // A pixel counts as light when its red channel is above 100, and the pixel's hex value
        // becomes the failure message.
        assertEquals(Integer.toHexString(pixel), light, Color.red(pixel) > 100);
    }

    @Test
    public void imageSizeOfAPictureElseMinusOne() throws Exception {
        File picture = new File(app.getCacheDir(), "size.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        assertArrayEquals(new int[]{30, 20}, PhotoFileUtil.getImageSize(picture.getPath()));
        File text = new File(app.getCacheDir(), "size.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not a picture".getBytes());
        }
        // A file that does not decode as an image gives -1 for both width and height.
        assertArrayEquals(new int[]{-1, -1}, PhotoFileUtil.getImageSize(text.getPath()));
    }
}
