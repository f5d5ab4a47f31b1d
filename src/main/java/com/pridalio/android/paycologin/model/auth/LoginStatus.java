package com.pridalio.android.paycologin.model.auth;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Carries only the loginStatus string. The no-argument constructor leaves it empty.
 */
public class LoginStatus implements Parcelable {

    private String status = "";

    public LoginStatus(JSONObject json) {
        readJson(json);
    }

    public LoginStatus() {
    }

    private void readJson(JSONObject json) {
        // A missing loginStatus key yields an empty string.
        status = json.optString("loginStatus");
    }

    /**
     * LoginStatus 객체를 Parcel에 쓰기
     *
     * @param dest:   Parcel 객체
     * @param flags: 플래그 (여기서는 미사용)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single field is written and read as one string. Any added field must be written and
        // read in the same order.
        dest.writeString(status);
    }

    /**
     * LoginStatus 객체를 생성하는 CREATOR 정의
     */
    public static final Creator<LoginStatus> CREATOR = new Creator<LoginStatus>() {
        @Override
        public LoginStatus createFromParcel(Parcel in) {
            return new LoginStatus(in);
        }

        @Override
        public LoginStatus[] newArray(int size) {
            return new LoginStatus[size];
        }
    };

    /**
     * Parcel에서 LoginStatus 객체 읽기
     *
     * @param in: Parcel 객체
     */
    public LoginStatus(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Parcel에서 데이터를 읽어 LoginStatus 객체 초기화
     *
     * @param in: Parcel 객체
     */
    private void readFromParcel(Parcel in) {
        status = in.readString();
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


    public String getStatus() {
        return status;
    }
}
