/*
 * Runs the real launch path (launcher intent, splash, skip, home screen) against a local HTTP
 * server that serves a JSON file the test rewrites, and checks when the upgrade dialog appears for
 * each priority and what its buttons start. Each test writes an offer with offer() and then calls
 * home() one or more times. Shown dialogs pile up in ShadowDialog within a test, so
 * upgradeDialogs() gives a running total across launches. Setup clears the static preference cache
 * and points the server URL property at the server's port. Teardown stops the server, clears the
 * property and removes the Rx hook that home() installs.
 */
package com.sydetec.photoeditor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pic.photoeditor.photodirector.R;
import com.sun.net.httpserver.HttpServer;
import com.sydetec.photoeditor.prefs.PreferenceStore;
import com.sydetec.photoeditor.ui.activity.CameraActivity;
import com.sydetec.photoeditor.ui.activity.MainActivity;
import com.sydetec.photoeditor.ui.activity.SplashActivity;
import com.sydetec.photoeditor.widget.UpgradeDialog;
import com.sydetec.upgradeserver.UpgradeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's upgrade check against the upgrade server replacement, then its rules. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest {

    /**
     * 259,200,000 ms, used to put the last-shown time one minute either side of the NORMAL re-show
     * limit.
     */
    private static final long THREE_DAYS = 3L * 24 * 60 * 60 * 1000;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private Path json;

    @Before
    public void startServer() throws Exception {
        // The preference cache is static and would outlive the previous test's application.
        Field cache = PreferenceStore.class.getDeclaredField("preferences");
        cache.setAccessible(true);
        // The field is static, so the target object passed to set is null.
        cache.set(null, null);
        json = folder.getRoot().toPath().resolve("upgrade.json");
        // Port 0 lets the system pick a free port, which is then read back through getAddress().
        server = UpgradeServer.start(json, 0);
        // Read when the application first builds its API service, which the home screen does.
        System.setProperty("photoeditor.serverUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("photoeditor.serverUrl");
        // Drops the io scheduler hook that home() set, so later tests are not left pointing at a
        // shut-down executor.
        RxJavaHooks.reset();
    }

    @Test
    public void newerVersionShowsDialogWhoseUpgradeOpensTheNewVersion() throws Exception {
        // With a url field, the upgrade button opens that exact address instead of a store link.
        offer(2, "HIGH", "\"url\":\"https://example.org/editor-2\"");
        MainActivity home = home();
        UpgradeDialog dialog = (UpgradeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog, "Version 2"));
        assertTrue(shows(dialog, "Sharper filters"));
        // One click both starts the VIEW intent and dismisses the dialog, as the next assertions
        // check.
        dialog.findViewById(R.id.btn_upgrade).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.org/editor-2", open.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lowShowsOncePerVersionAndOpensTheStorePageWithoutUrl() throws Exception {
        offer(2, "LOW", "\"pkg\":\"org.example.editor\"");
        MainActivity home = home();
        assertEquals(1, upgradeDialogs());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_upgrade).performClick();
        assertEquals("market://details?id=org.example.editor",
                shadowOf(home).getNextStartedActivity().getDataString());
        // A second launch with the same version 2 adds no dialog, so the total stays 1.
        home();
        assertEquals(1, upgradeDialogs());
        // Version 3 counts as a new version, so LOW shows once more and the total becomes 2.
        offer(3, "LOW", "\"pkg\":\"org.example.editor\"");
        home();
        assertEquals(2, upgradeDialogs());
    }

    @Test
    public void normalShowsAgainOnlyWhenThreeDaysHavePassed() throws Exception {
        offer(2, "NORMAL", "\"pkg\":\"org.example.editor\"");
        home();
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.btn_close).performClick();
        assertFalse(first.isShowing());
        // As if it last showed just under, then just over, three days ago.
        PreferenceStore.setLastNormalUpgradeDialogTime(2, System.currentTimeMillis() - THREE_DAYS + 60000);
        home();
        assertEquals(1, upgradeDialogs());
        // Three days plus one minute ago is past the window, so the dialog shows again.
        PreferenceStore.setLastNormalUpgradeDialogTime(2, System.currentTimeMillis() - THREE_DAYS - 60000);
        home();
        assertEquals(2, upgradeDialogs());
    }

    @Test
    public void highShowsEveryTime() throws Exception {
        offer(2, "HIGH", "\"pkg\":\"org.example.editor\"");
        home();
        home();
        assertEquals(2, upgradeDialogs());
    }

    @Test
    public void sameVersionOrServerErrorShowsNothingAndHomeStaysUsable() throws Exception {
        // Version 1 offers nothing new, so no dialog appears.
        offer(1, "HIGH", "\"pkg\":\"org.example.editor\"");
        home();
        assertEquals(0, upgradeDialogs());
        // No JSON file: the server answers 404.
        Files.delete(json);
        MainActivity home = home();
        assertEquals(0, upgradeDialogs());
        ArrayList<View> camera = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(camera, app.getString(R.string.label_camera),
                View.FIND_VIEWS_WITH_TEXT);
        // get(0) throws if no view carries the camera label, so this also checks that the label is
        // present.
        camera.get(0).performClick();
        assertEquals(CameraActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds the JSON by plain concatenation with no escaping. target is pasted in as is, so it
     * must be a complete "key":"value" fragment; offer(2, "LOW", "\"pkg\":\"x\"") gives
     * {"versionCode":2,"priority":"LOW","title":"Version 2","description":"Sharper
     * filters","pkg":"x"}.
     */
    private void offer(int versionCode, String priority, String target) throws Exception {
        Files.write(json, ("{\"versionCode\":" + versionCode + ",\"priority\":\"" + priority
                + "\",\"title\":\"Version " + versionCode + "\",\"description\":\"Sharper filters\","
                + target + "}").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Launcher, splash, skip, home screen; waits for the upgrade server's answer on the io thread,
     * then runs on the main looper what it posted there.
     */
    private MainActivity home() throws Exception {
        // A new single-thread executor for each launch, so waiting on it covers only this launch's
        // io work.
        ExecutorService io = Executors.newSingleThreadExecutor();
        // Every Schedulers.io() call made during this launch now runs on that executor.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.from(io));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Runs the splash screen's posted work before the skip button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        splash.findViewById(R.id.skip_layout).performClick();
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        io.shutdown();
        // shutdown lets queued tasks finish. awaitTermination returns false if the server call is
        // still running after 10 seconds, which fails the test.
        assertTrue(io.awaitTermination(10, TimeUnit.SECONDS));
        // Runs what the io work posted back to the main thread, which is where any upgrade dialog
        // gets shown.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static int upgradeDialogs() {
        int count = 0;
        // Counts only UpgradeDialog instances, so other dialogs shown during a launch are ignored.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpgradeDialog) {
                count++;
            }
        }
        return count;
    }

    private static boolean shows(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the dialog's whole view tree for views whose text contains the given string.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
