/*
 * Stores string, int and long values in a private SharedPreferences file with both keys and values
 * transformed. Each key is replaced by the string form of a_2.c().a(key). Each value is encrypted
 * through AesCipher with the secret's bytes and saved as Base64 without line wraps. Reads reverse
 * this: getString looks up the transformed key, decodes and decrypts, and getInt and getLong parse
 * the resulting text. Numbers are stored as decimal text, so an int entry can be read with
 * getLong; a long outside int range fails parsing in getInt and yields the default.
 */
package app.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.c_2;
import com.pridalio.android.security.a_2;

import crypto.AesCipher;

import java.security.NoSuchAlgorithmException;

public class SecurePreferences {
    private static final String TAG = "SecurePreferences";
    /**
     * The preferences file is looked up again on every call rather than cached.
     */
    private final Context context;
    private final String prefsName;
    private final String secret;

    public SecurePreferences(@NonNull Context context, @NonNull String prefsName, @NonNull String secret) {
        this.context = context;
        this.prefsName = prefsName;
        this.secret = secret;
    }

    public SecurePreferences(@NonNull Context context, @NonNull String prefsName) {
        // The secret is derived once here from the app's signing certificate and reused for every
        // read and write.
        this(context, prefsName, getSignatureKey(context));
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    @SuppressLint("PackageManagerGetSignatures")
    @NonNull
    private static String getSignatureKey(@NonNull Context context) {
        // This value is returned whenever the package info, a signature, or the derivation below
        // is unavailable.
        String key = "DEFAULT_SECRET_KEY_PLACEHOLDER";
        PackageInfo pkgInfo = null;

        try {
            pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Only the first signature is used, even if the package reports several.
        if (pkgInfo != null && pkgInfo.signatures != null && pkgInfo.signatures.length > 0) {
            try {
                // If this throws NoSuchAlgorithmException, key stays at its initial value and
                // nothing is logged.
                key = a_2.c().b(pkgInfo.signatures[0].toByteArray()).toString();
            } catch (NoSuchAlgorithmException e) {
                // Falls back to the default key.
            }
        } else {
            c_2.n(TAG, "Failed to get application information or signature.");
        }

        return key;
    }

    @Nullable
    private String encrypt(@NonNull String value) {
        byte[] bytes = AesCipher.encrypt(value.getBytes(), secret.getBytes());
        // Returns null when AesCipher yields null.
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    @Nullable
    private String decrypt(@NonNull String value) {
        byte[] bytes;

        try {
            // NO_WRAP matches the flag used in encrypt; malformed Base64 throws
            // IllegalArgumentException and the method returns null.
            bytes = Base64.decode(value, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }

        bytes = AesCipher.decrypt(bytes, secret.getBytes());
        return bytes == null ? null : new String(bytes);
    }

    public int getInt(@NonNull String key, final int defValue) {
        // A missing key gives null and so defValue; stored text such as "12a" throws
        // NumberFormatException and also gives defValue.
        String value = getString(key, null);

        if (value != null) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return defValue;
            }
        }

        return defValue;
    }

    public long getLong(@NonNull String key, final long defValue) {
        String value = getString(key, null);

        if (value != null) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return defValue;
            }
        }

        return defValue;
    }

    @Nullable
    public String getString(@NonNull String key, @Nullable final String defValue) {
        SharedPreferences pref = getPreferences();

        try {
            String value = pref.getString(a_2.c().a(key).toString(), null);

            if (value != null) {
                // Once an entry exists, its decrypted text is returned as-is, and that can be null
                // if decoding or decryption fails; defValue is used only when the key is absent or
                // the key transform throws.
                return decrypt(value);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return defValue;
    }

    public void putInt(String key, int value) {
        putString(key, String.valueOf(value));
    }

    public void putLong(String key, long value) {
        putString(key, String.valueOf(value));
    }

    public void putString(@NonNull String key, @NonNull String value) {
        SharedPreferences.Editor editor = getPreferences().edit();

        try {
            editor.putString(a_2.c().a(key).toString(), encrypt(value));
            // apply() updates the in-memory preferences at once and writes to disk asynchronously,
            // so this call does not block on I/O.
            editor.apply();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public void remove(@NonNull String key) {
        try {
            // The key is transformed exactly as in putString, so this removes the same stored
            // entry.
            getPreferences().edit().remove(a_2.c().a(key).toString()).apply();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
}
