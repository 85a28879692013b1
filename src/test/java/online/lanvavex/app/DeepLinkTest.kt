/*
 * Checks how a link opened through DeepLinkDefaultActivity reaches the web page as
 * window.onDeepLink, with the link JSON-quoted by Gson. openLink builds the activity with a VIEW
 * intent and waits until it finishes, and the tests then look at the page's last script and at the
 * next activity started. A link is sent at once only after the web app has reported itself
 * initialized; until then the latest link is held and sent when webAppInitialized is called.
 */
package online.lanvavex.app

import android.content.Intent
import android.net.Uri
import com.google.gson.Gson
import online.lanvavex.app.app.App
import online.lanvavex.app.flows.deeplink.DeepLinkDefaultActivity
import online.lanvavex.app.flows.nextapp.NextAppActivity
import online.lanvavex.app.flows.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private fun openLink(link: String): DeepLinkDefaultActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val activity = Robolectric.buildActivity(DeepLinkDefaultActivity::class.java, intent).setup().get()
        waitFor { activity.isFinishing }
        return activity
    }

    private fun sentToPage(link: String) = "window.onDeepLink(${Gson().toJson(link)})"

    /**
     * nextStartedActivity removes the intent it returns, so each call sees only starts since the
     * last one.
     */
    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun aLinkReachesAnInitializedWebAppAtOnce() {
        val nextApp = startNextApp()
        nextApp.bridge.webAppInitialized()
        openLink("https://app.alpha.example/offer?id=7")
        assertEquals(sentToPage("https://app.alpha.example/offer?id=7"), nextApp.pageGot)
    }

    @Test
    fun theLatestLinkWaitsForTheWebAppWhileTheMainScreenRuns() {
        val nextApp = startNextApp()
        // Drains any start queued so far, so the next check sees only what openLink starts.
        nextStarted()
        openLink("https://app.alpha.example/first")
        assertEquals(NextAppActivity::class.java.name, nextStarted()!!.component!!.className)
        // The second link replaces the first while the page is not ready, and only it is sent
        // later.
        openLink("https://app.alpha.example/second")
        assertNull(nextApp.pageGot)

        nextApp.bridge.webAppInitialized()
        assertEquals(sentToPage("https://app.alpha.example/second"), nextApp.pageGot)
        assertTrue(App.di.webAppInitialized)
    }

    @Test
    fun withNothingLaunchedTheSplashIsStarted() {
        openLink("https://app.alpha.example/start")
        val started = nextStarted()!!
        assertEquals(SplashActivity::class.java.name, started.component!!.className)
        // The splash is started with CLEAR_TOP set.
        assertNotEquals(0, started.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val nextApp = startNextApp()
        nextApp.bridge.webAppInitialized()
        assertEquals(sentToPage("https://app.alpha.example/start"), nextApp.pageGot)
    }
}
