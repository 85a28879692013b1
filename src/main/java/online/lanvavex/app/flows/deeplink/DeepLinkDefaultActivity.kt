/*
 * Receives a deep-link intent, keeps its URI, and waits for App.di to report that initialization
 * has finished. On that callback it passes the URI to App.di.deepLinkDetected, then finishes,
 * first showing a URL or relaunching SplashActivity depending on whether the web app is
 * initialized and whether the main activity was launched. The listener is registered in onResume
 * and removed both on the first callback and in onDestroy.
 */
package online.lanvavex.app.flows.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import online.lanvavex.app.R
import online.lanvavex.app.app.App
import online.lanvavex.app.flows.splash.SplashActivity
import online.lanvavex.app.utils.AppUtils

class DeepLinkDefaultActivity : AppCompatActivity() {
    private var pendingDeepLink: Uri? = null

    /**
     * Kept in a field so the identical instance is passed to both add and remove.
     */
    private val onInitCompleteListener: (Boolean) -> Unit = { finishActivity(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deep_link_default)
        pendingDeepLink = this.intent?.data
    }

    override fun onResume() {
        super.onResume()
        App.di.addOnInitCompleteListener(onInitCompleteListener)
    }

    override fun onDestroy() {
        App.di.removeOnInitCompleteListener(onInitCompleteListener)
        super.onDestroy()
    }

    private fun finishActivity(mainActivityLaunched: Boolean) {
        // Unregister first so later init notifications don't reach an activity that is already
        // finishing.
        App.di.removeOnInitCompleteListener(onInitCompleteListener)
        // Every branch forwards the link at most once and nulls pendingDeepLink afterwards; only
        // this branch skips opening any other screen.
        if (App.di.webAppInitialized) {
            if (pendingDeepLink != null) {
                App.di.deepLinkDetected(pendingDeepLink.toString())
                pendingDeepLink = null
            }
            finish()
            return
        }

        // In this branch the URL is shown before the link is forwarded; in the else branch the
        // link is forwarded before the splash screen starts.
        if (mainActivityLaunched) {
            AppUtils.showUrl(App.di.app)
            if (pendingDeepLink != null) {
                App.di.deepLinkDetected(pendingDeepLink.toString())
                pendingDeepLink = null
            }
        } else {
            if (pendingDeepLink != null) {
                App.di.deepLinkDetected(pendingDeepLink.toString())
                pendingDeepLink = null
            }
            val intent = Intent(App.di.app, SplashActivity::class.java)
            // CLEAR_TOP reuses an existing SplashActivity in the task instead of stacking a second
            // copy above other activities.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
        finish()
    }
}
