/*
 * Turns a domestic Korean phone number into international form when the locale is Korea or Korean.
 * For any other locale it returns the number unchanged.
 */
package com.pridalio.android.paycologin.util;

import java.util.Locale;

public class PhoneNumberFormatter {
    private PhoneNumberFormatter() {
    }

    private static String formatWithCountryCode(int code, String number) {
        return String.format("+%d%s", code, number);
    }

    static String stripLeadingZero(String phoneNumber) {
        return phoneNumber.startsWith("0") ?
                phoneNumber.substring(1) : phoneNumber;
    }

    public static String formatPhoneNumber(Locale locale, String phoneNumber) {

        if (!locale.equals(Locale.KOREA)
                && !locale.equals(Locale.KOREAN)) {

            return phoneNumber;
        }

        // Only one leading zero is removed, so "01012345678" becomes "+821012345678".
        return formatWithCountryCode(82, stripLeadingZero(phoneNumber));
    }
}
