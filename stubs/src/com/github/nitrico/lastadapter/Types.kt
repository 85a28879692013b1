// Stand-in for LastAdapter (com.github.nitrico.lastadapter), which is not served here. It does the
// real work for what ShotsGalleryFragment uses: the holder and the item types with their clicks.
package com.github.nitrico.lastadapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class Holder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

interface TypeHandler {
    fun getItemType(item: Any, position: Int): AbsType<*>?
}

open class AbsType<B : ViewDataBinding>(val layout: Int)

/**
 * Only onClick here; LastAdapter's Type also has onBind and onLongClick.
 */
class Type<B : ViewDataBinding>(layout: Int) : AbsType<B>(layout) {
    internal var click: ((Holder<B>) -> Unit)? = null
        private set

    // Called with the item's holder when the item view is clicked.
    fun onClick(f: (Holder<B>) -> Unit): Type<B> {
        click = f
        return this
    }
}
