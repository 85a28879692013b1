/*
 * Methods the page calls as window.Android.<name>, the name set by NextAppActivity.BRIDGE_NAME.
 * Each method posts its work to the activity's UI thread and returns nothing to the page. Answers
 * go back through NextAppActivity's callWebApp. Each call is passed on to the activity, to App.di
 * or to its bridgeManager.
 */
package online.lanvavex.app.flows.nextapp

import android.Manifest
import android.webkit.JavascriptInterface
import online.lanvavex.app.app.App

/**
 * The bridge the web app calls. The page's calls arrive on a WebView thread and are handed on on
 * the UI thread.
 */
class NextAppJavaScriptInterface(val activity: NextAppActivity) {
    companion object {
        val locationPermissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val cameraPermissionsList = arrayOf(Manifest.permission.CAMERA)
    }

    private fun onUiThread(block: () -> Unit) {
        // Calls from the page come in off the UI thread, so runOnUiThread queues each block there
        // in the order the calls arrive.
        activity.runOnUiThread(block)
    }

    @JavascriptInterface
    fun webAppInitialized() = onUiThread { App.di.webAppInitialized() }

    @JavascriptInterface
    fun launchCamera(configJson: String) = onUiThread { activity.launchCamera(configJson) }

    @JavascriptInterface
    fun launchTestCamera() = onUiThread { activity.launchTestCamera() }

    @JavascriptInterface
    fun takeSelfieQuestPhoto() = onUiThread { App.di.bridgeManager.onTakeSelfieQuestPhoto() }

    @JavascriptInterface
    fun doneSelfieQuestPhoto() = onUiThread { App.di.bridgeManager.onDoneSelfieQuestPhoto() }

    @JavascriptInterface
    fun updateCameraHeaderMessage(params: String) =
        onUiThread { App.di.bridgeManager.onUpdateCameraHeaderMessage(params) }

    @JavascriptInterface
    fun sendFaceDetectRectangle(rectangle: String) =
        onUiThread { App.di.bridgeManager.onSendFaceDetectRectangle(rectangle) }

    @JavascriptInterface
    fun analyticsEvent(event: String) = onUiThread { App.di.analyticsEvent(event) }

    @JavascriptInterface
    fun analyticsSetUserId(userId: String) = onUiThread { App.di.analyticsSetUserId(userId) }

    @JavascriptInterface
    fun requestCameraPermission() = onUiThread { activity.requestCameraPermission() }

    @JavascriptInterface
    fun requestCameraAndGalleryPermission() = onUiThread { activity.requestCameraAndGalleryPermission() }

    @JavascriptInterface
    fun requestGeolocationAndNotificationsPermissions() =
        onUiThread { activity.requestGeolocationAndNotificationsPermissions() }
}
