/*
 * Runs a JavaScript function in a WebView by loading a javascript: URL built from the function
 * name and its arguments.
 */
package com.pridalio.android.paycologin.util;

import android.webkit.WebView;

public class JsBridge {
    private JsBridge() {
    }

    /**
     * Joins the formatted arguments with commas inside the call, e.g. method cb with the string
     * a"b and the number 3 gives javascript:cb("a\"b",3); and no arguments give javascript:cb();.
     */
    static String buildScript(String method, Object... arguments) {
        String argString = "";

        StringBuilder sb = new StringBuilder(argString);
        for (int i = 0; i < arguments.length; i++) {
            if (i >= 1) {
                sb.append(",");
            }
            Object arg = arguments[i];
            sb.append(formatArgument(arg));
        }
        argString = sb.toString();

        String scriptJs = String.format("javascript:%s(%s);", method, argString);
        return scriptJs;
    }

    /**
     * Backslashes are doubled before quotes are escaped, so the backslashes added for quotes are
     * not doubled again. Any other object goes in unquoted as its toString, so arguments must be
     * non-null.
     */
    private static String formatArgument(Object object) {
        if (object instanceof String) {
            // escape so the value cannot leave the JS string literal
            String escaped = ((String) object).replace("\\", "\\\\").replace("\"", "\\\"");
            return String.format("\"%s\"", escaped);
        } else {
            return object.toString();
        }
    }

    public static void evaluateScript(WebView webView, String method, Object... arguments) {
        String script = buildScript(method, arguments);

        webView.loadUrl(script);
    }
}
