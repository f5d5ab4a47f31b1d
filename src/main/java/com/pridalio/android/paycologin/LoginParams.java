/*
 * Holds login options (a tag, a timeout in milliseconds, string extras and a scope) that are set
 * on the nested Builder. The builder's build method passes itself to the private constructor,
 * which copies each builder field over.
 */
package com.pridalio.android.paycologin;

import java.util.Hashtable;

public class LoginParams {

    private String tag;
    private final long timeoutMillis;
    /**
     * This empty table is replaced in the constructor by the builder's extras. If extras is never
     * called on the builder, getExtras returns null.
     */
    private Hashtable<String, String> extras = new Hashtable<>();
    private String scope;

    public String getTag() {
        return tag;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public Hashtable<String, String> getExtras() {
        return extras;
    }

    public String getScope() {
        return scope;
    }

    private LoginParams(Builder builder) {
        // The builder's Hashtable reference is taken as is, so the instance and the builder point
        // at the same map.
        this.extras = builder.extras;
        this.tag = builder.tag;
        this.timeoutMillis = builder.timeoutMillis;
        this.scope = builder.scope;
    }

    public static final class Builder {

        private String tag;
        /**
         * Stays 0 if timeoutMillis is never called before build.
         */
        private long timeoutMillis;
        private Hashtable<String, String> extras;
        private String scope;

        public LoginParams build() {
            return new LoginParams(this);
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder timeoutMillis(long timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        public Builder extras(Hashtable<String, String> extras) {
            this.extras = extras;
            return this;
        }

        public Builder scope(String scope) {
            this.scope = scope;
            return this;
        }
    }

}
