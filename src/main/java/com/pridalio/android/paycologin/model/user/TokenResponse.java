package com.pridalio.android.paycologin.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Parsed response holding returnCode, returnMessage and a nested token object, which becomes a
 * UserToken.
 */
public class TokenResponse implements Parcelable {

    private String returnCode = "";
    private String returnMessage = "";
    private UserToken token;

    public TokenResponse(JSONObject json) {
        readJson(json);
    }

    private void readJson(JSONObject json) {
        // A missing returnCode or returnMessage yields an empty string, so isSuccess is false when
        // returnCode is absent.
        returnCode = json.optString("returnCode");
        returnMessage = json.optString("returnMessage");
        token = new UserToken(json.optJSONObject("token"));
    }

    /**
     * TokenResponse 객체를 Parcel에 쓰기
     *
     * @param dest:   Parcel 객체
     * @param flags: 플래그 (여기서는 미사용)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(returnCode);
        dest.writeString(returnMessage);
        // Written as a nested Parcelable after the two strings. readFromParcel must keep that
        // order and use UserToken's class loader.
        dest.writeParcelable(token, 0);
    }

    /**
     * TokenResponse 객체를 생성하는 CREATOR 정의
     */
    public static final Creator<TokenResponse> CREATOR = new Creator<TokenResponse>() {
        @Override
        public TokenResponse createFromParcel(Parcel in) {
            return new TokenResponse(in);
        }

        @Override
        public TokenResponse[] newArray(int size) {
            return new TokenResponse[size];
        }
    };

    /**
     * Parcel에서 TokenResponse 객체 읽기
     *
     * @param in: Parcel 객체
     */
    public TokenResponse(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Parcel에서 데이터를 읽어 TokenResponse 객체 초기화
     *
     * @param in: Parcel 객체
     */
    private void readFromParcel(Parcel in) {
        returnCode = in.readString();
        returnMessage = in.readString();
        token = in.readParcelable(UserToken.class.getClassLoader());
    }

    /**
     * 객체의 특별한 내용이 없음을 나타냄
     *
     * @return: 0
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 반환 코드 반환
     *
     * @return: 반환 코드 문자열
     */
    public String getReturnCode() {
        return returnCode;
    }

    /**
     * 반환 메시지 반환
     *
     * @return: 반환 메시지 문자열
     */
    public String getReturnMessage() {
        return returnMessage;
    }

    /**
     * UserToken 반환
     *
     * @return: UserToken 객체
     */
    public UserToken getToken() {
        return token;
    }

    /**
     * 응답 성공 여부 확인
     *
     * @return: 반환 코드가 "0"이면 true, 아니면 false
     */
    public boolean isSuccess() {
        // Exact match on "0"; values such as "00" count as failure.
        return getReturnCode().equals("0");
    }
}
