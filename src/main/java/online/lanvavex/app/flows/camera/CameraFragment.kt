/*
 * Runs a CameraX camera screen whose behaviour is driven by CameraFragmentViewModel. onCreateView
 * parses the JSON config argument, builds the view model and points its callback properties at
 * this fragment's camera, torch, vibration and animation actions. onViewCreated adds the shots
 * gallery as a child fragment, routes system Back to the view model's close, and obtains the
 * camera provider asynchronously before binding preview and capture. Each shot is captured on a
 * single-thread executor, rotated upright, written as JPEG to the cache directory and decoded
 * again for the view model. The view model must exist before its callbacks are wired and before
 * the layout binding receives it.
 */
package online.lanvavex.app.flows.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.Image
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import java.io.File
import java.util.concurrent.Executors
import online.lanvavex.app.R
import online.lanvavex.app.databinding.FragmentCameraBinding
import online.lanvavex.app.flows.gallery.ShotsGalleryFragment
import online.lanvavex.app.utils.errorlog

/**
 * Copies the whole of plane 0 and decodes it as a compressed image, which fits ImageCapture
 * output, where plane 0 carries the encoded JPEG bytes.
 */
fun Image.toBitmap(): Bitmap {
    val buffer = planes[0].buffer
    // Resets the position so get copies from the first byte even if the buffer was read before.
    buffer.rewind()
    val bytes = ByteArray(buffer.capacity())
    buffer.get(bytes)
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}

/**
 * Returns a new bitmap; for 90 degrees a 4000x3000 bitmap becomes 3000x4000, with filtering on.
 */
fun Bitmap.rotate(degrees: Float): Bitmap {
    val w: Int = this.width
    val h: Int = this.height
    val mtx = Matrix()
    mtx.postRotate(degrees)
    return Bitmap.createBitmap(this, 0, 0, w, h, mtx, true)
}

/**
 * The camera screen: shows CameraX's preview and hands each shot to CameraFragmentViewModel.
 */
class CameraFragment : Fragment() {
    companion object {
        private const val ARG_CONFIG = "config"

        /**
         * The config travels as a JSON string in the arguments, while onClose is only held on this
         * instance.
         */
        fun newInstance(configJson: String, onClose: (Boolean?) -> Unit): CameraFragment {
            return CameraFragment().apply {
                arguments = bundleOf(ARG_CONFIG to configJson)
                this.onClose = onClose
            }
        }
    }

    var onClose: ((Boolean?) -> Unit)? = null
    lateinit var viewModel: CameraFragmentViewModel
    private lateinit var binding: FragmentCameraBinding
    private val galleryFragment = ShotsGalleryFragment()
    /**
     * Capture callbacks run on this thread, not the main thread, so UI updates from them go
     * through runOnUIThreadRequested or runOnUiThread.
     */
    private val cameraExecutor = Executors.newSingleThreadExecutor()
    private var cameraProvider: ProcessCameraProvider? = null
    private var camera: Camera? = null
    private var imageCapture: ImageCapture? = null
    /**
     * Starts on the back lens; the config or the switch button change it, and bindCamera reads it
     * on each bind.
     */
    private var lensFacing = CameraSelector.LENS_FACING_BACK

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Fields absent from the JSON stay null in the parsed config.
        val config = Gson().fromJson(requireArguments().getString(ARG_CONFIG), CameraConfig::class.java)
        if (config.forward == true) {
            lensFacing = CameraSelector.LENS_FACING_FRONT
        }
        viewModel = CameraFragmentViewModel(config)
        setupViewModelCallbacks()
        binding = FragmentCameraBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.selfieViewViewModel = viewModel.selfieViewViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the commit so the gallery can report count changes to the view model from its
        // first shot.
        galleryFragment.onShotsCountChanged = { viewModel.shotsCountChanged(it) }
        childFragmentManager.beginTransaction()
            .replace(R.id.previewsContainer, galleryFragment, ShotsGalleryFragment.TAG)
            .commit()
        viewModel.setupUI()
        // System Back does what the Close button does.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = viewModel.onClose()
        })
        val providerFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor, so bindCamera touches views and the lifecycle on
        // the main thread; until then cameraProvider is null and bindCamera returns at once.
        providerFuture.addListener({
            cameraProvider = providerFuture.get()
            bindCamera()
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    override fun onResume() {
        super.onResume()
        viewModel.hostFragmentResumed()
    }

    override fun onPause() {
        viewModel.hostFragmentPaused()
        super.onPause()
    }

    override fun onDestroyView() {
        // Releases the use cases, which were bound to the view lifecycle, together with the view.
        cameraProvider?.unbindAll()
        super.onDestroyView()
    }

    private fun setupViewModelCallbacks() {
        // When the fragment is detached, activity is null and the block is dropped.
        viewModel.runOnUIThreadRequested = { block -> activity?.runOnUiThread(block) }
        viewModel.onCloseRequested = { onClose?.invoke(it) }
        viewModel.selfieViewViewModel.onCloseRequested = { viewModel.onClose() }
        viewModel.onTakePhotoRequested = { takePhoto() }
        // Flips between back and front lens and rebinds with the new selector.
        viewModel.onSwitchCameraRequested = {
            lensFacing = if (lensFacing == CameraSelector.LENS_FACING_BACK) {
                CameraSelector.LENS_FACING_FRONT
            } else {
                CameraSelector.LENS_FACING_BACK
            }
            bindCamera()
        }
        viewModel.onToggleTorchRequested = {
            val enable = !viewModel.isTorchEnabled.get()
            camera?.cameraControl?.enableTorch(enable)
            viewModel.setTorchButtonState(enable)
        }
        // Posts to the UI thread so the view model can add shots from any thread.
        viewModel.onAddGalleryShot = { bitmap -> activity?.runOnUiThread { galleryFragment.addShot(bitmap) } }
        viewModel.onVibrateRequested = { vibrate() }
        viewModel.onMoveFaceDetectionFrame = { moveFaceDetectionFrame(it) }
        viewModel.onAnimateHeaderRequested = { animateHeader() }
    }

    /**
     * Binds preview and capture to the current lens; where the device has no such camera nothing
     * is bound and the shutter takes no photo.
     */
    private fun bindCamera() {
        val provider = cameraProvider ?: return
        // Switching is offered only when the device has both a back and a front camera.
        viewModel.isSwitchCameraEnabled.set(
            provider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) && provider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
        )
        val selector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        if (!provider.hasCamera(selector)) {
            return
        }
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(binding.preview.surfaceProvider)
        val capture = ImageCapture.Builder().build()
        // Clears the earlier use cases so a rebind after a lens switch replaces them instead of
        // adding to them.
        provider.unbindAll()
        val boundCamera = provider.bindToLifecycle(viewLifecycleOwner, selector, preview, capture)
        camera = boundCamera
        imageCapture = capture
        viewModel.setupCamera(boundCamera, provider)
    }

    @androidx.annotation.OptIn(markerClass = [ExperimentalGetImage::class])
    private fun takePhoto() {
        val capture = imageCapture ?: return
        // The current time in milliseconds keeps successive file names apart.
        val file = File(requireContext().cacheDir, "shot_${System.currentTimeMillis()}.jpg")
        capture.takePicture(cameraExecutor, object : ImageCapture.OnImageCapturedCallback() {
            override fun onCaptureSuccess(image: ImageProxy) {
                // Access to image.image needs the opt-in above; rotationDegrees of 90 turns a
                // 4000x3000 frame into 3000x4000.
                val bitmap = image.image!!.toBitmap().rotate(image.imageInfo.rotationDegrees.toFloat())
                // Closed once the bitmap is decoded, which hands the frame back to ImageCapture.
                image.close()
                // Writes the rotated pixels at quality 90, so the saved file is already upright.
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                photoTaken(file)
            }

            override fun onError(exception: ImageCaptureException) {
                errorlog("Photo capture failed: $exception")
                // Clears the in-progress flag on the UI thread so the shutter can be used again.
                viewModel.runOnUIThreadRequested?.invoke { viewModel.shotInProgress.set(false) }
            }
        })
    }

    /**
     * The part of a shot after capture: the photo file, upright, goes to the view model.
     */
    fun photoTaken(file: File) {
        // Reads back the JPEG just written; when called from takePhoto this runs on the capture
        // executor thread.
        viewModel.presentImage(BitmapFactory.decodeFile(file.path), file)
    }

    private fun vibrate() {
        val vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // API 26 and above use VibrationEffect; older versions take the deprecated duration call,
        // both lasting 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(100)
        }
    }

    /**
     * Places the frame's top-left at the box origin; width and height are truncated to whole
     * pixels, and reassigning layoutParams makes the view lay out again.
     */
    private fun moveFaceDetectionFrame(rectangle: CameraFragmentViewModel.Rectangle) {
        val frame = binding.faceDetectionsFrame
        frame.x = rectangle.boxX
        frame.y = rectangle.boxY
        frame.layoutParams = frame.layoutParams.apply {
            width = rectangle.boxWidth.toInt()
            height = rectangle.boxHeight.toInt()
        }
        frame.visibility = View.VISIBLE
    }

    private fun animateHeader() {
        // Grows the header to 1.2x over 300 ms, then shrinks back to 1x over another 300 ms.
        binding.headerText.animate().scaleX(1.2f).scaleY(1.2f).setDuration(300).withEndAction {
            binding.headerText.animate().scaleX(1f).scaleY(1f).setDuration(300)
        }
    }
}
