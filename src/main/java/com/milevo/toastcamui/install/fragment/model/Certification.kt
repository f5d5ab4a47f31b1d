/*
 * Lists EAP certification methods; value is the number that EapInfo.toString embeds.
 */
package com.milevo.toastcamui.install.fragment.model

import androidx.annotation.Keep

@Keep
enum class Certification(val value: Int) {
    NONE(0),
    MSCHAPV2(1)
}
