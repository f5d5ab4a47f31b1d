package com.milevo.toastcamcore.net.model

import androidx.annotation.Keep

/**
 * The signed-in user (GET v2/users/me).
 */
@Keep
data class User(
    val userId: String?
)
