package com.milevo.toastcam.activity_v2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.milevo.toastcam.R;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcamcore.net.interceptor.CookieStore;

/**
 * A screen that shows one account web page, chosen by the "go_view" extra (the mode). The page
 * runs on the web host with the login session; once it reaches its success page the screen's
 * result is RESULT_OK. Subclasses set the header for the mode.
 */
public abstract class WebViewActivity extends BaseActivity {
    public int mode = 0;
    public WebView webView = null;

    /** Sets the header for the current mode. */
    public abstract void initModeView();

    public void closeScreen() {
        finish();
    }

    /** The page path of each mode on the web host. */
    protected String getModePath(Intent _intent) {
        switch (mode) {
            case 2:
                return "/#/account/password";
            case 3:
                return "/#/account/info";
            case 5:
                return "/#/account/delete";
            case 6:
                return "/#/account/privacy";
            case 7:
                return "/#/account/devices";
            case 8:
                return "/#/account/notification";
            case 9:
                return "/#/account/cloudPreference";
            case 22:
                return "/#/store";
            case 23:
                return "/#/store/purchase?cameraId=" + _intent.getStringExtra(ScrollerActivity.EXTRA_CAMERA_ID)
                        + "&serialId=" + _intent.getStringExtra(ScrollerActivity.EXTRA_SERIAL_ID);
            default:
                return "/";
        }
    }

    /** Reads the mode from the intent, sets up the web view with the session and loads the page. */
    public void applyIntent(Intent _intent) {
        mode = _intent.getIntExtra("go_view", 0);
        initModeView();

        webView = (WebView) findViewById(R.id.wb);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        String url = "https://" + getResources().getString(R.string.domain) + getModePath(_intent);

        CookieStore cookieStore = CookieStore.INSTANCE;
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, "TOASTCAM_SES=\"" + cookieStore.getCookieValue("TOASTCAM_SES") + "\"");
        cookieManager.setCookie(url, "toastcam=" + cookieStore.getCookieValue("toastcam"));

        final String successMark = getResources().getString(R.string.IDS_ACCOUNT_SETTINGS_SUCCESS);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                super.onPageStarted(view, pageUrl, favicon);
                if (pageUrl != null && pageUrl.contains(successMark)) {
                    setResult(RESULT_OK);
                }
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
