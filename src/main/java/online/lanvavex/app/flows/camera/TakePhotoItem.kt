package online.lanvavex.app.flows.camera

/**
 * One shot as the web app gets it: its type and the photo file's bytes in Base64.
 */
data class TakePhotoItem(val type: String, val photo: String)
