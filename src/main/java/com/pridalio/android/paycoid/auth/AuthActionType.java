package com.pridalio.android.paycoid.auth;

/**
 * 인증타입을 정의한 Enum 클래스
 */
public enum AuthActionType {

    /**
     * 로그인
     */
    LOGIN,

    /**
     * 가입창
     */
    JOIN,

    /**
     * 아이디 찾기
     */
    FIND_ID,

    /**
     * 패스워드 찾기
     */
    FIND_PASSWORD,

    /**
     * 서비스 약관
     */
    SERVICE_AGREEMENT,

    /**
     * 간편 로그인
     */
    SIMPLE_LOGIN,

    /**
     * 자동로그인을 거친 간편로그인
     */
    SIMPLE_ACCOUNT,

    /**
     * 로그아웃
     */
    LOGOUT,

    /**
     * 로그아웃 화면 표시
     */
    VIEW_LOGOUT,

    /**
     * 일회성 인증요청(단말)
     */
    AUTH_ONETIME_BY_WEBVIEW_LOGIN,

    /**
     * 일회성 인증요청(앱)
     */
    AUTH_ONETIME_BY_SIMPLE_LOGIN,

    /**
     * 앱 로그인을 위한 인증 요청(단말)
     */
    APP_LOGIN_BY_WEBVIEW_LOGIN,

    /**
     * 앱 로그인을 위한 인증 요청(앱)
     */
    APP_LOGIN_BY_SIMPLE_LOGIN;

}
