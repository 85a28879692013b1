package online.lanvavex.app.flows.gallery

import android.graphics.Bitmap

/**
 * One gallery thumbnail; onDelete is called with this item's id.
 */
class ShotPreviewItem(val id: Int, val bitmap: Bitmap, val onDelete: (Int) -> Unit)
