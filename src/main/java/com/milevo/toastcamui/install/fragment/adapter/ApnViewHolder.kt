/*
 * Row holder for ApnAdapter that shows only the item's label in the title view and never displays
 * the apn.
 */
package com.milevo.toastcamui.install.fragment.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.milevo.toastcamui.AppResources

class ApnViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: ApnItem) {
        itemView.findViewById<TextView>(AppResources.ViewIds.title).text = item.label
    }
}
