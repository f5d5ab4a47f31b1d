/*
 * Holds the SDK settings: service provider code, client id and secret, app name, debug flag,
 * environment and language. Values are collected on the nested Builder. Its build method first
 * checks that the three credential strings are non-empty, then copies every field into a new
 * config. Fields never set keep the builder's defaults: app name "PAYCO", debug off, the ALPHA
 * environment and KOREAN. The outer class's own field initializers are always overwritten by the
 * constructor.
 */
package com.pridalio.android.paycologin;

import com.pridalio.android.paycoid.EnvType;
import com.pridalio.android.paycologin.util.StringUtils;

@SuppressWarnings("unused")
public class PaycoLoginConfig {

    /**
     * %1$s is filled by validate with a bracketed field name, so a missing client id gives
     * "...Check [clientId] field".
     */
    private static final String WRONG_ARGUMENT_MESSAGE =
            "Wrong arguments were passed to PaycoLoginManagerConfiguration:Check %1$s field";

    private String appName = "PAYCO";

    private String serviceProviderCode = "";
    private String clientId = "";
    private String clientSecret = "";

    private boolean debug = false;

    private EnvType envType = EnvType.ALPHA;
    private LangType langType = LangType.KOREAN;

    public String getAppName() {
        return appName;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public EnvType getEnvType() {
        return envType;
    }

    public LangType getLangType() {
        return langType;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public boolean isDebug() {
        return debug;
    }

    @Override
    public String toString() {
        // Joins every field as name=value pairs separated by |, inside square brackets. For
        // example, with the defaults it ends
        // "|appName=PAYCO|envType=ALPHA|langType=KOREAN|debug=false]". envType and langType are
        // printed with name().
        StringBuilder devInfo = new StringBuilder("[");
        devInfo.append("serviceProviderCode=")
                .append(serviceProviderCode)
                .append("|clientId=")
                .append(clientId)
                .append("|clientSecret=")
                .append(clientSecret)
                .append("|appName=")
                .append(appName)
                .append("|envType=")
                .append(envType.name())
                .append("|langType=")
                .append(langType.name())
                .append("|debug=")
                .append(String.valueOf(debug))
                .append("]");
        return devInfo.toString();
    }

    /**
     * Every field comes from the builder, so the defaults declared on this class never survive
     * construction.
     */
    private PaycoLoginConfig(Builder builder) {
        this.serviceProviderCode = builder.serviceProviderCode;
        this.clientId = builder.clientId;
        this.clientSecret = builder.clientSecret;
        this.appName = builder.appName;

        this.debug = builder.debug;
        this.envType = builder.envType;
        this.langType = builder.langType;
    }

    public static class Builder {

        private String appName = "PAYCO";

        private String serviceProviderCode = "";
        private String clientId = "";
        private String clientSecret = "";

        private boolean debug = false;

        private EnvType envType = EnvType.ALPHA;
        private LangType langType = LangType.KOREAN;

        /**
         * Checks serviceProviderCode, then clientId, then clientSecret, and throws on the first
         * one that StringUtils.isEmpty reports. Only one field is named per exception: if all
         * three are missing, the message names [serviceProviderCode]. appName, envType, langType
         * and debug are not checked.
         */
        private void validate() {
            if (StringUtils.isEmpty(serviceProviderCode)) {
                throw new IllegalArgumentException(
                        String.format(WRONG_ARGUMENT_MESSAGE, "[serviceProviderCode]"));
            }

            if (StringUtils.isEmpty(clientId)) {
                throw new IllegalArgumentException(
                        String.format(WRONG_ARGUMENT_MESSAGE, "[clientId]"));
            }

            if (StringUtils.isEmpty(clientSecret)) {
                throw new IllegalArgumentException(
                        String.format(WRONG_ARGUMENT_MESSAGE, "[clientSecret]"));
            }
        }

        public PaycoLoginConfig build() {
            // Validation runs before the constructor, so build never returns a config whose
            // credential strings failed the check.
            validate();
            return new PaycoLoginConfig(this);
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder clientSecret(String clientSecret) {
            this.clientSecret = clientSecret;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder envType(EnvType envType) {
            this.envType = envType;
            return this;
        }

        public Builder langType(LangType langType) {
            this.langType = langType;
            return this;
        }

        public Builder serviceProviderCode(String serviceProviderCode) {
            this.serviceProviderCode = serviceProviderCode;
            return this;
        }
    }
}
