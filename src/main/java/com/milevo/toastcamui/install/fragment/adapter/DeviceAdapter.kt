/*
 * Lists DeviceItem rows inflated from the given layout and reports taps to onItemClickListener.
 * Items are matched by MAC address through DeviceItem.equals, but their contents count as
 * unchanged only for the very same instance. Upserting a new object with an existing MAC therefore
 * redraws that row in place.
 */
package com.milevo.toastcamui.install.fragment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class DeviceAdapter(val layoutResId: Int, val onItemClickListener: (DeviceItem) -> Unit) :
    ListAdapter<DeviceItem, DeviceViewHolder>(object : DiffUtil.ItemCallback<DeviceItem>() {
        override fun areItemsTheSame(o: DeviceItem, n: DeviceItem): Boolean {
            return o == n
        }

        override fun areContentsTheSame(o: DeviceItem, n: DeviceItem): Boolean {
            return o === n
        }
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(layoutResId, parent, false)
        return DeviceViewHolder(v)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.bind(getItem(position))
        holder.itemView.setOnClickListener {
            dispatchItemClick(position)
        }
    }

    // Replaces the entry that has the same MAC at its current index, or appends the item when
    // there is none. For example, [A, B] plus a new B' with B's MAC becomes [A, B'].
    fun upsertDevice(item: DeviceItem) {
        // A fresh list is required because ListAdapter ignores submitList when it is given the
        // list it already holds.
        val newList = currentList.toMutableList()
        val idx = newList.indexOf(item)
        if (idx != -1) {
            newList.removeAt(idx)
            newList.add(idx, item)
        } else {
            newList.add(item)
        }
        submitList(newList)
    }

    fun resetList() {
        submitList(emptyList())
    }

    private fun dispatchItemClick(position: Int) {
        onItemClickListener(getItem(position))
    }
}
