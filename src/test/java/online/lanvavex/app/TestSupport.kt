package online.lanvavex.app

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper, with short real sleeps for the work of other threads (the config mirrors,
 * Firebase), until condition holds.
 */
fun waitFor(timeoutMs: Long = 30000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
