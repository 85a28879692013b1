/*
 * Declares the binding for the fragment_camera_selfie_view layout. It exposes five guidelines, the
 * selfie mask image and its top overlay, plus one bindable CameraFragmentSelfieViewViewModel slot.
 * The inflate overloads always resolve R.layout.fragment_camera_selfie_view, and the bind
 * overloads wrap an existing view; the shorter forms take DataBindingUtil's default component.
 * Storing a new model and refreshing the views is left to the subclass that implements
 * setViewModel.
 */
package online.lanvavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import online.lanvavex.app.R;
import online.lanvavex.app.flows.camera.CameraFragmentSelfieViewViewModel;

public abstract class FragmentCameraSelfieViewBinding extends ViewDataBinding {
    @NonNull
    public final Guideline selfieBottomPanelHorizontalSplit;
    @NonNull
    public final Guideline selfieBottomPanelVerticalSplit;
    @NonNull
    public final Guideline selfieCtrlButtonsTopBottom;
    @NonNull
    public final Guideline selfieCtrlsButtonsBottomBottom;
    @NonNull
    public final Guideline selfieCtrlsButtonsRightBottom;
    @NonNull
    public final ImageView selfieMaskImage;
    @NonNull
    public final ConstraintLayout selfieMaskTopOverlay;
    /**
     * Null until setViewModel stores a model; getViewModel returns this field unchanged, null
     * included.
     */
    @Bindable
    protected CameraFragmentSelfieViewViewModel mViewModel;
    /**
     * The implementation in this package passes six as _localFieldCount, one slot per observable
     * it watches on the model. The view arguments are stored in the order the fields are declared.
     */
    protected FragmentCameraSelfieViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Guideline selfieBottomPanelHorizontalSplit,
            Guideline selfieBottomPanelVerticalSplit, Guideline selfieCtrlButtonsTopBottom,
            Guideline selfieCtrlsButtonsBottomBottom, Guideline selfieCtrlsButtonsRightBottom,
            ImageView selfieMaskImage, ConstraintLayout selfieMaskTopOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selfieBottomPanelHorizontalSplit = selfieBottomPanelHorizontalSplit;
        this.selfieBottomPanelVerticalSplit = selfieBottomPanelVerticalSplit;
        this.selfieCtrlButtonsTopBottom = selfieCtrlButtonsTopBottom;
        this.selfieCtrlsButtonsBottomBottom = selfieCtrlsButtonsBottomBottom;
        this.selfieCtrlsButtonsRightBottom = selfieCtrlsButtonsRightBottom;
        this.selfieMaskImage = selfieMaskImage;
        this.selfieMaskTopOverlay = selfieMaskTopOverlay;
    }

    /**
     * The implementation stores the model, sets its dirty bit, notifies BR.viewModel and requests
     * a rebind.
     */
    public abstract void setViewModel(CameraFragmentSelfieViewViewModel viewModel);

    public CameraFragmentSelfieViewViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentCameraSelfieViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCameraSelfieViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCameraSelfieViewBinding>inflateInternal(inflater, R.layout.fragment_camera_selfie_view, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCameraSelfieViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCameraSelfieViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentCameraSelfieViewBinding>inflateInternal(inflater, R.layout.fragment_camera_selfie_view, null, false, component);
    }

    /**
     * Pass a view inflated from fragment_camera_selfie_view; the two-argument form checks against
     * that layout id and casts the result.
     */
    public static FragmentCameraSelfieViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCameraSelfieViewBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentCameraSelfieViewBinding)bind(component, view, R.layout.fragment_camera_selfie_view);
    }
}
