package online.lanvavex.app.flows.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.Image

fun Image.toBitmap(): Bitmap {
    // Only the first plane is read, so this suits single-plane encoded images whose bytes
    // BitmapFactory can decode. A raw multi-plane frame does not fit.
    val buffer = planes[0].buffer
    // Reads from position zero even if the buffer was read before.
    buffer.rewind()
    // Sized by capacity rather than remaining, so the whole buffer is copied.
    val bytes = ByteArray(buffer.capacity())
    buffer.get(bytes)
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}

fun Bitmap.rotate(degrees: Float): Bitmap {
    val rotation = degrees
    val w: Int = this.width
    val h: Int = this.height
    val mtx = Matrix()
    mtx.postRotate(rotation)
    // Returns a new bitmap and leaves the receiver unchanged. For 90 or 270 degrees a 640x480
    // source comes back 480x640.
    return Bitmap.createBitmap(this, 0, 0, w, h, mtx, true)
}
