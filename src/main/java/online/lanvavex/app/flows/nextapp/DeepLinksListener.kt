/*
 * Callback that receives each deep link string DeepLinksManager forwards.
 */
package online.lanvavex.app.flows.nextapp

interface DeepLinksListener {
	fun onDeepLinkDetected(deepLink: String)
}
