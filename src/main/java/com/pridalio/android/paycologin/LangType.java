/*
 * Lists the two supported languages, each with a short code and a server locale code.
 */
package com.pridalio.android.paycologin;

/**
 * Supported language enumerations.
 */
public enum LangType {

    KOREAN("ko", "ko_KR"),
    ENGLISH("en", "en_US");

    private String code = "";
    private String serverCode = "";

    LangType(String code, String serverCode) {
        this.code = code;
        this.serverCode = serverCode;
    }

    /**
     * Compares code to each short code with a case-sensitive equals. Null, "KO" or any unknown
     * code falls back to ENGLISH, so the result is never null.
     */
    public static LangType fromCode(String code) {
        for (LangType langType : LangType.values()) {
            if (langType.getCode().equals(code)) {
                return langType;
            }
        }
        return ENGLISH;
    }

    /**
     * getter for Code.
     *
     * @return langType code (e.g. ko, en)
     */
    public String getCode() {
        return code;
    }

    public String getServerCode() {
        return serverCode;
    }
}
