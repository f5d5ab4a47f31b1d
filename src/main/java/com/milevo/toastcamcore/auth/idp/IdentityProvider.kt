/*
 * Base identity provider that hands login state and cookie building to the IdpSession it is given;
 * forName maps exactly "payco" to PaycoIdp and any other name, the empty string included, to
 * EmailIdp.
 */
package com.milevo.toastcamcore.auth.idp

import okhttp3.Cookie

abstract class IdentityProvider(val idpName: String, private val cookieGenerator: IdpSession) : IdpSession {

    override fun isLoggedIn(): Boolean {
        return cookieGenerator.isLoggedIn()
    }

    override fun getCookies(obj: Any): List<Cookie>? {
        return cookieGenerator.getCookies(obj)
    }

    companion object {
        fun forName(name: String): IdentityProvider {

            return if (name == "payco") PaycoIdp else EmailIdp
        }
    }
}
