/*
 * Handles URLs that a WebView hands over. market: links open the store, and intent: links launch
 * the named app, or its store page if that app has no launch intent. Other URLs are ignored.
 * isIntentOrMarketScheme applies the same two checks, so it reports whether handleUrl would act on
 * a URL.
 */
package com.pridalio.android.paycologin.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.pridalio.android.paycologin.log.Logger;

import java.net.URISyntaxException;

public class UrlSchemeHandler {

    private static final String tag = "r";

    private static final String INTENT_SCHEME = "intent:";
    private static final String MARKET_SCHEME = "market:";
    private static final String INTENT_SUFFIX = "#Intent;";

    public static void handleUrl(WebView webView, String url) {

        if (isMarketUrl(url)) {
            Logger.debug(tag, "market url : " + url);

            // When no activity handles the link, the failure is logged, not thrown.
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setData(Uri.parse(url));
            try {
                webView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                Logger.errorWithThrowable(tag, "No activity found for market url : " + exception.getMessage(), exception);
            }
        } else if (isIntentUrl(url)) {
            Logger.debug(tag, "intent url : " + url);

            try {
                Intent intent = Intent
                        .parseUri(url, Intent.URI_INTENT_SCHEME)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Adding BROWSABLE and clearing the component and selector means the parsed URL
                // cannot name an exact component. Only activities that accept browsable intents
                // can receive it.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);

                String packageName = intent.getPackage();
                // An intent URL without a package does nothing.
                if (packageName != null) {

                    Context context = webView.getContext();
                    // The install check uses the package's launch intent, so an installed app with
                    // no launcher activity goes to its store page.
                    if (MarketUtils.isAppInstalled(context, packageName)) {
                        context.startActivity(intent);
                    } else {
                        context.startActivity(MarketUtils.getMarketIntent(packageName));
                    }
                }
            } catch (URISyntaxException | ActivityNotFoundException exception) {
                Logger.errorWithThrowable(tag, "Raised exception when launching a application of the credit card : " + exception.getMessage(), exception);
            }
        }
    }

    public static boolean isIntentOrMarketScheme(String url) {
        Logger.debug(tag, "isIntentOrMarketScheme : " + url);

        return (isIntentUrl(url) || isMarketUrl(url));
    }

    private static boolean isIntentUrl(String url) {
        if (url.startsWith(INTENT_SCHEME)) {
            int startOfCustomUrlDeveloperDefined = url.indexOf(INTENT_SUFFIX);

            if (startOfCustomUrlDeveloperDefined < 0) {
                return false;
            }

            String customUrl = url.substring(INTENT_SCHEME.length(), startOfCustomUrlDeveloperDefined);
            Logger.debug(tag, "customUrl :: " + customUrl);

            return true;
        }

        return false;
    }

    /**
     * The match is case sensitive, so "MARKET:" does not match. A null url throws
     * NullPointerException.
     */
    private static boolean isMarketUrl(String url) {
        return url.startsWith(MARKET_SCHEME);
    }
}
