/*
 * Converts a preset APN entry into ApnInfo; missing username or password become empty strings, and
 * unknown auth or iptype codes become NONE.
 */
package com.milevo.toastcamui.install.fragment.model

import com.milevo.toastcamcore.net.model.LteApnPresets

fun LteApnPresets.Apn.toApnInfo() = ApnInfo(
    provider = this.label,
    apn = this.apn,
    name = this.username ?: "",
    password = this.password ?: "",
    auth = ApnAuth.fromValue(this.auth),
    ipType = ApnIpType.fromValue(this.iptype)
)
