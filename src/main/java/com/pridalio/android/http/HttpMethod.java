/*
 * String constants for the HTTP verbs; the class cannot be instantiated.
 */
package com.pridalio.android.http;

public final class HttpMethod {
    public static final String GET = "GET";

    public static final String POST = "POST";

    public static final String DELETE = "DELETE";

    public static final String PUT = "PUT";

    private HttpMethod() {
    }
}
