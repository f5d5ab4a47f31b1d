package com.pridalio.android.paycoid.auth;

import com.pridalio.android.paycoid.util.StringUtils;
import com.pridalio.android.paycoid.util.Version;

/**
 * 인증/가입 후 {@link android.app.Activity}에서 반환할 상태 값 정의
 */
public enum AuthCallbackResultCodeOffset {

    /**
     * 페이코앱 자동 로그인 실패 시 사용되는 result code offset
     */
    SIMPLE_ACCOUNT_FAIL(0,200),

    /**
     * 로그인 결과 처리를 위한 result code offset
     */
    LOGIN_FAIL(1,201),

    /**
     * 가입 결과 처리를 위한 result code offset
     */
    JOIN_FAIL(2,202),

    /**
     * 약관 동의 결과 처리를 위한 result code offset
     */
    AGREEMENT_SUCCESS(3,203),

    /**
     * 로그아웃 성공 처리를 위한 result code offset
     */
    VIEW_LOGOUT_SUCCESS(4,204),

    /**
     * 로그아웃 실패 처리를 위한 result code offset
     */
    VIEW_LOGOUT_FAIL(5,205),

    /**
     * 일회성 인증 성공 처리를 위한 result code offset
     */
    ONETIME_SUCCESS(6,2000),

    /**
     * 페이코앱으로 가입하면서 받을 수 있는 result code.
     */
    JOIN_PAYCOAPP_SUCCESS(7,2001),

    /**
     * 로그인시, env이 맞지 않을 때 발생하는 error code
     */
    ENV_MATCH_FAIL(9,2003),
    ;


    // 오프셋이 더해지는 결과 코드 기준값
    private static final int BASE_RESULT_CODE = 49942;

    /**
     * Offsets are not contiguous. 8 is not assigned, so ENV_MATCH_FAIL uses 9. Reusing an offset
     * would make two results indistinguishable.
     */
    private final int offset;
    private final int oldResultCode;


    AuthCallbackResultCodeOffset(int offset, int oldResultCode) {
        this.offset = offset;
        this.oldResultCode = oldResultCode;
    }


    /**
     * 결과 코드에 대한 구 규격 코드를 조회합니다.
     */
    public int getOldResultCode() {
        return oldResultCode;
    }


    /**
     * 결과 코드를 조회합니다.
     *
     * @return 결과 코드
     */
    public int getResultCode() {
        // For example, SIMPLE_ACCOUNT_FAIL is 49942 + 0 = 49942 and ENV_MATCH_FAIL is 49942 + 9 =
        // 49951.
        return BASE_RESULT_CODE + this.offset;
    }


    /**
     * 모듈버전에 따라, 오류 및 성공에 대한 결과 코드를 분기합니다.
     * 모듈버전이 1.0.2 이하(또는 비어 있음)이면 구 규격 코드를 반환합니다.
     *
     * @param moduleVersion 모듈 버전
     * @return 결과 코드
     */
    public int getResultCodeForVersion(String moduleVersion) {
        // A null or empty version falls back to 1.0.2, so callers that send no version get old
        // codes.
        moduleVersion = (StringUtils.isEmpty(moduleVersion) ? "1.0.2" : moduleVersion);

        // The bound is inclusive. "1.0.2" yields the old code (LOGIN_FAIL gives 201), while
        // "1.1.0" yields 49942 + 1 = 49943.
        if (new Version(moduleVersion).compareTo(new Version("1.0.2")) <= 0) {
            return oldResultCode;
        }

        return BASE_RESULT_CODE + this.offset;
    }

}
