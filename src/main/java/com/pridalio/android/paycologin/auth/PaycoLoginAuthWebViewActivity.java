/*
 * Runs the OAuth login, join or service-agreement flow and returns the outcome as an Activity
 * result code. onCreate builds the target URL with a fresh state value and opens it in a Custom
 * Tab when Chrome or Samsung Internet supports one, or else in the embedded WebView. Callbacks
 * arrive through onNewIntent from the Custom Tab or through shouldOverrideUrlLoading in the
 * WebView, and both end in handleLoginCallback or handleAgreementCallback. launchStatus and
 * returnedFromCustomTabs are checked shortly after each resume and close the Activity when a
 * Custom Tab closes without a callback; an SMS receiver and permission prompts fill phone and code
 * fields in the web pages.
 */
package com.pridalio.android.paycologin.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SmsMessage;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;

import com.pridalio.android.paycoid.auth.AuthActionType;
import com.pridalio.android.paycologin.Errors;
import com.pridalio.android.paycologin.LangType;
import com.pridalio.android.paycologin.ResourceIds;
import com.pridalio.android.paycologin.env.ProvisionUrls;
import com.pridalio.android.paycologin.env.UrlProvider;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.model.user.ProvisionTokenInfo;
import com.pridalio.android.paycologin.util.JsBridge;
import com.pridalio.android.paycologin.util.LocaleUtils;
import com.pridalio.android.paycologin.util.NetworkUtils;
import com.pridalio.android.paycologin.util.PermissionUtils;
import com.pridalio.android.paycologin.util.PhoneNumberFormatter;
import com.pridalio.android.paycologin.util.StringUtils;
import com.pridalio.android.paycologin.util.SystemInfo;
import com.pridalio.android.paycologin.util.UrlSchemeHandler;
import com.pridalio.android.paycologin.util.UuidGenerator;
import com.pridalio.android.paycologin.util.VerificationUtils;
import com.pridalio.android.paycologin.util.Version;
import com.pridalio.android.paycologin.widget.AlertDialogBuilder;
import com.pridalio.android.paycologin.widget.JsDialog;
import com.pridalio.android.paycologin.widget.TitleMenuView;

import java.util.Locale;

/**
 * 로그인/계정생성/약관 등의 OAuth 2.0 인증을 위한 Activity.
 * <br/><br/>
 * 설정한 타입으로 인증하기 위해 OAuth AuthorizedURL를 생성하고 토큰을 요청하는 프로세스를 진행한다.
 *
 * @see AuthActionType
 * @see ProvisionTokenInfo
 */
public class PaycoLoginAuthWebViewActivity extends PaycoLoginAuthActivity {
	private static final String TAG2 = "PaycoLoginAuthWebViewActivity";

	/**
	 * Equals 0xa443000; the permission codes used here are this base plus 1, 2 or 3, and
	 * onRequestPermissionsResult recognises them by masking with the base.
	 */
	private static final int PERMISSION_REQUEST_BASE = 172240896;
	/**
	 * Base + 1 = 172240897, the literal used for the phone-state-only request in onPageStarted;
	 * its low bit is what onRequestPermissionsResult tests before filling the phone number.
	 */
	private static final int PERMISSION_REQUEST_PHONE = PERMISSION_REQUEST_BASE + 1;
	/**
	 * Base + 2 = 172240898, the literal used for the SMS-only request on the certify page in the
	 * JOIN flow.
	 */
	private static final int PERMISSION_REQUEST_SMS = PERMISSION_REQUEST_BASE + 2;

	private WebView webView = null;
	/**
	 * Target page URL set by prepareUrl; it stays empty when the action type is missing.
	 */
	private String url = "";
	private AuthActionType authActionType = null;
	/**
	 * Random state sent with the login or join URL and compared with the callback's state
	 * parameter; prepareUrl replaces it on every call.
	 */
	private String authState = "";
	/**
	 * Set only for SERVICE_AGREEMENT, from the launching Intent; handleAgreementCallback adds
	 * serviceExtra to this object and returns it.
	 */
	private ProvisionTokenInfo tokenInfo = null;
	/**
	 * JavaScript function name taken from the phone-number bridge URL; fillPhoneNumber calls it
	 * once the phone-state permission is held.
	 */
	private String fillCallback;
	private TitleMenuView titleMenu;
	private JsDialog dialog;
	/** Custom Tabs에서 콜백 복귀했는지 여부 */
	private boolean returnedFromCustomTabs = false;
	/** Custom Tabs Request Code */
	private final int CUSTOM_TABS_REQUEST_CODE = 536 + 2;
	/**
	 * Saved and restored under "bund_ct_k". It is LAUNCHED while the Custom Tab is open,
	 * LAUNCH_FINISHED after its result returns, and DEFAULT again once a callback URL is handled.
	 */
	private CustomTabsLaunchStatus launchStatus = CustomTabsLaunchStatus.DEFAULT;
	/**
	 * Failure code passed to finishWithErrors and requestTokenInfos: 49943 for LOGIN, 49944 for
	 * JOIN, and 0 for SERVICE_AGREEMENT, since prepareUrl leaves it unset there.
	 */
	private int resultCode = 0;
	private LangType langType = LangType.KOREAN;
	/**
	 * True while a permission prompt from onPageStarted is pending; it blocks further prompts
	 * until onRequestPermissionsResult clears it.
	 */
	private boolean smsPermissionRequested = false;
	/**
	 * Registered in onResume and unregistered in onPause, so SMS are read only while the Activity
	 * is in the foreground.
	 */
	private final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			PaycoLoginAuthWebViewActivity.this.onSmsReceived(intent);
		}
	};

	/**
	 * Only the phone-number bridge host is handled, and any other host is ignored. The callback
	 * name is stored even without the permission, so onRequestPermissionsResult can fill the
	 * number after a grant.
	 */
	private void handleFillSmsUrl(String url) {
		Uri uri = Uri.parse(url);
		String host = uri.getHost();
		if (AuthConstants.JS_BRIDGE_GET_PHONE_NUMBER.equals(host)) {
			fillCallback = uri.getQueryParameter(AuthConstants.CALLBACK_PARAM);
			if (PermissionUtils.hasPermission(this, PermissionUtils.getPhoneStatePermission(getApplicationContext()))) {
				fillPhoneNumber();
			}
		}
	}

	private void fillPhoneNumber() {
		// Nothing can be filled before handleFillSmsUrl has stored a callback name.
		if (fillCallback == null) {
			Logger.error(TAG2, "Not found javascript callback for filling phone number");
		} else {
			String phoneNumber = SystemInfo.getCarrierInfo();
			if (StringUtils.isNotEmpty(phoneNumber)) {
				// Formats the carrier-reported number with Korean rules and passes "0" and the
				// number to the page callback; an empty number sends nothing.
				String mobileNumber = PhoneNumberFormatter.formatPhoneNumber(Locale.KOREA, phoneNumber);
				JsBridge.evaluateScript(webView, fillCallback, "0", mobileNumber);
			}
		}
	}

	private void fillSmsCode(String code) {
		// Calls the page's fillSmsInfo function with "0" and the code.
		webView.loadUrl(String.format("javascript:fillSmsInfo(\"0\", \"%1$s\");", new Object[]{code}));
	}

	private void extractSmsCode(String body, String sender) {
		// Takes the text between the last '[' and the last ']', so "[PAYCO] ... [123456]" yields
		// "123456". The code is filled only when it has six digits and the sender matches the
		// fixed number.
		if (StringUtils.isNotEmpty(body) && body.contains("[PAYCO]")) {
			int startIdx = body.lastIndexOf("[");
			int endIdx = body.lastIndexOf("]");
			String code = body.substring(startIdx + 1, endIdx);
			if (VerificationUtils.isSixDigitCode(code) && sender.equals("15446891")) {
				fillSmsCode(code);
			}
		}
	}

	private void onSmsReceived(Intent intent) {
		if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {
			// A multipart SMS arrives as several PDUs. Parts are appended in order, and after each
			// part the code is searched in the text gathered so far, with that part's sender.
			StringBuilder body = new StringBuilder();
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				Object[] objs = (Object[]) bundle.get("pdus");
				if (objs == null) {
					return;
				}

				SmsMessage[] messages = new SmsMessage[objs.length];
				for (int i = 0; i < objs.length; i++) {
					messages[i] = SmsMessage.createFromPdu((byte[]) objs[i]);
				}

				for (SmsMessage message : messages) {
					body.append(message.getMessageBody().trim());
					String sender = message.getDisplayOriginatingAddress().trim();
					this.extractSmsCode(body.toString(), sender);
				}
			}
		}
	}

	/**
	 * A page URL with isBackButton=false clears the WebView history after loading, so back
	 * navigation cannot return to earlier pages. A URL that fails to parse is logged and the
	 * history is kept.
	 */
	private void handleBackButtonUrl(WebView webView, String url) {
		String isBackButton = null;

		try {
			Uri uri = Uri.parse(url);
			isBackButton = uri.getQueryParameter("isBackButton");
		} catch (Exception e) {
			Logger.errorWithThrowable(TAG2, e.getMessage() + "|| Error URL=" + url, e);
		}

		if (null != isBackButton && isBackButton.trim().equalsIgnoreCase("false")) {
			webView.clearHistory();
		}

	}

	private void setTitleText(String title) {
		// Pages titled with the localized default title show the configured service name instead;
		// other titles are shown trimmed.
		String DEFAULT_TITLE = LocaleUtils.getLocalizedString(this, this.langType, ResourceIds.MessageKeys.DEFAULT_TITLE);
		if (DEFAULT_TITLE.equals(title.trim())) {
			this.titleMenu.setCenterTitle(AuthConfig.getServiceName());
		} else {
			this.titleMenu.setCenterTitle(title.trim());
		}
	}

	/**
	 * URI에서 콜백 타입을 판별한다.
	 *
	 * @param uri Custom Tabs 콜백 URI
	 * @return 매칭된 콜백 타입, 없으면 null
	 */
	@Nullable
	private CustomTabsCallbackType resolveCallbackType(@NonNull Uri uri) {
		// Only the "paycoauth" host used in the Custom Tabs intent URL is accepted. The path must
		// then equal a callback path followed by this app's package name.
		if (!"paycoauth".equals(uri.getHost())) {
			return null;
		}
		return CustomTabsCallbackType.fromPath(this, uri.getPath());
	}

	/**
	 * 약관 동의 콜백을 처리한다.
	 *
	 * @param uri 콜백 URI
	 */
	private void handleAgreementCallback(@NonNull Uri uri) {
		// A non-empty serviceExtra from the callback is stored on tokenInfo before it is returned
		// with AGREEMENT_SUCCESS, 3 + 49942 = 49945.
		String serviceCode = uri.getQueryParameter("serviceExtra");
		if (StringUtils.isNotEmpty(serviceCode)) {
			tokenInfo.setServiceExtra(serviceCode);
		}
		Intent result = new Intent();
		result.putExtra("provisionTokenInfo", tokenInfo);
		setResult(AuthCallbackResultCodeOffset.AGREEMENT_SUCCESS.getResultCode(), result);
		finish();
	}

	/**
	 * 인증(로그인) 콜백을 처리한다.
	 *
	 * @param uri 콜백 URI
	 */
	private void handleLoginCallback(@NonNull Uri uri) {
		// Checks run in order: an error parameter gives E127, a missing or mismatched state gives
		// E128, and a missing code gives E129. Each finishes with the flow's failure result code.
		String errors = uri.getQueryParameter("error");
		if (errors != null) {
			String errorDescription = uri.getQueryParameter("error_description");
			Logger.error(TAG2, errorDescription == null ? "Failed to get authorization code" : errorDescription);
			finishWithErrors(this.resultCode, Errors.E127);
			return;
		}

		final String state = uri.getQueryParameter("state");
		// state must equal the authState generated by prepareUrl in this Activity instance.
		if (StringUtils.isEmpty(state) || !state.equals(authState)) {
			Logger.error(TAG2, "AuthState does not match.");
			finishWithErrors(this.resultCode, Errors.E128);
			return;
		}

		final String code = uri.getQueryParameter("code");
		if (StringUtils.isEmpty(code)) {
			Logger.error(TAG2, "AuthWebView response code not found:url=" + url);
			finishWithErrors(this.resultCode, Errors.E129);
			return;
		}

		// A missing serviceExtra is sent as an empty string; code and serviceExtra are both
		// trimmed before the token request.
		String serviceCode = uri.getQueryParameter("serviceExtra");
		if (StringUtils.isEmpty(serviceCode)) {
			serviceCode = "";
		}

		requestTokenInfos(code.trim(), serviceCode.trim(), this.resultCode, -1);
	}

	private void initWebView() {
		this.webView = findViewById(ResourceIds.ViewIds.WEB_VIEW);
		this.webView.setWebViewClient(new PageWebViewClient());
		this.webView.setWebChromeClient(new JsChromeClient());
		// The bridge callbacks and the javascript: URLs in fillSmsCode need JavaScript; content
		// debugging is turned on only in debug mode.
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setDomStorageEnabled(true);
		this.webView.getSettings().setLoadWithOverviewMode(true);
		this.webView.getSettings().setUseWideViewPort(true);
		if (AuthConfig.isDebugMode()) {
			WebView.setWebContentsDebuggingEnabled(true);
		}

		// The user agent is built from the WebView's own agent with the SDK name and version
		// 1.5.15.
		String userAgentString = SystemInfo.getUserAgent(this.webView, "PAYCOLOGINSDK", "1.5.15");
		this.webView.getSettings().setUserAgentString(userAgentString);
	}

	/**
	 * Custom Tabs가 콜백 없이 닫힌 경우 Activity도 종료한다.
	 */
	private void finishIfCustomTabsClosed() {
		// Finishes only when the Custom Tab's result has arrived through onActivityResult and no
		// callback reached onNewIntent.
		if (!returnedFromCustomTabs && launchStatus == CustomTabsLaunchStatus.LAUNCH_FINISHED) {
			finish();
		}
	}

	private void launchCustomTabs() {
		Logger.debug(TAG2, "launchCustomTabsWebView : " + url);
		if (url == null) {
			Logger.error(TAG2, "url null");
			showErrorDialog(0);
		} else {
			String packageName;
			// Without a supporting browser package the URL loads in the WebView instead, and
			// launchStatus stays unchanged, so the close check never fires.
			if ((packageName = CustomTabsLaunchStatus.findCustomTabsPackage(this)) == null) {
				webView.loadUrl(url);
			} else {
				CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
				customTabsIntent.intent.setPackage(packageName);
				customTabsIntent.intent.setData(Uri.parse(url));
				// Set before launch, so a recreated Activity restores LAUNCHED from its saved
				// state; the result for CUSTOM_TABS_REQUEST_CODE (538) moves it to
				// LAUNCH_FINISHED.
				launchStatus = CustomTabsLaunchStatus.LAUNCHED;
				startActivityForResult(customTabsIntent.intent, CUSTOM_TABS_REQUEST_CODE, customTabsIntent.startAnimationBundle);
			}
		}
	}

	private void prepareUrl(@Nullable AuthActionType authActionType) {
		authState = UuidGenerator.generateUuid();
		// A missing action type shows the error dialog and leaves url empty.
		if (authActionType == null) {
			showErrorDialog(0);
		} else {
			switch (authActionType) {
				case LOGIN:
					Uri.Builder builder = UrlProvider.getAuthorizeUrl(
							AuthConfig.getServerUrl(),
							AuthConfig.getClientId(),
							AuthConfig.getLoginUrl(),
							"Y",
							langType.getServerCode(),
							authState).buildUpon();
					// Only LOGIN adds the environment suffix to sdkVersion; JOIN sends the bare
					// version.
					builder.appendQueryParameter("sdkVersion", Version.appendEnvSuffix("1.5.15", AuthConfig.getEnvType()));
					url = builder.build().toString();
					resultCode = AuthCallbackResultCodeOffset.LOGIN_FAIL.getResultCode();
					break;
				case JOIN:
					builder = UrlProvider.getJoinUrl(
							AuthConfig.getServerUrl(),
							AuthConfig.getClientId(),
							AuthConfig.getLoginUrl(),
							"Y",
							langType.getServerCode(),
							authState).buildUpon();
					builder.appendQueryParameter("sdkVersion", "1.5.15");
					url = builder.build().toString();
					resultCode = AuthCallbackResultCodeOffset.JOIN_FAIL.getResultCode();
					break;
				case SERVICE_AGREEMENT:
					// The token info read from the launching Intent is reused in
					// handleAgreementCallback; resultCode stays 0 for this type.
					tokenInfo = (ProvisionTokenInfo) getIntent().getSerializableExtra("provisionTokenInfo");
					url = ProvisionUrls.getProvisionUrl(tokenInfo, langType.getServerCode());
					break;
			}

		}
	}

	private void showErrorDialog(final int code) {
		// Skipped once the Activity is finishing. Otherwise the loading view is shown behind a
		// network or generic error message, and its confirm button finishes with the given code.
		if (!isFinishing()) {
			findViewById(ResourceIds.ViewIds.LOADING_VIEW).setVisibility(View.VISIBLE);

			int errorMessageId;
			if (!NetworkUtils.isNetworkConnected(this)) {
				errorMessageId = ResourceIds.MessageKeys.NETWORK_ERROR;
			} else {
				errorMessageId = ResourceIds.MessageKeys.DEFAULT_ERROR;
			}

			(new AlertDialogBuilder(this)).setMessage(LocaleUtils.getLocalizedString(this, this.langType, errorMessageId))
					.setPositiveButton(LocaleUtils.getLocalizedString(this, this.langType,
							ResourceIds.MessageKeys.CONFIRM), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int which) {
							PaycoLoginAuthWebViewActivity.this.finishWithCode(code);
						}
					}).create().show();
		}

	}

	static String getTag() {
		return TAG2;
	}

	private void setupTitleClickListener() {
		this.titleMenu.setTitleClickListener(new TitleMenuView.TitleClickListener() {
			@Override
			public void onTitleEvent(TitleMenuView.TitleEventType titleEventType) {
				// Only the left title button acts; it finishes without setting a result.
				if (TitleMenuView.TitleEventType.LEFT.equals(titleEventType)) {
					PaycoLoginAuthWebViewActivity.this.finish();
				}

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A result for this request code marks the tab as finished; finishIfCustomTabsClosed
		// decides after the next resume whether a callback came first.
		if (requestCode == CUSTOM_TABS_REQUEST_CODE) {
			launchStatus = CustomTabsLaunchStatus.LAUNCH_FINISHED;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		langType = AuthConfig.getLangType();
		setContentView(ResourceIds.LayoutIds.ACTIVITY_LAYOUT);
		this.titleMenu = this.findViewById(ResourceIds.ViewIds.TITLE_MENU);
		this.authActionType = (AuthActionType) this.getIntent().getSerializableExtra("authActionType");
		// Refreshes the cached availability, so the check below and
		// CustomTabsCallbackType.getCallbackUrl see the current browser state.
		CustomTabsLaunchStatus.refreshStatus(this);
		setupTitleClickListener();
		// prepareUrl and initWebView must run before launching, since both paths read url and the
		// fallback loads into webView.
		prepareUrl(authActionType);
		initWebView();
		if (CustomTabsLaunchStatus.isCustomTabsAvailable(this)) {
			launchCustomTabs();
		} else {
			webView.loadUrl(url);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.dialog != null) {
			this.dialog.dismiss();
			this.dialog = null;
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Set first, so the delayed close check from onResume keeps the Activity open even when
		// the URI is rejected below.
		returnedFromCustomTabs = true;

		// Null data, or an unrecognised host or path, shows the error dialog with code 0.
		Uri uri = intent.getData();
		if (uri == null) {
			showErrorDialog(0);
			return;
		}

		CustomTabsCallbackType callbackType = resolveCallbackType(uri);
		if (callbackType == null) {
			showErrorDialog(0);
			return;
		}

		switch (callbackType) {
			case LOGIN:
				// Resetting to DEFAULT means finishIfCustomTabsClosed sees no finished tab while
				// the callback is processed.
				launchStatus = CustomTabsLaunchStatus.DEFAULT;
				handleLoginCallback(uri);
				break;
			case TERMS:
				launchStatus = CustomTabsLaunchStatus.DEFAULT;
				handleAgreementCallback(uri);
				break;
		}
	}

	@Override
	protected void onPause() {
		this.unregisterReceiver(this.smsReceiver);
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
	                                       @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// 이 Activity에서 요청한 권한 코드인지 확인
		if ((requestCode & 0xa443000) != PERMISSION_REQUEST_BASE) {
			return;
		}

		// Clearing the flag lets the next page start prompt again.
		this.smsPermissionRequested = false;
		// Codes with the low bit set, base + 1 and base + 3, included the phone-state permission:
		// 172240899 & 0xa443001 = 172240897 passes, while base + 2 does not. The number is filled
		// only if that permission was granted.
		if ((requestCode & 0xa443001) == PERMISSION_REQUEST_PHONE) {
			String permission = PermissionUtils.getPhoneStatePermission(getApplicationContext());

			for (int i = 0; i < permissions.length; ++i) {
				if (permissions[i].equals(permission) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
					this.fillPhoneNumber();
				}
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// A missing key yields null, which finishIfCustomTabsClosed treats as not finished; a
		// value of another type hits the catch and keeps the current status.
		try {
			launchStatus = (CustomTabsLaunchStatus) savedInstanceState.getSerializable("bund_ct_k");
		} catch (Exception e) {
			// 복원 실패 시 기존 값 유지
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		this.registerReceiver(this.smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));

		// Custom Tabs가 콜백 없이 닫힌 경우 Activity도 종료
		final PaycoLoginAuthWebViewActivity activity = this;
		// The check runs 100 ms later on the main thread and reads whatever launchStatus and
		// returnedFromCustomTabs hold by then, as set by onActivityResult or onNewIntent.
		new Handler(Looper.getMainLooper()).postDelayed(() -> activity.finishIfCustomTabsClosed(), 100);
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("bund_ct_k", launchStatus);
	}

	private class JsChromeClient extends WebChromeClient {
		private JsChromeClient() {
		}

		@Override
		public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
			// Alerts and confirms are shown in the SDK's own dialog, localized by langType, and
			// returning true marks the page dialog as handled. The dialog is kept so onDestroy can
			// dismiss it.
			Logger.debug(PaycoLoginAuthWebViewActivity.getTag(), "Show javascript alert: " + message);
			PaycoLoginAuthWebViewActivity.this.dialog = JsDialog.showAlert(webView, message,
					PaycoLoginAuthWebViewActivity.this.langType, result);
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
			Logger.debug(PaycoLoginAuthWebViewActivity.getTag(), "Show javascript confirm alert: " + message);
			PaycoLoginAuthWebViewActivity.this.dialog = JsDialog.showConfirm(webView, message,
					PaycoLoginAuthWebViewActivity.this.langType, result);
			return true;
		}

		@Override
		public void onReceivedTitle(WebView webView, String title) {
			// Page titles go through setTitleText, which swaps the default title for the service
			// name.
			PaycoLoginAuthWebViewActivity.this.setTitleText(title);
			super.onReceivedTitle(webView, title);
		}
	}

	private class PageWebViewClient extends WebViewClient {
		public PageWebViewClient() {
		}

		/**
		 * URL의 path가 지정된 경로와 정확히 일치하는지 확인합니다.
		 *
		 * @param url  확인할 URL
		 * @param path 검사할 경로 (예: "/certify.nhn")
		 * @return path가 일치하면 true, 그렇지 않으면 false
		 */
		private boolean pathMatches(@NonNull String url, @NonNull String path) {
			// Compares the encoded path only, so hosts and query strings are ignored, and
			// "/joinMobile.nhn" does not match "/joinMobileIdForPay.nhn".
			Uri uri = Uri.parse(url);
			String encodedPath = uri.getEncodedPath();
			return path.equals(encodedPath);
		}

		@Override
		public void onPageFinished(WebView webView, String url) {
			super.onPageFinished(webView, url);
			// Applies the isBackButton rule and refreshes the title after each load.
			PaycoLoginAuthWebViewActivity.this.handleBackButtonUrl(webView, url);
			if (StringUtils.isNotEmpty(webView.getTitle())) {
				PaycoLoginAuthWebViewActivity.this.setTitleText(webView.getTitle());
			}

		}

		@Override
		public void onPageStarted(WebView webView, String url, Bitmap favicon) {
			super.onPageStarted(webView, url, favicon);
			if (webView != null && url != null) {
				// While a prompt is pending, no other request is made.
				if (PaycoLoginAuthWebViewActivity.this.smsPermissionRequested) {
					return;
				}

				PermissionUtils.PermissionRequest permissionRequest = null;
				// Branch order matters: the certify page asks for SMS only in the JOIN flow, and
				// in other flows it falls through to the phone-state plus SMS request.
				if (pathMatches(url, "/certificate/mobile/certify.nhn") &&
						PaycoLoginAuthWebViewActivity.this.authActionType == AuthActionType.JOIN) {
					permissionRequest = new PermissionUtils.PermissionRequest(172240898, "android.permission.RECEIVE_SMS");
				} else if (pathMatches(url, "/joinMobileIdForPay.nhn")) {
					String permission = PermissionUtils.getPhoneStatePermission(PaycoLoginAuthWebViewActivity.this.getApplicationContext());
					permissionRequest = new PermissionUtils.PermissionRequest(172240897, permission);
				} else if (pathMatches(url, "/certificate/mobile/certify.nhn") ||
						pathMatches(url, "/joinMobile.nhn") ||
						pathMatches(url, "/phoneOwnerFindPwd.nhn") ||
						pathMatches(url, "/certificate/phoneOwner/certifyPreprocess.nhn")) {
					String permission = PermissionUtils.getPhoneStatePermission(PaycoLoginAuthWebViewActivity.this.getApplicationContext());
					permissionRequest = new PermissionUtils.PermissionRequest(172240899, permission, "android.permission.RECEIVE_SMS");
				}

				// The flag is set only when requestPermissionsIfNeeded returns true; otherwise
				// loading continues with no prompt pending.
				if (permissionRequest != null && PermissionUtils.requestPermissionsIfNeeded(PaycoLoginAuthWebViewActivity.this, permissionRequest)) {
					PaycoLoginAuthWebViewActivity.this.smsPermissionRequested = true;
					return;
				}

			}
		}

		@Override
		public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
			super.onReceivedError(webView, errorCode, description, failingUrl);
			// Any load error shows the error dialog, and confirming it finishes with code 0.
			PaycoLoginAuthWebViewActivity.this.showErrorDialog(0);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {
			// A null URL and about:blank return false, so the WebView handles them; every other
			// URL is handled here and returns true.
			if (url == null) {
				webView.loadUrl(null);
				return false;
			} else if (url.startsWith("about:blank")) {
				return false;
			} else if (UrlSchemeHandler.isIntentOrMarketScheme(url)) {
				UrlSchemeHandler.handleUrl(webView, url);
			} else if (url.startsWith(AuthConfig.getLoginUrl())) {
				Uri uri = Uri.parse(url);
				PaycoLoginAuthWebViewActivity.this.handleLoginCallback(uri);
			} else if (url.startsWith(AuthConfig.getTermsUrl())) {
				Uri uri = Uri.parse(url);
				PaycoLoginAuthWebViewActivity.this.handleAgreementCallback(uri);
			} else if (!url.startsWith(AuthConstants.GET_PHONE_NUMBER_URL) && !url.startsWith(AuthConstants.GET_SMS_AUTH_INFO_URL)) {
				webView.loadUrl(url);
			} else {
				PaycoLoginAuthWebViewActivity.this.handleFillSmsUrl(url);
			}

			return true;
		}
	}
}
