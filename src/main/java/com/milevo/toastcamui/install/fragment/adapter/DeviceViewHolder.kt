/*
 * Fills a device row with the item's name and its connection-dependent message. When thumbUrl is
 * set, Glide loads it as the thumbnail and shows a placeholder until the image arrives.
 */
package com.milevo.toastcamui.install.fragment.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.milevo.toastcamui.AppResources

class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: DeviceItem) {
        itemView.apply {
            findViewById<TextView>(AppResources.ViewIds.title).text = item.name
            findViewById<TextView>(AppResources.ViewIds.message).text = item.message(itemView.context)

            item.thumbUrl?.let { url ->
                val thumbnail = findViewById<ImageView>(AppResources.ViewIds.thumbnail)
                Glide.with(thumbnail).asDrawable().placeholder(AppResources.DrawableIds.thumbnailPlaceholder).load(url).into(thumbnail)
            }
        }
    }
}
