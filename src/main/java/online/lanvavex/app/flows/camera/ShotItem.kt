/*
 * Mutable record of title, type and overlay name; both camera flags default to false.
 */
package online.lanvavex.app.flows.camera

data class ShotItem(
    var title: String?,
    var type: String,
    var overlayImageName: String?,
    var needFrontCamera: Boolean = false,
    var isSelfieQuest: Boolean = false
)
