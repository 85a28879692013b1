/*
 * Keeps the camera screen's views in step with a CameraFragmentViewModel and hands a
 * CameraFragmentSelfieViewViewModel to an included selfie-view binding. Setters and observable
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits. It re-reads only the view-model observables whose bits are set and registers
 * each under a slot number from 0 to 13. It then pushes the values into the views. Six click
 * listeners, numbered 1 to 6, route through _internalCallbackOnClick to view-model actions, and
 * the view model is looked up at click time. The included binding is invalidated, given the
 * lifecycle owner and executed together with this one.
 */
package online.lanvavex.app.databinding;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import online.lanvavex.app.BR;
import online.lanvavex.app.R;
import online.lanvavex.app.flows.camera.CameraFragmentSelfieViewViewModel;
import online.lanvavex.app.flows.camera.CameraFragmentViewModel;

/**
 * Implementing the Listener interface lets every click listener built in the constructor call back
 * into _internalCallbackOnClick with its own numeric id.
 */
public class FragmentCameraBindingImpl extends FragmentCameraBinding implements online.lanvavex.app.generated.callback.OnClickListener.Listener {

    /**
     * Describes the single included layout; it is sized 31 so it matches the bindings array that
     * mapBindings fills.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 31 is the total number of binding slots: 0 to 12 for the root and the views this class
        // writes to, 13 for the included layout, and 14 to 30 for views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(31);
        // The included layout sits under the root (index 0), and its binding is stored at index
        // 13, which the constructor reads back as mboundView13.
        sIncludes.setIncludes(0, 
            new String[] {"fragment_camera_selfie_view"},
            new int[] {13},
            new int[] {R.layout.fragment_camera_selfie_view});
        // Maps view ids to array indexes 14 to 30, so mapBindings can place views that are located
        // by id rather than by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topOverlay, 14);
        sViewsWithIds.put(R.id.ctrlButtonsTopTop, 15);
        sViewsWithIds.put(R.id.ctrlsButtonsBottomTop, 16);
        sViewsWithIds.put(R.id.ctrlsButtonsLeftTop, 17);
        sViewsWithIds.put(R.id.ctrlsButtonsRightTop, 18);
        sViewsWithIds.put(R.id.btn_switch, 19);
        sViewsWithIds.put(R.id.btn_torch, 20);
        sViewsWithIds.put(R.id.focusFrame, 21);
        sViewsWithIds.put(R.id.faceDetectionsFrame, 22);
        sViewsWithIds.put(R.id.previewsContainer, 23);
        sViewsWithIds.put(R.id.bottomOverlay, 24);
        sViewsWithIds.put(R.id.takePhotoButtonTopBottom, 25);
        sViewsWithIds.put(R.id.takePhotoButtonBottomBottom, 26);
        sViewsWithIds.put(R.id.ctrlButtonsTopBottom, 27);
        sViewsWithIds.put(R.id.ctrlsButtonsBottomBottom, 28);
        sViewsWithIds.put(R.id.ctrlsButtonsLeftBottom, 29);
        sViewsWithIds.put(R.id.ctrlsButtonsRightBottom, 30);
    }
    /**
     * Root layout of the screen, taken from index 0 of the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView shotPreviewView;
    @NonNull
    private final android.widget.ImageView switchCameraButton;
    @NonNull
    private final android.widget.ProgressBar launchProgressBar;
    @NonNull
    private final android.widget.ImageView maskImageView;
    /**
     * Each callback field is created once in the constructor with a distinct id, and that id alone
     * selects the action in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Binding of the included selfie-view layout; invalidation, lifecycle owner, pending state and
     * execution are all forwarded to it.
     */
    @Nullable
    private final FragmentCameraSelfieViewBinding mboundView13;

    public FragmentCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a 31-element array before the private
        // constructor picks the views out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 is the number of observable slots, matching slots 0 to 13 used by
        // updateRegistration and onFieldChange; adding an observable means raising it. The view
        // arguments must stay in the parent constructor's parameter order.
        super(bindingComponent, root, 14
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (com.google.android.material.card.MaterialCardView) bindings[22]
            , (com.google.android.material.card.MaterialCardView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (androidx.camera.view.PreviewView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.ProgressBar) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            );
        // Clears the tag each mapped view carried, so the views no longer hold the markers used to
        // find them during mapping.
        this.btnCapture.setTag(null);
        this.btnClose.setTag(null);
        this.btnDone.setTag(null);
        this.btnTorchOff.setTag(null);
        this.btnTorchOn.setTag(null);
        this.headerText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (FragmentCameraSelfieViewBinding) bindings[13];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView13);
        this.launchProgressBar = (android.widget.ProgressBar) bindings[12];
        this.launchProgressBar.setTag(null);
        this.shotPreviewView = (android.widget.ImageView) bindings[2];
        this.shotPreviewView.setTag(null);
        this.switchCameraButton = (android.widget.ImageView) bindings[3];
        this.switchCameraButton.setTag(null);
        this.maskImageView = (android.widget.ImageView) bindings[7];
        this.maskImageView.setTag(null);
        this.preview.setTag(null);
        this.progressBar.setTag(null);
        // Associates the root view with this binding object.
        setRootTag(root);
        // The listeners must exist before invalidateAll, because the first full pass in
        // executeBindings attaches them to the buttons.
        mCallback3 = new online.lanvavex.app.generated.callback.OnClickListener(this, 3);
        mCallback4 = new online.lanvavex.app.generated.callback.OnClickListener(this, 4);
        mCallback1 = new online.lanvavex.app.generated.callback.OnClickListener(this, 1);
        mCallback5 = new online.lanvavex.app.generated.callback.OnClickListener(this, 5);
        mCallback6 = new online.lanvavex.app.generated.callback.OnClickListener(this, 6);
        mCallback2 = new online.lanvavex.app.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind, so every view gets its initial value from the view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10000 alone is enough, because every block mask in
                // executeBindings contains it. The torch-availability read is reached through the
                // torch bits that the pass derives itself.
                mDirtyFlags = 0x10000L;
        }
        // The included layout is invalidated too, so a full refresh reaches the selfie view.
        mboundView13.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or the included binding still has
     * pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // A variable of the wrong type makes the cast below throw ClassCastException, while null
        // is accepted and clears the model.
        boolean variableSet = true;
        // Only the two view model variables are accepted. Any other id returns false so the caller
        // can tell the variable does not belong to this layout.
        if (BR.selfieViewViewModel == variableId) {
            setSelfieViewViewModel((online.lanvavex.app.flows.camera.CameraFragmentSelfieViewViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((online.lanvavex.app.flows.camera.CameraFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4000 is left out of the 0x1bfff mask in executeBindings. Replacing only this model
     * therefore skips every view-model read and re-runs just the block that passes it to the
     * included binding.
     */
    @Override
    public void setSelfieViewViewModel(@Nullable online.lanvavex.app.flows.camera.CameraFragmentSelfieViewViewModel SelfieViewViewModel) {
        this.mSelfieViewViewModel = SelfieViewViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.selfieViewViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x8000 is in every view-model block mask, so a new view model makes the next pass
     * re-read all fourteen observables and re-register each slot with the new model's observables.
     */
    @Override
    public void setViewModel(@Nullable online.lanvavex.app.flows.camera.CameraFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The included binding gets the same lifecycle owner, so both layouts observe under one
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot number given to updateRegistration, and slot n sets bit 1 << n. For
     * example, slot 5 (shot in progress) sets 0x20. Returning true tells the caller a rebind is
     * needed, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsTorchEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsSwitchCameraEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelShotPreviewVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelMaskImage((androidx.databinding.ObservableField<android.graphics.Bitmap>) object, fieldId);
            case 4 :
                return onChangeViewModelHeaderText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelShotInProgress((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelIsShotAvailable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelIsDoneEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelShotPreviewImage((androidx.databinding.ObservableField<android.graphics.Bitmap>) object, fieldId);
            case 9 :
                return onChangeViewModelLaunchCameraInProgress((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelIsDoneVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelMaskVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModelIsDoneEnabledSecond((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelIsTorchAvailable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks the slot dirty. Any other field id is ignored and
     * returns false, and the same pattern holds for every handler below.
     */
    private boolean onChangeViewModelIsTorchEnabled(androidx.databinding.ObservableBoolean ViewModelIsTorchEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSwitchCameraEnabled(androidx.databinding.ObservableBoolean ViewModelIsSwitchCameraEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives both shotPreviewView and preview, so one change flips both visibilities in
     * the next pass.
     */
    private boolean onChangeViewModelShotPreviewVisible(androidx.databinding.ObservableBoolean ViewModelShotPreviewVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaskImage(androidx.databinding.ObservableField<android.graphics.Bitmap> ViewModelMaskImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderText(androidx.databinding.ObservableField<java.lang.String> ViewModelHeaderText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShotInProgress(androidx.databinding.ObservableBoolean ViewModelShotInProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 only controls the capture button's visibility; its alpha and clickability come from
     * slot 5.
     */
    private boolean onChangeViewModelIsShotAvailable(androidx.databinding.ObservableBoolean ViewModelIsShotAvailable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDoneEnabled(androidx.databinding.ObservableBoolean ViewModelIsDoneEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShotPreviewImage(androidx.databinding.ObservableField<android.graphics.Bitmap> ViewModelShotPreviewImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLaunchCameraInProgress(androidx.databinding.ObservableBoolean ViewModelLaunchCameraInProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDoneVisible(androidx.databinding.ObservableBoolean ViewModelIsDoneVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaskVisible(androidx.databinding.ObservableBoolean ViewModelMaskVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 watches the same isDoneEnabled observable as slot 7. A change therefore marks both
     * 0x80 (Done alpha) and 0x1000 (Done click listener).
     */
    private boolean onChangeViewModelIsDoneEnabledSecond(androidx.databinding.ObservableBoolean ViewModelIsDoneEnabledSecond, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x2000 is part of the 0x1a001 mask, so a change in torch availability recomputes both torch
     * button visibilities.
     */
    private boolean onChangeViewModelIsTorchAvailable(androidx.databinding.ObservableBoolean ViewModelIsTorchAvailable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // then sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both view models are read once into locals, so a setter running mid-pass cannot mix two
        // models in one pass.
        CameraFragmentSelfieViewViewModel selfieViewViewModel = mSelfieViewViewModel;
        CameraFragmentViewModel viewModel = mViewModel;
        // When the view model is null, these defaults (false or null) are what the views receive.
        boolean viewModelIsTorchEnabled = false;
        boolean viewModelIsTorchDisabled = false;
        boolean viewModelIsTorchAvailable = false;
        boolean btnTorchOnVisible = false;
        boolean btnTorchOffVisible = false;
        boolean viewModelIsSwitchCameraEnabled = false;
        boolean viewModelShotPreviewVisible = false;
        boolean viewModelShotPreviewHidden = false;
        Bitmap viewModelMaskImageGet = null;
        String viewModelHeaderTextGet = null;
        boolean viewModelShotInProgress = false;
        boolean viewModelShotNotInProgress = false;
        float btnCaptureAlpha = 0.0F;
        boolean viewModelIsShotAvailable = false;
        float btnDoneAlpha = 0.0F;
        Bitmap viewModelShotPreviewImageGet = null;
        boolean viewModelLaunchCameraInProgress = false;
        boolean viewModelIsDoneVisible = false;
        boolean viewModelMaskVisible = false;
        boolean viewModelIsDoneEnabledSecond = false;

        // 0x1bfff covers all fourteen slot bits, the view-model bit and the full-refresh bit, but
        // not 0x4000. A change only to the selfie model skips this whole block.
        if ((dirtyFlags & 0x1bfffL) != 0) {

            // 0x1a001 is full refresh, new view model, torch availability (slot 13) or torch
            // enabled (slot 0).
            if ((dirtyFlags & 0x1a001L) != 0) {
                // A null view model yields a null observable. The slot's registration is then
                // updated to null and the value stays false.
                ObservableBoolean viewModelIsTorchEnabled1 = viewModel != null ? viewModel.isTorchEnabled() : null;
                updateRegistration(0, viewModelIsTorchEnabled1);
                if (viewModelIsTorchEnabled1 != null) {
                    viewModelIsTorchEnabled = viewModelIsTorchEnabled1.get();
                }
                // These extra bits are set only on the local copy. They steer which later blocks
                // run in this pass and are never stored back into mDirtyFlags.
                if (viewModelIsTorchEnabled) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
                // Exactly one of 0x40000 (enabled) or 0x1000000 (disabled) is always set here, so
                // the torch-availability read further down runs whenever this block runs.
                viewModelIsTorchDisabled = !viewModelIsTorchEnabled;
                if (viewModelIsTorchDisabled) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }

            if ((dirtyFlags & 0x18002L) != 0) {
                ObservableBoolean viewModelIsSwitchCameraEnabled1 = viewModel != null ? viewModel.isSwitchCameraEnabled() : null;
                updateRegistration(1, viewModelIsSwitchCameraEnabled1);
                if (viewModelIsSwitchCameraEnabled1 != null) {
                    viewModelIsSwitchCameraEnabled = viewModelIsSwitchCameraEnabled1.get();
                }
            }

            if ((dirtyFlags & 0x18004L) != 0) {
                ObservableBoolean viewModelShotPreviewVisible1 = viewModel != null ? viewModel.getShotPreviewVisible() : null;
                updateRegistration(2, viewModelShotPreviewVisible1);
                if (viewModelShotPreviewVisible1 != null) {
                    viewModelShotPreviewVisible = viewModelShotPreviewVisible1.get();
                }
                // Stored inverted so preview can be shown exactly when the shot preview is hidden.
                viewModelShotPreviewHidden = !viewModelShotPreviewVisible;
            }

            if ((dirtyFlags & 0x18008L) != 0) {
                ObservableField<Bitmap> viewModelMaskImage = viewModel != null ? viewModel.getMaskImage() : null;
                updateRegistration(3, viewModelMaskImage);
                if (viewModelMaskImage != null) {
                    viewModelMaskImageGet = viewModelMaskImage.get();
                }
            }

            if ((dirtyFlags & 0x18010L) != 0) {
                ObservableField<String> viewModelHeaderText = viewModel != null ? viewModel.getHeaderText() : null;
                updateRegistration(4, viewModelHeaderText);
                if (viewModelHeaderText != null) {
                    viewModelHeaderTextGet = viewModelHeaderText.get();
                }
            }

            if ((dirtyFlags & 0x18020L) != 0) {
                ObservableBoolean viewModelShotInProgress1 = viewModel != null ? viewModel.getShotInProgress() : null;
                updateRegistration(5, viewModelShotInProgress1);
                if (viewModelShotInProgress1 != null) {
                    viewModelShotInProgress = viewModelShotInProgress1.get();
                }
                if (viewModelShotInProgress) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
                // The negated value becomes the capture button's clickability, so capture cannot
                // be clicked while a shot is in progress.
                viewModelShotNotInProgress = !viewModelShotInProgress;
                // capture button is dimmed while a shot is being taken
                btnCaptureAlpha = viewModelShotInProgress ? 0.5F : 1.0F;
            }

            if ((dirtyFlags & 0x18040L) != 0) {
                ObservableBoolean viewModelIsShotAvailable1 = viewModel != null ? viewModel.isShotAvailable() : null;
                updateRegistration(6, viewModelIsShotAvailable1);
                if (viewModelIsShotAvailable1 != null) {
                    viewModelIsShotAvailable = viewModelIsShotAvailable1.get();
                }
            }

            if ((dirtyFlags & 0x18080L) != 0) {
                ObservableBoolean viewModelIsDoneEnabled1 = viewModel != null ? viewModel.isDoneEnabled() : null;
                updateRegistration(7, viewModelIsDoneEnabled1);
                // This value only sets the Done button's alpha; clickability comes from slot 12
                // further down.
                boolean viewModelIsDoneEnabled = false;
                if (viewModelIsDoneEnabled1 != null) {
                    viewModelIsDoneEnabled = viewModelIsDoneEnabled1.get();
                }
                if (viewModelIsDoneEnabled) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
                // For example, isDoneEnabled false gives alpha 0.5, and true gives 1.0.
                btnDoneAlpha = viewModelIsDoneEnabled ? 1.0F : 0.5F;
            }

            if ((dirtyFlags & 0x18100L) != 0) {
                ObservableField<Bitmap> viewModelShotPreviewImage = viewModel != null ? viewModel.getShotPreviewImage() : null;
                updateRegistration(8, viewModelShotPreviewImage);
                if (viewModelShotPreviewImage != null) {
                    viewModelShotPreviewImageGet = viewModelShotPreviewImage.get();
                }
            }

            if ((dirtyFlags & 0x18200L) != 0) {
                ObservableBoolean viewModelLaunchCameraInProgress1 = viewModel != null ? viewModel.getLaunchCameraInProgress() : null;
                updateRegistration(9, viewModelLaunchCameraInProgress1);
                if (viewModelLaunchCameraInProgress1 != null) {
                    viewModelLaunchCameraInProgress = viewModelLaunchCameraInProgress1.get();
                }
            }

            if ((dirtyFlags & 0x18400L) != 0) {
                ObservableBoolean viewModelIsDoneVisible1 = viewModel != null ? viewModel.isDoneVisible() : null;
                updateRegistration(10, viewModelIsDoneVisible1);
                if (viewModelIsDoneVisible1 != null) {
                    viewModelIsDoneVisible = viewModelIsDoneVisible1.get();
                }
            }

            if ((dirtyFlags & 0x18800L) != 0) {
                ObservableBoolean viewModelMaskVisible1 = viewModel != null ? viewModel.getMaskVisible() : null;
                updateRegistration(11, viewModelMaskVisible1);
                if (viewModelMaskVisible1 != null) {
                    viewModelMaskVisible = viewModelMaskVisible1.get();
                }
            }

            if ((dirtyFlags & 0x19000L) != 0) {
                // This reads the same observable as slot 7 but controls whether mCallback4 is
                // attached to the Done button.
                ObservableBoolean viewModelIsDoneEnabled2 = viewModel != null ? viewModel.isDoneEnabled() : null;
                updateRegistration(12, viewModelIsDoneEnabled2);
                if (viewModelIsDoneEnabled2 != null) {
                    viewModelIsDoneEnabledSecond = viewModelIsDoneEnabled2.get();
                }
            }
        }

        // torch availability is only read once the torch state branch has been decided
        if ((dirtyFlags & 0x1040000L) != 0) {
            // The value is registered under slot 13, so later availability changes come back
            // through onChangeViewModelIsTorchAvailable.
            ObservableBoolean viewModelIsTorchAvailable1 = viewModel != null ? viewModel.isTorchAvailable() : null;
            updateRegistration(13, viewModelIsTorchAvailable1);
            if (viewModelIsTorchAvailable1 != null) {
                viewModelIsTorchAvailable = viewModelIsTorchAvailable1.get();
            }
        }
        if ((dirtyFlags & 0x1a001L) != 0) {
            // For example, with the torch available and enabled false, btnTorchOn is hidden and
            // btnTorchOff is shown. When the torch is unavailable, both are hidden.
            btnTorchOnVisible = viewModelIsTorchEnabled ? viewModelIsTorchAvailable : false;
            btnTorchOffVisible = viewModelIsTorchDisabled ? viewModelIsTorchAvailable : false;
        }

        if ((dirtyFlags & 0x18008L) != 0) {
            // The mask image gets its bitmap from slot 3 here and its visibility from slot 11
            // further down; the two update independently.
            online.lanvavex.app.utils.BindingAdapter.bindImageBitmap(this.maskImageView, viewModelMaskImageGet);
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            online.lanvavex.app.utils.BindingAdapter.bindVisible(this.switchCameraButton, viewModelIsSwitchCameraEnabled);
        }
        if ((dirtyFlags & 0x1a001L) != 0) {
            online.lanvavex.app.utils.BindingAdapter.bindVisible(this.btnTorchOff, btnTorchOffVisible);
            online.lanvavex.app.utils.BindingAdapter.bindVisible(this.btnTorchOn, btnTorchOnVisible);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            online.lanvavex.app.utils.BindingAdapter.bindVisible(this.launchProgressBar, viewModelLaunchCameraInProgress);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            // The two calls take opposite values, so with shotPreviewVisible true the captured
            // image shows and preview hides, and with it false the reverse.
            online.lanvavex.app.utils.BindingAdapter.bindVisible(this.shotPreviewView, viewModelShotPreviewVisible);
            online.lanvavex.app.utils.BindingAdapter.bindVisible(this.preview, viewModelShotPreviewHidden);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            online.lanvavex.app.utils.BindingAdapter.bindImageBitmap(this.shotPreviewView, viewModelShotPreviewImageGet);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            // View.setAlpha exists only from API level 11, so older platforms keep the default
            // opacity.
            if(getBuildSdkInt() >= 11) {
                this.btnCapture.setAlpha(btnCaptureAlpha);
            }
            // The capture listener, its clickability, its alpha and the progress bar all follow
            // slot 5. They change together whenever a shot starts or ends.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.btnCapture, mCallback5, viewModelShotNotInProgress);
            online.lanvavex.app.utils.BindingAdapter.bindVisible(this.progressBar, viewModelShotInProgress);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            // Capture visibility follows slot 6 alone, apart from the in-progress state above.
            online.lanvavex.app.utils.BindingAdapter.bindVisible(this.btnCapture, viewModelIsShotAvailable);
        }
        // These four listeners depend on no observable value, so they are attached only on a full
        // refresh such as the first pass from the constructor.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.btnClose.setOnClickListener(mCallback6);
            this.btnTorchOff.setOnClickListener(mCallback3);
            this.btnTorchOn.setOnClickListener(mCallback2);
            this.switchCameraButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            if(getBuildSdkInt() >= 11) {
                // Same API level 11 guard as for the capture button's alpha.
                this.btnDone.setAlpha(btnDoneAlpha);
            }
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            online.lanvavex.app.utils.BindingAdapter.bindVisible(this.btnDone, viewModelIsDoneVisible);
        }
        if ((dirtyFlags & 0x19000L) != 0) {
            // Done clickability follows slot 12, and its alpha follows slot 7 above, both from the
            // same isDoneEnabled value.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.btnDone, mCallback4, viewModelIsDoneEnabledSecond);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            // A null header text, including the case of a null view model, is passed straight to
            // setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, viewModelHeaderTextGet);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            online.lanvavex.app.utils.BindingAdapter.bindVisible(this.maskImageView, viewModelMaskVisible);
        }
        // The selfie model is handed on only on a full refresh or when setSelfieViewViewModel
        // marked 0x4000.
        if ((dirtyFlags & 0x14000L) != 0) {
            this.mboundView13.setViewModel(selfieViewViewModel);
        }
        // Runs the included binding's pending work on every pass, even when no bit of this binding
        // touched it.
        executeBindingsOn(mboundView13);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor: 1 switch camera, 2
        // torch-on button, 3 torch-off button, 4 Done, 5 capture, 6 close. An unknown id does
        // nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                online.lanvavex.app.flows.camera.CameraFragmentViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                // The view model is checked at click time, so a click while no model is set is
                // ignored rather than failing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onToggleTorch();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                online.lanvavex.app.flows.camera.CameraFragmentViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onDone();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull = false;
                online.lanvavex.app.flows.camera.CameraFragmentViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSwitchCamera();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull = false;
                online.lanvavex.app.flows.camera.CameraFragmentViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTakePhoto();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                online.lanvavex.app.flows.camera.CameraFragmentViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClose();
                }
                break;
            }
            // The torch-on button (id 2) and the torch-off button (id 3) both call onToggleTorch;
            // only their visibility differs.
            case 2: {
                // localize variables for thread safety
                online.lanvavex.app.flows.camera.CameraFragmentViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onToggleTorch();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
