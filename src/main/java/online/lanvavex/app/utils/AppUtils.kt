package online.lanvavex.app.utils

import android.content.Context
import android.content.Intent
import online.lanvavex.app.flows.nextapp.NextAppActivity

object AppUtils {
    /**
     * Brings the next-app screen, and with it the web app's URL, to the front from any context.
     */
    fun showUrl(context: Context) {
        val intent = Intent(context, NextAppActivity::class.java)
        // NEW_TASK allows starting from a non-activity context. REORDER_TO_FRONT brings a running
        // instance forward instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        context.startActivity(intent)
    }
}
