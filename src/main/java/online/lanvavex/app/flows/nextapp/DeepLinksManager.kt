/*
 * Forwards each detected deep link string to every listener held in a HashSet, where a listener
 * added twice counts once.
 */
package online.lanvavex.app.flows.nextapp

import java.util.HashSet

class DeepLinksManager {
	private val deepLinkListeners = HashSet<DeepLinksListener>()

	fun addListener(listener: DeepLinksListener) {
		deepLinkListeners.add(listener)
	}

	fun removeListener(listener: DeepLinksListener) {
		deepLinkListeners.remove(listener)
	}

	/**
	 * With no listeners registered, the link is simply dropped.
	 */
	fun onDeepLinkDetected(deepLink: String) {
		for (l in deepLinkListeners) {
			l.onDeepLinkDetected(deepLink)
		}
	}
}
