/*
 * Activates the AppMetrica SDK with the given API key when constructed; its user id and event
 * methods have empty bodies, so they record nothing.
 */
package online.lanvavex.app.service.analytics

import android.content.Context
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig

class AppMetricaService(context: Context, apiKey: String): AnalyticsService {
    init {
        val config = AppMetricaConfig.newConfigBuilder(apiKey).build()
        AppMetrica.activate(context, config)
    }

    override fun setUserId(userId: String) {

    }

    override fun event(event: String, describe: String?, value: Int?) {

    }
}
