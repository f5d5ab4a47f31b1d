/*
 * Looks up a string resource in a chosen language and reports the device's default language.
 */
package com.pridalio.android.paycologin.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.pridalio.android.paycologin.LangType;

import java.util.Locale;

public class LocaleUtils {
    private static final String TAG = "d";

    /**
     * Switches the app's Resources to the language's locale, reads the string, then switches back
     * to the locale captured beforehand. The configuration is a copy, but updateConfiguration
     * changes the shared Resources, so any other read between the two switches also sees the
     * temporary locale.
     */
    public static String getLocalizedString(Context context, LangType langType, int id) {
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());

        Locale origLocale = config.locale;
        applyLocale(context, config, new Locale(langType.getCode()));
        String localizedString = resources.getString(id);
        applyLocale(context, config, origLocale);

        return localizedString;
    }

    public static String getDeviceLanguage() {
        Locale locale = Locale.getDefault();

        return locale.getLanguage();
    }

    @SuppressWarnings("deprecation")
    private static void applyLocale(
            @NonNull Context context,
            @NonNull Configuration config,
            @NonNull Locale locale) {

        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        // Layout direction follows the locale too, so a right-to-left language also flips it until
        // the original locale is restored.
        config.setLocale(locale);
        config.setLayoutDirection(locale);

        context.getResources().updateConfiguration(config, displayMetrics);
    }
}
