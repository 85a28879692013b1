package online.lanvavex.app

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import com.google.gson.Gson
import online.lanvavex.app.flows.camera.CameraFragment
import online.lanvavex.app.flows.camera.TakePhotoItem
import online.lanvavex.app.flows.nextapp.NextAppActivity
import online.lanvavex.app.flows.nextapp.NextAppJavaScriptInterface
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper, with short real sleeps for the work of other threads (the config mirrors,
 * Firebase), until condition holds.
 */
fun waitFor(timeoutMs: Long = 30000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    // The condition is checked before any looper run, so one that already holds returns at once; a
    // timeout throws IllegalStateException.
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        shadowOf(Looper.getMainLooper()).idle()
        // Gives other threads time to post their results.
        Thread.sleep(20)
    }
}

/**
 * Runs only tasks already due; delayed ones need idleFor.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * setup() takes the activity through create, start and resume.
 */
fun startNextApp(): NextAppActivity = Robolectric.buildActivity(NextAppActivity::class.java).setup().get()

/** The bridge object as the page sees it. */
val NextAppActivity.bridge: NextAppJavaScriptInterface
    get() = shadowOf(webView).getJavascriptInterface(NextAppActivity.BRIDGE_NAME) as NextAppJavaScriptInterface

/** What the app last sent to the page. */
val NextAppActivity.pageGot: String?
    get() = shadowOf(webView).lastEvaluatedJavascript

/** The photo the app last sent to the page. */
fun NextAppActivity.photoSentToPage(): TakePhotoItem =
    Gson().fromJson(pageGot!!.removePrefix("window.onCameraPhoto(").removeSuffix(")"), TakePhotoItem::class.java)

val NextAppActivity.cameraFragment: CameraFragment?
    get() = supportFragmentManager.findFragmentByTag("CameraFragment") as CameraFragment?

/** The page launches the camera with the permission already granted. */
fun NextAppActivity.launchCamera(configJson: String): CameraFragment {
    // Granting first skips the permission request; idle lets the fragment be added before the
    // lookup.
    shadowOf(application).grantPermissions(Manifest.permission.CAMERA)
    bridge.launchCamera(configJson)
    idle()
    return cameraFragment!!
}

fun grantedResult() = intArrayOf(PackageManager.PERMISSION_GRANTED)

/** A JPEG photo of the given size, standing in for what the camera captured. */
fun jpegFile(width: Int = 200, height: Int = 100): File {
    val file = File.createTempFile("shot", ".jpg")
    ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file)
    return file
}

fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

/** The first view of that type in this view's tree. */
fun <T : View> View.firstOf(type: Class<T>): T? {
    // Depth first, the view itself before its children.
    if (type.isInstance(this)) return type.cast(this)
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).firstOf(type)?.let { return it }
    return null
}

/** CameraX keeps its provider for the process; tests that opened the camera shut it down. */
fun shutDownCameraX() {
    // get() blocks until the shutdown is done.
    ProcessCameraProvider.getInstance(RuntimeEnvironment.getApplication()).get().shutdownAsync().get()
}
