package com.pridalio.android.paycologin.model.auth;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Parsed result read from the rtn_cd, rtn_msg and rtn_data keys. The nested rtn_data object
 * becomes a LoginStatus.
 */
public class AuthResponse2 implements Parcelable {

    private String resultCode = "";
    private String resultMessage = "";
    private LoginStatus data;

    public AuthResponse2(JSONObject json) {
        readJson(json);
    }

    private void readJson(JSONObject json) {
        // optString turns a missing key into an empty string, so a missing rtn_cd makes isSuccess
        // false.
        resultCode = json.optString("rtn_cd");
        resultMessage = json.optString("rtn_msg");
        JSONObject rtnData = json.optJSONObject("rtn_data");
        data = new LoginStatus(rtnData != null ? rtnData : new JSONObject());
    }

    /**
     * AuthResponse 객체를 Parcel에 쓰기
     *
     * @param dest:   Parcel 객체
     * @param flags: 플래그 (여기서는 미사용)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match readFromParcel exactly. Reordering either side misreads
        // every later field.
        dest.writeString(resultCode);
        dest.writeString(resultMessage);
        dest.writeParcelable(data, 0);
    }

    /**
     * AuthResponse 객체를 생성하는 CREATOR 정의
     */
    public static final Creator<AuthResponse2> CREATOR = new Creator<AuthResponse2>() {
        @Override
        public AuthResponse2 createFromParcel(Parcel in) {
            return new AuthResponse2(in);
        }

        @Override
        public AuthResponse2[] newArray(int size) {
            return new AuthResponse2[size];
        }
    };

    /**
     * Parcel에서 AuthResponse 객체 읽기
     *
     * @param in: Parcel 객체
     */
    public AuthResponse2(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Parcel에서 데이터를 읽어 AuthResponse 객체 초기화
     *
     * @param in: Parcel 객체
     */
    private void readFromParcel(Parcel in) {
        resultCode = in.readString();
        resultMessage = in.readString();
        // The class loader must be LoginStatus's so the nested Parcelable can be recreated.
        data = in.readParcelable(LoginStatus.class.getClassLoader());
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
     * 결과 코드 반환
     *
     * @return: 결과 코드 문자열
     */
    public String getResultCode() {
        return resultCode;
    }

    /**
     * 결과 메시지 반환
     *
     * @return: 결과 메시지 문자열
     */
    public String getResultMessage() {
        return resultMessage;
    }

    /**
     * 로그인 상태 반환
     *
     * @return: LoginStatus 객체
     */
    public LoginStatus getData() {
        return data;
    }

    /**
     * 응답 성공 여부 확인
     *
     * @return: 결과 코드가 "0"이면 true, 아니면 false
     */
    public boolean isSuccess() {
        // Exact string match: "0" succeeds, while "00" or " 0" do not.
        return getResultCode().equals("0");
    }
}
