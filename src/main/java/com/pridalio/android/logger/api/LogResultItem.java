package com.pridalio.android.logger.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 로거 API 요청 처리 결과 중 개별 로그에 대한 접수 응답 결과
 * <p>
 * 성공인 경우 코드가 {@link #SUCCESS}(0)이고,
 * 그 외의 경우는 문자열 형태의 로그 접수 응답 결과 메세지를 포함한다.
 *
 * @see LoggingService 로거 API 호출 서비스 구현 클래스
 * @see LogResult 로깅 전송 결과 코드 및 메세지
 *
 */
public class LogResultItem {

    /**
     * 로거 API 전송 및 통신, 로그 접수 성공.
     */
    public static final int SUCCESS = 0;

    /**
     * 로거 API 서버와 통신 중 IO 오류.
     */
    public static final int ERROR_IO = 1;

    /**
     * 로거 API 서버가 실패 응답을 반환.
     */
    public static final int ERROR_SERVER = 2;

    /**
     * 요청 생성 또는 응답 파싱 중 JSON 처리 오류.
     */
    public static final int ERROR_JSON = 9;

    /**
     * code is either one of the local constants above or, for items parsed from the server, the
     * server's per-log resultCode. Both share this field.
     */
    private final int code;
    private final String message;
    private final Map<String, Object> extras;

    /* package */ LogResultItem(int code, @Nullable String message) {
        this(code, message, null);
    }

    /* package */ LogResultItem(int code, @Nullable String message, @Nullable Map<String, Object> extras) {
        this.code = code;
        this.message = message;
        this.extras = extras;
    }

    /**
     * 개별 로그에 대한 응답 결과 코드를 반환한다.
     *
     * @return 개별 로그에 대한 응답 결과 코드
     */
    public int getCode() {
        return code;
    }

    /**
     * 개별 로그에 대한 응답 결과 메세지를 반환한다.
     *
     * @return 개별 로그에 대한 응답 결과 메세지
     */
    public String getMessage() {
        return message;
    }

    /**
     * 개별 로그에 대한 응답의 부가 결과 정보를 추가 반환한다.
     *
     * @return the extras
     */
    public Map<String, Object> getExtras() {
        return extras;
    }

    /**
     * 부가 결과 정보 중 지정된 키에 맵핑된 문자열 부가 응답 결과를 반환한다.
     *
     * @param key the key
     * @return the extra info by key
     */
    public String getExtra(@NonNull String key) {
        if (extras == null) {
            return null;
        }

        Object value = extras.get(key);
        // Non-string values such as numbers or nested objects return null, the same as a missing
        // key.
        return (value instanceof String) ? (String) value : null;
    }

    /**
     * 결과의 성공 여부를 전달한다.
     *
     * @return 성공 여부
     */
    public boolean isSuccess() {
        // Only code 0 counts as success, whether it came from the client constants or from the
        // server.
        return code == SUCCESS;
    }

    /**
     * 결과의 실패 여부를 전달한다.
     *
     * @return 실패 여부
     */
    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        try {
            // extras are copied into a new JSONObject only for rendering. A null map leaves the
            // key out.
            return new JSONObject()
                    .put("code", code)
                    .putOpt("message", message)
                    .putOpt("extras", (extras != null) ? new JSONObject(extras) : null)
                    .toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return super.toString();
    }
}
