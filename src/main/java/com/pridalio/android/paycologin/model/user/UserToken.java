package com.pridalio.android.paycologin.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Like AccessToken, but without id and with termsToken and provisionToken added. Strings are empty
 * after the no-argument constructor but may be null after JSON parsing.
 */
public class UserToken implements Parcelable {

    private String displayId = "";
    private String accessToken = "";
    private long expiresIn = 0;
    private String refreshToken = "";
    private String termsToken = "";
    private String provisionToken = "";

    public UserToken() {
    }

    /**
     * Null for a null json, an absent key or JSON null. The isNull check avoids optString's "null"
     * text for a JSON null value.
     */
    private static String optNullableString(JSONObject json, String name) {
        if (json == null) {
            return null;
        }

        return json.isNull(name) == false ? json.optString(name) : null;
    }

    private void readJson(JSONObject json) {
        displayId = optNullableString(json, "displayId");
        accessToken = optNullableString(json, "access_token");
        // 0 when expires_in is absent or not numeric.
        expiresIn = json != null ? json.optLong("expires_in") : 0;
        refreshToken = optNullableString(json, "refresh_token");
        termsToken = optNullableString(json, "termsToken");
        provisionToken = optNullableString(json, "provisionToken");
    }

    /**
     * UserToken 객체를 parcel에 쓰기
     *
     * @param dest:   Parcel 객체
     * @param flags: 플래그 (여기서는 미사용)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // readFromParcel must read the six fields back in exactly this order. expiresIn is a long
        // between strings, so any shift misaligns every later field.
        dest.writeString(displayId);
        dest.writeString(accessToken);
        dest.writeLong(expiresIn);
        dest.writeString(refreshToken);
        dest.writeString(termsToken);
        dest.writeString(provisionToken);
    }

    public UserToken(JSONObject json) {
        readJson(json);
    }

    /**
     * UserToken 객체를 생성하는 CREATOR 정의
     */
    public static final Creator<UserToken> CREATOR = new Creator<UserToken>() {
        @Override
        public UserToken createFromParcel(Parcel in) {
            return new UserToken(in);
        }

        @Override
        public UserToken[] newArray(int size) {
            return new UserToken[size];
        }
    };

    /**
     * Parcel에서 UserToken 객체 읽기
     *
     * @param in: Parcel 객체
     */
    public UserToken(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Parcel에서 데이터를 읽어 UserToken 객체 초기화
     *
     * @param in: Parcel 객체
     */
    private void readFromParcel(Parcel in) {
        displayId = in.readString();
        accessToken = in.readString();
        expiresIn = in.readLong();
        refreshToken = in.readString();
        termsToken = in.readString();
        provisionToken = in.readString();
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
     * Provision Token 반환
     *
     * @return: Provision Token 문자열
     */
    public String getProvisionToken() {
        return provisionToken;
    }

    /**
     * 리프레시 토큰 반환
     *
     * @return: 리프레시 토큰 문자열
     */
    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * Terms Token 반환
     *
     * @return: Terms Token 문자열
     */
    public String getTermsToken() {
        return termsToken;
    }
}
