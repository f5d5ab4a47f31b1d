package com.pridalio.android.paycologin.model.auth;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class AccessToken implements Parcelable {

    private String id = "";
    private String displayId = "";
    private String accessToken = "";
    private long expiresIn = 0;
    private String refreshToken = "";

    public AccessToken(JSONObject json) {
        readJson(json);
    }

    /**
     * Returns null when json is null, the key is absent, or its value is JSON null. The isNull
     * check keeps JSON null away from optString, which would return the text "null". Example:
     * {"id":null} gives null, {"id":"a"} gives "a", and {"id":5} gives "5".
     */
    private static String optNullableString(JSONObject json, String name) {
        if (json == null) {
            return null;
        }

        return json.isNull(name) == false ? json.optString(name) : null;
    }

    /**
     * Absent keys replace the empty-string defaults with null, so getters on a parsed token may
     * return null.
     */
    private void readJson(JSONObject json) {
        id = optNullableString(json, "id");
        displayId = optNullableString(json, "displayId");
        accessToken = optNullableString(json, "access_token");
        // optLong yields 0 when expires_in is absent or cannot be read as a number.
        expiresIn = json.optLong("expires_in");
        refreshToken = optNullableString(json, "refresh_token");
    }

    /**
     * AccessToken 객체를 parcel에 쓰기
     *
     * @param dest:   Parcel 객체
     * @param flags: 플래그 (여기서는 미사용)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, displayId, accessToken, expiresIn, refreshToken must match readFromParcel
        // exactly.
        dest.writeString(id);
        dest.writeString(displayId);
        dest.writeString(accessToken);
        dest.writeLong(expiresIn);
        dest.writeString(refreshToken);
    }

    /**
     * AccessToken 객체를 생성하는 CREATOR 정의
     */
    public static final Creator<AccessToken> CREATOR = new Creator<AccessToken>() {
        @Override
        public AccessToken createFromParcel(Parcel in) {
            return new AccessToken(in);
        }

        @Override
        public AccessToken[] newArray(int size) {
            return new AccessToken[size];
        }
    };

    /**
     * Parcel에서 AccessToken 객체 읽기
     *
     * @param in: Parcel 객체
     */
    public AccessToken(Parcel in) {
        readFromParcel(in);
    }

    /**
    * Parcel에서 데이터를 읽어 AccessToken 객체 초기화
    *
    * @param in: Parcel 객체
    */
    private void readFromParcel(Parcel in) {
        id = in.readString();
        displayId = in.readString();
        accessToken = in.readString();
        expiresIn = in.readLong();
        refreshToken = in.readString();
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
     * 액세스 토큰 반환
     *
     * @return: 액세스 토큰 문자열
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * 디스플레이 ID 반환
     *
     * @return: 디스플레이 ID 문자열
     */
    public String getDisplayId() {
        return displayId;
    }

    /**
     * 토큰 만료 시간 반환
     *
     * @return: 만료 시간 (long)
     */
    public long getExpiresIn() {
        return expiresIn;
    }

    /**
     * ID 반환
     *
     * @return: ID 문자열
     */
    public String getId() {
        return id;
    }

    /**
     * 리프레시 토큰 반환
     *
     * @return: 리프레시 토큰 문자열
     */
    public String getRefreshToken() {
        return refreshToken;
    }
}
