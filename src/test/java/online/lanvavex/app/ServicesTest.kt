/*
 * Exercises the services behind the bridge and the dependency container: analytics, the init
 * listeners, AppsFlyer and Mindbox, permission requests and the wireless service. Analytics are
 * observed through the log lines under FB_ANALYTICS_SVC_TAG. awaitInit registers an init listener
 * and runs the looper until it is called with the launch result. One test swaps App.di for a fresh
 * Dependencies so that its config has not yet loaded when the page sends analytics.
 */
package online.lanvavex.app

import android.Manifest
import android.content.ContextWrapper
import android.content.res.Resources
import cloud.mindbox.mobile_sdk.Mindbox
import com.appsflyer.AppsFlyerProperties
import online.lanvavex.app.app.App
import online.lanvavex.app.di.Dependencies
import online.lanvavex.app.service.analytics.AppsFlyerService
import online.lanvavex.app.service.push.mindbox.MindboxPushService
import online.lanvavex.app.service.wireless.ble.BleService
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    private fun analyticsLog() = ShadowLog.getLogsForTag("FB_ANALYTICS_SVC_TAG").map { it.msg }

    /**
     * Returns the value the container passes to its init listeners, running the looper and
     * sleeping through waitFor until it arrives.
     */
    private fun awaitInit(): Boolean {
        var launched: Boolean? = null
        App.di.addOnInitCompleteListener { launched = it }
        waitFor { launched != null }
        return launched!!
    }

    @Test
    fun analyticsFromThePageReachTheServicesOnceTheConfigHasLoaded() {
        val activity = startNextApp()
        // a fresh start: its config arrives through the main looper, which has not run yet
        App.di = Dependencies(activity.application as App).also { it.initialize() }
        activity.bridge.analyticsEvent("early")
        activity.bridge.analyticsSetUserId("early-user")
        awaitInit()
        // Calls made before init completed leave no log line even after it does, so they are
        // dropped, not replayed.
        assertTrue(analyticsLog().isEmpty())

        activity.bridge.analyticsEvent("opened")
        activity.bridge.analyticsSetUserId("user-7")
        // After init each call logs at once; an event sent with no value logs value null.
        assertEquals(listOf("event opened with value null", "setUserId user-7"), analyticsLog())
    }

    @Test
    fun initCompletesWhenTheTokenRequestFailsAndLateListenersAreCalledAtOnce() {
        startNextApp()
        // Init reports true and the messaging dispatch is set up even though the token request
        // does not succeed.
        assertTrue(awaitInit())
        assertNotNull(App.di.messagingDispatch)
        var late: Boolean? = null
        App.di.addOnInitCompleteListener { late = it }
        // A listener added after init is called right away with the stored result, without running
        // the looper.
        assertEquals(true, late)
    }

    @Test
    fun appsFlyerAndMindboxDoTheirPartWhenConfigured() {
        val app = RuntimeEnvironment.getApplication()
        val appsFlyer = AppsFlyerService(app, "devKey123", app)
        assertNotNull(appsFlyer.getAppsflyerId())
        appsFlyer.setUserId("user-9")
        assertEquals("user-9", AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.APP_USER_ID))

        // The wrapper's Resources answer only the Mindbox endpoint id and pass all other ids on,
        // so the service finds an endpoint configured.
        val withEndpoint = object : ContextWrapper(app) {
            override fun getResources(): Resources = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
                override fun getString(id: Int) = if (id == R.string.mindboxPushEndpoint) "lanvavex-endpoint" else super.getString(id)
            }
        }
        val mindbox = MindboxPushService(withEndpoint)
        // The Mindbox object here keeps what it is given, so the test reads the endpoint and the
        // token back from it.
        assertEquals("lanvavex-endpoint", Mindbox.endpointId)
        mindbox.onDataReceived("fcm-token")
        assertEquals("fcm-token", Mindbox.pushToken)
    }

    @Test
    fun permissionRequestsAskForWhatIsMissingWithTheirCodes() {
        val activity = startNextApp()
        val shadow = shadowOf(activity)
        activity.bridge.requestCameraPermission()
        assertEquals(124, shadow.lastRequestedPermission.requestCode)

        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        val cameraRequest = shadow.lastRequestedPermission
        activity.bridge.requestCameraPermission()
        // With the camera granted, asking again requests nothing, so the last request stays the
        // same object.
        assertSame(cameraRequest, shadow.lastRequestedPermission)
        activity.bridge.requestCameraAndGalleryPermission()
        // Camera and gallery use code 125 even though the camera alone is already granted.
        assertEquals(125, shadow.lastRequestedPermission.requestCode)

        activity.bridge.requestGeolocationAndNotificationsPermissions()
        // Location and notifications share one request, code 123, for all three permissions.
        assertEquals(123, shadow.lastRequestedPermission.requestCode)
        assertArrayEquals(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS),
            shadow.lastRequestedPermission.requestedPermissions
        )
        shadowOf(activity.application).grantPermissions(*shadow.lastRequestedPermission.requestedPermissions)
        val locationRequest = shadow.lastRequestedPermission
        activity.bridge.requestGeolocationAndNotificationsPermissions()
        // Once all three are granted, asking again leaves the last request unchanged.
        assertSame(locationRequest, shadow.lastRequestedPermission)
    }

    @Test
    fun wirelessServiceIsABleServiceForTheActivity() {
        val activity = startNextApp()
        // The container builds a BleService bound to the activity it is given.
        assertSame(activity, (App.di.wirelessService(activity) as BleService).activity)
    }
}
