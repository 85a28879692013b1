// Stand-in for LastAdapter (com.github.nitrico.lastadapter), which is not served here. It does the
// real work: resolves each item's layout, inflates and binds it with data binding, forwards item
// clicks and follows an ObservableList.
package com.github.nitrico.lastadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Binds each item of [list] to the binding variable [variable]. An item's layout comes from the
 * [handler] first, then the [layout] function, then the class [map]; the first that gives one wins.
 */
class LastAdapter(
    private val list: List<Any>,
    private val variable: Int,
    stableIds: Boolean
) : RecyclerView.Adapter<Holder<ViewDataBinding>>() {

    @PublishedApi
    internal val classTypes = mutableMapOf<Class<*>, AbsType<*>>()
    private var layoutOf: ((Any, Int) -> Int)? = null
    private var typeHandler: TypeHandler? = null

    @Suppress("UNCHECKED_CAST")
    private val observableList = list as? ObservableList<Any>
    private var attachedCount = 0

    private val listCallback = object : ObservableList.OnListChangedCallback<ObservableList<Any>>() {
        override fun onChanged(sender: ObservableList<Any>) = notifyDataSetChanged()

        override fun onItemRangeChanged(sender: ObservableList<Any>, start: Int, count: Int) =
            notifyItemRangeChanged(start, count)

        override fun onItemRangeInserted(sender: ObservableList<Any>, start: Int, count: Int) =
            notifyItemRangeInserted(start, count)

        override fun onItemRangeMoved(sender: ObservableList<Any>, from: Int, to: Int, count: Int) =
            if (count == 1) notifyItemMoved(from, to) else notifyDataSetChanged()

        override fun onItemRangeRemoved(sender: ObservableList<Any>, start: Int, count: Int) =
            notifyItemRangeRemoved(start, count)
    }

    init {
        setHasStableIds(stableIds)
    }

    inline fun <reified T : Any> map(layoutId: Int): LastAdapter {
        classTypes[T::class.java] = AbsType<ViewDataBinding>(layoutId)
        return this
    }

    // f returns the item's layout id; 0 or a negative value (e.g. -1) means it has none.
    fun layout(f: (item: Any, position: Int) -> Int): LastAdapter {
        layoutOf = f
        return this
    }

    fun handler(handler: TypeHandler): LastAdapter {
        typeHandler = handler
        return this
    }

    fun into(recyclerView: RecyclerView): LastAdapter {
        recyclerView.adapter = this
        return this
    }

    private fun typeOf(item: Any, position: Int): AbsType<*> =
        typeHandler?.getItemType(item, position)
            ?: layoutOf?.invoke(item, position)?.takeIf { it > 0 }?.let { AbsType<ViewDataBinding>(it) }
            ?: classTypes[item.javaClass]
            ?: throw IllegalStateException("No layout for item of class ${item.javaClass.name} at position $position")

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int) = typeOf(list[position], position).layout

    /**
     * This stub uses the item's hashCode as its stable id; the library instead requires each item
     * to implement its StableId interface and throws for one that does not.
     */
    override fun getItemId(position: Int) =
        if (hasStableIds()) list[position].hashCode().toLong() else RecyclerView.NO_ID

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<ViewDataBinding> {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false)
            ?: throw IllegalStateException("Layout ${parent.resources.getResourceName(viewType)} is not a data-binding layout")
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder<ViewDataBinding>, position: Int) {
        val item = list[position]
        holder.binding.setVariable(variable, item)
        holder.binding.executePendingBindings()
        @Suppress("UNCHECKED_CAST")
        val click = (typeOf(item, position) as? Type<ViewDataBinding>)?.click
        if (click != null) {
            holder.itemView.setOnClickListener { click(holder) }
        } else if (holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(null)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (attachedCount++ == 0) observableList?.addOnListChangedCallback(listCallback)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (--attachedCount == 0) observableList?.removeOnListChangedCallback(listCallback)
    }
}
