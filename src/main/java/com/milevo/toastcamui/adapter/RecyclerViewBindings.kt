/*
 * Data binding attributes let layout XML fill and steer a RecyclerView backed by
 * DataBindingAdapter. The items and viewModel setters first add a LinearLayoutManager and a
 * DataBindingAdapter if none is set, so either of them may be bound first. The scroll and change
 * setters act only when a layout manager or adapter already exists, and they ignore negative
 * positions.
 */
@file:JvmName("RecyclerViewBindings")

package com.milevo.toastcamui.adapter

import androidx.databinding.BindingAdapter
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Only missing pieces are filled, so a layout manager or adapter that is already set is kept.
 */
private fun RecyclerView.initRecyclerView() {
    if(layoutManager == null) {
        layoutManager = LinearLayoutManager(context)
    }
    if(adapter == null) {
        adapter = DataBindingAdapter()
    }
}

@BindingAdapter("binding:items")
fun RecyclerView.setItems(items : List<Any>) {
    initRecyclerView()
    (adapter as DataBindingAdapter).let { adapter ->
        adapter.submitList(items)
    }
}

@BindingAdapter("binding:scrollToPosition")
fun RecyclerView.setScrollToPosition(i: Int) {
    if(i >= 0 && layoutManager != null) {
        scrollToPosition(i)
    }
}

@BindingAdapter("binding:smoothScrollToPosition")
fun RecyclerView.setSmoothScrollToPosition(i: Int) {
    if(i >= 0 && layoutManager != null) {
        layoutManager!!.startSmoothScroll(
            object : LinearSmoothScroller(context) {}.apply {
                targetPosition = i
            }
        )
    }
}

@BindingAdapter("binding:changedItemPosition")
fun RecyclerView.setChangedItemPosition(i : Int) {
    // notifyItemChanged rebinds that one row directly, without going through the diff callback.
    if(i >= 0) {
        adapter?.let {
            (it as DataBindingAdapter).notifyItemChanged(i)
        }
    }
}

@BindingAdapter("binding:changedItemPositions")
fun RecyclerView.setChangedItemPositions(list : List<Int>) {
    if(list.isNotEmpty()) {
        adapter?.let {
            (it as DataBindingAdapter).let { adapter ->
                for (i in list) {
                    adapter.notifyItemChanged(i)
                }
            }
        }
    }
}

@BindingAdapter("binding:spanCount")
fun RecyclerView.setSpanCount(i : Int) {
    if(layoutManager == null) {
        return
    }
    val manager = layoutManager
    if(manager is GridLayoutManager) {
        manager.spanCount = i
    }
    if(manager is StaggeredGridLayoutManager) {
        manager.spanCount = i
    }
}

@BindingAdapter("binding:viewModel")
fun RecyclerView.setViewModel(viewModel : ViewModel) {
    initRecyclerView()
    (adapter as DataBindingAdapter).let { adapter ->
        adapter.viewModel = viewModel
    }
}
