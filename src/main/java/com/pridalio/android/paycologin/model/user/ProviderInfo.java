/*
 * Carries a service provider code and a next URL, each defaulted from AuthConfig when an instance
 * is created and replaceable through setters; the Gson names match the field names.
 */
package com.pridalio.android.paycologin.model.user;

import com.google.gson.annotations.SerializedName;

import com.pridalio.android.paycologin.auth.AuthConfig;

public class ProviderInfo {

    @SerializedName("serviceProviderCode")
    private String serviceProviderCode = AuthConfig.getServerUrl();
    @SerializedName("nextUrl")
    private String nextUrl = AuthConfig.getTermsUrl();

    public ProviderInfo() {
    }

    public String getNextUrl() {
        return nextUrl;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public void setNextUrl(String nextUrl) {
        this.nextUrl = nextUrl;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }
}
