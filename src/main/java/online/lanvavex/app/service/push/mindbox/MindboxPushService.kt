package online.lanvavex.app.service.push.mindbox

import android.content.Context
import cloud.mindbox.mobile_sdk.Mindbox
import online.lanvavex.app.R
import online.lanvavex.app.service.data.DataListener

/**
 * Registers the app with Mindbox at its push endpoint and hands it each push token.
 */
class MindboxPushService(val context: Context) : DataListener<String> {
    init {
        // Init runs on construction, before any token can reach onDataReceived.
        Mindbox.init(context, context.resources.getString(R.string.mindboxPushEndpoint))
    }

    override fun onDataReceived(data: String) {
        Mindbox.updatePushToken(context, data)
    }
}
