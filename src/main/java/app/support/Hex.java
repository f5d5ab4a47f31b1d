package app.support;

import androidx.annotation.NonNull;

/**
 * Hexadecimal text of bytes.
 */
public final class Hex {
    private Hex() {
    }

    /** Two lower-case hex digits per byte. */
    @NonNull
    public static String encode(@NonNull byte[] bytes) {
        StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            text.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return text.toString();
    }
}
