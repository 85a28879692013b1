/*
 * Static helpers for binding classes that set a view's visibility, bitmap, ClockFaceView progress
 * or image tint; @JvmStatic lets Java call them as static methods.
 */
package online.lanvavex.app.utils

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import online.lanvavex.app.flows.camera.ClockFaceView

/**
 * The adapters the binding classes call.
 */
object BindingAdapter {
    @JvmStatic
    fun bindVisible(view: View, visible: Boolean) {
        // False gives GONE, not INVISIBLE, so a hidden view takes no layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun bindImageBitmap(view: ImageView, bitmap: Bitmap?) {
        // A null bitmap clears the image.
        view.setImageBitmap(bitmap)
    }

    @JvmStatic
    fun bindProgress(view: ClockFaceView, progress: Float) {
        view.progress = progress
    }

    // colorRes is a colour resource id, e.g. R.color.white
    @JvmStatic
    fun bindTintColor(view: ImageView, colorRes: Int) {
        // The colour is read through the view's context and wrapped in a one-state list, so the
        // tint is the same in every view state.
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(ContextCompat.getColor(view.context, colorRes)))
    }
}
