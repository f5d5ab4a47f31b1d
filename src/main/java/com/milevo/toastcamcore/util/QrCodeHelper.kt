/*
 * Turns connection settings into a QR code image. buildConnectionPayload packs the Wi-Fi, locale,
 * account, static IP and LTE settings into either a bare colon-separated string or a JSON object.
 * createQrBitmap renders any string as a square black-and-white bitmap. The two methods share no
 * state, so the caller passes the payload from one to the other. The companion keeps one
 * QRCodeWriter and one hint map for every call.
 */
package com.milevo.toastcamcore.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.milevo.toastcamcore.hardware.bluetooth.command.encode
import com.milevo.toastcamcore.hardware.bluetooth.command.encodeColon
import com.milevo.toastcamcore.hardware.wifi.WiFiAP
import org.json.JSONObject
import java.nio.charset.Charset

class QrCodeHelper {
    companion object {

        private val utf8Charset = Charset.forName("UTF-8")
        private val writer = QRCodeWriter()
        /**
         * The hints ask for UTF-8 text, no quiet-zone margin around the code, and error correction
         * level L, which leaves the most room for data.
         */
        private val hintMap = mapOf<EncodeHintType, Any>(
            Pair(EncodeHintType.CHARACTER_SET, "UTF-8"),
            Pair(EncodeHintType.MARGIN, 0),
            Pair(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L)
        )

        fun createQrBitmap(size : Int, bodyString : String): Bitmap? {

            val bytes = bodyString.toByteArray(utf8Charset)
            val content = String(bytes, utf8Charset)

            var convertedEncoding: BitMatrix =
                writer.encode(
                    content,
                    BarcodeFormat.QR_CODE,
                    size,
                    size,
                    hintMap
                )

            // RGB_565 has no alpha channel and uses two bytes per pixel, which is enough for pure
            // black and white.
            val bitmap = Bitmap.createBitmap(
                size,
                size,
                Bitmap.Config.RGB_565
            )
            // i is the x (column) and j is the y (row) passed to BitMatrix.get, and a set bit
            // means a dark module; only the top-left size by size area of the matrix is read.
            for (i in 0 until size) {

                for (j in 0 until size) {
                    bitmap.setPixel(
                        i,
                        j,
                        if (convertedEncoding[i, j])
                            Color.BLACK
                        else
                            Color.WHITE
                    )
                }
            }
            return bitmap
        }

        // Builds the QR payload: "a" always holds the AP and locale settings, "e", "ip" and "lte" are
        // optional. When only "a" is present and hasPassword is set, the bare "a" value is returned.
        fun buildConnectionPayload(
            hasAccountPassword: Boolean,
            hasPassword: Boolean,
            stationMode: Boolean,
            ap: WiFiAP,
            password: String,
            localeCode: String,
            language: String,
            installKey: String,
            channel: Int? = null,
            account: String? = null,
            accountPassword: String? = null,
            ip: String? = null,
            mask: String? = null,
            gateway: String? = null,
            lteUser: String? = null,
            lteKey: String? = null,
            lteApn: String?,
            ltePin: String?,
            lteSignal: Int?,
            lteBand: Int?
        ): String {
            val json = JSONObject()
            // With a password the first three fields are the encoded name, the type value and the
            // encoded password; without one, "::" keeps those three fields empty.
            val apStr = if (hasPassword) {
                "${ap.name.trim().encode()}:${ap.type.value}:${password.trim().encode()}"
            } else {
                "::"
            }
            // For example, with no password, locale "kr" and language "ko", "a" becomes
            // "::::KR:KO:" followed by the colon-encoded install key.
            json.put("a", apStr +"::${localeCode.toUpperCase()}:${language.toUpperCase()}:${installKey.encodeColon()}")

            // Added only when both values are non-blank; a null channel leaves its field empty, so
            // channel 6 gives "0:0:6:<account>:<password>::".
            if(!account.isNullOrBlank() && !accountPassword.isNullOrBlank()) {
                val acStr ="${account.trim().encode()}:${accountPassword.trim().encode()}"
                json.put("e", "0:0:" + channel?.toString().orEmpty() + ":" + acStr + "::")
            }

            // All three values must be non-blank; they are written as given, without encoding.
            if(!ip.isNullOrBlank()&&!mask.isNullOrBlank()&&!gateway.isNullOrBlank()) {
                json.put("ip", "1:"+ip+":"+mask+":"+gateway)
            }

            // Only a non-blank lteKey adds the "lte" entry; the key itself is not encoded, and the
            // apn, pin and signal fields carry a literal '$' prefix. For example, user null, key
            // "k", apn "net", pin null, signal 3 and band 7 give ":k:$net:$:$3:7".
            if(!lteKey.isNullOrBlank()) {
                val user = lteUser?.encodeColon() ?: ""
                val apn = lteApn?.encodeColon() ?: ""
                val pin = ltePin?.encodeColon() ?: ""
                val signal = lteSignal?.toString().orEmpty()
                val band = lteBand ?: ""
                json.put("lte", "$user:$lteKey:\$$apn:\$$pin:\$$signal:$band")
            }

            // Only a payload that holds just "a" and has a password comes out as the bare string;
            // without a password the JSON form is always used.
            return if (json.length() == 1 && hasPassword) {
                json.getString("a")
            } else {
                json.put("v", "1")  // version
                // "1" means station mode; otherwise "2" means a password is set and "3" means no
                // password.
                val xFlag = if (stationMode) {
                    "1"
                } else {
                    if (hasPassword) {
                        "2"
                    } else {
                        "3"
                    }
                }
                json.put("x", xFlag)
                json.toString()
            }
        }
    }
}
