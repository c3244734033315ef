/*
 * Sends an image file to one chosen destination. The Facebook and Messenger paths decode the file
 * into a bitmap and show the matching Facebook SDK dialog. The Instagram and default paths pass a
 * file URI in an ACTION_SEND intent: the first is pinned to the Instagram app, the second goes
 * through the system chooser. No state is kept between calls.
 */
package com.sydetec.photoeditor.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;

import java.io.File;
import java.util.List;

/**
 * Share utility
 */
public class ShareUtil {

  /**
   * Destinations that share() handles; switching on a null value throws a NullPointerException.
   */
  public enum SHARE_PLATFORM {
    FACEBOOK, INSTAGRAM, MESSENGER, DEFAULT
  }
  /**
   * filename is a filesystem path, and activity both hosts the SDK dialogs and launches the
   * intents.
   */
  public static void share(Activity activity, String filename, SHARE_PLATFORM platform) {
    switch (platform) {
      case FACEBOOK: {
        Bitmap image = BitmapFactory.decodeFile(filename);
        SharePhoto photo = new SharePhoto.Builder()
            .setBitmap(image)
            .build();
        SharePhotoContent content = new SharePhotoContent.Builder()
            .addPhoto(photo)
            .build();
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.show(content);
        break;
      }
      case INSTAGRAM: {
        final String type = "image/*";
        final String mediaPath = filename;

        // Create the new Intent using the 'Send' action.
        Intent share = new Intent(Intent.ACTION_SEND);

        // Set the MIME type
        share.setType(type);

        // Create the URI from the media
        File media = new File(mediaPath);
        Uri uri = Uri.fromFile(media);

        // Add the URI to the Intent.
        share.putExtra(Intent.EXTRA_STREAM, uri);

        // Restrict the Intent to the Instagram app
        share.setPackage("com.instagram.android");
        PackageManager pm = activity.getPackageManager();
        // Only activities in the Instagram package that accept this send intent are returned, so
        // an empty list means the app is absent or cannot take it.
        List<ResolveInfo> activityList = pm.queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
        boolean installed = false;
        for (final ResolveInfo app : activityList) {
          // The first match becomes an explicit component, so the intent opens that activity
          // directly with no chooser.
          if ((app.activityInfo.packageName).startsWith("com.instagram.android")) {
            final ActivityInfo activityInfo = app.activityInfo;
            final ComponentName name = new ComponentName(
                activityInfo.packageName, activityInfo.name);
            share.setComponent(name);
            installed = true;
            break;
          }
        }

        if (installed) {
          activity.startActivity(share);
        } else {
          Toast.makeText(activity, "Instagram App is not installed", Toast.LENGTH_SHORT).show();
        }
        break;
      }
      case MESSENGER: {
        Bitmap image = BitmapFactory.decodeFile(filename);
        SharePhoto photo = new SharePhoto.Builder()
            .setBitmap(image)
            .build();
        SharePhotoContent content = new SharePhotoContent.Builder()
            .addPhoto(photo)
            .build();
        MessageDialog messageDialog = new MessageDialog(activity);
        messageDialog.show(content);
        break;
      }
      case DEFAULT : {
        // No package is set here, so the chooser titled "Share" lists every app that handles an
        // image send.
        Uri mediaUri = Uri.fromFile(new File(filename));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, mediaUri);
        activity.startActivity(Intent.createChooser(share, "Share"));
      }
    }
  }
}
