/*
 * Starts WebActivity with URL and title extras, then fires the WebViewClient and WebChromeClient
 * callbacks by hand, since the shadow WebView loads no page. It checks what the activity does in
 * response: the title, the loaded URL, the progress bar as drawn, the JavaScript bridge's toast,
 * link routing by scheme, back handling, and recreation. Native graphics mode makes draw() produce
 * real pixels, which barAt reads to tell the filled part of the bar from the rest.
 */
package com.sydetec.photoeditor;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.ui.activity.WebActivity;
import com.sydetec.photoeditor.ui.fragment.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Web page: WebActivity with WebFragment; the WebView's page events are driven by hand. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebPageTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private WebActivity start() {
        Intent intent = new Intent(app, WebActivity.class)
                .putExtra("param_url", "https://example.com/")
                .putExtra("param_title", "Help");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // Runs the posted work so that the fragment is attached and the URL has been loaded before
        // the test inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static WebView webView(WebActivity activity) {
        return activity.findViewById(R.id.web_view);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Colour the bar draws at the given fraction of its width. */
    private static int barAt(WebActivity activity, float fraction) {
        android.view.View bar = activity.findViewById(R.id.progress_bar);
        // createBitmap throws on a zero width or height, so the bar must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        // Samples the vertical middle of the bar; on a 400-pixel bar, fraction 0.25 reads x = 100.
        return bitmap.getPixel((int) (bar.getWidth() * fraction), bar.getHeight() / 2);
    }

    @Test
    public void pageLoadsWithTitleProgressAndBridge() {
        WebActivity activity = start();
        WebView webView = webView(activity);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("Help", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("https://example.com/", shadow.getLastLoadedUrl());
        // The colour used for the filled part of the bar.
        int accent = activity.getResources().getColor(R.color.colorAccent);

        android.view.View bar = activity.findViewById(R.id.progress_bar);
        shadow.getWebChromeClient().onProgressChanged(webView, 50);
        // Lets the bar's change run for 400 ms, after which the fill reaches about half: accent at
        // a quarter of the width, not at three quarters.
        idle(400);
        assertEquals(accent, barAt(activity, 0.25f));
        assertNotEquals(accent, barAt(activity, 0.75f));
        shadow.getWebViewClient().onPageStarted(webView, "https://example.com/", null);
        // A page start resets the fill, so even the first quarter no longer shows the accent.
        assertNotEquals(accent, barAt(activity, 0.25f));
        shadow.getWebChromeClient().onProgressChanged(webView, 100);
        idle(400);
        // At 100% the bar fades out fully and is left empty.
        assertEquals(0f, bar.getAlpha(), 0f);
        assertNotEquals(accent, barAt(activity, 0.25f));
        shadow.getWebViewClient().onPageStarted(webView, "https://example.com/", null);
        // The next page start makes the bar fully visible again.
        assertEquals(1f, bar.getAlpha(), 0f);

        // The fragment registers the interface under the name "Bridge"; alert() shows its message
        // as a toast.
        WebFragment.WebBridge bridge = (WebFragment.WebBridge) shadow.getJavascriptInterface("Bridge");
        bridge.alert("Title", "Hello from the page");
        assertEquals("Hello from the page", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksRouteByScheme() {
        WebActivity activity = start();
        WebView webView = webView(activity);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://example.com/a"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/b"));
        // http and https links return false so the WebView loads them itself, and no activity is
        // started.
        assertNull(shadowOf(app).getNextStartedActivity());

        assertTrue(client.shouldOverrideUrlLoading(webView, "lifelyus://open/1"));
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // If the scheme's app is not installed, the link opens the store page for that package.
        assertTrue(store.getDataString(), store.getDataString().startsWith("market://details?id=com.lifelyus.android"));

        PackageInfo lifelyus = new PackageInfo();
        lifelyus.packageName = "com.lifelyus.android";
        lifelyus.applicationInfo = new ApplicationInfo();
        lifelyus.applicationInfo.packageName = lifelyus.packageName;
        shadowOf(app.getPackageManager()).installPackage(lifelyus);
        assertTrue(client.shouldOverrideUrlLoading(webView, "lifelyus://open/1"));
        // Once the package is installed, the same link is handed over directly as a VIEW intent.
        assertEquals("lifelyus://open/1", shadowOf(app).getNextStartedActivity().getDataString());

        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:a@example.com"));
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:a@example.com", mail.getDataString());

        // With activity checking on, startActivity fails when no activity matches, which sends an
        // unknown scheme down the toast path.
        shadowOf(app).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "nothing://here"));
        assertEquals("could not handle this url", ShadowToast.getTextOfLatestToast());
        // A link that could not be opened leaves the page that was already loaded as it was.
        assertEquals("https://example.com/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void recreatedOrNewIntentShowsOnePage() {
        Intent intent = new Intent(app, WebActivity.class).putExtra("param_url", "https://example.com/");
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, intent).setup();
        controller.recreate();
        // Recreating and then sending a new intent must not stack a second page in the content
        // view.
        controller.newIntent(new Intent(intent).putExtra("param_url", "https://example.com/next"));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = controller.get().findViewById(R.id.content_view);
        assertEquals(1, content.getChildCount());
        assertEquals("https://example.com/next", shadowOf(webView(controller.get())).getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInHistoryElseFinishes() {
        WebActivity activity = start();
        ShadowWebView shadow = shadowOf(webView(activity));
        shadow.setCanGoBack(true);
        // When the WebView can go back, back steps through its history and the activity stays
        // open.
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadow.setCanGoBack(false);
        activity.onBackPressed();
        // When it cannot, goBack is not called again and the activity finishes instead.
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }
}
