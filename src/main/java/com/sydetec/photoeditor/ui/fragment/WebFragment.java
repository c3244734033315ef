package com.sydetec.photoeditor.ui.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.pic.photoeditor.photodirector.R;
import com.sydetec.photoeditor.EditorApplication;
import com.sydetec.photoeditor.binding.FragmentWebBinding;
import com.sydetec.photoeditor.ui.activity.WebActivity;
import com.sydetec.suandroidbase.AppChecker;
import com.sydetec.suandroidbase.utils.MarketUtils;

public class WebFragment extends BaseFragment{

    private FragmentWebBinding binding;

    private WebView webView;

    private String url;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The url is read once here, and onViewCreated loads it.
            url = getArguments().getString("param_url");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web, container, false);
        // The field keeps its own reference so onDestroy can null it and later calls can detect
        // that.
        webView = binding.webView;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setAllowFileAccess(true);
        // A transparent background lets the fragment's layout show through the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page resets the host's progress to 0 before onProgressChanged reports
                // real values.
                if (getActivity() instanceof WebActivity) {
                    ((WebActivity)getActivity()).showProgress(0);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false lets the WebView itself load ordinary web pages.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                } else if (url.startsWith("lifelyus://")) {
                    // If AppChecker reports the app as installed, the link opens through
                    // ACTION_VIEW; otherwise MarketUtils opens the market with the given tracking
                    // parameters.
                    if (AppChecker.isAppInstalled(EditorApplication.getAppContext().getPackageManager())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        MarketUtils.openMarket(EditorApplication.getAppContext(),"utm_medium=draw&utm_source=collage");
                    }
                } else {
                    // Other schemes, such as mailto, go to whatever app claims them; if none does,
                    // startActivity throws and a toast is shown.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(getContext(), "could not handle this url", Toast.LENGTH_SHORT).show();
                    }
                }
                // Every non-web URL returns true, so the WebView never tries to load it itself.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress values from 0 to 100 are passed to the host only when it is a
                // WebActivity.
                if (getActivity() instanceof WebActivity) {
                    ((WebActivity)getActivity()).updateProgress(newProgress);
                }
            }
        });

        // Page scripts can call the bridge as Bridge, and only its @JavascriptInterface methods
        // are reachable.
        webView.addJavascriptInterface(new WebBridge(), "Bridge");
        webView.loadUrl(url);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes the pause on so the page can stop its extra processing while the fragment is
        // hidden.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The WebView is destroyed and the field set to null, so handleBackPress then does
            // nothing.
            webView.destroy();
            webView = null;
        }
    }

    /**
     * With webBack true and history available, it goes back and returns true. Otherwise it
     * finishes the host activity and returns false. Example: handleBackPress(false) closes the
     * host even when history exists. After onDestroy it returns false and does nothing.
     */
    public boolean handleBackPress(boolean webBack) {
        boolean handled = false;
        if (webView != null) {
            if (webBack && webView.canGoBack()) {
                webView.goBack();
                handled = true;

            } else {
                getActivity().finish();
            }
        }
        return handled;
    }

    /**
     * Object exposed to page scripts; each call runs on a WebView thread, not the fragment's own
     * code path.
     */
    public class WebBridge {

        @JavascriptInterface
        public void alert(String title, String msg) {
            // The title is ignored, and only msg appears as a short toast.
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
