/*
 * AnalyticsService backed by the AppsFlyer SDK singleton. The constructor initialises it with the
 * key and starts it for the app before any event can be logged.
 */
package online.lanvavex.app.service.analytics

import android.app.Application
import android.content.Context
import com.appsflyer.AppsFlyerLib

class AppsFlyerService(val context: Context, key: String, app: Application): AnalyticsService {
    init {
        // A null listener means no conversion data callback is set.
        AppsFlyerLib.getInstance().init(key, null, context)
        AppsFlyerLib.getInstance().start(app)
    }

    fun getAppsflyerId(): String? {
        return AppsFlyerLib.getInstance().getAppsFlyerUID(context)
    }

    override fun setUserId(userId: String) {
        AppsFlyerLib.getInstance().setCustomerUserId(userId)
    }

    override fun event(event: String, describe: String?, value: Int?) {
        // Only non-null extras go into the map: event("x", null, 5) logs {value=5}, and with both
        // null the map is empty.
        val values = HashMap<String, Any>()
        describe?.let { values["describe"] = it }
        value?.let { values["value"] = it }
        AppsFlyerLib.getInstance().logEvent(context, event, values)
    }
}
