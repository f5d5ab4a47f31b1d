/*
 * Maps timeline event codes to icons, vertical positions and categories. Type ties each known code
 * to a timeline drawable, an icon size and an Elevation. positionY turns that Elevation into a y
 * offset from a TimelineTheme. The helper functions compare raw code strings against Type codes
 * and the strongEventCodes array. In that array "0" is the default event, and "CAMERA_SOUND" joins
 * it only when a strong check is asked for.
 */
package com.milevo.toastcamui.player.view.timeline.util

import com.milevo.toastcamui.R
import com.milevo.toastcamui.player.view.timeline.TimelineTheme

object EventTypeHelper {

    private var currentEventCode = "0"

    /**
     * Access events have both a numeric code and a name-like code, so either form resolves. Sizes
     * default to 18 by 18 unless given, as with the 30 by 16 access icons.
     */
    enum class Type(private val resId: Int, private val elevation: Elevation, val eventCode: String = "-1", private val width: Float = 18f, private val height: Float = 18f) {

        ACCESS_ENTER(R.drawable.ic_timeline_access_enter, Elevation.TIME_MIDDLE, "10000", 30f, 16f),
        ACCESS_ENTER_BIZ(R.drawable.ic_timeline_access_enter, Elevation.TIME_MIDDLE, "ACCESS_ENTER", 30f, 16f),
        ACCESS_EXIT(R.drawable.ic_timeline_access_exit, Elevation.TIME_MIDDLE, "20000", 30f, 16f),
        ACCESS_EXIT_BIZ(R.drawable.ic_timeline_access_exit, Elevation.TIME_MIDDLE, "ACCESS_EXIT", 30f, 16f),
        SENSOR_HUMID(R.drawable.ic_timeline_sensor_humid, Elevation.EVENT_MIDDLE, "SENSOR_HUMID"),
        SENSOR_TEMP(R.drawable.ic_timeline_sensor_temp, Elevation.EVENT_MIDDLE, "SENSOR_TEMP"),
        DOORLOCK_EVENT(R.drawable.ic_timeline_doorlock, Elevation.EVENT_TOP, "DOORLOCK_EVENT"),
        SENSOR_MAGNETIC(R.drawable.ic_timeline_sensor_magnetic, Elevation.EVENT_TOP, "SENSOR_MAGNETIC"),
        SENSOR_MOTION(R.drawable.ic_timeline_sensor_motion, Elevation.EVENT_BOTTOM, "SENSOR_MOTION"),
        SENSOR_SMOKE(R.drawable.ic_timeline_sensor_smoke, Elevation.EVENT_MIDDLE, "SENSOR_SMOKE"),
        SENSOR_GAS(R.drawable.ic_timeline_sensor_gas, Elevation.EVENT_MIDDLE, "SENSOR_GAS"),
        SENSOR_PLUG(R.drawable.ic_timeline_sensor_plug, Elevation.EVENT_TOP, "SENSOR_PLUG");

        companion object Finder {
            // Matches either the enum name or the event code
            fun find(name: String): Type? {
                // The search runs in declaration order. find("ACCESS_ENTER") therefore returns
                // ACCESS_ENTER by its name before ACCESS_ENTER_BIZ can match by code.
                // find("10000") also gives ACCESS_ENTER, and an unknown string gives null.
                return values().firstOrNull { it.name == name || it.eventCode == name }
            }
        }

        fun getElevation(): Elevation {
            return elevation
        }

        fun getHeight(): Float {
            return height
        }

        fun getResId(): Int {
            return resId
        }

        fun getWidth(): Float {
            return width
        }
    }

    enum class Elevation {
        EVENT_TOP, EVENT_MIDDLE, EVENT_BOTTOM, TIME_MIDDLE;

        /**
         * Top aligns the icon with the event band's top, middle centers it in the band, and bottom
         * aligns its bottom. With eventPosition 100, eventHeight 40 and an 18-high icon, these
         * give 100, 111 and 122. TIME_MIDDLE centers the icon on timePosition instead.
         */
        fun positionY(theme: TimelineTheme, type: Type): Float {
            return when (this) {
                EVENT_TOP -> theme.eventPosition
                EVENT_MIDDLE -> theme.eventPosition + theme.eventHeight / 2 - type.getHeight() / 2
                EVENT_BOTTOM -> theme.eventPosition + theme.eventHeight - type.getHeight()
                TIME_MIDDLE -> theme.timePosition - type.getHeight() / 2
            }
        }
    }

    /**
     * defaultEventType returns index 1, so the order of this array matters.
     */
    private val strongEventCodes = arrayOf("0", "CAMERA_SOUND")
    /**
     * Built from the Type codes, so it follows any change to them; access codes are left out.
     */
    private val sensorEventCodes = listOf(Type.DOORLOCK_EVENT.eventCode,
            Type.SENSOR_GAS.eventCode,
            Type.SENSOR_HUMID.eventCode,
            Type.SENSOR_MAGNETIC.eventCode,
            Type.SENSOR_MOTION.eventCode,
            Type.SENSOR_PLUG.eventCode,
            Type.SENSOR_SMOKE.eventCode,
            Type.SENSOR_TEMP.eventCode)

    /**
     * The event type a saved filter uses for sound; accounts without the extra service also
     * need the plain default code with it.
     */
    fun defaultEventType(): String {
        return strongEventCodes[1]
    }

    /**
     * Event types that are not shown for cameras without sound.
     */
    fun hiddenEventTypes(): List<String> {
        return strongEventCodes.toList()
    }

    fun findType(eventName: String): Type? {
        return Type.find(eventName)
    }

    fun getSensorEventCodes(): List<String> {
        return sensorEventCodes
    }

    fun getCurrentEventCode(): String {
        return currentEventCode
    }

    fun getStrongEventCodes(): Array<String> {
        return strongEventCodes
    }

    /**
     * Checks run in order, and the default check comes first. With strongCheck, "CAMERA_SOUND"
     * gets the default icon; without it, that code falls through to ic_event_etc. Access exit
     * codes give null, and any unmatched code gives ic_event_etc.
     */
    fun getIconResId(id: String, strongCheck: Boolean = false): Int? {
        return when {
            isDefaultEvent(id, strongCheck) -> R.drawable.ic_event_default
            isAccessEnter(id) -> R.drawable.ic_event_access_enter
            isAccessExit(id) -> null
            id == Type.SENSOR_HUMID.eventCode -> R.drawable.ic_event_sensor_humid
            id == Type.SENSOR_TEMP.eventCode -> R.drawable.ic_event_sensor_temp
            id == Type.DOORLOCK_EVENT.eventCode -> R.drawable.ic_event_doorlock
            id == Type.SENSOR_MAGNETIC.eventCode -> R.drawable.ic_event_sensor_magnetic
            id == Type.SENSOR_MOTION.eventCode -> R.drawable.ic_event_sensor_motion
            id == Type.SENSOR_SMOKE.eventCode -> R.drawable.ic_event_sensor_smoke
            id == Type.SENSOR_GAS.eventCode -> R.drawable.ic_event_sensor_gas
            id == Type.SENSOR_PLUG.eventCode -> R.drawable.ic_event_sensor_plug
            else -> R.drawable.ic_event_etc
        }
    }

    fun isAccessEvent(id: String): Boolean {
        return isAccessEnter(id) || isAccessExit(id)
    }

    /**
     * Sound events: the default event code and the camera-sound code.
     */
    fun isAudioEvent(id: String): Boolean {
        return isDefaultEvent(id, true)
    }

    fun isAlert(id: String): Boolean {
        return id == "9"
    }

    fun isAccessEnter(id: String): Boolean {
        // Matches either the numeric or the name-like code, since both paired Type entries carry
        // one of them.
        return Type.ACCESS_ENTER.eventCode == id || Type.ACCESS_ENTER_BIZ.eventCode == id
    }

    fun isAccessExit(id: String): Boolean {
        return Type.ACCESS_EXIT.eventCode == id || Type.ACCESS_EXIT_BIZ.eventCode == id
    }

    /**
     * Without strongCheck only "0" counts; with it, any entry of strongEventCodes does, so
     * "CAMERA_SOUND" is true only in the strong form.
     */
    fun isDefaultEvent(id: String, strongCheck: Boolean = false): Boolean {
        return if (strongCheck) strongEventCodes.contains(id) else id == "0"
    }
}
