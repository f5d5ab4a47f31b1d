/*
 * Hosts a WebView that runs the web-based login, sign-up, password-check, policy-agreement and
 * account-info pages, chosen by the `type` argument and the stored login identity provider.
 * `onViewCreated` first sets up cookies, settings, clients and the JavaScript bridge, then builds
 * a start URL and loads it. Pages call back through `JsBridge` or by navigating to
 * `VALID_PASSWORD_URL`. The fragment turns those signals into `AuthListener` calls. `binding` is
 * set in `onCreateView` and is read by every later step, so all of them assume the view exists.
 */
package com.milevo.toastcamui.auth

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.milevo.toastcamcore.auth.idp.EmailIdp
import com.milevo.toastcamcore.auth.idp.IdentityProvider
import com.milevo.toastcamcore.auth.idp.PaycoIdp
import com.milevo.toastcamcore.config.UserConfig
import com.milevo.toastcamcore.net.API
import com.milevo.toastcamcore.net.interceptor.CookieStore
import com.milevo.toastcamui.R
import com.milevo.toastcamui.databinding.FragmentAuthBinding
import java.net.URLEncoder

class AuthFragment : Fragment() {

    private lateinit var binding: FragmentAuthBinding

    /**
     * Every callback is skipped while this is null, so events that arrive before the host assigns
     * it are lost.
     */
    var listener: AuthListener? = null
    private val type by lazy {
        // With no arguments this falls back to LOGIN. `valueOf` matches enum constant names, so
        // the stored string must equal a constant's name or this throws
        // `IllegalArgumentException`.
        val value = arguments?.getString("type") ?: AuthActivity.Type.LOGIN.value
        AuthActivity.Type.valueOf(value)
    }

    @Suppress("unused")
    private inner class JsBridge {
        @JavascriptInterface
        fun functionLogin(token: String) {
            // WebView runs `@JavascriptInterface` methods off the main thread. The hop to the UI
            // thread is needed before reading `webView.url` or touching views, and it does nothing
            // once the fragment is detached.
            activity?.runOnUiThread {
                if (isAllowedOrigin(binding.webView.url)) {
                    listener?.onLogin(token)
                }
            }
        }

        @JavascriptInterface
        fun functionPolicyAgree(status: String) {
            activity?.runOnUiThread {
                if (isAllowedOrigin(binding.webView.url)) {
                    // The spinner is shown here and is not hidden by this method. It stays visible
                    // until the listener acts or another page finishes loading.
                    binding.loadingView.visibility = View.VISIBLE
                    listener?.onPolicyAgree(status)
                }
            }
        }
    }

    /**
     * Accepts a URL only if its host and scheme match, ignoring case, those of either the API
     * domain or `idp_base_url`. A page on the right host served over http when the allowed entry
     * is https is rejected. Missing URLs, URLs without a host, and a detached fragment all return
     * false.
     */
    private fun isAllowedOrigin(url: String?): Boolean {
        if (!isAdded) return false
        val uri = url?.let { Uri.parse(it) } ?: return false
        val host = uri.host ?: return false
        return listOf(API.Configuration.domain, getString(R.string.idp_base_url)).any {
            val allowed = Uri.parse(it)
            allowed.host.equals(host, true) && allowed.scheme.equals(uri.scheme, true)
        }
    }

    @Suppress("DEPRECATION")
    private fun resetCookies() {
        try {
            // Clearing session cookies first means a fresh page load cannot reuse a previous web
            // session; failures here are ignored.
            CookieManager.getInstance().removeSessionCookie()
        } catch (e: Exception) {
            // Failed to reset cookies
        }
        /* always accept cookies */
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Cookies are reset before the start URL is built, so any cookies written by `setCookies`
        // during URL building survive.
        resetCookies()
        applyWebSettings()
        setupWebViewClients()
    }

    private fun setupWebViewClients() {
        binding.webView.addJavascriptInterface(JsBridge(), "TCB2CInterface")
        binding.webView.addJavascriptInterface(JsBridge(), "TCB2BInterface")
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onCloseWindow(window: WebView?) {
                super.onCloseWindow(window)
                // A page closing its window ends the whole activity, except in policy-agree mode,
                // where the fragment stays open.
                if (type != AuthActivity.Type.POLICY_AGREE) {
                    activity?.finish()
                }
            }
        }
        binding.webView.webViewClient = object : WebViewClient() {

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError) {
                val loadingView = binding.loadingView
                if (loadingView != null) {
                    loadingView.visibility = View.GONE
                    // The superclass default cancels the load. `handler.cancel()` makes that
                    // explicit, and then the host is told through `onSslError`.
                    super.onReceivedSslError(view, handler, error)
                    handler.cancel()
                    listener?.onSslError()
                }
            }

            // Intercepts the password-validation callback URL.
            private fun handleUrl(url: String): Boolean {
                // Matches `VALID_PASSWORD_URL` exactly or as a prefix, for example with appended
                // query parameters. Returning true stops the WebView from trying to load the
                // custom scheme.
                return if (url.startsWith(VALID_PASSWORD_URL) ||
                    url.equals(VALID_PASSWORD_URL, true)) {
                    listener?.onPasswordValid()
                    true
                } else {
                    false
                }
            }

            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return if (url != null && handleUrl(url)) {
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, url)
                }
            }

            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView?, request: WebResourceRequest?): Boolean {
                return if (request != null && handleUrl(request.url.toString())) {
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, request)
                }
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.loadingView?.visibility = View.VISIBLE
            }

            @Suppress("DEPRECATION")
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                binding.loadingView?.let {
                    // Flushes cookies set by the pages to storage before the spinner is hidden.
                    CookieSyncManager.getInstance().sync()
                    it.visibility = View.GONE
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun setCookies(idp: EmailIdp) {
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            removeAllCookie()
            var cookieString = CookieStore.toCookieString()
            cookieString += "; userLocale=\"${resources.getString(R.string.language_code)}\""
            setCookie(API.Configuration.domain, cookieString)
        }
    }

    private fun buildUrl(idp: EmailIdp, type: AuthActivity.Type): String {
        // Only LOGIN and REGISTER skip `setCookies`. The other modes need the app session on the
        // page. Each path fragment ends in `?` or `&` so that `lang=` appends cleanly; LOGIN gives
        // the domain + "login?lang=" + the language code.
        val url = when (type) {
            AuthActivity.Type.LOGIN -> "login?"
            AuthActivity.Type.REGISTER -> "signup?"
            AuthActivity.Type.CHECK_PASSWORD -> {
                setCookies(idp)
                "checkpw/?nextUrl=$VALID_PASSWORD_URL&"
            }
            AuthActivity.Type.POLICY_AGREE -> {
                setCookies(idp)
                "policyagree?"
            }
            AuthActivity.Type.PASSWORD_CHANGE -> {
                setCookies(idp)
                "myInfo/?"
            }
        }
        return "${API.Configuration.domain}$url" +
                "lang=${resources.getString(R.string.language_code)}"
    }

    private fun buildStartUrl(idp: IdentityProvider): String {
        // Any other provider type yields an empty string, which is then passed to `loadUrl`.
        val startUrl = when (idp) {
            is EmailIdp -> buildUrl(idp, type)
            is PaycoIdp -> buildLoginUrl(idp, type)
            else -> ""
        }

        return startUrl
    }

    private fun buildLoginUrl(idp: PaycoIdp, type: AuthActivity.Type): String {
        val payco = getString(R.string.idp_base_url)
        val baseUrl = payco
        val clientId = UserConfig.instance.getPaycoClientId(requireContext())
        // Double quotes are stripped from the session cookie value before encoding, so a stored
        // `"abc"` becomes `abc`. A missing cookie becomes an empty token.
        val accessToken = CookieStore.getCookieValue("TOASTCAM_SES")?.run {
            replace(Regex("\""), "")
        } ?: ""
        val encodeAccessToken = URLEncoder.encode(accessToken)

        // The double `&&` leaves an empty parameter in the query string.
        val subUrl = "login.nhn?m=bridge&&client_id=$clientId&access_token=$encodeAccessToken" +
                "&userLocale=${resources.getString(R.string.language_code)}"
        val nextPath = when (type) {
            AuthActivity.Type.CHECK_PASSWORD -> {
                "confirmPwd.nhn?" +
                    "titleYN=N&serviceProviderCode=TOASTCAM&reason=CONFIRM_PWD&" +
                    "treatmentUrl=$VALID_PASSWORD_URL"
            }
            else -> ""
        }

        // The follow-up page is encoded as a single `nextUrl` value. For CHECK_PASSWORD it ends by
        // redirecting to `VALID_PASSWORD_URL`, which `handleUrl` intercepts. Other types get only
        // the base `auth/` path.
        val encodeSubUrl = URLEncoder.encode("${baseUrl}auth/$nextPath", "utf-8")
        // Policy agreement bypasses the bridge and opens the API domain's policy page directly,
        // without the `setCookies` call the EmailIdp path makes.
        val fullUrl = if (type == AuthActivity.Type.POLICY_AGREE) {
            val url = when (type) {
                AuthActivity.Type.POLICY_AGREE -> "policyagree?"
                else -> ""
            }
            "${API.Configuration.domain}$url"
                .plus("lang=${resources.getString(R.string.language_code)}")
        } else {
            baseUrl + subUrl + "&nextUrl=$encodeSubUrl"
        }

        return fullUrl
    }

    @Suppress("DEPRECATION")
    private fun applyWebSettings() {
        binding.webView.settings.apply {
            setSupportMultipleWindows(true)
            setSupportZoom(false)
            builtInZoomControls = false
            loadsImagesAutomatically = true
            useWideViewPort = true
            // Every load goes to the network rather than the WebView cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            setPluginState(WebSettings.PluginState.ON)
            // JavaScript and DOM storage are needed for the bridge pages to run and call
            // `JsBridge`.
            javaScriptEnabled = true
            domStorageEnabled = true
            setLoadWithOverviewMode(true)
            allowFileAccess = false
        }
    }

    interface AuthListener {

        fun onLogin(token: String)

        fun onSslError()

        fun onPolicyAgree(version: String)

        fun onPasswordValid()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FrameLayout =
        FragmentAuthBinding.inflate(inflater, container, false).let { binding = it; it.root }

    override fun onDestroy() {
        // If the view was never created, reading the lateinit `binding` throws; that exception is
        // swallowed together with any from `destroy()`.
        try {
            binding.webView.destroy()
        } catch (e: Exception) {
            // Ignore this exception.
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The clients and bridge must be installed before `loadUrl`, or the first page's callbacks
        // and redirects would be missed.
        initWebView()
        val idp = UserConfig.instance.getLoginIdp(requireContext())
        binding.webView.loadUrl(buildStartUrl(idp))
    }

    /**
     * True means one step of WebView history was consumed. False means there is no history to go
     * back to.
     */
    fun goBackIfPossible(): Boolean =
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            true
        } else {
            false
        }

    companion object {

        /**
         * Custom-scheme URL that the web pages navigate to once the password is confirmed. It is
         * never loaded.
         */
        private const val VALID_PASSWORD_URL = "tc://valid-password"

        @JvmStatic
        fun newInstance(type: AuthActivity.Type): AuthFragment =
            AuthFragment().also {
                it.arguments = Bundle().apply {
                    // Stored under the "type" key, which the lazy `type` property reads back.
                    putString("type", type.value)
                }
            }
    }
}
