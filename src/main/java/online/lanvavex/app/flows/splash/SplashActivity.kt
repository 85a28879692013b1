/*
 * Launcher screen that waits for App.di's init to complete and then opens NextAppActivity and
 * finishes. The listener ignores its Boolean argument.
 */
package online.lanvavex.app.flows.splash

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import online.lanvavex.app.app.App
import online.lanvavex.app.flows.nextapp.NextAppActivity

/**
 * The launcher: waits until the app's init has completed, then opens the next-app screen.
 */
class SplashActivity : AppCompatActivity() {
    private val onInitCompleteListener: (Boolean) -> Unit = { openNextApp() }

    override fun onResume() {
        super.onResume()
        // The listener is registered only between onResume and onPause, so a paused splash never
        // starts the next screen.
        App.di.addOnInitCompleteListener(onInitCompleteListener)
    }

    override fun onPause() {
        App.di.removeOnInitCompleteListener(onInitCompleteListener)
        super.onPause()
    }

    private fun openNextApp() {
        // Removing the listener first stops a second completion from starting the screen again.
        App.di.removeOnInitCompleteListener(onInitCompleteListener)
        startActivity(Intent(this, NextAppActivity::class.java))
        finish()
    }
}
