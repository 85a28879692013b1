/*
 * Drives the camera screen that the web page opens through the bridge, checking the permission
 * step, the preview and the gallery of shots, and what goes back to the page. Each test starts a
 * NextAppActivity and launches the camera either through the bridge or through the launchCamera
 * helper, which grants the permission first. The test hands photos to the fragment with
 * photoTaken, since no real capture happens, and runs the main looper with idle() so that posted
 * UI work lands before the asserts. What reached the page is read as the last evaluated script.
 * tearDown shuts the CameraX provider down after every test.
 */
package online.lanvavex.app

import android.Manifest
import android.content.pm.PackageManager
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import online.lanvavex.app.flows.camera.TakePhotoItem
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CameraTest {
    @After
    fun tearDown() = shutDownCameraX()

    @Test
    fun launchAsksForTheCameraThenShowsTheConfiguredScreen() {
        val activity = startNextApp()
        activity.bridge.launchCamera("""{"headerMessage":"Show your card","showDoneButton":false}""")
        val request = shadowOf(activity).lastRequestedPermission
        // 124 is the request code for the camera alone; ServicesTest expects the same code from
        // requestCameraPermission.
        assertEquals(124, request.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)
        // No fragment exists until the permission result arrives, so the screen is built only
        // after the grant.
        assertNull(activity.cameraFragment)

        // Both steps are needed: the shadow records the grant that a permission check sees, and
        // Robolectric never calls onRequestPermissionsResult by itself.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(124, request.requestedPermissions, grantedResult())
        idle()
        val view = activity.cameraFragment!!.requireView()
        // The activity's spinner stays visible while the camera is up; the back test expects it
        // GONE once the camera closes.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.spinner)!!.visibility)
        assertEquals("Show your card", view.find<TextView>(R.id.headerText).text.toString())
        assertEquals(View.VISIBLE, view.find<View>(R.id.btn_capture).visibility)
        // showDoneButton false hides done while capture stays shown.
        assertEquals(View.GONE, view.find<View>(R.id.btn_done).visibility)
    }

    @Test
    fun deniedCameraLaunchesNothing() {
        val activity = startNextApp()
        activity.bridge.launchCamera("{}")
        // The result is passed as denied and nothing is granted on the shadow, so no later check
        // finds the camera allowed.
        activity.onRequestPermissionsResult(124, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertNull(activity.cameraFragment)
        assertFalse(activity.launchingCamera)
    }

    @Test
    fun onePhotoIsPreviewedRetakenAndDelivered() {
        val activity = startNextApp()
        val fragment = activity.launchCamera("""{"maxPhotoCount":1,"headerMessage":"Take","retakeText":"Retake?"}""")
        val view = fragment.requireView()
        val vm = fragment.viewModel
        // Capture only marks a shot in progress; the test then supplies the file itself.
        view.find<View>(R.id.btn_capture).performClick()
        assertTrue(vm.shotInProgress.get())
        val photo = jpegFile(200, 100)
        fragment.photoTaken(photo)
        idle()
        assertTrue(vm.shotPreviewVisible.get())
        // A 200x100 JPEG gives a preview bitmap 60 pixels wide, so the preview is scaled down
        // rather than shown at the captured size.
        assertEquals(60, vm.shotPreviewImage.get()!!.width)
        assertEquals("Retake?", view.find<TextView>(R.id.headerText).text.toString())
        assertTrue(vm.isDoneEnabled.get())
        val encoded = Base64.encodeToString(photo.readBytes(), Base64.NO_WRAP)
        // Each photo goes to the page at once as type single, carrying the file's bytes in Base64
        // without line wraps.
        assertEquals(TakePhotoItem("single", encoded), activity.photoSentToPage())

        // While a preview is shown, close discards the shot and restores the header instead of
        // closing the camera.
        view.find<View>(R.id.btn_close).performClick()
        idle()
        assertFalse(vm.shotPreviewVisible.get())
        assertEquals("Take", view.find<TextView>(R.id.headerText).text.toString())
        assertFalse(vm.isDoneEnabled.get())
        assertTrue(activity.cameraFragment != null)

        fragment.photoTaken(photo)
        idle()
        view.find<View>(R.id.btn_done).performClick()
        idle()
        // Done closes the camera and reports true to the page; closing without done, as in the
        // later tests, reports false.
        assertNull(activity.cameraFragment)
        assertEquals("window.onCameraClosed(true)", activity.pageGot)
        assertFalse(activity.launchingCamera)
    }

    @Test
    fun manyPhotosFillTheGalleryAndFollowTheMinimum() {
        val activity = startNextApp()
        val fragment = activity.launchCamera("""{"minPhotoCount":2}""")
        val vm = fragment.viewModel
        val gallery = fragment.requireView().find<RecyclerView>(R.id.shots_gallery)
        fragment.photoTaken(jpegFile(200, 100))
        idle()
        // One photo is below the minimum of 2, so done stays off until the second arrives.
        assertFalse(vm.isDoneEnabled.get())
        assertEquals("single", activity.photoSentToPage().type)
        fragment.photoTaken(jpegFile(200, 100))
        idle()
        assertTrue(vm.isDoneEnabled.get())
        assertFalse(vm.shotInProgress.get())
        assertEquals(2, gallery.adapter!!.itemCount)
        // The gallery is laid out by hand so that its thumbnail views exist; 1000x200 leaves room
        // for both shots.
        gallery.measure(0, 0)
        gallery.layout(0, 0, 1000, 200)
        val thumbnail = gallery.getChildAt(0)
        // The thumbnail of the same 200x100 photo is 24 wide, smaller than the 60-pixel preview.
        assertEquals(24, thumbnail.firstOf(ImageView::class.java)!!.drawable.intrinsicWidth)

        // The thumbnail's first TextView removes that shot; one photo is left, below the minimum,
        // so done turns off again.
        thumbnail.firstOf(TextView::class.java)!!.performClick()
        idle()
        assertEquals(1, gallery.adapter!!.itemCount)
        assertFalse(vm.isDoneEnabled.get())

        fragment.requireView().find<View>(R.id.btn_close).performClick()
        idle()
        assertNull(activity.cameraFragment)
        assertEquals("window.onCameraClosed(false)", activity.pageGot)
    }

    @Test
    fun backDiscardsThePreviewThenClosesTheCamera() {
        val activity = startNextApp()
        val fragment = activity.launchCamera("""{"maxPhotoCount":1}""")
        fragment.photoTaken(jpegFile())
        idle()
        // The first back press only hides the preview; the second closes the camera, hides the
        // spinner and reports false.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertFalse(fragment.viewModel.shotPreviewVisible.get())
        assertTrue(activity.cameraFragment != null)

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertNull(activity.cameraFragment)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.spinner)!!.visibility)
        assertFalse(activity.launchingCamera)
        assertEquals("window.onCameraClosed(false)", activity.pageGot)
    }

    @Test
    fun torchButtonsToggleTheTorchState() {
        val fragment = startNextApp().launchCamera("{}")
        val view = fragment.requireView()
        // The button named off turns the torch on, and the one named on turns it off.
        view.find<View>(R.id.btn_torch_off).performClick()
        assertTrue(fragment.viewModel.isTorchEnabled.get())
        view.find<View>(R.id.btn_torch_on).performClick()
        assertFalse(fragment.viewModel.isTorchEnabled.get())
    }
}
