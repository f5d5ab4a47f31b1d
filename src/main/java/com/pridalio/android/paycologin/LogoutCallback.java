package com.pridalio.android.paycologin;

/**
 * 로그아웃 요청에 대한 결과를 받습니다.
 *
 */
public interface LogoutCallback extends ErrorCallback {

    /**
     * 로그아웃이 완료되었을 때 호출됩니다.
     */
    void onLogout();
}
