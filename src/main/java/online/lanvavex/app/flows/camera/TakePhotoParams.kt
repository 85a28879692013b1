/*
 * Holds photo-screen data: read-only type, message, two boolean flags and a photos list, plus
 * reassignable, nullable shotItem and questStepsCount.
 */
package online.lanvavex.app.flows.camera

data class TakePhotoParams(val type: String,
                           val message: String,
                           val selected: Boolean,
                           val status: Boolean,
                           val photos: ArrayList<TakePhotoItem>,
                           var shotItem: ShotItem?,
                           var questStepsCount: Int?)
