/*
 * Shows a notice, help, inquiry or usage web page in a WebView, chosen by the "type" intent extra
 * that onCreate reads into pageType. Help-type pages first get the app's two session cookies
 * copied into the WebView's CookieManager. When a session value exists, the load goes through an
 * authorize URL that carries that value as accessToken and the target page as nextUrl. A
 * WebViewClient keeps navigation inside a host allowlist, sends tel:, payment-host and market
 * links to other apps, and blocks webapp login pages for non-notice types. Page file inputs store
 * their callback in filePathCallback, which the permission callbacks and onActivityResult later
 * answer with a picked image or null.
 */
package com.milevo.toastcam.activity_v2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.milevo.toastcam.R;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.task.params.TaskParam;
import com.milevo.toastcamcore.config.UserConfig;
import com.milevo.toastcamcore.net.interceptor.CookieStore;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 고객센터 페이지를 띄우기 위한 Activity
 */
public class CustomerActivity extends BaseActivity {

    /**
     * pageType takes one of these values: FAQ and FAQ_ALT load the FAQ page, INQUIRY and USAGE
     * load the inquiry page (USAGE changes only the authorize redirect), and NOTICE loads a
     * separate webapp page through loadStartPage.
     */
    public static int PAGE_TYPE_FAQ = 1;
    public static int PAGE_TYPE_INQUIRY = 2;
    public static int PAGE_TYPE_FAQ_ALT = 3;
    public static int PAGE_TYPE_NOTICE = 4;
    public static int PAGE_TYPE_USAGE = 5;

    /**
     * Lets onActivityResult recognise the image picker started in onPermissionGranted.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 1;

    /**
     * NOTICE is the default; onCreate overwrites it from the intent extra before any page loads.
     */
    private int pageType = PAGE_TYPE_NOTICE;

    private WebView webView = null;
    /**
     * Callback from the page's file input, stored by onShowFileChooser and answered by the
     * permission callbacks or onActivityResult.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private ProgressBar progressBar = null;

    //	webview 내부에서 이동을 허용할 도메인 리스트
    private final List<String> allowedHosts = Arrays.asList(Uri.parse("https://portal.vendor.example/").getHost(), Uri.parse("https://business.vendor.example/").getHost());

    //	앱에서 직접 여는 도움말, 공지, 이용내역, 결제 페이지의 호스트
    private boolean isAppHost(String hostname) {
        // The hosts come from the same string resources and suffixes that loadHelpPage and
        // loadStartPage use to build their URLs. Matching is exact string equality, so another
        // subdomain does not pass. The payment host is listed here so its URLs get past the host
        // check in shouldOverrideUrlLoading and reach the branch that opens them in another app.
        return hostname.equals(getResources().getString(R.string.scheme_toastcam) + ".vendor.example")
                || hostname.equals(getResources().getString(R.string.scheme_toastmarket) + ".webapp.example")
                || hostname.equals("store.vendor.example")
                || hostname.equals(getResources().getString(R.string.scheme_paycoloveactivity) + ".payco.com");
    }

    /**
     * 고객센터(도움말) 페이지 띄우기
     */
    private void loadHelpPage(){
        try {
            // webView is assigned in onCreate before loadStartPage runs, and set back to null only
            // in onDestroy.
            if (webView == null)
                return;

            StringBuilder builder = new StringBuilder();
            builder.append("https://");
            builder.append(getResources().getString(R.string.scheme_toastcam));
            builder.append(".vendor.example/");
            // For example, type 3 yields ".../#/help/faqM", while type 2 or 5 yields
            // ".../#/help/inquiryM".
            if (pageType == PAGE_TYPE_FAQ || pageType == PAGE_TYPE_FAQ_ALT)
                builder.append("#/help/faqM");
            else
                builder.append("#/help/inquiryM");

            String url = builder.toString();

            CookieStore cookieStore = CookieStore.INSTANCE;

            String cookieString = "";
            // The session value is wrapped in double quotes but the second cookie is not. Each
            // entry ends in "; ", so the split below yields exactly two cookie strings, because
            // split drops the trailing empty piece.
            cookieString += "TOASTCAM_SES=" + "\"" + cookieStore.getCookieValue("TOASTCAM_SES") + "\"; ";
            cookieString += "toastcam=" + cookieStore.getCookieValue("toastcam") + "; ";

            CookieManager cookieManager = CookieManager.getInstance();
            // Clearing every WebView cookie first means only the two copied cookies are present
            // for the help URL.
            cookieManager.removeAllCookie();
            for (String cookie : cookieString.split("; ")) cookieManager.setCookie(url, cookie);

            String sesValue = null;
            String encodedUrl = url;
            // If encoding throws, encodedUrl keeps the raw url and the session value is read
            // again.
            try {
                sesValue = cookieStore.getCookieValue("TOASTCAM_SES");
                encodedUrl = URLEncoder.encode(url, "utf-8");
            } catch (Exception err) {
                sesValue = CookieStore.INSTANCE.getCookieValue("TOASTCAM_SES");
            }

            if ((sesValue != null) && (sesValue.isEmpty() == false)) {
                // Quotes are removed so the token sent as accessToken is the bare session value.
                sesValue = sesValue.replaceAll("\"", "");

                String redirect = encodedUrl;
                // Only USAGE swaps nextUrl for the store usage page; other types come back to the
                // encoded help URL.
                if( pageType == PAGE_TYPE_USAGE)
                    redirect = URLEncoder.encode("https://store.vendor.example/usage", "utf-8");

                // nextUrl is already encoded, so its own ?, # and / stay inside this single query
                // parameter. accessToken is encoded here.
                String payUrl = "https://portal.vendor.example/payco/authorizeByOther"
                        + "?nextUrl=" + redirect
                        + "&targetClientId=" + "YOUR_TARGET_CLIENT_ID"
                        + "&accessToken=" + URLEncoder.encode(sesValue, "utf-8")
                        + "&clientId=YOUR_CLIENT_ID";

                webView.loadUrl(payUrl);
            } else {
                // With no session value, the help page loads directly and relies only on the
                // copied cookies.
                webView.loadUrl(url);
            }
        } catch (Exception err) {
            // Any failure in building or loading the page is logged, shows the login-needed toast
            // and closes the activity.
            Log.e("ROOEX", err.getLocalizedMessage(), err);
            showBottomToast(getResources().getString(R.string.message_requestlogin));
            finish();
        }
    }

    private void loadStartPage(){
        // The notice page is loaded without copying cookies. Users for whom isJapan is true get
        // lang=ja_JP appended. Every other type goes through loadHelpPage.
        if(pageType == PAGE_TYPE_NOTICE) {
            StringBuilder sb = new StringBuilder();
            sb.append("https://");
            sb.append(getResources().getString(R.string.scheme_toastmarket));
            sb.append(".webapp.example");
            if( UserConfig.INSTANCE.isJapan(this) )
                sb.append("/#/noticeMobile?lang=ja_JP");
            else
                sb.append("/#/noticeMobile");
            webView.loadUrl(sb.toString());
        } else
            loadHelpPage();
    }

    /**
     * 화면을 종료한다.
     */
    private void onCloseClick(View target){
        finish();
    }

    /**
     * Positive button of the permanent-denial dialog: it opens this app's system details page and
     * then closes the activity. If startActivity throws, the error is swallowed and the activity
     * stays open.
     */
    private void openAppSettings(DialogInterface dialog, int id) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
            finish();
        } catch( Exception err ) {
        }
    }

    /**
     * These no-op handlers make the dialog's cancel button and back-dismiss do nothing beyond
     * closing the dialog.
     */
    private static void ignoreDialogClick(DialogInterface dialog, int id) { }

    private static void ignoreDialogCancel(DialogInterface dialog) { }

    @Override
    public void showPermissionDeniedMessage( int permissionType ) {
        super.showPermissionDeniedMessage(permissionType);
        switch( permissionType ) {
            // Passing null tells the WebView that the file choice ended with no file, which lets
            // the page request a chooser again.
            case 513: filePathCallback.onReceiveValue(null); break;
        }
    }

    @Override
    public void onPermissionGranted(int permissionType) {
        super.onPermissionGranted(permissionType);
        switch( permissionType ) {
            case 513:
                // Opens the system picker for openable image content. The result comes back to
                // onActivityResult under FILE_CHOOSER_REQUEST_CODE.
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(i, FILE_CHOOSER_REQUEST_CODE);
                break;
        }
    }

    @Override
    public void onPermissionDeniedPermanently(int permissionType) {
        super.onPermissionDeniedPermanently(permissionType);
        switch( permissionType ) {
            case 513:
                // The page's request is cancelled first, then a dialog offers to open the app
                // settings.
                filePathCallback.onReceiveValue(null);
                new AlertDialog.Builder(CustomerActivity.this)
                        .setMessage(getResources().getString(R.string.permission_need_it_preset))
                        .setPositiveButton(getResources().getString(R.string.permission_open_app_settings), this::openAppSettings)
                        .setNegativeButton(getResources().getString(R.string.permission_cancel), CustomerActivity::ignoreDialogClick)
                        .setCancelable(true)
                        .setOnCancelListener(CustomerActivity::ignoreDialogCancel)
                        .show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK, and parseResult turns the returned intent into the Uri array.
        // Any other request or result code answers null, which ends the page's chooser request
        // with no file.
        if(requestCode == FILE_CHOOSER_REQUEST_CODE && resultCode == -1) {
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            filePathCallback = null;
        } else
            filePathCallback.onReceiveValue(null);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            // On a URL containing the FAQ fragment, back leaves the activity instead of stepping
            // through WebView history.
            if (webView.getUrl().contains("#/help/faqM"))
                super.onBackPressed();
            else
                webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment_layout);
        getStatusBarHeight();

        try {
            // A missing extra also gives NOTICE, through the default argument.
            pageType = getIntent().getIntExtra("type", PAGE_TYPE_NOTICE);
        } catch (Exception err) {
            pageType = PAGE_TYPE_NOTICE;
        }

        // USAGE gets the account title, NOTICE the notice title, and every other type the help
        // title.
        if(pageType == PAGE_TYPE_USAGE)
            setupHeader(R.drawable.header_back, getResources().getString(R.string.drawer_toast_account));
        else
            setupHeader(R.drawable.header_back, (pageType == PAGE_TYPE_NOTICE)? getResources().getString(R.string.notice_title) : getResources().getString(R.string.notice_help));

        getHeaderIcon().setOnClickListener(this::onCloseClick);

        webView = (WebView)findViewById(R.id.dlg_payment_webview);
        WebSettings settings = webView.getSettings();
        settings.setSupportMultipleWindows(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        // With LOAD_NO_CACHE every page is fetched from the network. JavaScript and DOM storage
        // are turned on for the hash-routed (#/...) pages loaded here.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);

        try {
            // The progress bar is optional; every client callback checks it for null.
            progressBar = (ProgressBar)findViewById(R.id.dlg_payment_progress);
        } catch (Exception err) {
        }

        webView.setWebChromeClient(new FileChooserChromeClient());
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Writes cookies set during the page load to persistent storage once the page has
                // finished.
                CookieSyncManager.getInstance().sync();

                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //	URL에 토큰이 포함될 수 있으므로 호스트만 기록한다.
                Log.v("ROOEX", String.valueOf(Uri.parse(url).getHost()));
                if (progressBar != null)
                    progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError( WebView view, final SslErrorHandler handler, SslError error) {
                if( progressBar != null ) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onReceivedSslError(view, handler, error);
                // Every certificate error cancels the load, hides the progress bar and shows the
                // login-needed toast.
                handler.cancel();
                showBottomToast(getResources().getString(R.string.message_requestlogin));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                try {
                    if (url == null) {
                        webview.loadUrl(url);
                        return false;
                    }

                    //	다른 외부에 연결시키지 않기 위해서 호스트 검사
                    String hostname = URLUtil.isNetworkUrl(url) ? Uri.parse(url).getHost() : null;
                    // URLs that are not network URLs, such as tel: or market:, have no hostname
                    // and skip this check. A network URL on any host outside both lists returns
                    // true, which drops the navigation without opening anything.
                    if (hostname != null && !allowedHosts.contains(hostname) && !isAppHost(hostname) && !BaseActivity.isMarketUrl(url)) {
                        return true;
                    }

                    //	로그인 관련 요청은 막는다.
                    if ((url.contains("#/login")) && (pageType != PAGE_TYPE_NOTICE) && (url.contains("webapp.example"))) {
                        // Only webapp URLs are blocked here, and the notice type is exempt, so the
                        // notice page can still reach its login route.
                        showBottomToast(getResources().getString(R.string.message_requestlogin));
                        return true;
                    }

                    // Phone links go to the dialer through ACTION_VIEW instead of loading in the
                    // WebView.
                    if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }

                    // This is a substring match, so the payment domain anywhere in the URL,
                    // including its query, opens the URL in another app as a new task.
                    String payDomain = getResources().getString(R.string.scheme_paycoloveactivity) + ".payco.com";
                    if( (url.trim().contains(payDomain) ) ) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData( Uri.parse( url ) );
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity( intent );
                        return true;
                    }

                    // Any remaining non-market URL gets the default handling, which loads it in
                    // this WebView.
                    if (!url.startsWith("market://") && !BaseActivity.isMarketUrl(url))
                        return super.shouldOverrideUrlLoading(webview, url);

                    else {
                        // Market links always open outside the WebView. If the first start throws,
                        // one more attempt is made with the same URI and a second failure is
                        // ignored. true is returned either way.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(intent);
                        } catch (Throwable e) {
                            try {
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                            } catch(Exception InternalError) {}
                        }
                        return true;
                    }
                } catch( Exception err ) {
                    // An exception from any check above falls back to default handling.
                    return super.shouldOverrideUrlLoading(webview, url);
                }
            }
        });
        // Runs after both clients are attached, so the first load's progress and cookie callbacks
        // fire.
        loadStartPage();
    }

    /**
     * file chooser 관련 지원을 위해서 이곳에 대한 clientbuilder를 수행한다.
     */
    public class FileChooserChromeClient extends WebChromeClient {
        /**
         * The newest callback replaces any stored one before storage permission is requested.
         * Returning true tells the WebView that the chooser is handled and will be answered later.
         */
        @Override
        public boolean onShowFileChooser (WebView webView, ValueCallback<Uri[]> newFilePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            if(filePathCallback != null)
                filePathCallback = null;

            filePathCallback = newFilePathCallback;
            requestStoragePermission();
            return true;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Returning true marks page console messages as handled, so no default logging
            // happens.
            return true;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Default alert handling is given a null view, and the URL argument is replaced by the
            // localized alert title.
            return super.onJsAlert(null, getResources().getString(R.string.alert_title), message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
            // A page calling window.close() closes the whole activity.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and the field cleared; any exception is ignored so
        // super.onDestroy still runs.
        try {
            webView.destroy();
            webView = null;
        } catch (Exception err) {
        }

        super.onDestroy();
    }

    /**
     * TaskParam events posted on the bus are delivered on the main thread and ignored here.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskParam event) {

    }
}
