package com.pridalio.android.logger.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.support.JsonWrapper;

/**
 * 로거 API 처리 결과
 * <p>
 * 로그 추가 요청 전송 메소드 처리 성공 시 {@link LoggingClient#send(LogRequest)} 메소드에서
 * 결과 객체 타입으로 반환되며, 실패 시 {@link LoggingException#getResult()} 로 결과가 전달된다.
 * <p>
 * <ul>
 * <li> <b>isSuccessful</b>: 전체 로그 접수 성공 여부를 나타낸다.
 * <li> <b>resultCode</b>: 로그 접수에 대한 응답 결과 코드를 나타낸다.
 * <li> <b>resultMessage</b>: 로그 접수에 대한 응답 결과 메세지를 나타낸다.
 * <li> <b>resultList</b>: 로그 접수에 대한 개별 로그 응답 결과 목록을 나타내며, 접수 성공 시에만 제공된다.
 * </ul>
 *
 * @see LoggingService 로거 API 호출 서비스 구현 클래스
 */
public class LogResult {

    private static final String SUCCESSFUL_KEY = "isSuccessful";
    private static final String RESULT_CODE_KEY = "resultCode";
    private static final String RESULT_MESSAGE_KEY = "resultMessage";
    private static final String HEADER_KEY = "header";
    private static final String BODY_KEY = "body";
    private static final String DATA_KEY = "data";
    private static final String RESULT_LIST_KEY = "resultList";

    private final JSONObject json;

    private final boolean successful;
    private final int resultCode;
    private final String resultMessage;

    @Nullable
    private List<LogResultItem> resultList;

    /* package */ LogResult(@Nullable String body)
            throws JSONException {
        // Expected shape is
        // {"header":{"isSuccessful","resultCode","resultMessage"},"body":{"data":{"resultList":[...]}}}.
        // A missing header field throws JSONException, which LoggingClientImpl reports as
        // ERROR_JSON.
        json = new JSONObject(body);
        JSONObject header = json.getJSONObject(HEADER_KEY);
        successful = header.getBoolean(SUCCESSFUL_KEY);
        resultCode = header.getInt(RESULT_CODE_KEY);
        resultMessage = header.getString(RESULT_MESSAGE_KEY);
        // The body is read only when the header reports success. Otherwise resultList stays null
        // and the body may be absent.
        if (successful) {
            resultList = parseResultList(json);
        }
    }

    /**
     * 로그 접수 응답을 Json 문자열 형태로 출력한다.
     *
     * @return 로그 접수 응답을 Json 문자열 형태
     */
    @Override
    public String toString() {
        try {
            return json.toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Indented rendering failed, so this falls back to the compact form.
        return json.toString();
    }

    /**
     * 전체 로그 접수 성공 여부를 반환한다.
     *
     * @return 전체 로그 접수 성공 여부
     */
    public boolean isSuccessful() {
        return successful;
    }

    @NonNull
    private static List<LogResultItem> parseResultList(@NonNull JSONObject json)
            throws JSONException {
        // Any missing level in body.data.resultList throws rather than yielding an empty list. An
        // empty array gives an empty list.
        JSONArray jsonResultList = json.getJSONObject(BODY_KEY).getJSONObject(DATA_KEY).getJSONArray(RESULT_LIST_KEY);
        List<LogResultItem> resultList = new ArrayList<>();
        for (int i = 0; i < jsonResultList.length(); i++) {
            JSONObject jsonItem = jsonResultList.getJSONObject(i);
            int resultCode = jsonItem.getInt(RESULT_CODE_KEY);
            String resultMessage = jsonItem.getString(RESULT_MESSAGE_KEY);
            // Extras hold every field of the item, including resultCode and resultMessage.
            Map<String, Object> extras = new JsonWrapper(jsonItem).toMap();

            resultList.add(new LogResultItem(resultCode, resultMessage, extras));
        }

        return resultList;
    }

    /**
     * 로그 접수에 대한 응답 결과 코드를 반환한다.
     *
     * @return 로그 접수에 대한 응답 결과 코드
     */
    public int getResultCode() {
        return resultCode;
    }

    /**
     * 로그 접수에 대한 응답 결과 메세지를 반환한다.
     *
     * @return 로그 접수에 대한 응답 결과 메세지
     */
    public String getResultMessage() {
        return resultMessage;
    }

    /**
     * 로그 추가 요청 시 개별 로그에 대한 응답 결과 목록을 반환한다.
     * <p>
     * 접수에 실패한 경우 {@code null}을 반환한다.
     *
     * @return 개별 로그에 대한 응답 결과 목록
     */
    @Nullable
    public List<LogResultItem> getResultList() {
        return resultList;
    }
}
