/*
 * Sets up OneSignal push with verbose SDK logging, then asks for notification permission in an IO
 * coroutine so the constructor returns without waiting for the answer. A user id logs in to
 * OneSignal; events are ignored.
 */
package online.lanvavex.app.service.analytics

import android.content.Context
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OneSignalService(context: Context, appId: String): AnalyticsService {
    init {
        OneSignal.Debug.logLevel = LogLevel.VERBOSE

        // OneSignal Initialization
        OneSignal.initWithContext(context, appId)

        CoroutineScope(Dispatchers.IO).launch {
            OneSignal.Notifications.requestPermission(false)
        }
    }

    override fun setUserId(userId: String) {
        OneSignal.login(userId)
    }

    override fun event(event: String, describe: String?, value: Int?) {
    }
}
