/*
 * Holds the observable state of the selfie overlay: visibility, quest text, progress, white or
 * black mode, and which face is shown. updateQuestText with a header always sets the text; action
 * "changeStep" switches to white mode with the smiling face, "faceNotVisible" to black mode with
 * the sad face, and any other action changes only the text. smileFaceVisible picks smiling over
 * sad, while smileVisible shows either face until hideSmile. The close button only invokes
 * onCloseRequested, which CameraFragment points at the main view model's close.
 */
package online.lanvavex.app.flows.camera

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat

class CameraFragmentSelfieViewViewModel {

    var onCloseRequested: (() -> Unit)? = null
    val selfieViewVisible = ObservableBoolean(false)
    val questText = ObservableField<String>()
    val progress = ObservableFloat(0f)
    val whiteModeEnabled = ObservableBoolean(true)
    val smileFaceVisible = ObservableBoolean(false)
    val smileVisible = ObservableBoolean(false)

    fun show() {
        selfieViewVisible.set(true)
    }

    fun hide() {
        selfieViewVisible.set(false)
    }

    fun updateQuestText(header: CameraMessageHeader) {
        updateQuestText(header.message)
        if (header.action == "changeStep") {
            setWhiteMode()
            showSmileFace()
        }
        if (header.action == "faceNotVisible") {
            setBlackMode()
            showSadFace()
        }
    }

    fun updateQuestText(text: String?) {
        questText.set(text)
    }

    private fun setWhiteMode() {
        whiteModeEnabled.set(true)
    }

    fun updateProgress(progress: Float) {
        this.progress.set(progress)
    }

    fun setBlackMode() {
        whiteModeEnabled.set(false)
    }

    fun showSmileFace() {
        smileFaceVisible.set(true)
        showSmile()
    }

    fun showSadFace() {
        smileFaceVisible.set(false)
        showSmile()
    }

    private fun showSmile() {
        smileVisible.set(true)
    }

    fun hideSmile() {
        smileVisible.set(false)
    }

    fun onCloseClicked() {
        onCloseRequested?.invoke()
    }
}
