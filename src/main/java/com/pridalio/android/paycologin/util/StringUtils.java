/*
 * Gives null-tolerant emptiness checks on character sequences and a shared empty-string constant.
 */
package com.pridalio.android.paycologin.util;

public class StringUtils {

    private static final String tag = "p";

    /**
     * 빈 문자열
     */
    public static final String EMPTY = "";

    /**
     * Null and zero length count as empty; whitespace does not.
     */
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence cs) {
        return !isEmpty(cs);
    }
}
