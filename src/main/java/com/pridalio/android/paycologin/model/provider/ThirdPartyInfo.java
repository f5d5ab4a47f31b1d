/*
 * Holds one flag string read from JSON, with a matching Gson name.
 */
package com.pridalio.android.paycologin.model.provider;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONObject;

public class ThirdPartyInfo implements Serializable {

    @SerializedName("thirdPartyYn")
    private String thirdPartyYn = "";

    public ThirdPartyInfo(JSONObject json) {
        // json must be non-null; a missing key yields an empty string.
        thirdPartyYn = json.optString("thirdPartyYn");
    }

    public String getThirdPartyYn() {
        return thirdPartyYn;
    }
}
