/*
 * Checks the screens after saving: ResultActivity's share row and navigation,
 * FullScreenAdActivity's native ad card, and ExitAdActivity showing an ad cached by
 * AdCacheManager. It also checks ShareUtil's Instagram path and AdModel's choice of cover image.
 * Before each test the ad SDK's init provider is created, and after each the static exitAdModel
 * field is cleared by reflection, so a cached ad cannot reach the next test. NoFillAd and BareAd
 * shadow parts of NativeAd for one test each. Time moves only when a test idles the main looper.
 */
package com.sydetec.photoeditor;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.internal.CallbackManagerImpl;
import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.ad.AdCacheManager;
import com.sydetec.photoeditor.ad.AdModel;
import com.sydetec.photoeditor.binding.ActivityResultBinding;
import com.sydetec.photoeditor.binding.AdBigCardBinding;
import com.sydetec.photoeditor.ui.activity.ExitAdActivity;
import com.sydetec.photoeditor.ui.activity.FullScreenAdActivity;
import com.sydetec.photoeditor.ui.activity.MainActivity;
import com.sydetec.photoeditor.ui.activity.ResultActivity;
import com.sydetec.photoeditor.utils.ShareUtil;
import com.sydetec.photoeditor.widget.AdContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Result screen, full-screen ad, exit ad, and the share and ad rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultAdsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startFacebookProvider() {
        // A device starts the manifest's providers with the app; Robolectric does so on first use.
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".FacebookInitProvider").close();
    }

    @After
    public void clearExitAd() throws Exception {
        // Static state outlives the test, so it is reset to null here; the field is private, hence
        // reflection.
        exitAdField().set(null, null);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String savedPhoto() throws Exception {
        // Always the same cache file, so each call overwrites the last; 40×30 keeps the decode
        // cheap.
        File file = new File(app.getCacheDir(), "result.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    private static boolean shows(View view, String text) {
        // Depth-first search for a TextView whose whole text equals the string. Each such view
        // counts only if it is itself VISIBLE, and the search goes on past invisible matches.
        // Ancestors' visibility is not checked.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.getVisibility() == View.VISIBLE;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void resultScreenSharesAndNavigates() throws Exception {
        String path = savedPhoto();
        Activity starter = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent comes from ResultActivity.start, so the extras the screen reads are the ones
        // its own starter sets.
        ResultActivity.start(starter, path);
        Intent sent = shadowOf(starter).getNextStartedActivity();
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, sent).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // The result layout is data-bound; its binding hangs on the first child of the content
        // frame.
        ActivityResultBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        // 2.5 virtual seconds let the ad container load and show the test ad's title.
        idle(2500);
        assertTrue(shows(binding.adContainer, "Test ad"));
        // Lottie reads its composition on its own thread and hands it to the main looper; the
        // host turns its endless loop into one repeat, so the test sees that the gift has played.
        for (int i = 0; i < 300 && binding.lottieView.getProgress() == 0f; i++) {
            // Real sleeps give the animation's loading thread time; idling then delivers its
            // result to the main thread.
            Thread.sleep(10);
            idle(10);
        }
        assertTrue(binding.lottieView.getProgress() > 0f);
        // By then the share row has slid fully into place.
        assertEquals(0f, binding.shareLayout.getTranslationY(), 0.01f);

        ViewGroup row = binding.shareLayout;
        View[] shares = new View[4];
        // Each share button is the first child of one of four cells; indexes 0, 2 and 3 are
        // clicked here, index 1 is not.
        for (int i = 0; i < 4; i++) shares[i] = ((ViewGroup) row.getChildAt(i)).getChildAt(0);
        shares[0].performClick();
        ShadowActivity.IntentForResult facebook = shadow.getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", facebook.intent.getComponent().getClassName());
        // The share and message buttons both open the SDK's activity, told apart only by their
        // request codes.
        assertEquals(CallbackManagerImpl.RequestCodeOffset.Share.toRequestCode(), facebook.requestCode);
        shares[2].performClick();
        ShadowActivity.IntentForResult messenger = shadow.getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", messenger.intent.getComponent().getClassName());
        assertEquals(CallbackManagerImpl.RequestCodeOffset.Message.toRequestCode(), messenger.requestCode);
        shares[3].performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The last button opens a system chooser around a send intent that carries the saved file
        // as a file Uri.
        assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Home, back and the system back key are tried in turn; each must start MainActivity with
        // CLEAR_TOP.
        for (View view : new View[] {binding.homeButton, binding.backButton, null}) {
            if (view == null) activity.onBackPressed(); else view.performClick();
            Intent home = shadow.getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        }
        // None of the three finishes the result screen itself.
        assertFalse(activity.isFinishing());
        // Tapping the gift animation opens the full-screen ad.
        binding.lottieView.performClick();
        assertEquals(FullScreenAdActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void instagramOpensItsAppWhenInstalledElseToasts() throws Exception {
        String path = savedPhoto();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareUtil.share(activity, path, ShareUtil.SHARE_PLATFORM.INSTAGRAM);
        // No app is installed to handle the share, so nothing starts and a toast explains why.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Instagram App is not installed", ShadowToast.getTextOfLatestToast());

        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.share.ShareActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(instagram);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(instagram, filter);
        ShareUtil.share(activity, path, ShareUtil.SHARE_PLATFORM.INSTAGRAM);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(instagram, started.getComponent());
        assertEquals(Intent.ACTION_SEND, started.getAction());
        assertEquals(Uri.fromFile(new File(path)), started.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void fullScreenAdFillsTheCardRefreshesAndCloses() {
        Activity starter = Robolectric.buildActivity(Activity.class).setup().get();
        FullScreenAdActivity.start(starter);
        FullScreenAdActivity activity = Robolectric.buildActivity(FullScreenAdActivity.class,
                shadowOf(starter).getNextStartedActivity()).setup().get();
        View loading = activity.findViewById(R.id.loading_layout);
        View refresh = activity.findViewById(R.id.btn_refresh);
        TextView title = activity.findViewById(R.id.title);
        TextView action = activity.findViewById(R.id.btn_action);
        ViewGroup adChoice = activity.findViewById(R.id.ad_choice);
        // The loading spinner shows right after setup, before the looper has delivered the ad.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_view).getVisibility());

        // Two rounds: the first load after setup, the second after refresh; each idle delivers
        // that load.
        for (int load = 0; load < 2; load++) {
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, loading.getVisibility());
            assertEquals("Test ad", title.getText().toString());
            assertEquals("A plain test ad for placement YOUR_FB_REFRESH_PLACEMENT_ID",
                    ((TextView) activity.findViewById(R.id.des)).getText().toString());
            assertEquals("Learn more", action.getText().toString());
            // The ad's icon view stays hidden.
            assertEquals(View.GONE, activity.findViewById(R.id.icon).getVisibility());
            // The ad choices slot gets exactly one view.
            assertEquals(1, adChoice.getChildCount());
            // 600 ms let the card's entry animation reach full scale, and the refresh button then
            // appears.
            idle(600);
            assertEquals(1f, activity.findViewById(R.id.content_view).getScaleX(), 0.01f);
            assertEquals(View.VISIBLE, refresh.getVisibility());
            if (load == 0) {
                // Refresh empties title and description and brings the spinner back until the next
                // load arrives.
                refresh.performClick();
                assertEquals(View.VISIBLE, loading.getVisibility());
                assertEquals(View.GONE, refresh.getVisibility());
                assertEquals("", title.getText().toString());
                assertEquals("", ((TextView) activity.findViewById(R.id.des)).getText().toString());
            }
        }
        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The ad service with no ad to give. */
    @Implements(NativeAd.class)
    public static class NoFillAd {
        /**
         * Robolectric injects the shadowed NativeAd here, so the error can name the ad that
         * failed.
         */
        @RealObject private NativeAd ad;
        private AdListener listener;

        @Implementation
        protected void setAdListener(AdListener listener) {
            // The listener has to be set before loadAd; otherwise the posted callback has none to
            // call.
            this.listener = listener;
        }

        @Implementation
        protected void loadAd() {
            // The error is posted rather than called directly, so it arrives on the next idle,
            // like a network reply; code 1001 with "no fill".
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, new AdError(1001, "no fill")));
        }
    }

    /** An ad that comes with neither a cover nor an icon. */
    @Implements(NativeAd.class)
    public static class BareAd {
        /**
         * Both images are missing, so the screen has only the ad's text to show.
         */
        @Implementation protected NativeAd.Image getAdIcon() { return null; }
        @Implementation protected NativeAd.Image getAdCoverImage() { return null; }
    }

    private FullScreenAdActivity fullScreenAd() {
        // Built without an intent from start(); one idle delivers the ad load.
        FullScreenAdActivity activity = Robolectric.buildActivity(FullScreenAdActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Robolectric applies shadows only to instrumented classes, so the ad package has to be listed
     * for NoFillAd to replace NativeAd.
     */
    @Test
    @Config(instrumentedPackages = "com.facebook.ads", shadows = NoFillAd.class)
    public void fullScreenAdWithoutAFillOffersRefresh() {
        FullScreenAdActivity activity = fullScreenAd();
        assertEquals(View.GONE, activity.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_refresh).getVisibility());
    }

    @Test
    @Config(instrumentedPackages = "com.facebook.ads", shadows = BareAd.class)
    public void fullScreenAdWithoutImagesShowsItsText() {
        FullScreenAdActivity activity = fullScreenAd();
        assertEquals("Test ad", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.icon).getVisibility());
    }

    @Test
    public void exitAdShowsTheCachedAdIgnoresBackAndCloses() throws Exception {
        // The home screen caches the exit ad.
        AdCacheManager.loadExitAd(app);
        // One idle delivers the load, so the cache holds an ad before the exit screen opens.
        shadowOf(Looper.getMainLooper()).idle();

        ExitAdActivity activity = Robolectric.buildActivity(ExitAdActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AdContainer container = activity.findViewById(R.id.ad);
        // The container's first child is the data-bound big ad card.
        AdBigCardBinding card = DataBindingUtil.getBinding(container.getChildAt(0));
        assertEquals("Test ad", card.title.getText().toString());
        // Back is ignored; only the close button finishes the exit screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adModelCoverFallsBackToTheIcon() {
        // An empty or null cover URL falls back to the icon's URL; a non-empty cover is used as
        // is.
        assertEquals("icon", new AdModel(ad(""), "p", 1).getCoverUrl());
        assertEquals("icon", new AdModel(ad(null), "p", 1).getCoverUrl());
        assertEquals("cover", new AdModel(ad("cover"), "p", 1).getCoverUrl());
    }

    private NativeAd ad(final String cover) {
        // An anonymous subclass with fixed image URLs, so AdModel can be tested without loading
        // anything.
        return new NativeAd(app, "p") {
            @Override public Image getAdIcon() { return new Image("icon"); }
            @Override public Image getAdCoverImage() { return new Image(cover); }
            @Override public Image getAdChoicesIcon() { return new Image(""); }
        };
    }

    private static Field exitAdField() throws Exception {
        // Looked up by name each time; renaming the field in AdCacheManager makes clearExitAd fail
        // with NoSuchFieldException.
        Field field = AdCacheManager.class.getDeclaredField("exitAdModel");
        field.setAccessible(true);
        return field;
    }
}
