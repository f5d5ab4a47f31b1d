/*
 * Converts a live-broadcast item into an ExtraStreamItem, parsing its UTC ISO-8601 publish time to
 * epoch milliseconds and using empty strings or 0 for missing fields.
 */
package stream

import com.milevo.toastcamcore.net.model.YouTubeLiveBroadcasts
import com.milevo.toastcamui.player.extrastream.model.ExtraStreamItem
import java.text.SimpleDateFormat
import java.util.TimeZone

private val isoMillisFormat =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }
private val isoFormat =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }

private fun parseIsoTime(input: String): Long {
    // A dot signals fractional seconds, so the pattern with milliseconds is chosen; text matching
    // neither pattern makes parse throw ParseException.
    val sdf = if (input.contains('.'))
        isoMillisFormat
    else
        isoFormat

    return sdf.parse(input).time
}

fun YouTubeLiveBroadcasts.Item.toExtraStreamItem(): ExtraStreamItem {
    return ExtraStreamItem(
        id,
        contentDetails?.boundStreamId,
        snippet?.title ?: "",
        snippet?.publishedAt?.let { parseIsoTime(it) } ?: 0L,
        snippet?.thumbnails?.medium?.url ?: "",
        status.isLive
    )
}
