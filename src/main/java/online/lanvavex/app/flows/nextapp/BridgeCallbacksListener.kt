/*
 * Callbacks for selfie photo steps, camera header text and face-detection rectangles.
 */
package online.lanvavex.app.flows.nextapp

interface BridgeCallbacksListener {
	fun onTakeSelfieQuestPhoto()
	fun onDoneSelfieQuestPhoto()
	fun onUpdateCameraHeaderMessage(params: String)
	fun onSendFaceDetectRectangle(rectangleJsonString: String)
}
