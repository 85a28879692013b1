/*
 * Quest text plus an action name that updateQuestText switches on.
 */
package online.lanvavex.app.flows.camera

data class CameraMessageHeader(
    val message: String,
    val action: String,
    val questStepsCount: Int
)
