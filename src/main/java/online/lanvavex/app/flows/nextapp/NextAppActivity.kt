/*
 * Hosts the web app in a WebView and connects it to native features. onCreate enables JavaScript
 * and DOM storage, and registers NextAppJavaScriptInterface under the name "Android". It then
 * subscribes to deep links, marks the main activity as launched in App.di and loads the configured
 * URL. Native events reach the page through callWebApp. launchingCamera and cameraPendingConfig
 * carry a camera launch across the permission request; finalizeCamera resets both.
 */
package online.lanvavex.app.flows.nextapp

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import online.lanvavex.app.R
import online.lanvavex.app.app.App
import online.lanvavex.app.flows.camera.TakePhotoItem
import online.lanvavex.app.service.data.DataListener

/**
 * The web app's screen. The page calls native code through NextAppJavaScriptInterface and gets
 * answers through the window functions called in callWebApp.
 */
class NextAppActivity : AppCompatActivity() {
    companion object {
        const val BRIDGE_NAME = "Android"
        /**
         * This is the same array the bridge holds, so both classes ask for the same camera
         * permission.
         */
        val cameraPermissionsList = NextAppJavaScriptInterface.cameraPermissionsList
    }

    lateinit var webView: WebView
    private lateinit var spinner: ProgressBar
    /**
     * Holds the camera config JSON while a permission request is pending; finalizeCamera sets it
     * back to null.
     */
    var cameraPendingConfig: String? = null
    var launchingCamera = false

    val cameraShotsDataListener = object : DataListener<TakePhotoItem> {
        override fun onDataReceived(data: TakePhotoItem) {
            // Each shot is turned into JSON with Gson, with fields type and photo, and passed to
            // window.onCameraPhoto.
            callWebApp("onCameraPhoto", Gson().toJson(data))
        }
    }

    private val deepLinksListener = object : DeepLinksListener {
        override fun onDeepLinkDetected(deepLink: String) {
            // Gson turns a String into a quoted JSON string, so the link reaches the page as a
            // string literal.
            callWebApp("onDeepLink", Gson().toJson(deepLink))
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_next_app)
        spinner = findViewById<ProgressBar>(R.id.spinner)!!
        webView = findViewById<WebView>(R.id.webView)!!
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to a browser.
        webView.webViewClient = WebViewClient()
        webView.addJavascriptInterface(NextAppJavaScriptInterface(this), BRIDGE_NAME)
        App.di.deepLinksManager.addListener(deepLinksListener)
        App.di.mainActivityLaunched = true
        webView.loadUrl(App.di.config.getNextAppUrl())
    }

    override fun onDestroy() {
        App.di.deepLinksManager.removeListener(deepLinksListener)
        // Both listeners are removed here, so a destroyed activity no longer gets deep links or
        // camera shots.
        App.di.removeCameraPhotosListener(cameraShotsDataListener)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A camera launch waits for the 124 result; a denied one launches nothing.
        if (requestCode == 124 && launchingCamera) {
            val config = cameraPendingConfig
            // A denied permission or a null config clears launchingCamera and opens no camera
            // screen.
            if (isPermissionsGranted(grantResults) && config != null) {
                launchCameraFragment(config)
            } else {
                launchingCamera = false
            }
        }
    }

    fun startSpinner() {
        spinner.visibility = View.VISIBLE
    }

    /**
     * Ends the camera screen; result is true for Done, false for Close and null when the selfie
     * quest is done.
     */
    fun finalizeCamera(result: Boolean?) {
        App.di.removeCameraPhotosListener(cameraShotsDataListener)
        supportFragmentManager.popBackStack()
        spinner.visibility = View.GONE
        launchingCamera = false
        cameraPendingConfig = null
        // toString gives "true", "false" or "null", which are all JavaScript literals, so the page
        // gets a boolean or null.
        callWebApp("onCameraClosed", result.toString())
    }

    private fun callWebApp(function: String, argument: String) {
        // The argument is pasted into the script as it is, so it must already be a valid
        // JavaScript expression; a null callback means the script's result is dropped.
        webView.evaluateJavascript("window.$function($argument)", null)
    }
}
