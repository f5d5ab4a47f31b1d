package com.pridalio.android.paycologin.model.user;

import java.io.Serializable;

/**
 * What the terms agreement page needs, and what comes back from it: the token shown to the page,
 * the pending token type and refresh token, and whether third-party consent is asked (the service
 * offer page) rather than the terms (the provision page). The session manager stores the PAYCO
 * app's one-time code through setRefreshToken and its login id through setTokenType (the names
 * AuthTokens gives them), and reads them back as getOnetimeCode and getLoginId.
 */
public class ProvisionTokenInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String token;
    private String tokenType;
    private String refreshToken;
    private boolean thirdParty;
    private String serviceExtra;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public boolean isThirdParty() {
        return thirdParty;
    }

    public void setThirdParty(boolean thirdParty) {
        this.thirdParty = thirdParty;
    }

    /**
     * Third-party consent is asked on the service offer page.
     */
    public boolean isServiceOffer() {
        return thirdParty;
    }

    /**
     * The code the agreement page returns in its "serviceExtra" parameter.
     */
    public void setServiceExtra(String serviceExtra) {
        this.serviceExtra = serviceExtra;
    }

    /**
     * The one-time code to swap for tokens after the agreement.
     */
    public String getOnetimeCode() {
        return refreshToken;
    }

    public String getLoginId() {
        return tokenType;
    }
}
