/*
 * Supplies the host prefixes that select the alpha and demo environments.
 */
package com.pridalio.android.paycologin.env;

class EnvPrefixes {

    static String getAlphaPrefix() {
        return "alpha-";
    }

    static String getDemoPrefix() {
        return "demo-";
    }
}
