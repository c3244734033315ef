/*
 * Drives the camera, preview and result screens under Robolectric with native graphics, finding
 * controls by visible text or content description and clicking them as a touch would. Assertions
 * check binding view translations and visibility, lines logged under the "MagicEngine" tag,
 * intents each screen starts and files written to the app's photo folder. A shadow makes media
 * scans report back on the main looper, storage is marked mounted before each test, and
 * FreshPicasso resets Picasso after each one. Each step idles the main looper so posted work
 * finishes before anything is checked.
 */
package com.sydetec.photoeditor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sydetec.photoeditor.ad.AdCacheManager;
import com.sydetec.photoeditor.binding.ActivityCameraBinding;
import com.sydetec.photoeditor.ui.activity.CameraActivity;
import com.sydetec.photoeditor.ui.activity.MainActivity;
import com.sydetec.photoeditor.ui.activity.PreviewActivity;
import com.sydetec.photoeditor.ui.activity.ResultActivity;
import com.sydetec.photoeditor.utils.PhotoFileUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Camera and preview, started the way the app starts them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraPreviewTest.FinishingMediaScanner.class)
public class CameraPreviewTest {

    @Rule public final FreshPicasso picasso = new FreshPicasso();

    /** The host's media scanner never reports back; a device's does, on the main thread. */
    @Implements(MediaScannerConnection.class)
    public static class FinishingMediaScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       final MediaScannerConnection.OnScanCompletedListener listener) {
            // Posts one completion per path, with a null Uri, so the listener runs later on the
            // main looper rather than inside scanFile, and the idle() calls deliver it.
            for (final String path : paths) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onScanCompleted(path, null));
            }
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void mountStorage() {
        // PhotoFileUtilTest shows the app folder is created only on mounted storage, and the shots
        // saved here need that folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static void idle() {
        // Advances the main looper's clock by one second, running every task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * findViewsWithText matches text that contains the label, ignoring case, and returns results
     * in tree order. Index picks among those matches; asking for more matches than exist throws
     * IndexOutOfBoundsException.
     */
    private static View labelled(Activity activity, String label, int index) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, label,
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION | View.FIND_VIEWS_WITH_TEXT);
        return found.get(index);
    }

    /** A tap on the label reaches the nearest clickable view holding it, as a touch does. */
    private static void click(Activity activity, String label) {
        View view = labelled(activity, label, 0);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    private static ActivityCameraBinding binding(Activity activity) {
        // The layout's root is the first child of android.R.id.content, and getBinding returns the
        // binding that inflation attached to that root.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static String engineLog() {
        StringBuilder log = new StringBuilder();
        // Joins every message the engine has logged in order, so tests compare only the newest
        // lines with endsWith.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MagicEngine")) log.append(item.msg).append('\n');
        return log.toString();
    }

    /** The intent the home screen's camera view sends. */
    private Intent homeCameraIntent() {
        // Builds the real home screen and taps its Camera control to capture the exact intent it
        // would start.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(home, "Camera");
        return shadowOf(home).getNextStartedActivity();
    }

    /** Started from the home screen's intent, or (faster) from the same intent made here. */
    private CameraActivity startCamera(Intent intent) {
        // setup() runs create, start and resume before the idle lets posted startup work finish.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        idle();
        return camera;
    }

    private CameraActivity startCamera() {
        return startCamera(new Intent(app, CameraActivity.class));
    }

    /** Shoots with the camera screen's shutter and returns the intent that opens the preview. */
    private Intent shoot() {
        CameraActivity camera = startCamera();
        // Index 1 is the bottom bar's shutter, as in camera(); index 0 is the one that slides in
        // with the picker.
        labelled(camera, "Shoot", 1).performClick();
        idle();
        return shadowOf(camera).getNextStartedActivity();
    }

    @Test
    public void camera() {
        // Reports flash hardware so the flash toggle starts visible, which the switch-camera
        // checks depend on.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CameraActivity camera = startCamera(homeCameraIntent());
        ActivityCameraBinding b = binding(camera);
        // The picker's offset while hidden, used as the reference for the later "closed again"
        // checks.
        float hidden = b.filterPicker.getTranslationY();

        click(camera, "Filter");
        // When open, the picker's offset and its shutter's offset add up to zero.
        assertEquals(0f, b.filterPicker.getTranslationY() + b.ivPickerShoot.getTranslationY(), 0);
        click(camera, "HEALTHY");
        assertTrue(engineLog().endsWith("filter HEALTHY\n"));
        click(camera, "Hide filters");
        assertEquals(hidden, b.filterPicker.getTranslationY(), 0);
        click(camera, "Filter");
        // Tapping the camera view itself also closes an open picker.
        b.cameraView.performClick();
        idle();
        assertEquals(hidden, b.filterPicker.getTranslationY(), 0);

        click(camera, "Beauty");
        assertEquals(0f, b.beautyLayout.getTranslationY(), 0);
        click(camera, "3");
        assertTrue(engineLog().endsWith("beauty level 3\n"));
        click(camera, "Beauty");
        // A second Beauty tap slides the layout away again, to a negative offset.
        assertTrue(b.beautyLayout.getTranslationY() < 0);

        click(camera, "Flash");
        click(camera, "Flash");
        // Two taps toggle the flash on and then off, logging one line each.
        assertTrue(engineLog().endsWith("flash on\nflash off\n"));
        click(camera, "Switch camera");
        // Switching cameras hides the flash toggle, and switching back shows it again.
        assertEquals(View.GONE, b.flashCheckBox.getVisibility());
        click(camera, "Switch camera");
        assertEquals(View.VISIBLE, b.flashCheckBox.getVisibility());

        // The bottom bar's shutter; the first "Shoot" is the one that slides in with the picker.
        labelled(camera, "Shoot", 1).performClick();
        // The spinner is visible right after the tap and gone after idling, so saving finishes
        // through work on the main looper.
        assertEquals(View.VISIBLE, b.spinKit.getVisibility());
        idle();
        assertEquals(View.GONE, b.spinKit.getVisibility());
        Intent preview = shadowOf(camera).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        File photo = new File(preview.getStringExtra("path"));
        assertEquals(PhotoFileUtil.getAppDirectory(), photo.getParent());
        // The file name must be exactly thirteen digits followed by ".jpg".
        assertTrue(photo.getName().matches("\\d{13}\\.jpg"));
        assertEquals("image/jpeg", decode(photo).outMimeType);

        click(camera, "Close");
        assertTrue(camera.isFinishing());
    }

    /** Each beauty button's label is read as the level it sets. */
    @Test
    public void beautyLevelIsTheButtonsNumber() {
        CameraActivity camera = startCamera();
        ViewGroup group = binding(camera).beautyRadioGroup;
        // Button i must log "beauty level i", and the count assert below makes that cover levels 5
        // down to 0.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            group.getChildAt(i).performClick();
            assertTrue(engineLog().endsWith("beauty level " + i + "\n"));
        }
        assertEquals(6, group.getChildCount());
    }

    @Test
    public void shutterIgnoredWhileSaving() {
        CameraActivity camera = startCamera();
        View shutter = labelled(camera, "Shoot", 1);
        // The second tap lands while the first shot is still saving. Only one preview intent and
        // one file may result.
        shutter.performClick();
        shutter.performClick();
        idle();
        assertNotNull(shadowOf(camera).getNextStartedActivity());
        assertNull(shadowOf(camera).getNextStartedActivity());
        assertEquals(1, new File(PhotoFileUtil.getAppDirectory()).list().length);
        // Once saving has finished, the shutter responds again.
        shutter.performClick();
        idle();
        assertNotNull(shadowOf(camera).getNextStartedActivity());
    }

    private static BitmapFactory.Options decode(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile allocates no pixels but still fills outWidth,
        // outHeight and outMimeType.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        return options;
    }

    @Test
    public void previewApply() throws Exception {
        Intent intent = shoot();
        File photo = new File(intent.getStringExtra("path"));
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        idle();
        View image = preview.getPreviewView();
        // The saved copy is 1080 wide and keeps the preview view's aspect. For example, an 800x600
        // view gives 1080*0.75 = 810, truncated by the cast.
        int height = (int) (1080 * ((float) image.getHeight() / image.getWidth()));

        click(preview, "Save");
        ProgressDialog saving = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(saving.isShowing());
        assertEquals("saving...", shadowOf(saving).getMessage().toString());
        // While the saving dialog shows, a result ad is already held in the cache.
        assertNotNull(AdCacheManager.getResultAd());
        Intent result = null;
        // The save completes outside the looper's fake clock. The loop therefore sleeps in real
        // time and idles, up to 200 × 50 ms = 10 s, until the result intent appears.
        for (int i = 0; i < 200 && result == null; i++) {
            Thread.sleep(50);
            idle();
            result = shadowOf(preview).getNextStartedActivity();
        }
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        File copy = new File(result.getStringExtra("path"));
        assertEquals(preview.getOutputPath(), copy.getPath());
        BitmapFactory.Options size = decode(copy);
        assertEquals(1080, size.outWidth);
        assertEquals(height, size.outHeight);
        // After the edited copy is written, the original shot is deleted.
        assertFalse(photo.exists());
    }

    @Test
    public void previewDiscard() {
        Intent intent = shoot();
        File photo = new File(intent.getStringExtra("path"));
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        // Discarding deletes the shot and closes the preview without starting anything.
        click(preview, "Discard");
        assertFalse(photo.exists());
        assertTrue(preview.isFinishing());
    }
}
