package com.pridalio.android.paycologin;

/**
 * Common error hook shared by the login, logout and profile callbacks.
 */
public interface ErrorCallback {
    /**
     * 에러가 발생했을 때 호출됩니다.
     *
     * @param error 에러 정보
     */
    void onError(PaycoLoginError error);
}
