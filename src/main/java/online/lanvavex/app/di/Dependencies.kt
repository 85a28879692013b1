/*
 * Builds and holds the app-wide services, with setup running in stages. initialize() starts
 * Firebase, creates the user settings repository and starts the remote config. When the config
 * reports back, the rest of setup runs on the main thread: messaging first, then each analytics
 * service whose key resource is set. The messaging setup's completion callback marks the whole
 * setup finished and notifies the registered listeners. Deep links that arrive before the web app
 * reports ready are held and delivered once it does.
 */
package online.lanvavex.app.di

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.google.firebase.FirebaseApp
import online.lanvavex.app.R
import online.lanvavex.app.app.App
import online.lanvavex.app.data.repository.UserSettingsRepository
import online.lanvavex.app.flows.camera.TakePhotoItem
import online.lanvavex.app.flows.nextapp.BridgeManager
import online.lanvavex.app.flows.nextapp.DeepLinksManager
import online.lanvavex.app.service.analytics.AnalyticsService
import online.lanvavex.app.service.analytics.AppMetricaService
import online.lanvavex.app.service.analytics.AppsFlyerService
import online.lanvavex.app.service.analytics.FirebaseAnalyticsService
import online.lanvavex.app.service.analytics.OneSignalService
import online.lanvavex.app.service.config.Config
import online.lanvavex.app.service.config.firebase.RemoteConfig
import online.lanvavex.app.service.data.DataDispatcher
import online.lanvavex.app.service.data.DataListener
import online.lanvavex.app.service.messaging.MessagingDispatch
import online.lanvavex.app.service.messaging.firebase.MessagingFirebase
import online.lanvavex.app.service.push.mindbox.MindboxPushService
import online.lanvavex.app.service.storage.UserPreferencesRepository
import online.lanvavex.app.service.wireless.WirelessService
import online.lanvavex.app.service.wireless.ble.BleService

/**
 * The lateinit fields config and userSettings are assigned only inside initialize(), so reading
 * them before that call throws.
 */
class Dependencies(val app: App) {
    lateinit var config: Config
    lateinit var userSettings: UserSettingsRepository
    var messagingDispatch: MessagingDispatch? = null
    var cameraPhotosDispatcher = DataDispatcher<TakePhotoItem>()
    var bridgeManager = BridgeManager()
    var deepLinksManager = DeepLinksManager()
    var appsflyerId: String = ""
    var mindbox: MindboxPushService? = null
    /**
     * Holds only one link, so a later link replaces an earlier one that has not yet been
     * delivered.
     */
    private var pendingDeepLink: String? = null
    var webAppInitialized = false
    var mainActivityLaunched = false
    private var initialized = false
    /**
     * Filled during finalizeInitConfig, so events sent before the config callback reach no
     * service.
     */
    private val analyticsServices = HashSet<AnalyticsService>()
    private val onInitCompleteListeners = HashSet<((Boolean) -> Unit)>()

    /**
     * Each call builds a new BleService for the given activity, and nothing here keeps or reuses
     * it.
     */
    fun wirelessService(activity: Activity): WirelessService {
        return BleService(activity)
    }

    /**
     * Order matters: the Firebase app is started before RemoteConfig is created, and config setup
     * finishes later through its callback.
     */
    fun initialize() {
        FirebaseApp.initializeApp(app.applicationContext)
        initUserSettings()
        initConfig()
    }

    /**
     * Delivers a link held by deepLinkDetected, then clears it so it is delivered only once.
     */
    fun webAppInitialized() {
        webAppInitialized = true
        pendingDeepLink?.let {
            deepLinksManager.onDeepLinkDetected(it)
            pendingDeepLink = null
        }
    }

    fun deepLinkDetected(deepLink: String) {
        if (webAppInitialized) {
            deepLinksManager.onDeepLinkDetected(deepLink)
        } else {
            pendingDeepLink = deepLink
        }
    }

    fun addCameraPhotosListener(listener: DataListener<TakePhotoItem>) {
        cameraPhotosDispatcher.registerListener(listener)
    }

    fun removeCameraPhotosListener(listener: DataListener<TakePhotoItem>) {
        cameraPhotosDispatcher.unregisterListener(listener)
    }

    /**
     * Sends the event to each collected service; the public overload passes null for the
     * description and value.
     */
    private fun analyticsEvent(event: String, describe: String?, value: Int?) {
        analyticsServices.forEach {
            it.event(event, describe, value)
        }
    }

    fun analyticsEvent(event: String) {
        analyticsEvent(event, null, null)
    }

    fun analyticsSetUserId(userId: String) {
        analyticsServices.forEach {
            it.setUserId(userId)
        }
    }

    /**
     * A listener added after setup has finished is called at once with the current
     * mainActivityLaunched value. Because the set is a HashSet, adding the same lambda twice
     * stores it only once.
     */
    fun addOnInitCompleteListener(listener: (Boolean) -> Unit) {
        onInitCompleteListeners.add(listener)
        if (initialized) {
            listener(mainActivityLaunched)
        }
    }

    fun removeOnInitCompleteListener(listener: (Boolean) -> Unit) {
        onInitCompleteListeners.remove(listener)
    }

    private fun initUserSettings() {
        userSettings = UserPreferencesRepository(app.applicationContext)
    }

    private fun initConfig() {
        config = RemoteConfig()
        // The callback is posted to the main looper, so the remaining setup and the listener calls
        // run on the main thread whatever thread the config calls back on.
        config.initialize {
            Handler(Looper.getMainLooper()).post { finalizeInitConfig() }
        }
    }

    private fun finalizeInitConfig() {
        initMessaging()
        initAppsflyerIfRequired()
        initOneSignalIfRequired()
        initAppMetricaIfRequired()
        initFirebaseAnalyticsService()
    }

    /**
     * Iterates over an array copy, so a listener may remove itself while being notified.
     */
    private fun notifyOnInitCompleteListeners() {
        initialized = true
        onInitCompleteListeners.toTypedArray().forEach {
            it.invoke(mainActivityLaunched)
        }
    }

    private fun initMessaging() {
        MessagingFirebase().also {
            // The Mindbox service must exist before registerListener, or it never receives
            // messaging events.
            initMindboxIfRequired()
            mindbox?.let { mindbox -> it.registerListener(mindbox) }
            it.initialize {
                notifyOnInitCompleteListeners()
            }
            messagingDispatch = it
        }
    }

    private fun initMindboxIfRequired() {
        // The service is created only when this string resource is non-empty; the OneSignal,
        // AppMetrica and AppsFlyer checks below follow the same pattern.
        val pushEndpoint = app.resources.getString(R.string.mindboxPushEndpoint)
        if (pushEndpoint.isNotEmpty()) {
            mindbox = MindboxPushService(app.applicationContext)
        }
    }

    private fun initOneSignalIfRequired() {
        val appId = app.resources.getString(R.string.oneSignalAppId)
        if (appId.isNotEmpty()) {
            OneSignalService(app.applicationContext, appId).also {
                analyticsServices.add(it)
            }
        }
    }

    private fun initAppMetricaIfRequired() {
        val apiKey = app.resources.getString(R.string.appMetricaApiKey)
        if (apiKey.isNotEmpty()) {
            AppMetricaService(app.applicationContext, apiKey).also {
                analyticsServices.add(it)
            }
        }
    }

    private fun initAppsflyerIfRequired() {
        val apiKey = app.resources.getString(R.string.appsflyerTrackingKey)
        if (apiKey.isNotEmpty()) {
            AppsFlyerService(app.baseContext, apiKey, app).also {
                // appsflyerId keeps its initial value when the service returns no id.
                it.getAppsflyerId()?.let { id ->
                    this.appsflyerId = id
                }
                this.analyticsServices.add(it)
            }
        }
    }

    private fun initFirebaseAnalyticsService() {
        FirebaseAnalyticsService(app.baseContext).also {
            analyticsServices.add(it)
        }
    }
}
