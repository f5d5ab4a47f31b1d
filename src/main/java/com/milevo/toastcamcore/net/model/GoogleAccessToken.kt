/*
 * Jackson binds the JSON "access_token" field to the token property.
 */
package com.milevo.toastcamcore.net.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class GoogleAccessToken(@JsonProperty("access_token") val token: String)
