package com.pridalio.android.paycoid.auth;

import com.pridalio.android.paycoid.util.StringUtils;
import com.pridalio.android.paycoid.util.Version;

/**
 * PAYCO ID에서 사용될 request code 정의
 */
public enum AuthCallbackRequestCodeOffset {

    /**
     * 로그인 리퀘스트 코드 오프셋
     */
    LOGIN(0, 100),

    /**
     * 가입 리퀘스트 코드 오프셋
     */
    JOIN(1, 101),

    /**
     * 약관 동의 페이지 리퀘스트 코드 오프셋
     */
    AGREEMENT(2, 102),

    /**
     * 로그아웃 페이지 리퀘스트 코드 오프셋
     */
    VIEW_LOGOUT(3, 103),

    /**
     * 일회성 인증요청 리퀘스트 코드 오프셋
     */
    ONETIME(4,1000),
    ;


    // 오프셋이 더해지는 요청 코드 기준값
    private static final int BASE_REQUEST_CODE = 41750;

    /**
     * Offsets must differ between constants so request codes do not collide. Offsets 0–4 give
     * 41750–41754.
     */
    private final int offset;
    private final int oldRequestCode;


    AuthCallbackRequestCodeOffset(int offset, int oldRequestCode) {
        this.offset = offset;
        this.oldRequestCode = oldRequestCode;
    }


    /**
     * 요청 코드에 대한 구 규격 코드를 조회합니다.
     */
    public int getOldRequestCode() {
        return oldRequestCode;
    }


    /**
     * 요청 코드를 조회합니다.
     *
     * @return 요청 코드
     */
    public int getRequestCode() {
        // For example, LOGIN is 41750 + 0 = 41750 and ONETIME is 41750 + 4 = 41754.
        return BASE_REQUEST_CODE + this.offset;
    }


    /**
     * 모듈버전에 따라, 오류 및 성공에 대한 요청 코드를 분기합니다.
     * 모듈버전이 1.0.2 이하(또는 비어 있음)이면 구 규격 코드를 반환합니다.
     *
     * @param moduleVersion 모듈 버전
     * @return 요청 코드
     */
    public int getRequestCodeForVersion(String moduleVersion) {
        // A null or empty version is treated as 1.0.2 and therefore gets the old code.
        moduleVersion = (StringUtils.isEmpty(moduleVersion) ? "1.0.2" : moduleVersion);

        // The bound is inclusive. "1.0.2" returns the old code (LOGIN gives 100), while "1.0.3"
        // returns 41750 plus the offset.
        if (new Version(moduleVersion).compareTo(new Version("1.0.2")) <= 0) {
            return oldRequestCode;
        }

        return BASE_REQUEST_CODE + this.offset;
    }
}
