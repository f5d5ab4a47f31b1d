/*
 * Models a timeline of recording spans and events deserialized with Jackson, where every time
 * arrives as a string. Each entry converts its start and end to Long once, at construction, into
 * the shared Item base. Item's merge can then widen those bounds, and limit can clip the start.
 */
package com.milevo.toastcamcore.net.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class Timeline(val recTimes: List<RecTime>?, val events: List<Event>?) {
    @Keep
    open class Item(
        val id: String,
        private var _startTime: Long,
        private var _endTime: Long
    ) {
        val startTime: Long
            get() = _startTime
        val endTime: Long
            get() = _endTime

        /**
         * Widens this span to cover both spans, so [10,20] merged with [5,15] becomes [5,20].
         */
        fun merge(item: Item) {
            _startTime = minOf(_startTime, item._startTime)
            _endTime = maxOf(_endTime, item._endTime)
        }

        /**
         * Overwrites the start unconditionally, even if lastAgingDate is later than the end.
         */
        fun limit(lastAgingDate: Long) {
            _startTime = lastAgingDate
        }
    }

    @Keep
    data class RecTime(
        @JsonProperty("id") private val _id: String,
        @JsonProperty("startTime") private val _startTime: String,
        @JsonProperty("endTime") private val _endTime: String
    ) :
        Item(_id, _startTime.toLong(), _endTime.toLong())

    @Keep
    data class Event(
        @JsonProperty("id") private val _id: String,
        @JsonProperty("startTime") private val _startTime: String,
        @JsonProperty("endTime") private val _endTime: String,
        @JsonProperty("playStartTime") private val _playStartTime: String,
        @JsonProperty("playEndTime") private val _playEndTime: String,
        val zoneIdxs: String,
        val sgid: String
    ) : Item(_id, _startTime.toLong(), _endTime.toLong()) {
        val playStartTime: Long by lazy {
            _playStartTime.toLong()
        }
        val playEndTime: Long by lazy {
            _playEndTime.toLong()
        }
        /**
         * Both play times are parsed on first access, so for example 1500 minus 1000 gives 500.
         */
        val duration: Long by lazy {
            playEndTime - playStartTime
        }
    }
}
