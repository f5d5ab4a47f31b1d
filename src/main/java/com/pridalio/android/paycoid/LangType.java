package com.pridalio.android.paycoid;

/**
 * PAYCO에서 다국어 처리를 위한 Enum 클래스
 */
public enum LangType {

    /**
     * 한국어
     */
    KOREAN("ko", "ko_KR"),

    /**
     * 영어
     */
    ENGLISH("en", "en_US");

    private String code;
    private String serverCode;


    /**
     * Constructs the given parameters to the LangType enum value.
     *
     * @param code The language code
     * @param serverCode The server specification code for language
     */
    LangType(String code, String serverCode) {
        this.code = code;
        this.serverCode = serverCode;
    }


    /**
     * Converts the given language code to a LangType enum value.
     *
     * @param code The language code
     * @return A LangType enum value whose language code is the given argument
     */
    public static LangType fromCode(String code) {
        // Case-sensitive match on the stored code. A null argument matches no value, because
        // equals on the stored code returns false for null.
        for (LangType value : LangType.values()) {
            if (value.getCode().equals(code)) {
                return value;
            }
        }

        // Any unknown, null or differently cased code falls back to ENGLISH. The result is never
        // null, so callers need no check.
        return ENGLISH;
    }


    /**
     * Gets the language code.
     *
     * @return The language code
     */
    public String getCode() {
        return this.code;
    }


    /**
     * Gets the server specification code for language.
     *
     * @return The server specification code for language
     */
    public String getServerCode() {
        return this.serverCode;
    }

}
