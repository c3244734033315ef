/*
 * Follows the app from its launcher intent through SplashActivity to MainActivity, then drives the
 * home buttons, the navigation drawer and the share actions. Before each test the static
 * preferences cache in PreferenceStore is set to null by reflection, so each run starts as a fresh
 * install. splash() resolves the launcher intent and sets up the splash. home() presses skip and
 * builds MainActivity from the intent the splash started, so home is reached as a user reaches it.
 * Main-looper time moves through idle, and frames() adds drawing for the drawer animation.
 */
package com.sydetec.photoeditor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.facebook.internal.FacebookInitProvider;
import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.model.IModel;
import com.sydetec.photoeditor.model.ShareModel;
import com.sydetec.photoeditor.prefs.PreferenceStore;
import com.sydetec.photoeditor.share.ShareActions;
import com.sydetec.photoeditor.ui.activity.AboutActivity;
import com.sydetec.photoeditor.ui.activity.CameraActivity;
import com.sydetec.photoeditor.ui.activity.FullScreenAdActivity;
import com.sydetec.photoeditor.ui.activity.MainActivity;
import com.sydetec.photoeditor.ui.activity.PickActivity;
import com.sydetec.photoeditor.ui.activity.SplashActivity;
import com.sydetec.photoeditor.widget.AdContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** App start, home screen, drawer, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHomeDrawerTest {

    /**
     * The store page link that sharing and copying are expected to hand out.
     */
    private static final String LINK = "http://play.google.com/store/apps/details?id=com.pic.photoeditor.photodirector";

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void freshInstall() throws Exception {
        // The preference cache is static and would outlive the previous test's application.
        Field cache = PreferenceStore.class.getDeclaredField("preferences");
        // The field is private and static, so reflection clears it for the whole process.
        cache.setAccessible(true);
        cache.set(null, null);
    }

    @Test
    public void launcherShowsSplashAdAndCountdownThenHome() {
        SplashActivity splash = splash().get();
        // The application Robolectric created is the one EditorApplication hands out.
        assertTrue(EditorApplication.getInstance() == app);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_ad).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.skip_layout).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.spin_kit).getVisibility());
        TextView count = splash.findViewById(R.id.count_down_text);
        // The countdown starts at 3s and drops by one each virtual second.
        assertEquals("3s", count.getText().toString());
        idle(1000);
        assertEquals("2s", count.getText().toString());
        idle(1000);
        assertEquals("1s", count.getText().toString());
        // Back is ignored during the countdown: the splash neither finishes nor starts anything.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // 1.1 more seconds, 3.1 in all, and home is started with an options bundle.
        idle(1100);
        ShadowActivity.IntentForResult main = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(MainActivity.class.getName(), main.intent.getComponent().getClassName());
        assertNotNull(main.options);
    }

    @Test
    public void homeOpensItsScreensAndDrawer() {
        MainActivity home = home();
        // Reaching home records a non-zero install time.
        assertNotEquals(0L, PreferenceStore.getInstallTime());
        assertEquals(1f, home.findViewById(R.id.card_ad).getAlpha(), 0f);
        assertTrue(((AdContainer) home.findViewById(R.id.bottom_ad)).isAdLoaded());
        // Each home button starts exactly one screen; byText also insists that the label is unique
        // on the screen.
        byText(home, R.string.label_camera).performClick();
        assertStarted(home, CameraActivity.class);
        byText(home, R.string.label_gallery).performClick();
        assertStarted(home, PickActivity.class);
        byText(home, R.string.label_gift).performClick();
        assertStarted(home, FullScreenAdActivity.class);
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.nav_view).getParent();
        // The same menu button opens and then closes the drawer; each toggle needs drawn frames to
        // finish.
        byText(home, R.string.label_menu).performClick();
        frames(home);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        byText(home, R.string.label_menu).performClick();
        frames(home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void secondBackWithinTwoSecondsFinishesTheSplashBelowHome() {
        ActivityController<SplashActivity> splash = splash();
        MainActivity home = home(splash);
        // The first back press only shows the confirmation toast.
        home.onBackPressed();
        assertEquals(app.getString(R.string.toast_confirm_back), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        home.onBackPressed();
        // The second back press within two seconds starts the splash with CLEAR_TOP.
        Intent leave = assertStarted(home, SplashActivity.class);
        assertTrue((leave.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // A standard activity would be created anew by CLEAR_TOP; only another launch mode delivers it.
        ActivityInfo resolved = app.getPackageManager().resolveActivity(leave, 0).activityInfo;
        // A standard launch mode would make a new splash, so the splash must be declared with
        // another mode for this to reach the existing one.
        assertNotEquals(ActivityInfo.LAUNCH_MULTIPLE, resolved.launchMode);
        // The splash below home receives the intent and finishes, which leaves the app.
        splash.newIntent(leave);
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void drawerRatesSharesAndShowsAbout() {
        MainActivity home = home();
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        // Rating opens a market-scheme URI for the app's package.
        menu.performIdentifierAction(R.id.nav_rate_us, 0);
        assertEquals("market://details?id=com.pic.photoeditor.photodirector",
                shadowOf(home).getNextStartedActivity().getDataString());

        menu.performIdentifierAction(R.id.nav_share, 0);
        // idle(0) runs the work that shows the share dialog.
        idle(0);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(4, choices.getCount());
        // The fourth of the four choices, position 3, copies the link.
        choices.performItemClick(null, 3, 3);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(LINK, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        menu.performIdentifierAction(R.id.nav_about, 0);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                assertStarted(home, AboutActivity.class)).setup().get();
        // The about screen shows the version and its back button finishes it.
        assertEquals("v1.0", ((TextView) about.findViewById(R.id.version_view)).getText().toString());
        about.findViewById(R.id.btn_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void splashHandsOverOnceWhicheverOfSkipCountdownAndTimeoutFires() {
        SplashActivity splash = splash().get();
        splash.findViewById(R.id.skip_layout).performClick();
        // Skip fires first; four more virtual seconds cover the countdown and the timeout, yet
        // only one home start appears.
        idle(4000);
        assertStarted(splash, MainActivity.class);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void backAfterMoreThanTwoSecondsAsksAgain() throws Exception {
        MainActivity home = home();
        home.onBackPressed();
        // The gap here is passed with a real sleep, not looper time; after it the second press
        // asks again, so two toasts show and nothing starts.
        Thread.sleep(2100);
        home.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void installTimeIsWrittenOnFirstLaunchOnly() {
        home();
        long installed = PreferenceStore.getInstallTime();
        // A second launch keeps the first install time.
        home();
        assertEquals(installed, PreferenceStore.getInstallTime());
    }

    @Test
    public void shareByTypeSendsFourTypesAndIgnoresOthers() {
        MainActivity home = home();
        ShareModel model = new ShareModel();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Types 0 and 5 fall outside the handled range 1 to 4 and do nothing: no start, no clip
        // and no toast.
        ShareActions.shareByType(home, model, 0);
        ShareActions.shareByType(home, model, 5);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(clipboard.hasPrimaryClip());
        assertEquals(0, ShadowToast.shownToastCount());

        // Type 1 wraps the share text and link, joined by a newline, in a chooser.
        ShareActions.shareByType(home, model, 1);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Edit your photos with Photo Editor\n" + LINK,
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        // What a device gives at install and process start: the INTERNET grant, the SDK's init provider.
        shadowOf((Application) app).grantPermissions(Manifest.permission.INTERNET);
        Robolectric.setupContentProvider(FacebookInitProvider.class, app.getPackageName() + ".FacebookInitProvider");
        // Type 2 opens the SDK's share activity once the permission and provider are in place.
        ShareActions.shareByType(home, model, 2);
        assertStarted(home, FacebookActivity.class);
        ShareActions.shareByType(home, model, 3);
        // Type 3 finds no messenger app installed and toasts.
        assertEquals(app.getString(R.string.toast_no_messenger), ShadowToast.getTextOfLatestToast());
        // Type 4 copies the link to the clipboard.
        ShareActions.shareByType(home, model, 4);
        assertEquals(LINK, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareTextsComeFromAShareModelOnly() {
        ShareModel share = new ShareModel();
        IModel other = new IModel();
        // Text, title, description and icon come only from a ShareModel; any other IModel gets
        // null for each.
        assertEquals("Edit your photos with Photo Editor", ShareActions.getShareText(share));
        assertEquals("Photo Editor", ShareActions.getShareTitle(share));
        assertEquals("", ShareActions.getShareDescription(share));
        assertEquals(share.iconUrl, ShareActions.getShareIconUrl(share));
        assertNull(ShareActions.getShareText(other));
        assertNull(ShareActions.getShareTitle(other));
        assertNull(ShareActions.getShareDescription(other));
        assertNull(ShareActions.getShareIconUrl(other));
        // The link is the same whatever model is given.
        assertEquals(LINK, ShareActions.getShareLink(other));
        assertEquals(LINK, ShareActions.getShareLink(share));
    }

    /** The launcher's intent starts the splash; its ad answers. */
    private ActivityController<SplashActivity> splash() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails the test if the launcher entry is not the splash screen.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // idle(0) runs the work posted for now, such as the splash ad's answer, without moving the
        // clock.
        idle(0);
        return controller;
    }

    /** Launcher, splash, skip: the home screen the splash starts. */
    private MainActivity home() {
        return home(splash());
    }

    private MainActivity home(ActivityController<SplashActivity> controller) {
        // Takes a controller so a test can keep the splash for later calls such as newIntent.
        SplashActivity splash = controller.get();
        splash.findViewById(R.id.skip_layout).performClick();
        // Built from the intent the skip click started, so home sees the same extras the splash
        // sends.
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        idle(0);
        return home;
    }

    private static View byText(Activity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text),
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Exactly one match, so an ambiguous label fails here instead of clicking the wrong view.
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static Intent assertStarted(Activity from, Class<? extends Activity> screen) {
        // Pops the next started intent and checks its target; it is returned for further checks.
        // If nothing was started, the null intent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Robolectric draws no frames; draw them as the screen does, so the drawer slides. */
    private static void frames(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The canvas matches the decor view's laid-out size; the drawing only drives the animation
        // and is never checked.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 40 rounds of 20 ms give 800 virtual milliseconds, each with one full draw.
        for (int i = 0; i < 40; i++) {
            idle(20);
            root.draw(canvas);
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
