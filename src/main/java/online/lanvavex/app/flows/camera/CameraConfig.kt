/*
 * Plain settings holder that CameraFragment fills from JSON with Gson; every field defaults to
 * null, and forward set to true selects the front lens.
 */
package online.lanvavex.app.flows.camera

import java.util.ArrayList

data class CameraConfig(
    val headerMessage: String? = null,
    val minPhotoCount: Int? = null,
    val maxPhotoCount: Int? = null,
    val forward: Boolean? = null,
    val mask: String? = null,
    val mode: String? = null,
    val retakeText: String? = null,
    val takeManyPhotos: ArrayList<TakePhotoParams>? = null,
    var showPhotoButton: Boolean? = null,
    var showDoneButton: Boolean? = null,
    var questStepsCount: Int? = null
)
