/*
 * Turns camera and camera-config data into display text for a settings screen: recording status,
 * usage time, timezone, night vision, exposure mode and resolution. Public getters hand off to
 * private builders, and all state comes from the arguments. Recording periods are colored with one
 * shared span object, while usage time is colored by HTML font markup that Html.fromHtml turns
 * into spans.
 */
package com.milevo.toastcamui.setting.fragment

import android.content.res.Resources
import android.graphics.Color
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.milevo.toastcamcore.net.model.Camera
import com.milevo.toastcamcore.net.model.CameraConfig
import com.milevo.toastcamui.R

/**
 * The same span instance is attached to every string that createHighlightedText builds.
 */
private val highlightSpan = ForegroundColorSpan(Color.parseColor("#ff4b96e6"))

fun getRecordingStatus(
    camera: Camera,
    resources: Resources
): CharSequence {
    return buildStatusText(camera, resources)
}

fun getUsageTimeText(
    config: CameraConfig,
    resources: Resources
): CharSequence {
    return buildUsageTimeText(config, resources)
}

fun getTimezoneLabel(
    config: CameraConfig
): String {
    return extractTimezoneName(config)
}

// serviceType is a number followed by a unit suffix (y, m, w, d or h)
private fun buildStatusText(camera: Camera, resources: Resources): CharSequence {
    // The checks run in order, and the first match wins: DVR, then no cloud, then event recording,
    // then recorder type.
    if (camera.isDvr) {
        return resources.getString(R.string.recording_status_dvr)
    }

    if (!camera.isCloudAvailable) {
        return resources.getString(R.string.recording_status_unavailable)
    }

    // The match ignores case. A null serviceType skips this block and falls through to the
    // recorder-type checks.
    if (camera.recordType.equals("event", true)) {
        camera.serviceType?.let { serviceType ->
            val number = serviceType.substring(0, serviceType.length - 1)
            val template = when (serviceType.last()) {
                'y' -> {
                    String.format(resources.getString(R.string.event_period_years), number)
                }

                'm' -> {
                    String.format(resources.getString(R.string.event_period_months), number)
                }

                'w' -> {
                    // Weeks are shown as days, so "2w" becomes 2 × 7 = "14" in the days template.
                    String.format(resources.getString(R.string.event_period_days), ((number.toInt() * 7).toString()))
                }

                'd' -> {
                    String.format(resources.getString(R.string.event_period_days), number)
                }

                'h' -> {
                    String.format(resources.getString(R.string.event_period_hours), number)
                }

                else -> {
                    ""
                }
            }
            // An unknown unit suffix leaves the template empty, so an empty styled string is
            // returned instead of a fallback message.
            return createHighlightedText(template)
        }
    }

    // Only "cvr" or "gateway" recorders, in any case, go on to the cvr period text. Every other
    // recorder type gets the generic message.
    if (!camera.recorderType.equals("cvr", true) &&
        !camera.recorderType.equals("gateway", true)
    ) {
        return resources.getString(R.string.recording_status_other)
    }

    camera.serviceType?.let { serviceType ->
        val number = serviceType.substring(0, serviceType.length - 1)
        val template = when (serviceType.last()) {
            'y' -> {
                String.format(resources.getString(R.string.cvr_period_years), number)
            }

            'm' -> {
                String.format(resources.getString(R.string.cvr_period_months), number)
            }

            'w' -> {
                String.format(resources.getString(R.string.cvr_period_days), ((number.toInt() * 7).toString()))
            }

            'd' -> {
                String.format(resources.getString(R.string.cvr_period_days), number)
            }

            'h' -> {
                String.format(resources.getString(R.string.cvr_period_hours), number)
            }

            else -> {
                ""
            }
        }
        return createHighlightedText(template)
    }

    // Reached by cvr or gateway cameras whose serviceType is null.
    return resources.getString(R.string.recording_status_unavailable)
}

fun getNightvisionLabel(
    config: CameraConfig,
    resources: Resources
): String {
    // Lowercasing makes the match case-insensitive. A null value or anything other than auto or on
    // shows off.
    return when (config.nightvision?.lowercase()) {
        "auto" -> resources.getString(R.string.nightvision_auto)
        "on" -> resources.getString(R.string.nightvision_on)
        else -> resources.getString(R.string.nightvision_off)
    }
}

fun getExposureModeLabel(
    config: CameraConfig,
    resources: Resources
): String {
    // Index 1 is used only for the exact string "1". Null or any other value picks index 0.
    return resources.getStringArray(R.array.exposure_mode_labels)[if (config.exposureMode == "1") 1 else 0]
}

fun getResolutionLabel(
    config: CameraConfig
): String {
    // "fhd" in any case gives Full HD, and null or anything else gives HD.
    return if ("fhd".equals(config.resolution, true)) "Full HD" else "HD"
}

private fun buildUsageTimeText(
    config: CameraConfig,
    resources: Resources
): Spanned {
    // usageTime is in milliseconds, and this keeps the minutes left over after whole hours:
    // 5,400,000 % 3,600,000 = 1,800,000, / 60,000 = 30.
    val minutes = ((config.usageTime ?: 0) % 3600000L / 60000L).toInt()

    val total = "${(config.usageTotTime ?: 0L) / 3600000L}${resources.getString(R.string.unit_hour)}"
    // Hours are always shown, and minutes follow after a space only when non-zero, so 5,400,000 ms
    // reads as 1 hour then 30 minutes with the localized units.
    val record = "<font color=\"#4a96e6\">${(config.usageTime ?: 0) / 3600000L}${resources.getString(R.string.unit_hour)}${if (minutes != 0) " ${((config.usageTime ?: 0) % 3600000L / 60000L).toInt()}${resources.getString(R.string.unit_minute)}" else ""}</font>"

    val html = String.format(resources.getString(R.string.usage_time_format), total, record)
    return Html.fromHtml(html)
}

private fun extractTimezoneName(
    config: CameraConfig
): String {
    // Returns the second comma-separated field, trimmed, so "A, B" gives "B". Null or blank input
    // gives "-".
    return config.timezone?.takeIf { it.isNotBlank() }
        ?.split(",")?.get(1)?.trim() ?: "-"
}

private fun createHighlightedText(template: String): SpannableString {
    return SpannableString(template).apply {
        // The span covers the whole text. With EXCLUSIVE_EXCLUSIVE, text inserted at either edge
        // is not colored.
        setSpan(highlightSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
