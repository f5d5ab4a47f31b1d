/*
 * Shows ApnItem rows through a ListAdapter and reports the tapped item to onItemClickListener.
 * Diffing uses data-class equality both to match items and to compare their contents. An item
 * whose fields change is therefore handled as a removal plus an insertion, not as an in-place
 * update.
 */
package com.milevo.toastcamui.install.fragment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.milevo.toastcamui.AppResources

class ApnAdapter(val onItemClickListener: (ApnItem) -> Unit) :
    ListAdapter<ApnItem, ApnViewHolder>(object : DiffUtil.ItemCallback<ApnItem>() {
        override fun areItemsTheSame(o: ApnItem, n: ApnItem): Boolean {
            return o == n
        }

        override fun areContentsTheSame(o: ApnItem, n: ApnItem): Boolean {
            return o == n
        }
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApnViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(AppResources.LayoutIds.apnItem, parent, false)
        return ApnViewHolder(v)
    }

    override fun onBindViewHolder(holder: ApnViewHolder, position: Int) {
        holder.bind(getItem(position))
        holder.itemView.setOnClickListener {
            // Reads the position at click time, not at bind time, because the list can shift after
            // binding. Clicks on a holder with no current position are ignored.
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) {
                dispatchItemClick(current)
            }
        }
    }

    private fun dispatchItemClick(position: Int) {
        onItemClickListener(getItem(position))
    }
}
