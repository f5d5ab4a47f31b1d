/*
 * Turns provision token info into the page URL the user must visit, choosing the service-offer
 * page or the service-provision page from the token info's own flag.
 */
package com.pridalio.android.paycologin.env;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.model.user.ProvisionTokenInfo;

public class ProvisionUrls {
    private static final String TAG = "c";

    public static String getProvisionUrl(@Nullable ProvisionTokenInfo tokenInfo, String locale) {
        // A null token is logged and answered with null rather than thrown, so callers must check
        // the result.
        if (tokenInfo == null) {
            Logger.error(TAG, "provisionTokenInfo null");
            return null;
        }

        Uri uri = tokenInfo.isServiceOffer() ? UrlProvider.getServiceOfferUrl(tokenInfo.getToken(), locale)
                : UrlProvider.getServiceProvisionUrl(tokenInfo.getToken(), locale);

        return uri.toString();
    }
}
