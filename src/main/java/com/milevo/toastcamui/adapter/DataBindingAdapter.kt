/*
 * Serves a RecyclerView whose item classes pick their own view holder through the
 * @DataBindingItemModel annotation. getItemViewType gives each new runtime item class a view type
 * number and records its holder class and a layout name derived from that holder's binding class.
 * onCreateViewHolder turns the name into a layout id, inflates the binding and builds the holder
 * by reflection. onBindViewHolder then hands the holder the item and the shared viewModel. The
 * maps are filled only in getItemViewType, which RecyclerView calls for a type before it creates a
 * holder of that type.
 */
package com.milevo.toastcamui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass
import kotlin.reflect.jvm.jvmName

@Keep
class DataBindingAdapter(
    diff: DiffUtil.ItemCallback<Any> = createDiffCallback()
) : ListAdapter<Any, DataBindingViewHolder<*, *>>(diff) {

    var viewModel: ViewModel? = null
    /**
     * incrementAndGet runs before each use, so the first item class gets view type 2.
     */
    private val viewTypeCounter = AtomicInteger(1)
    private val viewTypeMap = mutableMapOf<KClass<*>, Int>()
    private val viewHolerMap = mutableMapOf<Int, KClass<out DataBindingViewHolder<*, *>>>()
    /**
     * Each entry holds a layout name String until the first onCreateViewHolder for that type
     * replaces it with the resolved Int id.
     */
    private val layoutMap = mutableMapOf<Int, Any>()

    public override fun getItem(position: Int): Any = super.getItem(position)

    override fun getItemViewType(position: Int): Int {
        // The key is the item's runtime class, so each subclass gets a view type of its own.
        val item: KClass<out Any> = getItem(position)::class
        if (viewTypeMap[item] == null) {
            System.currentTimeMillis()
            val type = viewTypeCounter.incrementAndGet()
            viewTypeMap[item] = type

            // first throws when the class has no annotations of this kind, and that error is
            // turned into the IllegalArgumentException below.
            val annotation = try {
                item.annotations.first {
                    it is DataBindingItemModel
                } as? DataBindingItemModel
            } catch (e: Exception) {
                throw java.lang.IllegalArgumentException("Declare the @DataBindingItemModel annotation in the ${item.jvmName}")
            }
            viewHolerMap[type] = annotation!!.value

            // The layout name is derived from the binding class of the view holder's first constructor parameter
            val binding = viewHolerMap[type]!!.constructors.first().parameters[0].type
            // For example, ItemDeviceListBinding becomes "ItemDeviceList", then the regex puts an
            // underscore before each run of capitals that follows a lowercase letter, giving
            // "item_device_list".
            val ss = (binding.classifier as KClass<*>).simpleName!!.replace("Binding", "")
            layoutMap[type] =
                "([a-z])([A-Z]+)".toRegex().replace(ss, "$1_$2").toLowerCase()
        }
        return viewTypeMap[item]!!
    }

    fun getViewHolderByItemType(viewType: Int): KClass<out DataBindingViewHolder<*, *>>? =
        viewHolerMap[viewType]


    override fun onBindViewHolder(
        holder: DataBindingViewHolder<*, *>,
        position: Int
    ) {
        (holder as DataBindingViewHolder<Any, ViewModel>).onBind(getItem(position), viewModel)
        // Applying the bindings right away makes the row show and measure the new item in this
        // pass instead of on the next frame.
        holder.viewDataBinding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<*, *> {
        val inflater = LayoutInflater.from(parent.context)
        if(layoutMap[viewType] is String) {
            layoutMap[viewType] = parent.resources.getIdentifier(
                layoutMap[viewType] as String,
                "layout",
                parent.context.packageName
            )
        }
        val dataBinding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            layoutMap[viewType] as Int,
            parent,
            false
        )

        // The holder's first constructor gets the binding as its only argument; this is the same
        // constructor whose parameter named the layout.
        return (viewHolerMap[viewType]!!.constructors.first().call(dataBinding))
    }

    override fun onViewAttachedToWindow(holder: DataBindingViewHolder<*, *>) {
        holder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: DataBindingViewHolder<*, *>) {
        holder.onViewDetachedFromWindow()
    }
}

/** Items are compared by equals, for identity and for content alike. */
private fun createDiffCallback() = object : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
