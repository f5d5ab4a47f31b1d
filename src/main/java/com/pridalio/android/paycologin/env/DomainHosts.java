/*
 * Supplies the fixed host names that environment URLs are assembled from.
 */
package com.pridalio.android.paycologin.env;

class DomainHosts {

    static String getToastOvenDomain() {
        return ".krp.toastoven.net";
    }

    static String getPaycoIdHost() {
        return "id.payco.com";
    }
}
