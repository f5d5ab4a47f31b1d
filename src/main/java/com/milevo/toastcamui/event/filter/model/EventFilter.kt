/*
 * Parcelable list-item model for one event filter, which its annotation binds through
 * EventFilterViewHolder; color and selected are var, so they can change after construction.
 */
package com.milevo.toastcamui.event.filter.model

import kotlinx.parcelize.Parcelize
import android.os.Parcelable
import androidx.annotation.Keep
import com.milevo.toastcamui.AppResources
import com.milevo.toastcamui.adapter.DataBindingItemModel
import com.milevo.toastcamui.event.filter.viewholder.EventFilterViewHolder

@Parcelize
@DataBindingItemModel(EventFilterViewHolder::class)
@Keep
data class EventFilter(
	val id: String,
	val uid: String,
	val name: String,
	val icon: Int,
	val status: Boolean,
	var color: Int? = null,
	var selected: Boolean = false
) : Parcelable {
	// A filter showing the label icon never starts out selected.
	fun initSelected(): Boolean {
		return if (icon == AppResources.DrawableIds.labelIcon) {
			false
		} else {
			selected
		}
	}

	/**
	 * Zero declares that the parcel carries no file descriptors.
	 */
	override fun describeContents(): Int = 0
}
