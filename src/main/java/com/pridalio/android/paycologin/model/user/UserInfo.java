/*
 * Holds one user's profile as nullable strings, plus an extra-data map and a set of agreed field
 * names. A Builder takes the required idNo in its constructor and the optional values through
 * chained setters. build() passes idNo to Preconditions.checkNotEmpty before the private
 * constructor copies each builder field. The resulting object exposes only getters, a consent
 * lookup and a multi-line toString. Raw and masked email and mobile are stored independently, and
 * neither is derived from the other.
 */
package com.pridalio.android.paycologin.model.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.paycologin.util.Preconditions;

import java.util.Map;
import java.util.Set;

/**
 * 사용자 정보
 */
public class UserInfo {

    /**
     * The text of each key constant equals the name of the field it matches, from idNo through
     * ageGroup.
     */
    public static final String KEY_ID_NO = "idNo";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_MASKED_EMAIL = "maskedEmail";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_MASKED_MOBILE = "maskedMobile";
    public static final String KEY_NAME = "name";
    public static final String KEY_GENDER_CODE = "genderCode";
    public static final String KEY_BIRTHDAY_MMDD = "birthdayMMdd";
    public static final String KEY_AGE_GROUP = "ageGroup";


    /**
     * idNo
     */
    private String idNo;

    /**
     * email
     */
    private String email;

    /**
     * maskedEmail
     */
    private String maskedEmail;

    /**
     * mobile
     */
    private String mobile;

    /**
     * maskedMobile
     */
    private String maskedMobile;

    /**
     * name
     */
    private String name;

    /**
     * genderCode
     */
    private String genderCode;

    /**
     * birthdayMMdd
     */
    private String birthdayMMdd;

    /**
     * ageGroup
     */
    private String ageGroup;

    /**
     * extraData
     */
    private Map<String, Object> extraData;

    /**
     * agreedFields
     */
    private Set<String> agreedFields;

    /**
     * Like the other optional getters, this returns null when the builder never set the value.
     */
    @Nullable
    public String getAgeGroup() {
        return ageGroup;
    }

    @Nullable
    public String getBirthdayMMdd() {
        return birthdayMMdd;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    /**
     * Returns the same map that was given to setExtraData, not a copy, so changes made through it
     * reach this object.
     */
    @Nullable
    public Map<String, Object> getExtraData() {
        return extraData;
    }

    @Nullable
    public String getGenderCode() {
        return genderCode;
    }

    /**
     * Declared non-null because build() routes idNo through Preconditions.checkNotEmpty before any
     * instance exists.
     */
    @NonNull
    public String getIdNo() {
        return idNo;
    }

    @Nullable
    public String getMaskedEmail() {
        return maskedEmail;
    }

    @Nullable
    public String getMaskedMobile() {
        return maskedMobile;
    }

    @Nullable
    public String getMobile() {
        return mobile;
    }

    @Nullable
    public String getName() {
        return name;
    }

    /**
     * 특정 Field가 동의한 Field 목록에 없는지 확인한다.
     *
     * @param requiredField Field명
     * @return 동의한 Field 목록이 없거나 목록에 Field가 없으면 true
     */
    public boolean isFieldNotAgreed(@NonNull String requiredField) {
        // A null set means there is no consent data, so every field counts as not agreed, and an
        // empty set gives the same true. With agreedFields {"email"}, "email" gives false and
        // "mobile" gives true.
        if (agreedFields != null) {
            return !agreedFields.contains(requiredField);
        }
        return true;
    }

    @Override
    public String toString() {
        // Concatenates every field, one per line, with separator lines around extraData; null
        // fields print as "null", and the map and the set use their own toString.
        return "idNo: " + idNo + "\n" +
                "email: " + email + "\n" +
                "maskedEmail: " + maskedEmail + "\n" +
                "mobile: " + mobile + "\n" +
                "maskedMobile: " + maskedMobile + "\n" +
                "name: " + name + "\n" +
                "genderCode: " + genderCode + "\n" +
                "birthdayMMdd: " + birthdayMMdd + "\n" +
                "ageGroup: " + ageGroup + "\n" +
                "----------------------------\n" +
                "extra Data: " + extraData + "\n" +
                "----------------------------\n" +
                "agreed Fields: " + agreedFields;
    }

    /**
     * Assigns by reference, so the extraData map and agreedFields set are the same instances that
     * the caller passed to the builder.
     */
    private UserInfo(@NonNull Builder builder) {
        this.idNo = builder.idNo;
        this.email = builder.email;
        this.maskedEmail = builder.maskedEmail;
        this.mobile = builder.mobile;
        this.maskedMobile = builder.maskedMobile;
        this.name = builder.name;
        this.genderCode = builder.genderCode;
        this.birthdayMMdd = builder.birthdayMMdd;
        this.ageGroup = builder.ageGroup;
        this.extraData = builder.extraData;
        this.agreedFields = builder.agreedFields;
    }

    /**
     * Every field except idNo starts null, and optional values left unset stay null in the built
     * object. One builder can build several objects, and those objects share its map and set.
     */
    public static class Builder {

        /**
         * idNo
         */
        @NonNull
        private String idNo;

        /**
         * email
         */
        @Nullable
        private String email;

        /**
         * maskedEmail
         */
        @Nullable
        private String maskedEmail;

        /**
         * mobile
         */
        @Nullable
        private String mobile;

        /**
         * maskedMobile
         */
        @Nullable
        private String maskedMobile;

        /**
         * name
         */
        @Nullable
        private String name;

        /**
         * genderCode
         */
        @Nullable
        private String genderCode;

        /**
         * birthdayMMdd
         */
        @Nullable
        private String birthdayMMdd;

        /**
         * ageGroup
         */
        @Nullable
        private String ageGroup;

        /**
         * extraData
         */
        @Nullable
        private Map<String, Object> extraData;

        /**
         * agreedFields
         */
        @Nullable
        private Set<String> agreedFields;

        /**
         * No setter exists for idNo, so its value is fixed by this constructor.
         */
        public Builder(@NonNull String idNo) {
            this.idNo = idNo;
        }

        /**
         * 사용자 정보 객체 생성
         *
         * @return 생성된 {@link UserInfo} 객체
         */
        public UserInfo build() {
            // Only idNo is checked; every other field may be null, including agreedFields, which
            // makes isFieldNotAgreed return true for every field.
            Preconditions.checkNotEmpty(this.idNo, "IdNo can not be null or empty.");
            return new UserInfo(this);
        }

        /**
         * ageGroup 설정
         *
         * @param ageGroup ageGroup
         * @return {@link Builder}
         */
        @NonNull
        public Builder setAgeGroup(@Nullable String ageGroup) {
            // Each setter overwrites its field and returns this for chaining, so calling one twice
            // keeps the last value.
            this.ageGroup = ageGroup;
            return this;
        }

        /**
         * 사용자가 동의한 Field 지정
         *
         * @param agreedFields agreedFields
         * @return {@link Builder}
         */
        @NonNull
        public Builder setAgreedFields(@NonNull Set<String> agreedFields) {
            // Stores the caller's set itself, so adding to it later, even after build(), changes
            // what isFieldNotAgreed reports.
            this.agreedFields = agreedFields;
            return this;
        }

        /**
         * birthdayMMdd 설정
         *
         * @param birthdayMMdd birthdayMMdd
         * @return {@link Builder}
         */
        @NonNull
        public Builder setBirthdayMMdd(@Nullable String birthdayMMdd) {
            // Stored as given; no MMdd format check is made here.
            this.birthdayMMdd = birthdayMMdd;
            return this;
        }

        /**
         * email 설정
         *
         * @param email email
         * @return {@link Builder}
         */
        @NonNull
        public Builder setEmail(@Nullable String email) {
            this.email = email;
            return this;
        }

        /**
         * extraData 지정
         *
         * @param extraData extraData
         * @return {@link Builder}
         */
        @NonNull
        public Builder setExtraData(@Nullable Map<String, Object> extraData) {
            // Passing null clears earlier extra data, and the built object then returns null from
            // getExtraData.
            this.extraData = extraData;
            return this;
        }

        /**
         * genderCode 설정
         *
         * @param genderCode genderCode
         * @return {@link Builder}
         */
        @NonNull
        public Builder setGenderCode(@Nullable String genderCode) {
            // No check of allowed values is made on the code.
            this.genderCode = genderCode;
            return this;
        }

        /**
         * maskedEmail 설정
         *
         * @param maskedEmail maskedEmail
         * @return {@link Builder}
         */
        @NonNull
        public Builder setMaskedEmail(@Nullable String maskedEmail) {
            // Stored separately from email; the builder never derives one from the other, and the
            // same holds for mobile and maskedMobile.
            this.maskedEmail = maskedEmail;
            return this;
        }

        /**
         * maskedMobile 설정
         *
         * @param maskedMobile maskedMobile
         * @return {@link Builder}
         */
        @NonNull
        public Builder setMaskedMobile(@Nullable String maskedMobile) {
            this.maskedMobile = maskedMobile;
            return this;
        }

        /**
         * mobile 설정
         *
         * @param mobile mobile
         * @return {@link Builder}
         */
        @NonNull
        public Builder setMobile(@Nullable String mobile) {
            this.mobile = mobile;
            return this;
        }

        /**
         * name 설정
         *
         * @param name name
         * @return {@link Builder}
         */
        @NonNull
        public UserInfo.Builder setName(@Nullable String name) {
            this.name = name;
            return this;
        }

    }
}
