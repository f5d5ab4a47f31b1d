package com.pridalio.android.paycologin.env;

/**
 * Api domain server provide class.
 */
class ApiHosts {

    /**
     * Joined with DomainHosts.getToastOvenDomain() to form the full API host.
     */
    static String getPaycoApiHost() {
        return "apis-payco";
    }

    static String getDevApiHost() {
        return "dev-apis";
    }
}
