package com.milevo.toastcamcore.auth.idp

/**
 * PAYCO login: the PAYCO token is sent to the server, whose Set-Cookie headers give the session.
 */
object PaycoIdp : IdentityProvider("payco", HeaderCookies.getGenerator())
