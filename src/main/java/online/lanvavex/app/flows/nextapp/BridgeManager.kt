/*
 * Fans each bridge event out to every registered BridgeCallbacksListener and passes its string
 * argument through unchanged.
 */
package online.lanvavex.app.flows.nextapp

import java.util.HashSet

class BridgeManager {
	/**
	 * Because this is a HashSet, adding the same listener twice keeps one entry, so it is called
	 * once per event. Call order across listeners is not defined.
	 */
	private val bridgeCallbacksListeners = HashSet<BridgeCallbacksListener>()

	fun addListener(listener: BridgeCallbacksListener) {
		bridgeCallbacksListeners.add(listener)
	}

	fun removeListener(listener: BridgeCallbacksListener) {
		bridgeCallbacksListeners.remove(listener)
	}

	fun onTakeSelfieQuestPhoto() {
		for (l in bridgeCallbacksListeners) {
			l.onTakeSelfieQuestPhoto()
		}
	}

	fun onDoneSelfieQuestPhoto() {
		for (l in bridgeCallbacksListeners) {
			l.onDoneSelfieQuestPhoto()
		}
	}

	fun onUpdateCameraHeaderMessage(params: String) {
		for (l in bridgeCallbacksListeners) {
			l.onUpdateCameraHeaderMessage(params)
		}
	}

	fun onSendFaceDetectRectangle(rectangle: String) {
		for (l in bridgeCallbacksListeners) {
			l.onSendFaceDetectRectangle(rectangle)
		}
	}
}
