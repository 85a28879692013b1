/*
 * Backs a camera screen: it holds the observable state that a data-bound layout reads, and it asks
 * its host to act through nullable callback lambdas. Captured photos come in through presentImage;
 * each is Base64-encoded and dispatched through App.di.cameraPhotosDispatcher, then shown either
 * as a confirm preview or as a gallery thumbnail. hostFragmentResumed and hostFragmentPaused add
 * and remove one bridge listener. Between those calls, bridge events can start the selfie photo,
 * update the header and the quest step, move the face frame, or finish the screen. A once-a-second
 * selfie timer and a 3-second header animation timer both stop rescheduling after isCompleted
 * becomes true, which happens on done, close or the bridge's done event.
 */
package online.lanvavex.app.flows.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import androidx.camera.core.Camera
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.exifinterface.media.ExifInterface
import com.google.gson.Gson
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.Executors
import online.lanvavex.app.app.App
import online.lanvavex.app.flows.nextapp.BridgeCallbacksListener
import online.lanvavex.app.utils.debuglog

/**
 * All behaviour is steered by config. The init block at the end turns it into the list of selected
 * photo parameters before any method runs.
 */
class CameraFragmentViewModel(val config: CameraConfig) {

    private var currentPhotoParams: TakePhotoParams? = null
    private var currentPhotoParamsIndex: Int = 0
    /**
     * Set only by the bridge's selfie-photo request. Once true, presentImage skips orientation
     * correction and the gallery, and tags shots as "take".
     */
    private var isSelfieQuestInProgress: Boolean = false

    companion object {
        val TAG = "CameraActivity"
    }

    /**
     * Called with true from onDone, with false from onClose when no preview is showing, and with
     * null when the bridge reports the selfie photo done.
     */
    public var onCloseRequested: ((Boolean?) -> Unit)? = null
    public var onAddGalleryShot: ((Bitmap) -> Unit)? = null
    public var onVibrateRequested: (() -> Unit)? = null
    public var onTakePhotoRequested: (() -> Unit)? = null
    public var onSwitchCameraRequested: (() -> Unit)? = null
    public var onMoveFaceDetectionFrame: ((Rectangle) -> Unit)? = null

    /**
     * Receives a block to run on the UI thread. The mask download calls it from a worker thread.
     * If it is unset, photo dispatch, mask state and the preview or gallery UI updates are
     * silently dropped.
     */
    public var runOnUIThreadRequested: ((() -> Unit) -> Unit)? = null

    public var onAnimateHeaderRequested: (() -> Unit)? = null
    public var onToggleTorchRequested: (() -> Unit)? = null
    /**
     * Created once on the main looper and never cleared, so being non-null means the header loop
     * has already been started.
     */
    private var headerAnimationHandler: Handler? = null
    public var isCompleted: Boolean = false

    private fun getCurrentPhotoParams(): TakePhotoParams? {
        // The index is never changed, so this is always the first selected params, or
        // null when no takeManyPhotos entry is selected.
        return selectedPhotoParams?.getOrNull(currentPhotoParamsIndex)
    }

    private var selectedPhotoParams: ArrayList<TakePhotoParams>? = null

    /**
     * The guard lets repeated selfie-photo requests start only one animation loop.
     */
    private fun runHeaderAnimationTimerIfRequired() {
        if (headerAnimationHandler != null) {
            return
        }
        headerAnimationHandler = Handler(Looper.getMainLooper())
        headerAnimationTimerTick()
    }

    /**
     * The next tick is posted before the animation is requested, so the loop runs every 3000 ms
     * until isCompleted makes a tick return without posting.
     */
    private fun headerAnimationTimerTick() {
        if (isCompleted) {
            return
        }
        headerAnimationHandler?.postDelayed({
                                                headerAnimationTimerTick()
                                            }, 3000)
        onAnimateHeaderRequested?.invoke()

    }


    /**
     * Filled by Gson from the bridge's JSON by field name. Keys missing from the JSON leave a
     * field at 0.
     */
    class Rectangle {
        var boxX: Float = 0F
        var boxY: Float = 0F
        var boxWidth: Float = 0F
        var boxHeight: Float = 0F
    }

    /**
     * A single instance, so removeListener on pause removes the same object that addListener
     * registered on resume.
     */
    private val bridgeCallbacksListener = object : BridgeCallbacksListener {
        override fun onTakeSelfieQuestPhoto() {
            debuglog("selfieCamera: VM takeSelfieQuestPhoto ")
            isSelfieQuestInProgress = true
            runHeaderAnimationTimerIfRequired()
            onTakePhotoRequested?.invoke()
        }

        // Vibration and the close request happen before isCompleted is set, and that flag ends
        // both timer loops at their next tick.
        override fun onDoneSelfieQuestPhoto() {
            onVibrateRequested?.invoke()
            onCloseRequested?.invoke(null)
            isCompleted = true
        }

        override fun onUpdateCameraHeaderMessage(params: String) {
            debuglog("selfieCamera: VM onUpdateCameraHeaderMessage params: $params")
            // Any exception from parsing or from applying the header is swallowed. A bad message
            // leaves the screen as it was up to the step that failed.
            try {
                val cameraHeader = Gson().fromJson(params, CameraMessageHeader::class.java)
                updateHeaderText(cameraHeader.message)
                updateSelfieStep(cameraHeader)
            } catch (e: Exception) {
            }
        }

        override fun onSendFaceDetectRectangle(rectangleJsonString: String) {
            val rectangle = Gson().fromJson(rectangleJsonString, Rectangle::class.java)
            debuglog("updateFaceDetectionFrame rectangle "
                    + "${rectangle.boxX} ${rectangle.boxY} ${rectangle.boxWidth} ${rectangle.boxHeight}")
            onMoveFaceDetectionFrame?.invoke(rectangle)
        }
    }

    /**
     * Bridge events reach this view model only between hostFragmentResumed and this call.
     */
    public fun hostFragmentPaused() {
        App.di.bridgeManager.removeListener(bridgeCallbacksListener)
    }

    public fun hostFragmentResumed() {
        App.di.bridgeManager.addListener(bridgeCallbacksListener)
    }


    val headerText: ObservableField<String?> = ObservableField()
    val shotInProgress: ObservableBoolean = ObservableBoolean(false)
    val launchCameraInProgress: ObservableBoolean = ObservableBoolean(false)

    val isSwitchCameraEnabled: ObservableBoolean = ObservableBoolean(false)
    val isTorchEnabled: ObservableBoolean = ObservableBoolean(false)
    val isTorchAvailable: ObservableBoolean = ObservableBoolean(false)
    val isDoneVisible: ObservableBoolean = ObservableBoolean(true)
    val isDoneEnabled: ObservableBoolean = ObservableBoolean(false)
    val isShotAvailable: ObservableBoolean = ObservableBoolean(true)
    val shotPreviewVisible: ObservableBoolean = ObservableBoolean(false)
    val shotPreviewImage: ObservableField<Bitmap?> = ObservableField()
    val maskVisible: ObservableBoolean = ObservableBoolean(false)
    val maskImage: ObservableField<Bitmap?> = ObservableField()
    var selfieViewViewModel: CameraFragmentSelfieViewViewModel = CameraFragmentSelfieViewViewModel()

    /**
     * Ticks that only wait. startSelfieQuest does not reset this count, so after the first two
     * ticks a restarted quest waits no longer.
     */
    private var selfieSkipCyclesCount: Int = 2

    /**
     * Torch availability follows whether the bound camera has a flash unit.
     */
    public fun setupCamera(camera: Camera, cameraProvider: ProcessCameraProvider) {

        isTorchAvailable.set(camera.cameraInfo.hasFlashUnit())
    }


    public var manualFocusEnabled: Boolean = false

    public fun shotsCountChanged(shotsCount: Int) {
        // The checks run in order and the last one that applies wins: with a maximum, Done needs
        // the minimum (or a first shot when none is set) and at most the maximum.
        if (config.minPhotoCount != null) {
            isDoneEnabled.set(shotsCount >= config.minPhotoCount)
        }

        if (config.maxPhotoCount != null) {
            // With min 2 and max 5, 1 shot gives false, 3 gives true, and 6 passes the first check
            // but gets false here. With only max 3, 0 shots give false and 1 to 3 give true.
            isDoneEnabled.set(shotsCount >= (config.minPhotoCount ?: 1) && shotsCount <= config.maxPhotoCount)
        }

        if (config.minPhotoCount == null && config.maxPhotoCount == null) {
            isDoneEnabled.set(shotsCount > 0)
        }
    }

    /**
     * presentImage clears shotInProgress again, either through the accept/retake screen or after a
     * gallery shot.
     */
    public fun onTakePhoto() {
        shotInProgress.set(true)
        onTakePhotoRequested?.invoke()
    }

    public fun setTorchButtonState(state: Boolean) {
        isTorchEnabled.set(state)
    }

    /**
     * Thumbnail size for the many-photo gallery. A 4000x3000 photo becomes 480x360.
     */
    private val takenPhotoScaleFactorForGallery = 0.12F
    /**
     * Used for the single-photo confirm preview. The same 4000x3000 photo becomes 1200x900.
     */
    private val takenPhotoScaleFactorForConfirm = 0.3F

    /**
     * The dispatched item carries the file's own bytes, not the scaled bitmap. Scaling only
     * affects what is shown on screen.
     */
    public fun presentImage(bitmap: Bitmap, file: File) {

        val scaleFactor = if (config.maxPhotoCount == 1) {
            takenPhotoScaleFactorForConfirm
        } else {
            takenPhotoScaleFactorForGallery
        }
        val correctedBitmap: Bitmap
        // Reads the whole file on the calling thread; an IOException propagates to the caller.
        val encodedFile = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)

        if (!isSelfieQuestInProgress) {
            debuglog("moveFaceDetectionFrame correctedBitmapScale: $scaleFactor")
            correctedBitmap = correctBitmapOrientation(bitmap, file, scaleFactor)
        } else {
            correctedBitmap = bitmap
        }

        // An empty type is used when there are no selected params.
        val questType = getCurrentPhotoParams()?.type ?: ""
        val shotType = if (isSelfieQuestInProgress) "take" else questType
        val takePhotoItem = TakePhotoItem(shotType, encodedFile)

        // The photo is dispatched before any preview or gallery update is queued.
        runOnUIThreadRequested?.invoke(presentImageCallback(takePhotoItem))

        // A single-photo config shows the accept/retake screen even during the selfie quest. With
        // more photos, selfie shots add no thumbnail and leave shotInProgress as it was.
        if (config.maxPhotoCount == 1) {
            runOnUIThreadRequested?.invoke {
                presentAcceptRetakeScreen(correctedBitmap)
            }
        } else {
            if (!isSelfieQuestInProgress) {
                onAddGalleryShot?.invoke(correctedBitmap)
                runOnUIThreadRequested?.invoke {
                    shotInProgress.set(false)
                }
            }
        }
    }

    /**
     * The header comes from the current params' message, falling back to config.headerMessage.
     * shotsCountChanged(0) then sets the initial Done state for zero shots.
     */
    public fun setupUI() {
        getCurrentPhotoParams()?.let {
            updateHeaderText(it.message)
            selfieViewViewModel.updateQuestText(it.message)
        } ?: run {
            updateHeaderText(config.headerMessage)
            selfieViewViewModel.updateQuestText(config.headerMessage)
        }
        shotsCountChanged(0)
        setupMaskIfRequired()
        setupButtonsVisibility()
        setupSelfieMaskViewIfRequired()
    }

    private fun updateHeaderText(text: String?) {
        headerText.set(text)
        selfieViewViewModel.updateQuestText(text)
    }

    private fun setupSelfieMaskViewIfRequired() {
        val showSelfieMaskView = getCurrentPhotoParams()?.shotItem?.isSelfieQuest == true
        if (showSelfieMaskView) {
            selfieViewViewModel.show()
        }
    }


    private fun setupButtonsVisibility() {
        // A missing flag means the button is visible.
        isShotAvailable.set(config.showPhotoButton ?: true)
        isDoneVisible.set(config.showDoneButton ?: true)
    }

    /**
     * launchCameraInProgress stays true until maskCallback runs on the UI thread. Calling shutdown
     * right after execute still lets the queued download finish before the thread ends.
     */
    private fun setupMaskIfRequired() {
        config.mask?.let {
            launchCameraInProgress.set(true)
            val executor = Executors.newSingleThreadExecutor()
            executor.execute {
                val maskBitmap: Bitmap? = downloadImage(it)
                runOnUIThreadRequested?.invoke(maskCallback(maskBitmap, this))
            }
            executor.shutdown()
        }
    }


    /**
     * Runs on the mask executor's thread. A failed connection gives null, and so does data that
     * BitmapFactory cannot decode. The connection is disconnected in every case by the finally
     * block.
     */
    private fun downloadImage(url: String): Bitmap? {
        // A malformed URL gives no bitmap, like a failed download.
        val imageUrl = stringToURL(url) ?: return null

        try {
            val conn = imageUrl.openConnection() as HttpURLConnection
            try {
                conn.connect()
                val inputStream: InputStream = conn.inputStream
                return inputStream.use { BitmapFactory.decodeStream(BufferedInputStream(it)) }
            } finally {
                conn.disconnect()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

    }


    private fun stringToURL(string: String): URL? {
        try {
            return URL(string)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * Rotation comes from the file's EXIF orientation, not from the bitmap. TRANSPOSE and
     * TRANSVERSE get only a rotation, -270 (which turns like 90) and -90 respectively.
     */
    private fun correctBitmapOrientation(
            sourceBitmap: Bitmap,
            file: File,
            scaleBy: Float? = null): Bitmap {
        val exif = FileInputStream(file).use { ExifInterface(it) }
        val rotate: Int
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL)
        rotate = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_TRANSPOSE -> -270
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_TRANSVERSE -> -90
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }

        val matrix = Matrix()
        if (rotate != 0) {
            // The rotation is pre-applied and the scale post-applied. With a uniform scale the
            // output size is the same either way, e.g. 4000x3000, ROTATE_90 and 0.3 give 900x1200.
            matrix.preRotate(rotate.toFloat())
        }

        if (scaleBy != null) {
            matrix.postScale(scaleBy, scaleBy)
        }

        val rotatedBitmap = Bitmap.createBitmap(sourceBitmap,
                0,
                0,
                sourceBitmap.width,
                sourceBitmap.height,
                matrix,
                true)
        return rotatedBitmap
    }

    /**
     * The mask is shown only if a bitmap was decoded, and the loading flag is cleared either way.
     */
    private fun maskCallback(maskBitmap: Bitmap?, viewModel: CameraFragmentViewModel): () -> Unit = {
        viewModel.maskImage.set(maskBitmap)
        viewModel.maskVisible.set(maskBitmap != null)
        viewModel.launchCameraInProgress.set(false)
    }

    /**
     * Returned as a block so the dispatch runs wherever runOnUIThreadRequested runs it.
     */
    private fun presentImageCallback(takePhotoItem: TakePhotoItem): () -> Unit = {
        App.di.cameraPhotosDispatcher.dispatch(takePhotoItem)
    }

    /**
     * Enables Done regardless of the shot-count rules and hides the torch and switch buttons;
     * onClose does not turn those buttons back on.
     */
    private fun presentAcceptRetakeScreen(bitmap: Bitmap) {
        shotInProgress.set(false)
        shotPreviewImage.set(bitmap)
        shotPreviewVisible.set(true)
        isShotAvailable.set(false)
        updateHeaderText(config.retakeText)
        isDoneEnabled.set(true)
        hideTorchAndSwitchButtons()
    }

    public fun onSwitchCamera() {
        onSwitchCameraRequested?.invoke()
    }

    /**
     * Acts as "retake" while a preview is shown, restoring capture mode and the original header.
     * Only otherwise does it close the screen.
     */
    public fun onClose() {
        if (shotPreviewVisible.get()) {
            shotPreviewImage.set(null)
            shotPreviewVisible.set(false)
            isShotAvailable.set(true)
            updateHeaderText(config.headerMessage)
            isDoneEnabled.set(false)
        } else {
            onCloseRequested?.invoke(false)
            isCompleted = true
        }
    }

    public fun onDone() {
        onCloseRequested?.invoke(true)
        isCompleted = true
    }

    public fun onToggleTorch() {
        onToggleTorchRequested?.invoke()
    }

    /**
     * The timer is stopped before onDone, so no tick is left pending.
     */
    public fun stopSelfieQuest() {
        stopSelfieTimer()
        onDone()
    }

    private fun hideTorchAndSwitchButtons() {
        isTorchAvailable.set(false)
        isSwitchCameraEnabled.set(false)
    }

    /**
     * Runs from init in single selfie mode, and from updateSelfieStep when the face is lost after
     * the first challenge.
     */
    private fun startSelfieQuest() {
        selfieQuestProgress = 0f
        selfieChallengeIndex = 1

        selfieChallengeCount = getCurrentPhotoParams()?.questStepsCount ?: 0

        selfieViewViewModel.setBlackMode()
        selfieViewViewModel.hideSmile()
        launchSelfieTimer()
    }

    private var selfieTimer: Handler? = null
    /**
     * The default of 3 is overwritten by startSelfieQuest with the params' quest step count, or 0.
     */
    private var selfieChallengeCount: Int = 3
    private var selfieQuestProgress: Float = 0F
    private var selfieChallengeIndex = 1

    private fun launchSelfieTimer() {
        stopSelfieTimer()
        // The no-argument Handler binds to the calling thread's looper, so this must run on a
        // thread that has one.
        selfieTimer = Handler()
        selfieTimer?.postDelayed({ selfieTimerTick() }, 1000)
    }

    private fun stopSelfieTimer() {
        selfieTimer?.let {
            it.removeCallbacksAndMessages(null)
            selfieTimer = null
        }
    }

    /**
     * With two skip cycles, the first progress update happens on the third tick, about 3 seconds
     * after launch.
     */
    private fun selfieTimerTick() {
        if (isCompleted) {
            return
        }
        // the first ticks only wait, afterwards progress creeps towards the current challenge's share
        if (selfieSkipCyclesCount > 0) {
            selfieSkipCyclesCount -= 1
        } else {
            val challengeProgressDiff: Double = 1.0 / selfieChallengeCount.toFloat()
            // Progress stops growing at the end of the current challenge's share, and at 1 at the
            // latest (also with zero challenges); with 3 challenges and index 2 the ceiling is about
            // 0.667, reached after about 67 ticks of 0.01.
            if (selfieQuestProgress < minOf(1F, selfieChallengeIndex.toFloat() * challengeProgressDiff.toFloat())) {
                selfieQuestProgress += 0.01f
            }
            selfieViewViewModel.updateProgress(selfieQuestProgress)
        }
        // The tick reschedules itself every second until stopSelfieTimer removes all callbacks or
        // the screen is completed.
        selfieTimer?.postDelayed({ selfieTimerTick() }, 1000)
        Log.d("camera", "selfieTimerTick selfieQuestProgress: $selfieQuestProgress")
    }

    private fun updateSelfieStep(header: CameraMessageHeader) {
        // Derived from the steps the header says are left. With 3 challenges, 3 steps left gives
        // index 1, 2 gives 2, and 1 gives 3.
        val newChallengeIndex = selfieChallengeCount - header.questStepsCount + 1
        selfieViewViewModel.updateQuestText(header)

        val progressDiff: Float = (1F / selfieChallengeCount.toFloat())
        // Losing the face resets the quest only after the first challenge. startSelfieQuest also
        // restarts the timer from zero progress.
        if (header.action == "faceNotVisible") {
            if (selfieChallengeIndex > 1) {
                startSelfieQuest()
                onVibrateRequested?.invoke()
                selfieChallengeIndex = 1
                selfieViewViewModel.updateProgress(0F)
            }
        } else {
            if (selfieChallengeIndex == 1) {
                onVibrateRequested?.invoke()
            }

            if (newChallengeIndex != selfieChallengeIndex) {
                // Uses the old index, so progress jumps to the end of the finished challenge's
                // share. With 3 challenges, moving from 1 to 2 sets it to about 0.333.
                selfieQuestProgress = progressDiff * selfieChallengeIndex.toFloat()
                onVibrateRequested?.invoke()
            }

            selfieChallengeIndex = newChallengeIndex
            selfieViewViewModel.updateProgress(selfieQuestProgress)
        }
    }

    // runs after all properties are initialized, since the selfie quest uses them
    init {
        // With takeManyPhotos, only the selected entries are kept and no selfie quest starts here.
        if (config.takeManyPhotos != null) {
            selectedPhotoParams = ArrayList(config.takeManyPhotos.filter { it.selected })
        } else {
            val isSelfieQuestRequired = config.mode == "selfie"
            val shotItem = ShotItem(null,
                    config.mode ?: "",
                    null,
                    isSelfieQuestRequired,
                    isSelfieQuestRequired)
            // "single" becomes the shot type in presentImage unless a selfie photo is in progress.
            val photoParams = TakePhotoParams("single",
                    config.headerMessage ?: "",
                    true,
                    false,
                    ArrayList(),
                    shotItem,
                    config.questStepsCount)
            selectedPhotoParams = arrayListOf(photoParams)
            if (isSelfieQuestRequired) {
                startSelfieQuest()
            }
        }
    }
}
