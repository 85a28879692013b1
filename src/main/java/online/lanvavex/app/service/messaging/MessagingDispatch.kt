package online.lanvavex.app.service.messaging

import online.lanvavex.app.service.data.DataDispatcher

/**
 * Hands the push token to its registered listeners.
 */
abstract class MessagingDispatch : DataDispatcher<String>() {
    /**
     * onComplete is called once the token request has ended, on success or failure.
     */
    abstract fun initialize(onComplete: () -> Unit)
}
