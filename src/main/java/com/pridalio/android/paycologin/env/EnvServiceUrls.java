/*
 * Chooses the ID and API host names for the environment type in AuthConfig, which is read again on
 * each call so a change applies at once.
 */
package com.pridalio.android.paycologin.env;

import com.pridalio.android.paycologin.auth.AuthConfig;

class EnvServiceUrls extends ServiceUrls {
    @Override
    String getAuthority() {
        // ALPHA and DEMO prefix the ID host; other types use it bare.
        switch (AuthConfig.getEnvType()) {
            case ALPHA:
                return EnvPrefixes.getAlphaPrefix() + DomainHosts.getPaycoIdHost();
            case DEMO:
                return EnvPrefixes.getDemoPrefix() + DomainHosts.getPaycoIdHost();
            default:
                return DomainHosts.getPaycoIdHost();
        }
    }

    @Override
    String getApiHost() {
        // ALPHA and DEMO share the dev API host; other types use the main one.
        switch (AuthConfig.getEnvType()) {
            case ALPHA:
                return ApiHosts.getDevApiHost() + DomainHosts.getToastOvenDomain();
            case DEMO:
                return ApiHosts.getDevApiHost() + DomainHosts.getToastOvenDomain();
            default:
                return ApiHosts.getPaycoApiHost() + DomainHosts.getToastOvenDomain();
        }
    }
}
