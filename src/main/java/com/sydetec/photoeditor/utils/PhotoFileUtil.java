/*
 * Builds paths under a fixed folder on external storage and saves bitmaps there as JPEGs with a
 * watermark drawn near the bottom-right corner. saveWithWatermark decodes the watermark resource,
 * draws it onto a copy of the image through applyWatermark, overwrites the target file, and then
 * asks the media scanner to index it. OnSaveListener is told once that scan finishes. getImageSize
 * reads an image's dimensions without decoding its pixels.
 */
package com.sydetec.photoeditor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.pic.photoeditor.photodirector.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photo file helper
 */
public class PhotoFileUtil {
  /**
   * Returns false only when external storage is not mounted; the result of mkdir is not checked,
   * so true does not prove the folder exists.
   */
  private static boolean ensureAppDirectory() {
    if (!isExternalStorageMounted()) {
      return false;
    }

    String dir = getAppDirectory();
    File directory = new File(dir);
    if (!directory.exists()) {
      directory.mkdir();
    }

    return true;
  }

  private static boolean isExternalStorageMounted() {
    return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
  }

  public static String getAppDirectory() {
    return Environment.getExternalStorageDirectory() + File.separator + "DCPhoto";
  }

  /**
   * The returned path is built whether or not the folder could be prepared.
   */
  public static String getFilePath(String name) {
    ensureAppDirectory();
    return getAppDirectory() + File.separator + name;
  }

  public static void saveWithWatermark(Bitmap bitmap, String savePath, final Context context, final OnSaveListener listener) {
    Bitmap watermark = BitmapFactory.decodeResource(context.getResources(), R.drawable.watermark);
    bitmap = applyWatermark(context, bitmap, watermark);

    File saveFile = new File(savePath);
    if (saveFile.exists()) {
      saveFile.delete();
    }
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(saveFile);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      // If the file cannot be opened, the method returns here and the listener is never called.
      return;
    }

    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
    // 讓手機系統認得這個檔案
    MediaScannerConnection.scanFile(context, new String[]{savePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
      @Override
      public void onScanCompleted(String path, Uri uri) {
        if (listener != null) listener.onSaved();
      }
    });

    try {
      fos.close(); // 不要忘了關閉檔案
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public static int[] getImageSize(String filePath) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // just decode size instead of the content
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(filePath, options);
    // BitmapFactory sets both values to -1 when the file cannot be decoded.
    return new int[]{options.outWidth, options.outHeight};
  }


  private static Bitmap applyWatermark(Context context, Bitmap src, Bitmap watermark) {
    if (src != null) {
      int w = src.getWidth();
      int h = src.getHeight();
      int ww = watermark.getWidth();
      int wh = watermark.getHeight();

      Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);  // 創建一個新的和SRC長度寬度一樣的位圖
      Canvas canvas = new Canvas(result);
      canvas.drawBitmap(src, 0, 0, null);//在 0，0坐標開始畫入原圖
      // The watermark ends 6 dp from the right edge and 8 dp from the bottom: with w = 1000, ww =
      // 200 and density 2, x = 1000 - 200 - 12 = 788.
      canvas.drawBitmap(watermark, w - ww - DisplayUtil.dpToPx(context, 6), h - wh - DisplayUtil.dpToPx(context, 8), null );
      canvas.save( Canvas.ALL_SAVE_FLAG );
      canvas.restore();
      return result;
    } else {
      // A null source gives a null result.
      return null;
    }
  }

  public interface OnSaveListener {
    void onSaved();
  }
}
