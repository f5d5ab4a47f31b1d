/*
 * Shows a web page chosen by the "go_view" extra in a WebView: 1 for terms, 2 for privacy, 5 for
 * location and 6 for the service agreement. The title goes in the header, a progress bar shows
 * during loads, and back navigation walks the WebView history before finishing. Each URL is built
 * on the domain string resource; views 1, 2 and 5 use JP paths when UserConfig reports Japan. For
 * view 6 only, a JavaScript bridge lets the page return its agreement value as the activity
 * result.
 */
package com.milevo.toastcam.activity_v2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.milevo.toastcam.R;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.task.params.TaskParam;
import com.milevo.toastcamcore.config.UserConfig;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebActivity extends BaseActivity {

    private WebView webView = null;
    private ProgressBar progressBar = null;

    /**
     * Task events are received here but ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskParam event) {
        // pass
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        // A missing or unknown value, such as the default 0, leaves both the title and the URL
        // empty.
        int viewType = this.getIntent().getIntExtra("go_view", 0);
        final boolean isJapan = UserConfig.instance.isJapan(this);
        String title = "";
        String url = "";
        switch(viewType) {
            case 1: // terms
                title = getResources().getString(R.string.word_doc6);
                if(isJapan)
                    url = "https://" + getResources().getString(R.string.domain) + "/#/termsJP";
                else
                    url = "https://" + getResources().getString(R.string.domain) + "/#/terms";
                break;
            case 2: // privacy
                title = getResources().getString(R.string.word_doc7);
                if(isJapan)
                    url = "https://" + getResources().getString(R.string.domain) + "/privateTermsJP";
                else
                    url = "https://" + getResources().getString(R.string.domain) + "/privateTerms";
                break;
            case 5: // location
                title = getResources().getString(R.string.term033);
                if(isJapan)
                    url = "https://" + getResources().getString(R.string.domain) + "/#/positionTermsJP";
                else
                    url = "https://" + getResources().getString(R.string.domain) + "/#/positionTerms";
                break;
            case 6: // lbs
                // This title is a literal, not a resource, so it stays the same in every locale.
                title = "서비스 약관동의";
                url = "https://" + getResources().getString(R.string.domain) + "/policyagree";
                break;
            default:
                break;
        }
        setupHeader(R.drawable.selector_header_icon_back, title);
        // The header back icon follows the same rule as the hardware back key in onKeyDown.
        getHeaderIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        webView = (WebView) findViewById(R.id.wb);

        WebSettings settings = webView.getSettings();
        settings.setSupportMultipleWindows(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        // Pages are always fetched from the network, never from the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);

        // Only the agreement page gets the bridge; its script calls it under the name
        // "TCB2CInterface".
        if(viewType == 6) {
            webView.addJavascriptInterface(new PolicyJsBridge(), "TCB2CInterface");
        }

        // The progress bar is optional, which is why each client callback checks it for null.
        try {
            progressBar = (android.widget.ProgressBar)findViewById(R.id.progress);
        }
        catch(Exception e) {
            // pass
        }

        CustomChromeClient customChromeClient = new CustomChromeClient();
        webView.setWebChromeClient(customChromeClient);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Cookies are synced after every finished page.
                CookieSyncManager.getInstance().sync();
                if(progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if(progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            // An SSL error hides progress, cancels the load and shows the generic error toast; the
            // page is never loaded past the error.
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                if(progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onReceivedSslError(view, handler, error);
                handler.cancel();
                showBottomToast(getResources().getString(R.string.common_doc28));
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
                // Delegating to the default keeps every link loading inside this WebView.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {

        // Nulling the field makes any later back-key or header check fall through to the default
        // behaviour.
        try {
            webView.destroy();
            webView = null;
        }
        catch(Exception e) {
            // pass
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history while there is any; after that the default handling
        // applies.
        switch(keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if(webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class PolicyJsBridge {
        @JavascriptInterface
        public void functionPolicyAgree(String _value) {
            Intent intent = new Intent();
            intent.putExtra("lbs_agree", _value);
            setResult(WebActivity.RESULT_OK, intent);
            finish();
        }
    }

    public class CustomChromeClient extends WebChromeClient {

        @Override
        public void onCloseWindow(WebView window) {
            // When a script closes the window, the activity finishes too.
            super.onCloseWindow(window);
            finish();
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The base method receives a null view, and the url argument is replaced with the
            // common_doc1 string.
            return super.onJsAlert(null, getResources().getString(R.string.common_doc1), message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Returning true marks each console message as handled, so WebView does not log it.
            return true;
        }

    }
}
