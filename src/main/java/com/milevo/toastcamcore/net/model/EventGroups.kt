/*
 * Models a JSON list of event items mapped by Jackson, with three raw fields read under their JSON
 * names and kept private. Each Item parses its time strings into Long values as it is built and
 * gives a lazily normalized thumbnail URL. Item and ZoneDetail implement Parcelable by hand, so
 * each writeToParcel must write fields in exactly the order its CREATOR reads them. Item nests
 * ZoneDetail by writing a count and then each detail.
 */
package com.milevo.toastcamcore.net.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class EventGroups(
    val events: List<Item>,
) {
    @app.parcel.TypeMark
    @Keep
    data class Item(
        val id: String,

        @JsonProperty("startTime")
        private val _startTime: String,

        @JsonProperty("endTime")
        private val _endTime: String,

        val playStartTime: String,

        val playEndTime: String,

        @JsonProperty("filePath")
        private val _filePath: String?,

        val labelName: String?,

        val nickName: String?,

        val zoneUidxs: String?,

        val zoneIdxs: String?,

        val zoneDetails: List<ZoneDetail>,
    ) : Parcelable {

        // Paths without "http" are prefixed with the https scheme
        @SkipForSerializable
        val thumbnailPath by lazy {
            // Computed once on first access; a missing file path gives null rather than a URL.
            if (_filePath == null) {
                null
            } else if (_filePath.contains("http")) {
                _filePath
            } else {
                "https://$_filePath"
            }
        }


        /**
         * Parsed eagerly at construction, so a non-numeric playStartTime makes both JSON mapping
         * and createFromParcel throw NumberFormatException.
         */
        @SkipForSerializable
        val startTime = playStartTime.toLong()


        @SkipForSerializable
        val endTime = playEndTime.toLong()


        /**
         * Must stay below startTime and endTime because initializers run in declaration order;
         * playStartTime "1000" and playEndTime "4000" give 3000.
         */
        @SkipForSerializable
        val duration = endTime - startTime


        /**
         * Taken from the JSON startTime field, not from playStartTime.
         */
        @SkipForSerializable
        val eventTime = _startTime.toLong()


        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // This sequence is the parcel format; adding or reordering a field means changing
            // createFromParcel the same way.
            parcel.writeString(id)
            parcel.writeString(_startTime)
            parcel.writeString(_endTime)
            parcel.writeString(playStartTime)
            parcel.writeString(playEndTime)
            parcel.writeString(_filePath)
            parcel.writeString(labelName)
            parcel.writeString(nickName)
            parcel.writeString(zoneUidxs)
            parcel.writeString(zoneIdxs)
            // The count lets createFromParcel build a list of that size, reading one detail per
            // element.
            parcel.writeInt(zoneDetails.size)
            zoneDetails.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item {
                // Fields read with !! throw if the parcel holds null there, rather than building
                // an Item with a null id or time.
                return Item(
                    id = parcel.readString()!!,
                    _startTime = parcel.readString()!!,
                    _endTime = parcel.readString()!!,
                    playStartTime = parcel.readString()!!,
                    playEndTime = parcel.readString()!!,
                    _filePath = parcel.readString(),
                    labelName = parcel.readString(),
                    nickName = parcel.readString(),
                    zoneUidxs = parcel.readString(),
                    zoneIdxs = parcel.readString(),
                    zoneDetails = List(parcel.readInt()) {
                        ZoneDetail.createFromParcel(parcel)
                    },
                )
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }
    }

    @app.parcel.TypeMark
    @Keep
    data class ZoneDetail(
        val msg: String,
        val zoneIdx: String,
        val msgHtml: String?,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order must match ZoneDetail.createFromParcel below; msgHtml may be written as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(msg)
            parcel.writeString(zoneIdx)
            parcel.writeString(msgHtml)
        }

        companion object CREATOR : Parcelable.Creator<ZoneDetail> {
            override fun createFromParcel(parcel: Parcel): ZoneDetail {
                return ZoneDetail(
                    msg = parcel.readString()!!,
                    zoneIdx = parcel.readString()!!,
                    msgHtml = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ZoneDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
