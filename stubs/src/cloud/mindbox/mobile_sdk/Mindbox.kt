// Stand-in for the Mindbox SDK (not served here): keeps the endpoint it is set up with and the push
// token it is given; it sends nothing, as no Mindbox back end can be reached.
package cloud.mindbox.mobile_sdk

import android.content.Context

object Mindbox {
    var endpointId: String? = null
        private set
    var pushToken: String? = null
        private set

    fun init(context: Context, endpointId: String) {
        this.endpointId = endpointId
    }

    fun updatePushToken(context: Context, token: String) {
        pushToken = token
    }
}
