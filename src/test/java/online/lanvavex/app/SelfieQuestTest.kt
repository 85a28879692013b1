/*
 * Follows a selfie quest that the web page drives through the bridge. A camera in selfie mode
 * shows a clock face whose progress runs on a timer, and header messages carrying an action and
 * the number of steps left move that progress and change the face hints. The page can also place
 * the face frame, ask for a photo and end the quest. Time is advanced with the main looper's
 * idleFor, so timed work runs without real waiting, and a second test checks that ClockFaceView
 * clamps its progress.
 */
package online.lanvavex.app

import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import online.lanvavex.app.flows.camera.ClockFaceView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelfieQuestTest {
    @After
    fun tearDown() = shutDownCameraX()

    /**
     * Builds the JSON that the page passes to updateCameraHeaderMessage; questStepsCount is the
     * number of steps still left.
     */
    private fun header(message: String, action: String, stepsLeft: Int) =
        """{"message":"$message","action":"$action","questStepsCount":$stepsLeft}"""

    @Test
    fun theWebAppDrivesAQuestFromStartToDone() {
        val activity = startNextApp()
        val fragment = activity.launchCamera("""{"mode":"selfie","questStepsCount":3,"headerMessage":"Look here"}""")
        val view = fragment.requireView()
        val selfie = fragment.viewModel.selfieViewViewModel
        val clock = view.firstOf(ClockFaceView::class.java)!!
        assertTrue(selfie.selfieViewVisible.get())
        assertTrue(clock.isShown)

        // two idle ticks, then 0.01 a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // The band is wide so that the exact tick timing does not matter.
        assertTrue(selfie.progress.get() in 0.01f..0.04f)
        assertEquals(selfie.progress.get(), clock.progress, 0f)

        val bridge = activity.bridge
        bridge.updateCameraHeaderMessage(header("Turn left", "changeStep", 2))
        idle()
        // The config has 3 steps and 2 are left, so one of three is done: progress 1/3.
        assertEquals(1f / 3, selfie.progress.get(), 0.001f)
        assertEquals("Turn left", view.find<TextView>(R.id.headerText).text.toString())
        assertEquals("Turn left", selfie.questText.get())
        assertTrue(selfie.whiteModeEnabled.get() && selfie.smileFaceVisible.get() && selfie.smileVisible.get())

        // Malformed JSON is dropped, leaving text and progress as they were and throwing nothing
        // into the test.
        bridge.updateCameraHeaderMessage("{not json")
        assertEquals("Turn left", selfie.questText.get())
        assertEquals(1f / 3, selfie.progress.get(), 0.001f)

        bridge.updateCameraHeaderMessage(header("Where are you?", "faceNotVisible", 2))
        // faceNotVisible resets progress to 0 and turns off white mode and the smile.
        assertEquals(0f, selfie.progress.get(), 0f)
        assertFalse(selfie.whiteModeEnabled.get())
        assertFalse(selfie.smileVisible.get())

        bridge.sendFaceDetectRectangle("""{"boxX":10,"boxY":20,"boxWidth":100,"boxHeight":120}""")
        val frame = view.find<View>(R.id.faceDetectionsFrame)
        frame.requestLayout()
        idle()
        // The frame takes the box values as its x, y, width and height with no scaling.
        assertEquals(listOf(10f, 20f, 100f, 120f), listOf(frame.x, frame.y, frame.width.toFloat(), frame.height.toFloat()))

        var animations = 0
        fragment.viewModel.onAnimateHeaderRequested = { animations++ }
        bridge.takeSelfieQuestPhoto()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        // Seven seconds after takeSelfieQuestPhoto the header animation has been asked for 3
        // times; the photo itself is then fed in by the test.
        assertEquals(3, animations)
        fragment.photoTaken(jpegFile())
        idle()
        assertEquals("take", activity.photoSentToPage().type)

        bridge.doneSelfieQuestPhoto()
        idle()
        assertNull(activity.cameraFragment)
        // Ending the quest reports null to the page, unlike the true or false of the plain camera.
        assertEquals("window.onCameraClosed(null)", activity.pageGot)
    }

    @Test
    fun clockFaceKeepsProgressBetweenZeroAndOne() {
        val clock = ClockFaceView(RuntimeEnvironment.getApplication())
        clock.progress = 1.5f
        assertEquals(1f, clock.progress, 0f)
        clock.progress = -0.2f
        assertEquals(0f, clock.progress, 0f)
        clock.progress = 0.25f
        assertEquals(0.25f, clock.progress, 0f)
    }
}
