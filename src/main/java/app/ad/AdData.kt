/*
 * Value type pairing an ad's render Uri with a metadata string; equals, hashCode and toString all
 * use both fields.
 */
package app.ad

import android.net.Uri

class AdData(val renderUri: Uri, val metadata: String) {

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is AdData -> false
            else -> renderUri == other.renderUri &&
                    metadata == other.metadata
        }
    }

    override fun hashCode(): Int {
        // Mixes both field hashes with 31, so objects that equals matches share a hash.
        return renderUri.hashCode() * 31 + metadata.hashCode()
    }

    override fun toString(): String {
        return "AdData: renderUri=$renderUri, metadata='$metadata'"
    }
}
