/*
 * Requests the Firebase messaging token and dispatches it to the registered listeners. onComplete
 * runs when the task ends, on success or failure, or from the catch if starting the request
 * throws.
 */
package online.lanvavex.app.service.messaging.firebase

import com.google.firebase.messaging.FirebaseMessaging
import online.lanvavex.app.service.messaging.MessagingDispatch
import online.lanvavex.app.utils.errorlog

class MessagingFirebase : MessagingDispatch() {
    override fun initialize(onComplete: () -> Unit) {
        try {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Only listeners already registered when the task ends get the token; a failed
                    // task sends nothing and only logs.
                    dispatch(task.result)
                } else {
                    errorlog("Firebase messaging token failure: ${task.exception}")
                }
                onComplete()
            }
        } catch (e: Exception) {
            errorlog("Exception on Firebase messaging init: $e")
            onComplete()
        }
    }
}
