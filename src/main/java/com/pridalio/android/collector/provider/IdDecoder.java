/*
 * Derives a decimal id from a colon-separated hex string. After the colons are stripped, the first
 * 9 hex digits give a value, and the next 3 pick an EncodedTable entry; a1*a2+b1+b2 from that
 * entry's hex groups is added to the value.
 */
package com.pridalio.android.collector.provider;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.Arrays;

class IdDecoder {

    private IdDecoder() {
    }

    static String decodeId(@NonNull String input) {
        char[] chars = stripColons(input);

        // First 9 hex digits are the value, the next 3 index the table.
        char[] head = Arrays.copyOf(chars, 9);
        // Input with fewer than 12 digits after stripping throws instead of returning null.
        char[] keyArr = Arrays.copyOfRange(chars, 9, 12);

        long headVal = Long.parseLong(new String(head), 16);
        long keyVal = Long.parseLong(new String(keyArr), 16);

        char[] tableEntry = EncodedTable.ENTRIES[(int)keyVal].toCharArray();
        // The entry is read at offsets 0-8, 9-13, 14-18 and 19-23, so the characters at 8, 13 and
        // 18 are skipped and the entry must have at least 23 characters.
        char[] a1 = Arrays.copyOf(tableEntry, 8);             // 8
        char[] a2 = Arrays.copyOfRange(tableEntry, 9, 13);    // 4
        char[] b1 = Arrays.copyOfRange(tableEntry, 14, 18);   // 4
        char[] b2 = Arrays.copyOfRange(tableEntry, 19, 23);   // 4

        long a1Val = Long.parseLong(new String(a1), 16);
        long a2Val = Long.parseLong(new String(a2), 16);
        long b1Val = Long.parseLong(new String(b1), 16);
        long b2Val = Long.parseLong(new String(b2), 16);

        long res = a1Val * a2Val + b1Val + b2Val + headVal;
        return String.valueOf(res);
    }

    @VisibleForTesting
    static char[] stripColons(@NonNull String input) {
        input = input.replace(":", "");
        return input.toCharArray();
    }
}
