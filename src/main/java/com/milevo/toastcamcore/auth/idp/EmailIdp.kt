package com.milevo.toastcamcore.auth.idp

/**
 * Email account login: the token handed back by the web login becomes the session cookie.
 */
object EmailIdp : IdentityProvider("email", ToastcamCookies.getGenerator())
