/*
 * Covers the app's start. The splash opens NextAppActivity, which loads the URL served by the
 * config mirrors into its WebView and registers the JavaScript bridge. RemoteConfig picks that URL
 * from the mirrors first, then from Firebase Remote Config, then from a built-in default. The
 * mirrors answer on other threads, so the tests wait with waitFor; servedUrl is the URL the
 * mirrors are expected to give.
 */
package online.lanvavex.app

import android.content.Intent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import online.lanvavex.app.app.App
import online.lanvavex.app.flows.nextapp.NextAppActivity
import online.lanvavex.app.flows.splash.SplashActivity
import online.lanvavex.app.service.config.firebase.RemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val servedUrl = "https://next.alpha.example/app/"

    @Test
    fun launcherOpensTheNextAppWithTheMirrorsUrl() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept in next as soon as it
        // appears.
        waitFor { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        assertEquals(NextAppActivity::class.java.name, next!!.component!!.className)
        assertTrue(splash.isFinishing)

        // The splash's own intent is passed on, so whatever the splash put in it reaches the
        // activity.
        val activity = Robolectric.buildActivity(NextAppActivity::class.java, next).setup().get()
        val loaded = shadowOf(activity.webView).lastLoadedUrl
        println("NextAppActivity loaded $loaded")
        assertEquals(servedUrl, loaded)
        assertTrue(App.di.mainActivityLaunched)
        assertNotNull(shadowOf(activity.webView).getJavascriptInterface(NextAppActivity.BRIDGE_NAME))
    }

    @Test
    fun nextAppUrlComesFromTheMirrorsThenRemoteConfigThenTheDefault() {
        val config = RemoteConfig()
        // Before initialize, and with no Remote Config value, the built-in default is returned.
        assertEquals("https://app.alpha.example/distrib/", config.getNextAppUrl())
        try {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("nextAppUrl" to "https://remote.alpha.example/"))
            // A Remote Config value overrides the default while the mirrors have not answered.
            assertEquals("https://remote.alpha.example/", config.getNextAppUrl())
            var response: String? = null
            config.initialize { response = it }
            waitFor { response != null }
            assertEquals(servedUrl, config.getNextAppUrl())
        } finally {
            // Reset in finally so the value does not carry into other tests that use the same
            // Firebase instance.
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        }
    }

    @Test
    fun unreachableMirrorsStillCompleteWithTheDefaultUrl() {
        val proxies = ProxySelector.getDefault()
        // no route to any mirror, as when the device is offline
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI?): List<Proxy> = throw IOException("offline")
            override fun connectFailed(uri: URI?, address: SocketAddress?, e: IOException?) {}
        })
        try {
            val config = RemoteConfig()
            var completed = false
            // initialize still calls back, with null, when no mirror can be reached, and the URL
            // stays the default.
            config.initialize { completed = it == null }
            waitFor { completed }
            assertEquals("https://app.alpha.example/distrib/", config.getNextAppUrl())
        } finally {
            // The default selector is process-wide, so it is restored even when an assert fails.
            ProxySelector.setDefault(proxies)
        }
    }
}
