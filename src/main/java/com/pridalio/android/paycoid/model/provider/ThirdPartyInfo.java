/*
 * Serializable holder for a single "thirdPartyYn" string, filled from a JSON object and named for
 * Gson.
 */
package com.pridalio.android.paycoid.model.provider;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONObject;

public class ThirdPartyInfo implements Serializable {

    @SerializedName("thirdPartyYn")
    private String thirdPartyYn = "";

    public ThirdPartyInfo(JSONObject json) {
        // optString returns an empty string when the key is absent, so the field never becomes
        // null here.
        thirdPartyYn = json.optString("thirdPartyYn");
    }

    public String getThirdPartyYn() {
        return thirdPartyYn;
    }
}
