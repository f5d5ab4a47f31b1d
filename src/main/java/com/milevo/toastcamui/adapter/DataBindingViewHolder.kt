/*
 * Base holder for DataBindingAdapter. It keeps the inflated binding, whose root becomes the item
 * view, and gets each item with the adapter's view model, which may be null, plus attach and
 * detach hooks.
 */
package com.milevo.toastcamui.adapter

import androidx.annotation.Keep
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

@Keep
abstract class DataBindingViewHolder<D, V : ViewModel>(
    open val viewDataBinding: ViewDataBinding
) : RecyclerView.ViewHolder(viewDataBinding.root) {

    abstract fun onBind(item: D, viewmodel: V?)

    open fun onViewAttachedToWindow() {}

    open fun onViewDetachedFromWindow() {}

}
