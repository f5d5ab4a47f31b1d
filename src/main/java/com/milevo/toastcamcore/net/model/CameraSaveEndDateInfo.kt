/*
 * A parcelable save end date result whose success flag comes from a private status code.
 */
package com.milevo.toastcamcore.net.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class CameraSaveEndDateInfo(
    private val code : String?,
    val type : String?,
    val saveEndDateText : String?,
    val saveEndDate : Long?,
    val productPaymentType : String?
) : Parcelable {

    /**
     * Evaluated once on first read. "ok" matches in any case, and a null code gives false.
     */
    val isSuccessful : Boolean by lazy {
        code?.equals("ok", true) ?: false
    }
}
