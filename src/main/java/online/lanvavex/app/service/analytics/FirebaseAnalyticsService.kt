/*
 * Sends analytics to Firebase Analytics and also writes each call to logcat under LOG_TAG. Events
 * reach Firebase only when they carry a value, and all of them share one event name.
 */
package online.lanvavex.app.service.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsService(val context: Context): AnalyticsService {

    companion object {
        private const val LOG_TAG = "FB_ANALYTICS_SVC_TAG"
    }

    private var mFirebaseAnalytics: FirebaseAnalytics? = FirebaseAnalytics.getInstance(context)

    override fun setUserId(userId: String) {
        Log.d(LOG_TAG, "setUserId $userId")
        try {
            // Any exception from setting the user id is swallowed, so the caller never sees it.
            FirebaseAnalytics.getInstance(context).setUserId(userId)
        }
        catch (_:Exception) {}
    }

    override fun event(event: String, describe: String?, value: Int?) {
        Log.d(LOG_TAG, "event $event with value $value")

        if (value != null) {
            val bundle = Bundle()
            // The caller's event name becomes the bundle key, so event("open", null, 2) is sent as
            // event "main" with open=2.
            bundle.putInt(event, value)
            mFirebaseAnalytics?.logEvent("main", bundle)
        }
    }
}
