/*
 * Shows captured bitmaps as a horizontal strip of preview items in a RecyclerView. addShot appends
 * an item with a fresh id and a delete callback, and deleteItem removes it by that id. Both report
 * the new count through onShotsCountChanged. In onActivityCreated, several LastAdapters over the
 * same observable items list are bound in turn. Clicks go to listener unless selectionDisabled is
 * set.
 */
package online.lanvavex.app.flows.gallery

import android.graphics.Bitmap
import android.os.Bundle

import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.nitrico.lastadapter.AbsType
import com.github.nitrico.lastadapter.LastAdapter
import com.github.nitrico.lastadapter.Type
import com.github.nitrico.lastadapter.TypeHandler

import online.lanvavex.app.R
import online.lanvavex.app.databinding.ShotPreviewItemBinding

class ShotsGalleryFragment : ListFragment() {
    companion object {
        const val TAG = "ShotsGalleryFragment"
    }

    /**
     * Passed as the stable-ids flag to every adapter built below.
     */
    val stableIds: Boolean = true

    var selectionDisabled = false
    var listener: ShotsGalleryFragmentListener? = null

    /**
     * Only increments, so ids stay unique after deletions: adding three shots gives ids 0, 1 and
     * 2, deleting 1 and adding again gives 3.
     */
    private var idSequence = 0

    var items = ObservableArrayList<Any>()
    var onShotsCountChanged: ((Int) -> Unit)? = null

    var selectedShotIndex = 0

    /**
     * Clicks do nothing while selectionDisabled is true.
     */
    private val typeShotPreview = Type<ShotPreviewItemBinding>(R.layout.shot_preview_item)
            .onClick { if (!selectionDisabled) it.binding.item?.let { item -> listener?.onShotItemSelected(item) } }

    interface ShotsGalleryFragmentListener {
        fun onShotItemSelected(item: ShotPreviewItem)
    }


    fun addShot(bitmap: Bitmap) {
        // The item gets a callback that routes an id back to deleteItem, so each preview can
        // remove itself.
        items.add(ShotPreviewItem(idSequence, bitmap) { deleteItem(it) })
        idSequence++
        list.scrollToPosition(items.size-1)
        onShotsCountChanged?.invoke(items.size)
    }

    private fun deleteItem(id: Int) {
        // Looks the item up by id, not by position, because positions shift after removals. With
        // ids [0, 2, 3], deleting 2 removes index 1 and reports 2. first() throws if no item has
        // the id.
        val position = items.indexOf(items.filter { (it as ShotPreviewItem).id == id }.first())
        items.removeAt(position)
        onShotsCountChanged?.invoke(items.size)
    }

    override fun listViewId() = R.id.shots_gallery

    override fun fragmentLayoutId() = R.layout.shots_gallery

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        list.layoutManager = layoutManager
        // These run in this order, so the type-handler adapter is bound last; it is the only one
        // whose type carries the click handler.
        setMapAdapter(items)
        setMapAdapterWithListeners(items)
        setLayoutHandlerAdapter(items)
        setTypeHandlerAdapter(items)
    }

    private fun setMapAdapter(items: List<Any>) {
        LastAdapter(items, 1, stableIds)
                .map<ShotPreviewItem>(R.layout.shot_preview_item)
                .into(list)
    }

    private fun setMapAdapterWithListeners(items: List<Any>) {
        val adapter = LastAdapter(items, 1, stableIds)
                .into(list)
        // No layout mapping is given to this adapter; the list's adapter is set explicitly after
        // into.
        list.adapter = adapter
    }

    private fun setLayoutHandlerAdapter(items: List<Any>) {
        // Layout -1 is returned for any item that is not a ShotPreviewItem.
        LastAdapter(items, 1, stableIds)
                .layout { item, _ ->
                    when (item) {
                        is ShotPreviewItem -> R.layout.shot_preview_item
                        else -> -1
                    }
                }
                .into(list)
    }

    private fun setTypeHandlerAdapter(items: List<Any>) {
        LastAdapter(items, 1, stableIds)
                .handler(object : TypeHandler {
                    override fun getItemType(item: Any, position: Int): AbsType<*>? {
                        // Returning null leaves items other than ShotPreviewItem without a type,
                        // so only previews get the gated click handler.
                        return when (item) {
                            is ShotPreviewItem -> typeShotPreview
                            else -> null
                        }
                    }
                })
                .into(list)
    }
}
