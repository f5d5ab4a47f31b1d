package app.session

import java.net.HttpCookie
import okhttp3.Cookie

/**
 * Cookie format received from server :
 * "TOASTCAM_SES=${USER_COOKIE}; Domain=${COOKIE_DOMAIN}; Path=${COOKIE_PATH}"
 */
class SessionCookieParser {

    /**
     * Holds the session cookie name and the parser that turns a cookie header string into an
     * OkHttp Cookie.
     */
    companion object {
        /**
         * Matched case-insensitively in parse; a cookie with this name gets its value wrapped in
         * double quotes.
         */
        const val SESSION_COOKIE_NAME = "TOASTCAM_SES"

        // The last cookie whose domain does not start with "." is returned
        @JvmStatic
        fun parse(cookie: String): Cookie? {
            // HttpCookie.parse may yield several cookies and throws IllegalArgumentException on a
            // malformed string. For "TOASTCAM_SES=abc; Domain=example.com; Path=/" the result has
            // value "abc" in quotes, domain example.com and path /; with no cookie left, null.
            return HttpCookie.parse(cookie)
                .filter { !it.domain.startsWith(".") }
                .map { httpCookie ->
                    Cookie.Builder()
                        .name(httpCookie.name)
                        .value(
                            if (httpCookie.name.equals(SESSION_COOKIE_NAME, true)) {
                                "\"" + httpCookie.value + "\""
                            } else {
                                // Values of other cookies are copied unchanged.
                                httpCookie.value
                            }
                        )
                        .domain(httpCookie.domain)
                        .path(httpCookie.path)
                        .build()
                }
                .lastOrNull()
        }
    }
}
