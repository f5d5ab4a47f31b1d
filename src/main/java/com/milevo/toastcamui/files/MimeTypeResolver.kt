/*
 * Derives a MIME type from the text after the last dot in a path or URL.
 */
package com.milevo.toastcamui.files

import android.text.TextUtils
import android.webkit.MimeTypeMap

object MimeTypeResolver {

    fun getFileExtension(url: String?): String =
        if (url != null && url.contains(".")) {
            // photo.JPG gives JPG, which is lowercased below to jpg.
            url.substring(url.lastIndexOf(".") + 1)
        } else {
            ""
        }

    fun getMimeType(filePath: String?): String? {
        val extension = getFileExtension(filePath)

        // No dot means an empty extension and a null type, without consulting MimeTypeMap.
        return if (TextUtils.isEmpty(extension)) {
            null
        } else {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
        }
    }
}
