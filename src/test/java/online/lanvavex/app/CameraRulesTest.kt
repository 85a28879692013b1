/*
 * Robolectric tests of CameraFragmentViewModel's rules. They cover when Done is enabled for a shot
 * count and its limits, how the listed shots set the header and the selfie view, and whether a
 * mask download is shown or hidden. Where a test sets runOnUIThreadRequested to run the block at
 * once, UI-thread work ends before the assertions run.
 */
package online.lanvavex.app

import online.lanvavex.app.app.App
import online.lanvavex.app.flows.camera.CameraConfig
import online.lanvavex.app.flows.camera.CameraFragmentViewModel
import online.lanvavex.app.flows.camera.ShotItem
import online.lanvavex.app.flows.camera.TakePhotoItem
import online.lanvavex.app.flows.camera.TakePhotoParams
import online.lanvavex.app.service.data.DataListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CameraRulesTest {
    /**
     * Builds a view model with the given limits, reports one shotsCountChanged call and reads
     * isDoneEnabled.
     */
    private fun doneAfter(shots: Int, min: Int?, max: Int?) =
        CameraFragmentViewModel(CameraConfig(minPhotoCount = min, maxPhotoCount = max))
            .apply { shotsCountChanged(shots) }.isDoneEnabled.get()

    @Test
    fun doneFollowsTheMinimumTheMaximumOrTheFirstShot() {
        // Expected cases: with a minimum of 2, one shot is too few and two are enough. With only a
        // maximum of 3, three shots pass but zero and four do not. With no limits, one shot
        // enables Done and zero does not.
        assertFalse(doneAfter(1, 2, null))
        assertTrue(doneAfter(2, 2, null))
        assertFalse(doneAfter(0, null, 3))
        assertTrue(doneAfter(3, null, 3))
        assertFalse(doneAfter(4, null, 3))
        // with both limits the minimum still holds
        assertFalse(doneAfter(1, 2, 3))
        assertTrue(doneAfter(2, 2, 3))
        assertFalse(doneAfter(0, null, null))
        assertTrue(doneAfter(1, null, null))
    }

    @Test
    fun onlySelectedShotsCountAndASelfieQuestShotShowsTheSelfieView() {
        val shots = arrayListOf(
            TakePhotoParams("front", "Front side", false, false, ArrayList(), ShotItem(null, "front", null), null),
            TakePhotoParams("face", "Smile", true, false, ArrayList(), ShotItem(null, "face", null, true, true), 3)
        )
        val vm = CameraFragmentViewModel(CameraConfig(takeManyPhotos = shots))
        val sent = ArrayList<TakePhotoItem>()
        // Collects every TakePhotoItem that App.di dispatches, so the test can count what a
        // presented image sends.
        App.di.addCameraPhotosListener(object : DataListener<TakePhotoItem> {
            override fun onDataReceived(data: TakePhotoItem) { sent.add(data) }
        })
        vm.runOnUIThreadRequested = { it() }
        vm.setupUI()
        assertEquals("Smile", vm.headerText.get())
        assertTrue(vm.selfieViewViewModel.selfieViewVisible.get())

        val photo = jpegFile()
        vm.presentImage(android.graphics.BitmapFactory.decodeFile(photo.path), photo)
        // One presented image is expected to send exactly one item, typed after the "face" shot.
        assertEquals("face", sent.single().type)

        val noneSelected = CameraFragmentViewModel(CameraConfig(headerMessage = "Cards", takeManyPhotos = arrayListOf(shots[0])))
        noneSelected.setupUI()
        // With only the "front" shot listed, the header is expected to fall back to the config's
        // headerMessage.
        assertEquals("Cards", noneSelected.headerText.get())
    }

    @Test
    fun aDownloadedMaskIsShownAndAFailedOneLeftHidden() {
        val shown = CameraFragmentViewModel(CameraConfig(mask = "https://n1.config.alpha.example/mask.png"))
        val missing = CameraFragmentViewModel(CameraConfig(mask = "https://n1.config.alpha.example/none.png"))
        val malformed = CameraFragmentViewModel(CameraConfig(mask = "not a url"))
        for (vm in listOf(shown, missing, malformed)) {
            vm.runOnUIThreadRequested = { it() }
            vm.setupUI()
            // Right after setupUI, each of the three loads is expected to be in progress.
            assertTrue(vm.launchCameraInProgress.get())
        }
        // Waits until all three loads have ended. Then only the first mask is expected to be
        // visible, with a width of 16 pixels; the missing and the malformed one stay hidden.
        waitFor { listOf(shown, missing, malformed).none { it.launchCameraInProgress.get() } }
        assertTrue(shown.maskVisible.get())
        assertEquals(16, shown.maskImage.get()!!.width)
        assertFalse(missing.maskVisible.get() || malformed.maskVisible.get())
    }
}
