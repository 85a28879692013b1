/*
 * Declares the binding for the fragment_camera layout. It holds a final reference to each
 * id-bearing view in that layout: overlays, control buttons, guidelines, the camera PreviewView,
 * the face and focus frames and a progress bar. It also has two bindable view-model slots. The
 * static inflate overloads inflate R.layout.fragment_camera through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated;
 * each shorter form fills in DataBindingUtil's default component. The abstract setters leave
 * storing a model and refreshing views to a concrete subclass, and the getters only read the
 * stored fields.
 */
package online.lanvavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import online.lanvavex.app.R;
import online.lanvavex.app.flows.camera.CameraFragmentSelfieViewViewModel;
import online.lanvavex.app.flows.camera.CameraFragmentViewModel;

/**
 * The constructor is protected, so instances come from a subclass, reached through the static
 * inflate and bind methods below.
 */
public abstract class FragmentCameraBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout bottomOverlay;
    @NonNull
    public final ImageView btnCapture;
    @NonNull
    public final ConstraintLayout btnClose;
    @NonNull
    public final ConstraintLayout btnDone;
    @NonNull
    public final ConstraintLayout btnSwitch;
    @NonNull
    public final ConstraintLayout btnTorch;
    @NonNull
    public final ImageView btnTorchOff;
    @NonNull
    public final ImageView btnTorchOn;
    @NonNull
    public final Guideline ctrlButtonsTopBottom;
    @NonNull
    public final Guideline ctrlButtonsTopTop;
    @NonNull
    public final Guideline ctrlsButtonsBottomBottom;
    @NonNull
    public final Guideline ctrlsButtonsBottomTop;
    @NonNull
    public final Guideline ctrlsButtonsLeftBottom;
    @NonNull
    public final Guideline ctrlsButtonsLeftTop;
    @NonNull
    public final Guideline ctrlsButtonsRightBottom;
    @NonNull
    public final Guideline ctrlsButtonsRightTop;
    @NonNull
    public final MaterialCardView faceDetectionsFrame;
    @NonNull
    public final MaterialCardView focusFrame;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final PreviewView preview;
    @NonNull
    public final ConstraintLayout previewsContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Guideline takePhotoButtonBottomBottom;
    @NonNull
    public final Guideline takePhotoButtonTopBottom;
    @NonNull
    public final ConstraintLayout topOverlay;
    /**
     * Both model fields stay null until their setters run, so either getter can return null.
     */
    @Bindable
    protected CameraFragmentSelfieViewViewModel mSelfieViewViewModel;
    @Bindable
    protected CameraFragmentViewModel mViewModel;
    protected FragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout bottomOverlay, ImageView btnCapture, ConstraintLayout btnClose,
            ConstraintLayout btnDone, ConstraintLayout btnSwitch, ConstraintLayout btnTorch,
            ImageView btnTorchOff, ImageView btnTorchOn, Guideline ctrlButtonsTopBottom,
            Guideline ctrlButtonsTopTop, Guideline ctrlsButtonsBottomBottom,
            Guideline ctrlsButtonsBottomTop, Guideline ctrlsButtonsLeftBottom,
            Guideline ctrlsButtonsLeftTop, Guideline ctrlsButtonsRightBottom,
            Guideline ctrlsButtonsRightTop, MaterialCardView faceDetectionsFrame,
            MaterialCardView focusFrame, TextView headerText, PreviewView preview,
            ConstraintLayout previewsContainer, ProgressBar progressBar,
            Guideline takePhotoButtonBottomBottom, Guideline takePhotoButtonTopBottom,
            ConstraintLayout topOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomOverlay = bottomOverlay;
        this.btnCapture = btnCapture;
        this.btnClose = btnClose;
        this.btnDone = btnDone;
        this.btnSwitch = btnSwitch;
        this.btnTorch = btnTorch;
        this.btnTorchOff = btnTorchOff;
        this.btnTorchOn = btnTorchOn;
        this.ctrlButtonsTopBottom = ctrlButtonsTopBottom;
        this.ctrlButtonsTopTop = ctrlButtonsTopTop;
        this.ctrlsButtonsBottomBottom = ctrlsButtonsBottomBottom;
        this.ctrlsButtonsBottomTop = ctrlsButtonsBottomTop;
        this.ctrlsButtonsLeftBottom = ctrlsButtonsLeftBottom;
        this.ctrlsButtonsLeftTop = ctrlsButtonsLeftTop;
        this.ctrlsButtonsRightBottom = ctrlsButtonsRightBottom;
        this.ctrlsButtonsRightTop = ctrlsButtonsRightTop;
        this.faceDetectionsFrame = faceDetectionsFrame;
        this.focusFrame = focusFrame;
        this.headerText = headerText;
        this.preview = preview;
        this.previewsContainer = previewsContainer;
        this.progressBar = progressBar;
        this.takePhotoButtonBottomBottom = takePhotoButtonBottomBottom;
        this.takePhotoButtonTopBottom = takePhotoButtonTopBottom;
        this.topOverlay = topOverlay;
    }

    /**
     * A subclass decides how a new selfie model is stored and how the views react to it;
     * getSelfieViewViewModel just returns what was last stored.
     */
    public abstract void setSelfieViewViewModel(CameraFragmentSelfieViewViewModel selfieViewViewModel);

    public CameraFragmentSelfieViewViewModel getSelfieViewViewModel() {
        return mSelfieViewViewModel;
    }

    public CameraFragmentViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(CameraFragmentViewModel viewModel);

    @NonNull
    public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This form takes an explicit binding component and passes it to inflateInternal along
        // with the layout id.
        return ViewDataBinding.<FragmentCameraBinding>inflateInternal(inflater, R.layout.fragment_camera, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentCameraBinding>inflateInternal(inflater, R.layout.fragment_camera, null, false, component);
    }

    /**
     * The view should come from fragment_camera: the two-argument form hands that layout id to the
     * base bind and casts the result to this type.
     */
    public static FragmentCameraBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCameraBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCameraBinding)bind(component, view, R.layout.fragment_camera);
    }
}
