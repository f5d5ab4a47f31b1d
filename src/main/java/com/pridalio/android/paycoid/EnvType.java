package com.pridalio.android.paycoid;

/**
 * PAYCO 환경 정보를 정의한 Enum 클래스
 */
public enum EnvType {

    /**
     * PAYCO DEMO 모드
     */
    DEMO,

    /**
     * PAYCO 운영 테스트 모드
     */
    ALPHA,


    /**
     * PAYCO 실제 운영 모드
     */
    REAL;

}
