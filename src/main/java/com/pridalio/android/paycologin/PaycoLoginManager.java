package com.pridalio.android.paycologin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pridalio.android.paycologin.auth.AuthSession;
import com.pridalio.android.paycologin.auth.PaycoLoginSessionManager;
import com.pridalio.android.paycologin.log.Logger;

/**
 * 로그인 요청에 대한 인증을 처리하고 인증으로 얻은 토큰으로부터
 * 사용자 정보조회를 받는 등의 동작을 담당하는 클래스입니다.
 *
 */
@SuppressWarnings("WeakerAccess")
public class PaycoLoginManager {

    private static final String TAG = "g";

    private static final String NOT_INITIALIZED_MESSAGE =
            "PaycoLoginManager must be init with configuration before using";
    private static final String NULL_CONFIG_MESSAGE =
            "PaycoLoginManager configuration can not be initialized with null";

    /**
     * volatile together with the synchronized getInstance gives one shared instance across
     * threads.
     */
    private static volatile PaycoLoginManager instance;

    private boolean initialized = false;
    private PaycoLoginConfig config;
    private PaycoLoginSessionManager authManager;

    /**
     * This tests config, not the initialized flag, so a manager counts as ready once init has
     * stored a config.
     */
    private void checkInitialized() {
        if (config == null) {
            throw new IllegalStateException(NOT_INITIALIZED_MESSAGE);
        }
    }

    /**
     * getter for single instance.
     *
     * @return PaycoLoginManager instance
     */
    public static synchronized PaycoLoginManager getInstance() {
        if (instance == null) {
            instance = new PaycoLoginManager();
        }
        return instance;
    }

    /**
     * The session manager exists from construction, so getMemberId and getAuthManager work before
     * init and skip checkInitialized.
     */
    private PaycoLoginManager() {
        authManager = new PaycoLoginSessionManager();
    }

    /**
     * 내부적으로 갖고 있는 멤버 Id 값을 얻습니다.
     *
     * @return 멤버 아이디
     */
    public String getMemberId() {
        return authManager.getLoginToken();
    }

    /**
     * 사용자 프로필을 요청합니다.
     *
     * @param accessToken     인증에 사용된 accessToken 입니다.
     * @param requestCallback 응답결과를 받기 위한 콜백 구현체입니다.
     */
    public void requestProfile(String accessToken, ProfileCallback requestCallback) {
        checkInitialized();
        // A null callback is ignored and no request is sent. The init check still runs first and
        // can throw.
        if (requestCallback == null) {
            return;
        }
        authManager.fetchUserInfo(config.getClientId(), accessToken, requestCallback);
    }

    /**
     * 설정을 반환할 때 사용합니다.
     */
    public PaycoLoginConfig getConfig() {
        checkInitialized();
        return this.config;
    }

    /**
     * 인증과 관련된 정보를 반환할 때 호출합니다.
     */
    public PaycoLoginSessionManager getAuthManager() {
        return this.authManager;
    }

    /**
     * SDK 를 초기화를 합니다. SDK 사용 전에 반드시 호출되어야 합니다.
     *
     * @param context application context
     * @param config  sdk configurations
     */
    public synchronized void init(final Context context, final PaycoLoginConfig config) {
        if (config == null) {
            throw new IllegalArgumentException(NULL_CONFIG_MESSAGE);
        }

        // Only the first config is kept. Later init calls leave it unchanged but still restore the
        // session.
        if (this.config == null) {
            this.config = config;
        }

        AuthSession.getInstance().restore(context);
        initialized = true;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    /**
     * 로그인을 호출합니다.
     *
     * @param activity 호출하는 시점의 activity
     * @param callback 성공/실패/취소 시 동작을 정의합니다.
     */
    public void login(Activity activity, LoginCallback callback) {
        checkInitialized();
        // login goes through startJoin, while loginWithBrowser goes through startLogin.
        authManager.startJoin(activity, callback);
    }

    public void loginWithBrowser(Activity activity, LoginCallback callback) {
        checkInitialized();
        authManager.startLogin(activity, callback);
    }

    /**
     * 간편 계정을 로그아웃합니다.
     *
     * @param logoutCallback 성공/실패 시 동작을 정의합니다.
     */
    public void logout(LogoutCallback logoutCallback) {
        checkInitialized();
        authManager.logout(logoutCallback);
    }

    /**
     * Exceptions from the session manager are logged and reported as true, so the caller treats
     * the result as handled.
     */
    public boolean onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        try {
            return authManager.onActivityResult2(context, requestCode, resultCode, data);
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "PaycoIdManager onActivityResult() error:" + e.getMessage(), e);
        }

        return true;
    }
}
