package com.pridalio.android.paycologin;

/**
 * 로그인 요청에 대한 결과를 받습니다.
 *
 */
public interface LoginCallback extends ErrorCallback {

    /**
     * 로그인 인증이 완료되었을 때 호출됩니다.
     *
     * @param loginParams 로그인 결과 정보
     */
    void onSuccess(LoginParams loginParams);

    /**
     * 로그인 인증이 사용자에 의해 취소되었을 때 호출됩니다.
     */
    void onCancel();
}
