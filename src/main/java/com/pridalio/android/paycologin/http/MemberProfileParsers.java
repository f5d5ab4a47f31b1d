/*
 * Turns the member object of a profile response into a UserInfo. Every key in the object counts as
 * an agreed field, the nine standard fields also get their own setters, and the keys that remain
 * after removing those nine are kept as extra data.
 */
package com.pridalio.android.paycologin.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.model.user.UserInfo;
import com.pridalio.android.paycologin.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberProfileParsers {

    public static class MemberProfileParser implements ResponseParser<UserInfo> {

        private static final String TAG = "MemberProfileParser";

        @Nullable
        @Override
        public UserInfo parse(@NonNull JSONObject object) {

            // These keys are removed from the extra data, so they must match the fields read by
            // the setters below.
            ArrayList<String> defaultFields = new ArrayList<>(Arrays.asList(
                    "idNo", "email", "maskedEmail", "mobile",
                    "maskedMobile", "name", "genderCode", "birthdayMMdd",
                    "ageGroup"
            ));

            try {
                // Throws JSONException when member is missing or is not an object, which makes the
                // whole parse return null.
                JSONObject member = object.getJSONObject("member");
                Map<String, Object> mappedObject = JsonUtils.toMap(member);

                // The key set is copied before the removals below, so the agreed fields keep every
                // key. For example, idNo, email and nickname give three agreed fields and only
                // nickname as extra data. A missing idNo becomes an empty string.
                UserInfo.Builder userInfoBuilder
                        = new UserInfo.Builder(member.optString("idNo"))
                        .setAgreedFields(new HashSet<String>(mappedObject.keySet()))
                        .setEmail(JsonUtils.getStringOrNull(member, "email"))
                        .setMaskedEmail(JsonUtils.getStringOrNull(member, "maskedEmail"))
                        .setMobile(JsonUtils.getStringOrNull(member, "mobile"))
                        .setMaskedMobile(JsonUtils.getStringOrNull(member, "maskedMobile"))
                        .setName(JsonUtils.getStringOrNull(member, "name"))
                        .setGenderCode(JsonUtils.getStringOrNull(member, "genderCode"))
                        .setBirthdayMMdd(JsonUtils.getStringOrNull(member, "birthdayMMdd"))
                        .setAgeGroup(JsonUtils.getStringOrNull(member, "ageGroup"));
                for (String key : defaultFields) {
                    mappedObject.remove(key);
                }
                userInfoBuilder.setExtraData(mappedObject);
                return userInfoBuilder.build();
            } catch (JSONException e) {
                Logger.error(TAG, e.getLocalizedMessage());
                return null;
            }
        }
    }
}
