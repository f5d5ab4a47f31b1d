/*
 * Runs the launch screen. If any of several superuser file paths exists as a regular file, it
 * shows a dialog that only closes the activity. Otherwise it plays a two-image fading slideshow
 * and picks a login path from one of three sources: a "logintoken" in the launch URI, a
 * "view_page" extra, or a delayed check of saved cookies and ids. Every successful login goes
 * through initPushAndProceed. That method gets a messaging token and registers it with the server,
 * reads the response as a version and notice check, then loads the user profile into UserConfig
 * and opens MainActivity. Failures end in resetToLogin, which clears stored preferences and shows
 * the login buttons. The tokenRequested and resumeLoginPending flags are shared by all these
 * paths: they block a second registration while one is in flight and put off the flow until the
 * activity is resumed.
 */
package com.milevo.toastcam.activity_v2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.milevo.toastcam.R;
import com.milevo.toastcam.activity_v3.GuideActivity;
import com.milevo.toastcam.common.BaseActivity;
import com.milevo.toastcam.common.UserPrefs;
import com.milevo.toastcam.task.params.TaskParam;
import com.milevo.toastcamcore.access.AccessLoggerKt;
import com.milevo.toastcamcore.auth.AuthManager2;
import com.milevo.toastcamcore.auth.idp.EmailIdp;
import com.milevo.toastcamcore.auth.idp.PaycoIdp;
import com.milevo.toastcamcore.config.UserConfig;
import com.milevo.toastcamcore.net.API;
import com.milevo.toastcamcore.net.APIKt;
import com.milevo.toastcamcore.net.PhoneTablet;
import com.milevo.toastcamcore.net.interceptor.CookieStore;
import com.milevo.toastcamui.auth.AuthManager;
import com.pridalio.android.paycologin.PaycoLoginError;

import java.io.File;
import java.util.Locale;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IntroActivity extends BaseActivity {
    // region Static Fields
    private static final String SUPERUSER_APK_PATH = "/system/app/SuperUser.apk";

    private static final String SUPERUSER_APK_PATH_LOWER = "/system/app/Superuser.apk";

    private static final String SU_PACKAGE_DATA_PATH = "/data/data/com.noshufou.android.su";

    /**
     * Request code for AuthManager register and login. onActivityResult also matches it with
     * result code -1, where it reads a "ret_key" extra and logs in with that key.
     */
    private static final int AUTH_REQUEST_CODE = 5103;

    private static final int SECONDARY_REQUEST_CODE = 9000;

    private static final String EXTERNAL_STORAGE_PATH2 = (Environment.getExternalStorageDirectory() + "");

    private static final String SU_BIN_PATH = "/system/bin/su";

    private static final String SU_XBIN_PATH = "/system/xbin/su";

    /**
     * Paths probed by StartupCheck. anyFileExists counts only existing regular files, so an entry
     * that exists as a directory does not trip the check.
     */
    private static String[] ROOT_PATHS = {SU_BIN_PATH, SU_XBIN_PATH, SUPERUSER_APK_PATH, SUPERUSER_APK_PATH_LOWER, SU_PACKAGE_DATA_PATH};
    // endregion

    // region Instance Fields
    private final int PAYCO_REQUEST_CODE = 1591;

    private String pendingMessage = "";

    /**
     * Set when initPushAndProceed is reached before the activity is resumed. onResume sees it and
     * runs initPushAndProceed again.
     */
    private boolean resumeLoginPending = false;

    /**
     * Built in onCreate before anything can post it. handleIntentLoginToken posts it after 100 ms,
     * and the guide result posts it after 500 ms.
     */
    private Runnable delayedLoginRunnable = null;

    private Animation unusedAnimation;

    private ImageView slideImageView = null;

    private ImageView nextSlideImageView = null;

    /**
     * Loaded in setupIntroViews. Its end listener hides the logo, so hideIntroWithAnimation gives
     * a fade instead of an abrupt hide.
     */
    private Animation loginFadeAnimation;

    /**
     * Set just before MainActivity is started.
     */
    boolean mainStarted = false;

    /**
     * True while a push-token registration and its follow-up server calls are in progress.
     * initPushAndProceed returns early while it is set, and each server callback clears it on both
     * its failure and success paths.
     */
    private boolean tokenRequested = false;

    /**
     * Set once the browser login is launched. The Payco success and error callbacks clear it, and
     * so does onResume. onCancel leaves it set, so onResume is what clears it after a cancelled
     * login.
     */
    private boolean paycoLoginPending = false;

    // Startup check: 0 when one of the root paths exists on the device.
    private final StartupCheck startupCheck = new StartupCheck();

    private static final class StartupCheck {
        int getResult() {
            // The path strings become File objects in array order, and the scan stops at the first
            // regular file found. onCreate treats 0 as a blocked start.
            return anyFileExists(toFileArray(ROOT_PATHS)) ? 0 : 1;
        }
    }

    /**
     * Reads the reply to the device-token registration as JSON carrying version and notice data.
     * From it the callback decides on a forced update, a suggested update, or going on to the
     * user-info call.
     */
    private final Callback<String> versionCheckCallback = new Callback<String>() {
        @Override
        public void onFailure(Call<String> caller, Throwable throwable) {
            // Clearing the flag lets a later login attempt register the token again.
            setTokenRequested(IntroActivity.this, false);
            resetToLoginFromInner(IntroActivity.this);
        }

        @Override
        public void onResponse(Call<String> caller, Response<String> response) {
            JSONObject jSONObject;
            // Non-2xx replies, null bodies and bodies of three characters or fewer after trimming
            // all go through onFailure with a null throwable, and onFailure ignores the throwable.
            if (!response.isSuccessful() || response.body() == null || (response.body().trim().length() <= 3)) {
                onFailure(caller, (Throwable) null);
                return;
            }
            // Cleared before parsing, so every exit below leaves the flag off.
            setTokenRequested(IntroActivity.this, false);
            try {
                jSONObject = new JSONObject(response.body().trim());
            } catch (JSONException e) {
                onFailure(caller, (Throwable) null);
                return;
            }
            String str = "";
            boolean hasMinimumVersion;
            try {
                // The field named by strText1 must equal strText4, ignoring case. A mismatch or a
                // missing field resets to login.
                if (!strText4.equalsIgnoreCase(jSONObject.getString(strText1).trim())) {
                    resetToLoginFromInner(IntroActivity.this);
                    return;
                }
                // Presence is tested on the raw body text rather than with jSONObject.has, so the
                // key name anywhere in the body counts.
                hasMinimumVersion = response.body().contains("aosMinimumVersion");
            } catch (JSONException e) {
                resetToLoginFromInner(IntroActivity.this);
                return;
            }

            // Dotted versions are compared part by part; a different number of parts counts as outdated
            boolean updateRequired = false;
            if (hasMinimumVersion) {
                try {
                    String aosLastVersion = jSONObject.getString("aosLastVersion").trim();
                    String aosMinimumVersion = jSONObject.getString("aosMinimumVersion").trim();
                    // aosLastVersion is read here too. A body that has a minimum version but no
                    // last version therefore throws, and the catch leaves updateRequired false.
                    str = String.format(getResources().getString(R.string.toastcam_str_opencheck_v3_update_strmsg02), new Object[]{getAppVersionName(), aosLastVersion});
                    String[] split = aosMinimumVersion.split("\\.");
                    String[] split2 = getAppVersionName().split("\\.");
                    boolean outdated = true;
                    if (split2.length == split.length) {
                        outdated = false;
                        // Example: minimum "2.3.0" against app "2.10.1" gives 2 = 2, then 3 < 10,
                        // so the loop breaks with outdated false. Minimum "2.4.0" against app
                        // "2.3.9" gives 4 > 3, so outdated is true. Equal versions run the full
                        // loop and stay not outdated.
                        for (int i = 0; i < split.length; i++) {
                            if (Integer.valueOf(split[i]).intValue() > Integer.valueOf(split2[i]).intValue()) {
                                outdated = true;
                                break;
                            } else if (Integer.valueOf(split[i]).intValue() < Integer.valueOf(split2[i]).intValue()) {
                                break;
                            }
                        }
                    }
                    // A non-numeric part throws NumberFormatException before this line, and the
                    // empty catch leaves updateRequired false.
                    updateRequired = outdated;
                } catch (Exception e) {
                }
            }

            boolean updateRecommended = false;
            // Checked only when no forced update applies. It uses the same part-by-part
            // comparison, this time against aosLastVersion, to decide whether to suggest an
            // update.
            if (!updateRequired && response.body().contains("aosLastVersion")) {
                try {
                    String aosLastVersion = jSONObject.getString("aosLastVersion").trim();
                    str = String.format(getResources().getString(R.string.toastcam_str_opencheck_v3_update_strmsg02), new Object[]{getAppVersionName(), aosLastVersion});
                    String[] split3 = aosLastVersion.split("\\.");
                    String[] split4 = getAppVersionName().split("\\.");
                    boolean outdated = true;
                    if (split4.length == split3.length) {
                        outdated = false;
                        for (int i = 0; i < split3.length; i++) {
                            if (Integer.valueOf(split3[i]).intValue() > Integer.valueOf(split4[i]).intValue()) {
                                outdated = true;
                                break;
                            } else if (Integer.valueOf(split3[i]).intValue() < Integer.valueOf(split4[i]).intValue()) {
                                break;
                            }
                        }
                    }
                    updateRecommended = outdated;
                } catch (Exception e) {
                }
            }

            // A forced update shows a dialog that cannot be cancelled: one button opens the market
            // and the other finishes the activity. Neither button continues to the user-info call.
            if (updateRequired) {
                new AlertDialog.Builder(IntroActivity.this).setTitle(getResources().getString(R.string.toastcamcore_update_request)).setMessage(getResources().getString(R.string.toastcam_str_opencheck_v3_update_strmsg06) + str).setPositiveButton(getResources().getString(R.string.update_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        openMarket();
                    }
                }).setNegativeButton(getResources().getString(R.string.toastcam_str_popup_common_trystr02), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                }).setCancelable(false).show();
                return;
            }
            try {
                if (updateRecommended) {
                    // These three reads throw if mobile, email or paycoId is missing. The outer
                    // catch then resets to login before the dialog is shown.
                    String string = jSONObject.getString("mobile").trim();
                    String string2 = jSONObject.getString("email").trim();
                    String string3 = jSONObject.getString("paycoId").trim();
                    // A notice id that differs from the stored one is saved, and the "don't show
                    // again" flag is reset so the new notice can appear.
                    if (response.body().contains("\"noticeId\"") && !getCommonManager().getNoticeId().equalsIgnoreCase(jSONObject.getString("noticeId").trim())) {
                        getCommonManager().setNoticeId(jSONObject.getString("noticeId").trim());
                        getCommonManager().setCkNoSee(false);
                    }
                    if (response.body().contains("\"noticeWebviewUrl\"") && !getCommonManager().getNoticeWebViewUrl().equalsIgnoreCase(jSONObject.getString("noticeWebviewUrl").trim())) {
                        getCommonManager().setNoticeWebViewUrl(jSONObject.getString("noticeWebviewUrl").trim());
                    }
                    // The email is used as the login id when it is longer than four characters;
                    // otherwise the mobile value is used. Example: email "a@b" (3 characters)
                    // saves the mobile value.
                    UserConfig.INSTANCE.saveLoginId(IntroActivity.this, string2.length() > 4 ? string2 : string);
                    UserConfig.INSTANCE.saveUserEmail(IntroActivity.this, string2);
                    UserConfig.INSTANCE.saveUserId(IntroActivity.this, string3);
                    getCommonManager().saveCameraData(getApplicationContext());
                    // A suggested update can be declined. The second button then continues to
                    // fetchUserInfo, as if no update were available.
                    new AlertDialog.Builder(IntroActivity.this).setTitle(getResources().getString(R.string.toastcam_str_btpopup_btswitch_neededtitle)).setMessage(getResources().getString(R.string.toastcam_str_opencheck_v3_update_strmsg05) + str).setPositiveButton(getResources().getString(R.string.update_now), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            openMarket();
                        }
                    }).setNegativeButton(getResources().getString(R.string.themestr_popup_btn_s01), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            fetchUserInfoFromInner(IntroActivity.this);
                        }
                    }).setCancelable(false).show();
                } else {
                    // No update is needed, so only the notice data is refreshed before the
                    // user-info call.
                    if (response.body().contains("\"noticeId\"") && !getCommonManager().getNoticeId().equalsIgnoreCase(jSONObject.getString("noticeId").trim())) {
                        getCommonManager().setNoticeId(jSONObject.getString("noticeId").trim());
                        getCommonManager().setCkNoSee(false);
                    }
                    if (response.body().contains("\"noticeWebviewUrl\"") && !getCommonManager().getNoticeWebViewUrl().equalsIgnoreCase(jSONObject.getString("noticeWebviewUrl").trim())) {
                        getCommonManager().setNoticeWebViewUrl(jSONObject.getString("noticeWebviewUrl").trim());
                    }
                    fetchUserInfoFromInner(IntroActivity.this);
                }
            } catch (JSONException e7) {
                resetToLoginFromInner(IntroActivity.this);
            }
        }
    };

    /**
     * Reads the getMeRaw reply. It saves profile fields to UserConfig and opens MainActivity, or
     * falls back to the login buttons.
     */
    private final Callback<String> userInfoCallback = new Callback<String>() {
        @Override
        public void onFailure(Call<String> caller, Throwable throwable) {
            setTokenRequested(IntroActivity.this, false);
            resetToLoginFromInner(IntroActivity.this);
        }

        @Override
        public void onResponse(Call<String> caller, Response<String> response) {

            if (!response.isSuccessful() || response.body() == null || response.body().trim().length() <= 3) {
                onFailure(caller, null);
                return;
            }

            setTokenRequested(IntroActivity.this, false);
            // A trimmed body of exactly four characters passes the check above but skips this
            // block, so the callback returns without navigating or resetting.
            if (response.body().trim().length() > 4) {
                JSONObject jSONObject;
                try {
                    jSONObject = new JSONObject(response.body().trim());
                } catch (JSONException e) {
                    resetToLoginFromInner(IntroActivity.this);
                    return;
                }
                try {
                    // A body without "code" throws here, and the catch below resets to login.
                    if (!"ok".equalsIgnoreCase(jSONObject.getString("code"))) {
                        // Stored prefs are cleared and a toast is shown only when the cookie
                        // string is longer than five characters. The toast uses the server's "msg"
                        // if it is longer than four characters, otherwise a generic message, and
                        // "[code : 757]" is appended. The login buttons are shown either way.
                        if (CookieStore.INSTANCE.toCookieString().trim().length() > 5) {
                            UserPrefs.getInstance().clearAllPrefs(IntroActivity.this);
                            UserConfig.INSTANCE.clearAll(IntroActivity.this);
                            IntroActivity.this.showBottomToast((jSONObject.getString("msg").trim().length() > 4 ? jSONObject.getString("msg").trim() : IntroActivity.this.getResources().getString(R.string.err_sns_login_unknown_failed)) + "[code : 757]");
                        }
                        setTokenRequested(IntroActivity.this, false);
                        IntroActivity.this.findViewById(R.id.intro_logo).setVisibility(View.GONE);
                        setLoginButtonsVisibleFromInner(IntroActivity.this, true);
                        return;
                    }
                } catch (Exception e2) {
                    resetToLoginFromInner(IntroActivity.this);
                    return;
                }
                try {
                    // The three fields share one try, so the first missing key skips the ones
                    // after it without stopping the flow.
                    AccessLoggerKt.setUuid(IntroActivity.this, jSONObject.getString("uid"));
                    UserConfig.INSTANCE.saveLoginId(IntroActivity.this, jSONObject.getString("maskingId"));
                    UserConfig.INSTANCE.saveUserEmail(IntroActivity.this, jSONObject.getString("email"));
                } catch (Exception e4) {
                }
                UserConfig.INSTANCE.savePaycoClientId(IntroActivity.this, "CLIENT_ID_PLACEHOLDER");
                try {
                    // "kr" is saved when the reply has no country.
                    if (jSONObject.has("country")) {
                        UserConfig.INSTANCE.setCountry(IntroActivity.this, jSONObject.getString("country").trim());
                    } else {
                        UserConfig.INSTANCE.setCountry(IntroActivity.this, "kr");
                    }
                } catch (Exception e5) {
                }

                // The identity provider saved depends only on UserConfig.isEmailUser: email users
                // get EmailIdp, everyone else PaycoIdp.
                UserConfig.INSTANCE.saveLoginIdp(IntroActivity.this, UserConfig.INSTANCE.isEmailUser(IntroActivity.this) ? EmailIdp.INSTANCE : PaycoIdp.INSTANCE);

                try {
                    UserConfig.INSTANCE.saveUserId(IntroActivity.this, jSONObject.getString("userId"));
                } catch (Exception e6) {
                }
                try {
                    // Logged-in state is true only when "lbsAgreed" equals "ok". A missing key
                    // takes the catch and sets false.
                    UserConfig.INSTANCE.setLoggedIn("ok".equalsIgnoreCase(jSONObject.getString("lbsAgreed")));
                } catch (Exception e7) {
                    UserConfig.INSTANCE.setLoggedIn(false);
                }
                // Camera data is saved before MainActivity opens and this activity finishes.
                getCommonManager().saveCameraData(getApplicationContext());
                navigateToMainFromInner(IntroActivity.this);
            }
        }
    };
    // endregion

    // region Intro Animation Fields
    int fadeInDuration = 500;
    /**
     * Slide timing in milliseconds. The fade-out is offset by fadeInDuration + fadeHoldDuration,
     * so it starts 4000 ms in and ends at 4600 ms.
     */
    int fadeHoldDuration = 3500;
    int fadeOutDuration = 600;
    /**
     * Index of the slide after the one showing; its image is preloaded into nextSlideImageView.
     */
    int currentSlideIndex = 0;
    // endregion

    // region Private Helpers
    private void setLoginButtonsVisible(boolean isYn){
        if(isYn) {
            showLoginButtons();
        }else {
            hideLoginButtons();
        }
    }

    /**
     * Shows slide i in slideImageView with a fade-in, hold and fade-out. When the animation ends
     * it calls itself with the next index, so the two images alternate.
     */
    private void showSlide(final int i){
        try {
            final int[] slideResourceIds = {R.drawable.intro_s_img, R.drawable.intro_2_img};
            slideImageView.setVisibility(View.INVISIBLE);
            slideImageView.setImageResource(slideResourceIds[i]);
            // With two images the next index wraps around: 0 gives 1, and 1 gives 0 because 2 is
            // greater than 1.
            currentSlideIndex = (i+ 1 <= 1) ? (i+ 1) :  0;
            // 1300 ms later the upcoming image is loaded into the second view; any failure there
            // is ignored.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        getNextSlideView(IntroActivity.this).setImageResource(slideResourceIds[currentSlideIndex]);
                    }catch(Exception e){}
                }
            }, 1300);
            AlphaAnimation alphaAnimationIn = new AlphaAnimation(0, 1);
            alphaAnimationIn.setInterpolator(new DecelerateInterpolator());
            alphaAnimationIn.setDuration(fadeInDuration);

            AlphaAnimation alphaAnimationOut = new AlphaAnimation(1, 0);
            alphaAnimationOut.setInterpolator(new AccelerateInterpolator());
            alphaAnimationOut.setStartOffset(fadeInDuration + fadeHoldDuration);
            alphaAnimationOut.setDuration(fadeOutDuration);

            // false means each child keeps its own interpolator: decelerate for the fade-in,
            // accelerate for the fade-out.
            AnimationSet animation = new AnimationSet(false);
            animation.addAnimation(alphaAnimationIn);
            animation.addAnimation(alphaAnimationOut);


            animation.setRepeatCount(1);
            slideImageView.setAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation arg0) {
                    // Moves to i + 1 while a later image exists, otherwise back to 0. The outer
                    // catch stops the slideshow silently if the views are missing.
                    if(slideResourceIds.length - 1 > i){
                        showSlideFromInner(IntroActivity.this, i + 1);
                    }else{
                        showSlideFromInner(IntroActivity.this, 0);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationStart(Animation arg0) {
                }
            });
        }catch(Exception e){

        }

    }

    /**
     * Registration sign-up. The listener's success leads to initPushAndProceed. A result can also
     * come back through onActivityResult as a "ret_key" extra under AUTH_REQUEST_CODE.
     */
    private void startPrimaryLogin(){
        AuthManager.INSTANCE.register(IntroActivity.this, AUTH_REQUEST_CODE, new AuthManager.OnAuthListener() {
            @Override
            public void onFailure() {
                resetToLoginFromInner(IntroActivity.this);
            }

            @Override
            public void onSuccess() {
                initPushFromInner(IntroActivity.this);
            }
        });
        findViewById(R.id.intro_logo).setVisibility(View.GONE);
    }

    /**
     * Starts the Payco browser login and hides the logo right away.
     */
    private void startPaycoLoginFlow(){
        requestPaycoLogin();
        findViewById(R.id.intro_logo).setVisibility(View.GONE);
    }

    /**
     * Same as startPrimaryLogin but uses AuthManager.login instead of register.
     */
    private void startSecondaryLogin(){
        AuthManager.INSTANCE.login(IntroActivity.this, AUTH_REQUEST_CODE, new AuthManager.OnAuthListener() {
            @Override
            public void onFailure() {
                resetToLoginFromInner(IntroActivity.this);
            }

            @Override
            public void onSuccess() {
                initPushFromInner(IntroActivity.this);
            }
        });
        findViewById(R.id.intro_logo).setVisibility(View.GONE);
    }

    private static boolean anyFileExists(File... file) {
        for (File aFile : file) {
            // Null entries are skipped; only existing regular files return true.
            if (null != aFile && aFile.exists() && aFile.isFile()) return true;
        }
        return false;
    }

    private static File[] toFileArray(String[] filePathArray) {
        File[] rootFilePathList = new File[filePathArray.length];
        for (int i = 0; i < filePathArray.length; i++) {
            rootFilePathList[i] = new File(filePathArray[i]);
        }
        return rootFilePathList;
    }

    /**
     * Runs after a Payco browser login succeeds. An empty member id goes straight to resetToLogin.
     * Otherwise it logs in with PaycoIdp and that member id under PAYCO_REQUEST_CODE.
     */
    private void startTokenAuthentication(){
        if(com.pridalio.android.paycologin.PaycoLoginManager.getInstance().getMemberId().isEmpty()) {
            resetToLogin();
        }else {
            AuthManager.INSTANCE.login(IntroActivity.this,
                PAYCO_REQUEST_CODE,
                PaycoIdp.INSTANCE,
                com.pridalio.android.paycologin.PaycoLoginManager.getInstance().getMemberId(),
                new AuthManager.OnAuthListener() {
                    @Override
                    public void onFailure() {
                        resetToLoginFromInner(IntroActivity.this);
                    }

                    @Override
                    public void onSuccess() {
                        initPushFromInner(IntroActivity.this);
                    }
                });
        }
    }

    private void fetchUserInfo(){
        // The reply is handled by userInfoCallback.
        APIKt.getUserService(API.INSTANCE).getMeRaw().enqueue(userInfoCallback);
    }

    /**
     * Logs in with a key from a deep link or an auth result, using EmailIdp and the istablet flag.
     * Both callbacks end in initPushAndProceed, and the lambdas return null to meet Kotlin's Unit
     * return type.
     */
    private void loginWithRetKey(String retKey){
        AuthManager2.INSTANCE.loginWithoutParams(EmailIdp.INSTANCE, retKey, getResources().getBoolean(R.bool.istablet), () -> {
            proceedAfterLogin();
            return null;
        }, result -> {
            proceedAfterLoginWithResult(result);
            return null;
        });
    }

    private Unit proceedAfterLogin(){
        initPushAndProceed();
        return null;
    }

    /**
     * The result is not read; this does the same as proceedAfterLogin.
     */
    private Unit proceedAfterLoginWithResult(AuthManager2.AuthResult result){
        initPushAndProceed();
        return null;
    }

    private void navigateToMain(){
        mainStarted = true;
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // Launch extras are passed on to MainActivity so its data reaches the next screen.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already on the stack instead of stacking
        // a new one. finish() then removes the intro screen from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    private void showLoginButtons(){
        findViewById(R.id.intro_buttons).setVisibility(View.VISIBLE);
    }

    private void bindClickListeners(){
        findViewById(R.id.payco_login).setOnClickListener(view -> onPaycoButtonClick(view));

        findViewById(R.id.intro_btn_login1).setOnClickListener(view -> onPrimaryLoginClick(view));

        findViewById(R.id.intro_btn_login2).setOnClickListener(view -> onSecondaryLoginClick(view));

        findViewById(R.id.custom_demo_menu).setOnClickListener(view -> onDemoClick(view));

        // The customer link is hidden when the device language is Japanese. Login button choice in
        // setupIntroViews uses a resource country code instead.
        boolean isJapaneseLocale = "ja".equals(Locale.getDefault().getLanguage());
        TextView customerTextView = (TextView) findViewById(R.id.custom_customer);
        customerTextView.setVisibility(isJapaneseLocale ? View.GONE : View.VISIBLE);
        customerTextView.setOnClickListener(view -> onCustomerClick(view));

        // Setting empty listeners makes these views clickable, so taps on them are taken here and
        // not passed to views behind.
        findViewById(R.id.intro_logo).setOnClickListener(view -> onEmptyClick(view));

        findViewById(R.id.intro_buttons).setOnClickListener(view -> onEmptyLoginClick(view));
    }

    private void setupIntroViews(){
        // A resource country code of "jp" shows the two AuthManager login buttons; any other value
        // shows only the Payco button.
        if ("jp".equalsIgnoreCase(getResources().getString(R.string.toastcam_country_code))) {
            findViewById(R.id.payco_login).setVisibility(View.GONE);
            findViewById(R.id.intro_btn_login1).setVisibility(View.VISIBLE);
            findViewById(R.id.intro_btn_login2).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.payco_login).setVisibility(View.VISIBLE);
            findViewById(R.id.intro_btn_login1).setVisibility(View.GONE);
            findViewById(R.id.intro_btn_login2).setVisibility(View.GONE);
        }
        loginFadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.common_alpha_0_anim);
        loginFadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.intro_logo).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    private void onPaycoButtonClick(View view){
        // Each login button clears the cookie store first so the new login does not start with the
        // previous session's cookies.
        CookieStore.INSTANCE.clear(true);
        startPaycoLoginFlow();
    }

    private void onPrimaryLoginClick(View view){
        CookieStore.INSTANCE.clear(true);
        startPrimaryLogin();
    }

    private void onSecondaryLoginClick(View view){
        CookieStore.INSTANCE.clear(true);
        startSecondaryLogin();
    }

    private void onDemoClick(View view){
        startActivity(new Intent(IntroActivity.this, DemoNewActivity.class));
    }

    private void onCustomerClick(View view){
        Intent intent = new Intent(this, CustomerActivity.class);
        intent.putExtra("type", CustomerActivity.PAGE_TYPE_FAQ_ALT);
        startActivity(intent);
    }

    private static void onEmptyClick(View view){

    }

    private static void onEmptyLoginClick(View view){

    }

    /**
     * Decides how startup continues. It reads "logintoken" from the launch URI, falling back to ""
     * on a missing URI, an exception or null, and then checks the guide.
     */
    private void handleIntentLoginToken(){
        String intentLoginToken;
        try {
            intentLoginToken = getIntent().getData() != null ? getIntent().getData().getQueryParameter("logintoken") : "";
        }catch(Exception e){
            intentLoginToken = "";
        }
        if (intentLoginToken == null) {
            intentLoginToken = "";
        }
        // When the guide must be shown, this returns and the flow goes on in onActivityResult with
        // request code 654. The token read above is not used on that path.
        if (shouldShowGuide()) {
            return;
        }


        // A token longer than four characters logs in directly. Example: "abcd" (4 characters)
        // falls through to the view_page and delayed-login checks.
        if(intentLoginToken.length() > 4){
            hideIntroWithAnimation();
            loginWithRetKey(intentLoginToken);
            return;
        }
        boolean viewPage;
        try {
            viewPage = getIntent().getBooleanExtra("view_page", false);
        } catch (Exception e) {
            viewPage = false;
        }
        if(viewPage){
            startPaycoLoginFlow();
        }else{
            new Handler().postDelayed(delayedLoginRunnable, 100);
        }
    }

    private void handleIntentOnUiThread(){
        // Runs on the UI thread because it touches views and posts Handlers.
        runOnUiThread(() -> handleIntentLoginToken());
    }

    /**
     * Called when the messaging token task completes. On success it registers the token with
     * device info; the reply goes to versionCheckCallback.
     */
    private void onPushTokenReceived(Task task){
        if (task.isSuccessful()) {
            IntroActivity.this.tokenRequested = true;
            String token = (String) task.getResult();
            String projectName = IntroActivity.this.getAppVersionName();
            String deviceModel = Build.MODEL;
            String deviceBrand = Build.BRAND;
            String osVersion = Build.VERSION.RELEASE;

            // Format is "appVersion;model;brand;osRelease", for example "1.0;ModelX;BrandY;13".
            // The network operator name is added after one more ";" only when the telephony lookup
            // succeeds.
            String deviceInfo = projectName + ";" + deviceModel + ";" + deviceBrand + ";" + osVersion;
            try {
                deviceInfo = deviceInfo + ";" + ((TelephonyManager) IntroActivity.this.getSystemService(TELEPHONY_SERVICE)).getNetworkOperatorName();
            } catch (Throwable th) {
            }
            APIKt.getUserService(API.INSTANCE)
                .registerDeviceToken(token,
                    deviceInfo,
                    PhoneTablet.fromValue(getResources().getBoolean(R.bool.istablet))
                    ).enqueue(versionCheckCallback);
        } else {
            // A failed token task clears the flag and falls back to login, so the user can try
            // again.
            tokenRequested = false;
            resetToLogin();
        }
    }

    private void requestPaycoLogin(){
        // On success the buttons are hidden and token authentication begins. On error prefs are
        // cleared, the SDK's message is shown and the buttons come back. On cancel nothing happens
        // here, and onResume later shows the buttons.
        com.pridalio.android.paycologin.LoginCallback loginCallback = new com.pridalio.android.paycologin.LoginCallback() {
            @Override
            public void onSuccess(com.pridalio.android.paycologin.LoginParams loginExtraResult) {
                paycoLoginPending = false;
                setLoginButtonsVisibleFromInner(IntroActivity.this, false);
                startTokenAuthFromInner(IntroActivity.this);
            }

            @Override
            public void onError(PaycoLoginError error) {
                //login fail
                UserPrefs.getInstance().clearAllPrefs(IntroActivity.this);
                UserConfig.INSTANCE.clearAll(IntroActivity.this);
                showBottomToast(error.getDisplayMessage());
                setLoginButtonsVisible(true);
                paycoLoginPending = false;
            }

            @Override
            public void onCancel() {
                //login cancel
            }
        };

        com.pridalio.android.paycologin.PaycoLoginManager manager = com.pridalio.android.paycologin.PaycoLoginManager.getInstance();
        manager.loginWithBrowser(IntroActivity.this, loginCallback);
        // Set after the login is launched, so onResume shows the login panel once on return.
        paycoLoginPending = true;
    }

    /**
     * Shared fallback for every failure in the login chain. It shows the buttons with a notice
     * toast and wipes UserPrefs and UserConfig.
     */
    private void resetToLogin(){
        findViewById(R.id.intro_logo).setVisibility(View.GONE);
        setLoginButtonsVisible(true);
        IntroActivity.this.showBottomToast(IntroActivity.this.getResources().getString(R.string.str_get_notice_info_service2));
        UserPrefs.getInstance().clearAllPrefs(IntroActivity.this);
        UserConfig.INSTANCE.clearAll(IntroActivity.this);
    }

    private void initPushAndProceed(){
        // Not resumed yet: retried from onResume
        if (!resumed) {
            resumeLoginPending = true;
            return;
        }
        resumeLoginPending = false;
        // Guards against a second registration while a token request or its server calls are still
        // running.
        if (tokenRequested) {
            return;
        }
        tokenRequested = true;
        // The listener is tied to this activity, so the Tasks library removes it when the activity
        // stops.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(IntroActivity.this, task -> onPushTokenReceived(task));
    }

    private void handlePaycoActivityResult(int requestCode, int resultCode, Intent data){
        // Hands remaining activity results to the Payco SDK so its browser login can finish.
        com.pridalio.android.paycologin.PaycoLoginManager.getInstance().onActivityResult(IntroActivity.this, requestCode, resultCode, data);
    }

    /**
     * A single OK button finishes the activity. The dialog cannot be cancelled, so Back does not
     * dismiss it.
     */
    private void showExitDialog(){
        try {
            new AlertDialog.Builder(IntroActivity.this)
                    .setTitle(getResources().getString(R.string.toastcam_str_system_notice01_alerttitle))
                    .setMessage(getResources().getString(R.string.toastcam_str_system_notice02_permissionmsg02))
                    .setPositiveButton(getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,int which) {
                            finish();
                        }
                    })
                    .setCancelable(false)
                    .show();
        }catch(Exception e){

        }
    }

    private void hideLoginButtons(){
        findViewById(R.id.intro_buttons).setVisibility(View.GONE);
    }

    private void hideIntroWithAnimation(){
        // Fades the logo only when it is visible; otherwise it just sets GONE.
        if(findViewById(R.id.intro_logo).getVisibility() == View.VISIBLE){
            findViewById(R.id.intro_logo).startAnimation(loginFadeAnimation);
        }else{
            findViewById(R.id.intro_logo).setVisibility(View.GONE);
        }
    }
    // endregion

    // region Accessors for inner classes
    static void hideIntroFromInner(IntroActivity activity) {
        activity.hideIntroWithAnimation();
    }

    /**
     * Static helpers like this one let the anonymous callbacks and runnables reach private members
     * through the activity passed in.
     */
    static ImageView getNextSlideView(IntroActivity activity) {
        return activity.nextSlideImageView;
    }

    static void setTokenRequested(IntroActivity activity, boolean tokenRequested) {
        activity.tokenRequested = tokenRequested;
    }

    static void setPaycoLoginPending(IntroActivity activity, boolean paycoLoginPending) {
        activity.paycoLoginPending = paycoLoginPending;
    }

    static void setLoginButtonsVisibleFromInner(IntroActivity activity, boolean isYn) {
        activity.setLoginButtonsVisible(isYn);
    }

    static void showSlideFromInner(IntroActivity activity, int index) {
        activity.showSlide(index);
    }

    static void startTokenAuthFromInner(IntroActivity activity) {
        activity.startTokenAuthentication();
    }

    static void fetchUserInfoFromInner(IntroActivity activity) {
        activity.fetchUserInfo();
    }

    static void navigateToMainFromInner(IntroActivity activity) {
        activity.navigateToMain();
    }

    static void resetToLoginFromInner(IntroActivity activity) {
        activity.resetToLogin();
    }

    static void initPushFromInner(IntroActivity activity) {
        activity.initPushAndProceed();
    }
    // endregion

    // region Public / Activity Methods
    public boolean shouldShowGuide() {
        // Returns false once the guide has been seen. Otherwise it starts GuideActivity with
        // request code 654 and returns true, and the caller stops.
        if (getCommonManager().getIntroGuide()) {
            return false;
        }
        startActivityForResult(new Intent(this, GuideActivity.class), 654);
        return true;
    }

    /**
     * Progress display is turned off on this screen; calls from the delayed login do nothing.
     */
    @Override
    public void showProgress(boolean _show) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        // AuthManager gets the first chance at every result. A true return means it has consumed
        // the result.
        if (AuthManager.INSTANCE.onActivityResult(requestCode, resultCode, resultIntent)) {
            return;
        }
        // After the guide closes, the same view_page choice as in handleIntentLoginToken applies,
        // but the delayed login waits 500 ms.
        if (requestCode == 654) {
            boolean viewPage;
            try {
                viewPage = getIntent().getBooleanExtra("view_page", false);
            } catch (Exception e) {
                viewPage = false;
            }
            if(viewPage){
                startPaycoLoginFlow();
            }else {
                new Handler().postDelayed(delayedLoginRunnable, 500);
            }
        } else if (requestCode == AUTH_REQUEST_CODE && resultCode == -1) {
            try {
                String retKey = resultIntent.getStringExtra("ret_key");
                setLoginButtonsVisible(false);
                loginWithRetKey(retKey);
            } catch (Exception e) {
                return;
            }
        } else {
            // Any other code goes to the base class and then to the Payco SDK.
            super.onActivityResult(requestCode, resultCode, resultIntent);
            handlePaycoActivityResult(requestCode, resultCode, resultIntent);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.z_activity_intro);

        // Returning here skips view setup, the slideshow and listener binding, so only the exit
        // dialog works.
        if (startupCheck.getResult() == 0) {
            showExitDialog();
            return;
        }

        // view_intro defaults to true: the logo is shown and the buttons stay hidden until a login
        // path decides.
        if (getIntent().getBooleanExtra("view_intro", true)) {
            findViewById(R.id.intro_logo).setVisibility(View.VISIBLE);
            findViewById(R.id.intro_buttons).setVisibility(View.GONE);
        } else {
            findViewById(R.id.intro_logo).setVisibility(View.GONE);
            findViewById(R.id.intro_buttons).setVisibility(View.VISIBLE);
        }
        try {
            slideImageView = ((ImageView) findViewById(R.id.slideImageView));
            nextSlideImageView = ((ImageView) findViewById(R.id.nextSlideImageView));
            showSlide(0);

        }catch(Exception e){

        }

        // Loads camera data, then checks saved state. With no cookies, a login id or user id
        // shorter than four characters shows the login buttons. Example: no cookies and login id
        // "abc" shows the buttons. When cookies exist, it goes straight to token registration
        // whatever the ids are.
        delayedLoginRunnable = new  Runnable() {
            @Override
            public void run() {

                getCommonManager().loadCameraData(getApplicationContext());
                try {
                    if (!CookieStore.INSTANCE.isNotEmpty()) {
                        if (UserConfig.INSTANCE.getLoginId(IntroActivity.this).trim().length() < 4 || UserConfig.INSTANCE.getUserId(IntroActivity.this).trim().length() < 4) {
                            hideIntroFromInner(IntroActivity.this);
                            showProgress(false);
                            setLoginButtonsVisibleFromInner(IntroActivity.this, true);
                            return;
                        }
                    }
                    showProgress(true);
                    initPushFromInner(IntroActivity.this);
                } catch (Exception e) {
                }
            }
        };
        // Views and listeners are set up before the delayed handler below runs, so
        // loginFadeAnimation is ready when hideIntroWithAnimation needs it.
        setupIntroViews();
        bindClickListeners();
        try{
            // After 300 ms the intent is handled on the UI thread; a failure to schedule it is
            // ignored.
            new Handler().postDelayed(() -> handleIntentOnUiThread(), 300);
        }catch(Exception e){}
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean reload;
        try {
            // The new intent is read directly; getIntent() elsewhere still returns the intent that
            // launched the activity. Only a true "view_page" restarts the Payco flow.
            reload = intent.getBooleanExtra("view_page", false);
        }catch(Exception e){
            return;
        }
        if(reload){
            startPaycoLoginFlow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning with a payco login still pending shows the login panel and clears the flag.
        if (paycoLoginPending) {
            setLoginButtonsVisible(true);
            paycoLoginPending = false;
        }

        // A login that reached initPushAndProceed before the activity was resumed is retried here
        // after a 500 ms pause.
        if (resumeLoginPending) {
            try {
                SystemClock.sleep(500);
            } catch (Exception e) {}
            initPushAndProceed();
        }
    }

    /**
     * EventBus subscriber run on the main thread; TaskParam events are accepted and ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskParam _param) {
    }
    // endregion

}
