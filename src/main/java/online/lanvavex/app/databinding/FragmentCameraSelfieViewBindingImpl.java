/*
 * Keeps the selfie view in sync with a CameraFragmentSelfieViewViewModel using a bit set of dirty
 * flags. Bits 0x1 to 0x20 stand for six observables on the model, 0x40 for a new model and 0x80
 * for a full refresh. setViewModel, invalidateAll and the onChange handlers only set bits, under a
 * lock on this object. executeBindings then takes the bits, re-reads only the observables whose
 * masks they hit, re-registers listeners on them and pushes visibility, progress, colors, drawable
 * and text into the views. A click on one container goes through an OnClickListener with id 1 back
 * into _internalCallbackOnClick, which calls onCloseClicked on whatever model is current at that
 * moment.
 */
package online.lanvavex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import online.lanvavex.app.BR;
import online.lanvavex.app.R;
import online.lanvavex.app.generated.callback.OnClickListener;
import online.lanvavex.app.utils.BindingAdapter;

/**
 * Implements OnClickListener.Listener so the single click callback created in the constructor can
 * call back into this binding.
 */
public class FragmentCameraSelfieViewBindingImpl extends FragmentCameraSelfieViewBinding implements OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no bound expressions to binding slots 8 to 12. Slots 0 to 7 come
     * from the tags on the bound views in the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selfieCtrlsButtonsRightBottom, 8);
        sViewsWithIds.put(R.id.selfieCtrlButtonsTopBottom, 9);
        sViewsWithIds.put(R.id.selfieCtrlsButtonsBottomBottom, 10);
        sViewsWithIds.put(R.id.selfieBottomPanelHorizontalSplit, 11);
        sViewsWithIds.put(R.id.selfieBottomPanelVerticalSplit, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView2;
    /**
     * Slot 4 of the bindings array; executeBindings feeds it the model's progress through
     * BindingAdapter.bindProgress.
     */
    @NonNull
    private final online.lanvavex.app.flows.camera.ClockFaceView mboundView4;
    /**
     * Slot 5; its background becomes white or black depending on whiteModeEnabled.
     */
    @NonNull
    private final ConstraintLayout mboundView5;
    /**
     * Slot 6 is a smile or sad face icon. Its drawable, tint and visibility each come from
     * different observables, so it is touched by three separate update blocks.
     */
    @NonNull
    private final android.widget.ImageView mboundView6;
    /**
     * Slot 7 shows questText, and its text color is the inverse of the panel background.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x80
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the root and fills a 13-slot array: slots 0 to 7 from view tags and 8 to
     * 12 from sViewsWithIds. That array feeds the private constructor.
     */
    public FragmentCameraSelfieViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentCameraSelfieViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six passed here is the number of local observable slots, matching registration ids 0
        // to 5 used in executeBindings.
        super(bindingComponent, root, 6
            , (Guideline) bindings[11]
            , (Guideline) bindings[12]
            , (Guideline) bindings[9]
            , (Guideline) bindings[10]
            , (Guideline) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (ConstraintLayout) bindings[1]
            );
        // Each bound view has its tag cleared after mapBindings has used it to find the view,
        // leaving the tag free for other use.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (online.lanvavex.app.flows.camera.ClockFaceView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.selfieMaskImage.setTag(null);
        this.selfieMaskTopOverlay.setTag(null);
        // Tags the root with this binding so later lookups from the view find this instance.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Runs last, after all views and the callback exist, so the first pass sees the
        // full-refresh bit and can wire everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every update mask below and is the only bit that installs the
                // click listener, so this forces a complete pass. It also overwrites any bits
                // already pending.
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings rather than running it now; several changes before the next
        // pass collapse into one update.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that writers use, so a bit set on another thread is
        // seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel is accepted; any other id returns false so the caller knows the variable
        // belongs to another binding.
        if (BR.viewModel == variableId) {
            setViewModel((online.lanvavex.app.flows.camera.CameraFragmentSelfieViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable online.lanvavex.app.flows.camera.CameraFragmentSelfieViewViewModel ViewModel) {
        // The field is written before the dirty bit is set, so a pass started after this bit is
        // visible always reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in the mask of all six observables, so a new model causes each one to be
            // re-read and re-registered. The click listener is not reinstalled, since the callback
            // looks up mViewModel at click time.
            mDirtyFlags |= 0x40L;
        }
        // Notifies listeners of the model property under the same id accepted in setVariable.
        notifyPropertyChanged(BR.viewModel);
        // Asks for a pass even if nothing observes BR.viewModel, so the views follow the new
        // model.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration. For example, a change in the
        // observable registered under id 1 (progress) lands in onChangeViewModelProgress.
        // Returning true lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSmileVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelProgress((androidx.databinding.ObservableFloat) object, fieldId);
            case 2 :
                return onChangeViewModelSmileFaceVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelSelfieViewVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelQuestText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelWhiteModeEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // Ids outside 0 to 5 are ignored and trigger no rebind.
        return false;
    }
    private boolean onChangeViewModelSmileVisible(androidx.databinding.ObservableBoolean ViewModelSmileVisible, int fieldId) {
        // BR._all means the whole observable changed, the only notification these primitive
        // observables send; other ids leave the flags unchanged.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x2, which matches only the 0xc2 blocks: progress is re-read and pushed into the clock
     * face view, and nothing else is touched.
     */
    private boolean onChangeViewModelProgress(androidx.databinding.ObservableFloat ViewModelProgress, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSmileFaceVisible(androidx.databinding.ObservableBoolean ViewModelSmileFaceVisible, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSelfieViewVisible(androidx.databinding.ObservableBoolean ViewModelSelfieViewVisible, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelQuestText(androidx.databinding.ObservableField<java.lang.String> ViewModelQuestText, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x20, which selects the 0xe0 block that recomputes every color: both backgrounds, the
     * text color and both tints.
     */
    private boolean onChangeViewModelWhiteModeEnabled(androidx.databinding.ObservableBoolean ViewModelWhiteModeEnabled, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Working copy of the flags; the branch below can add more bits to it without affecting
        // the shared field.
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and causes another pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelSmileVisibleGet = false;
        float viewModelProgressGet = 0;
        boolean viewModelSmileFaceVisibleGet = false;
        boolean viewModelSelfieViewVisibleGet = false;
        boolean viewModelWhiteModeEnabledGet = false;
        androidx.databinding.ObservableBoolean viewModelSmileVisible = null;
        java.lang.String viewModelQuestTextGet = null;
        androidx.databinding.ObservableFloat viewModelProgress = null;
        android.graphics.drawable.Drawable viewModelSmileFaceVisibleMboundView6AndroidDrawableIcSelfieSmileMboundView6AndroidDrawableIcSelfieSad = null;
        // The model is read once into a local, so a concurrent setViewModel cannot swap it halfway
        // through the pass.
        online.lanvavex.app.flows.camera.CameraFragmentSelfieViewViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelQuestText = null;
        androidx.databinding.ObservableBoolean viewModelSmileFaceVisible = null;
        androidx.databinding.ObservableBoolean viewModelSelfieViewVisible = null;
        androidx.databinding.ObservableBoolean viewModelWhiteModeEnabled = null;
        int viewModelWhiteModeEnabledMboundView5AndroidColorWhiteMboundView5AndroidColorBlack = 0;
        android.graphics.drawable.Drawable convertColorToDrawableViewModelWhiteModeEnabledMboundView5AndroidColorWhiteMboundView5AndroidColorBlack = null;
        int viewModelWhiteModeEnabledSelfieMaskTopOverlayAndroidColorWhiteSelfieMaskTopOverlayAndroidColorBlack = 0;
        android.graphics.drawable.Drawable convertColorToDrawableViewModelWhiteModeEnabledSelfieMaskTopOverlayAndroidColorWhiteSelfieMaskTopOverlayAndroidColorBlack = null;
        int viewModelWhiteModeEnabledColorSelfieActiveMarkerColorColorWhite = 0;
        int viewModelWhiteModeEnabledMboundView7AndroidColorBlackMboundView7AndroidColorWhite = 0;
        int viewModelWhiteModeEnabledColorWhiteColorBlack = 0;

        // 0xff covers all six observable bits plus the model and full-refresh bits. If none is
        // set, nothing is read, and every apply step below is skipped too.
        if ((dirtyFlags & 0xffL) != 0) {


                // Each observable block runs when its own bit, the model bit (0x40) or the
                // full-refresh bit (0x80) is set. For example, 0xc1 is 0x80, 0x40 and 0x1.
                if ((dirtyFlags & 0xc1L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.smileVisible
                            viewModelSmileVisible = viewModel.getSmileVisible();
                        }
                        // Registering the current observable under id 0 replaces any listener on a
                        // previous one. With a null model, null is registered, which stops
                        // listening, and the value stays at its default of false.
                        updateRegistration(0, viewModelSmileVisible);


                        if (viewModelSmileVisible != null) {
                            // read ViewModel.smileVisible.get()
                            viewModelSmileVisibleGet = viewModelSmileVisible.get();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.progress
                            viewModelProgress = viewModel.getProgress();
                        }
                        updateRegistration(1, viewModelProgress);


                        if (viewModelProgress != null) {
                            // read ViewModel.progress.get()
                            viewModelProgressGet = viewModelProgress.get();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.smileFaceVisible
                            viewModelSmileFaceVisible = viewModel.getSmileFaceVisible();
                        }
                        updateRegistration(2, viewModelSmileFaceVisible);


                        if (viewModelSmileFaceVisible != null) {
                            // read ViewModel.smileFaceVisible.get()
                            viewModelSmileFaceVisibleGet = viewModelSmileFaceVisible.get();
                        }
                    // The local flags gain a bit per branch, but the drawable below is chosen
                    // directly from the value just read.
                    if((dirtyFlags & 0xc4L) != 0) {
                        if(viewModelSmileFaceVisibleGet) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                        // read AppCompatResources.getDrawable(mboundView6 context, ViewModel.smileFaceVisible.get() ? @drawable/ic_selfie_smile : @drawable/ic_selfie_sad)
                        viewModelSmileFaceVisibleMboundView6AndroidDrawableIcSelfieSmileMboundView6AndroidDrawableIcSelfieSad = AppCompatResources.getDrawable(mboundView6.getContext(), viewModelSmileFaceVisibleGet ? R.drawable.ic_selfie_smile : R.drawable.ic_selfie_sad);
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.selfieViewVisible
                            viewModelSelfieViewVisible = viewModel.getSelfieViewVisible();
                        }
                        updateRegistration(3, viewModelSelfieViewVisible);


                        if (viewModelSelfieViewVisible != null) {
                            // read ViewModel.selfieViewVisible.get()
                            viewModelSelfieViewVisibleGet = viewModelSelfieViewVisible.get();
                        }
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.questText
                            viewModelQuestText = viewModel.getQuestText();
                        }
                        updateRegistration(4, viewModelQuestText);


                        if (viewModelQuestText != null) {
                            // read ViewModel.questText.get()
                            viewModelQuestTextGet = viewModelQuestText.get();
                        }
                }
                // With a null model, whiteModeEnabled reads as false. That gives black
                // backgrounds, white text, a white tint on the face icon and a black tint on the
                // mask image.
                if ((dirtyFlags & 0xe0L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.whiteModeEnabled
                            viewModelWhiteModeEnabled = viewModel.getWhiteModeEnabled();
                        }
                        updateRegistration(5, viewModelWhiteModeEnabled);


                        if (viewModelWhiteModeEnabled != null) {
                            // read ViewModel.whiteModeEnabled.get()
                            viewModelWhiteModeEnabledGet = viewModelWhiteModeEnabled.get();
                        }
                    // For example, when the value is true, mboundView5 and the overlay get white
                    // backgrounds, mboundView7 gets black text, the face icon gets the
                    // selfie_active_marker_color tint and the mask image a white tint.
                    if((dirtyFlags & 0xe0L) != 0) {
                        if(viewModelWhiteModeEnabledGet) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                        }
                    }
                        // read getColorFromResource(mboundView5, ViewModel.whiteModeEnabled.get() ? @color/white : @color/black)
                        viewModelWhiteModeEnabledMboundView5AndroidColorWhiteMboundView5AndroidColorBlack = getColorFromResource(mboundView5, viewModelWhiteModeEnabledGet ? R.color.white : R.color.black);
                        // read androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(mboundView5, ViewModel.whiteModeEnabled.get() ? @color/white : @color/black))
                        convertColorToDrawableViewModelWhiteModeEnabledMboundView5AndroidColorWhiteMboundView5AndroidColorBlack = androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelWhiteModeEnabledMboundView5AndroidColorWhiteMboundView5AndroidColorBlack);
                        // read getColorFromResource(selfieMaskTopOverlay, ViewModel.whiteModeEnabled.get() ? @color/white : @color/black)
                        viewModelWhiteModeEnabledSelfieMaskTopOverlayAndroidColorWhiteSelfieMaskTopOverlayAndroidColorBlack = getColorFromResource(selfieMaskTopOverlay, viewModelWhiteModeEnabledGet ? R.color.white : R.color.black);
                        // read androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(selfieMaskTopOverlay, ViewModel.whiteModeEnabled.get() ? @color/white : @color/black))
                        convertColorToDrawableViewModelWhiteModeEnabledSelfieMaskTopOverlayAndroidColorWhiteSelfieMaskTopOverlayAndroidColorBlack = androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelWhiteModeEnabledSelfieMaskTopOverlayAndroidColorWhiteSelfieMaskTopOverlayAndroidColorBlack);
                        // read ViewModel.whiteModeEnabled.get() ? @color/selfie_active_marker_color : @color/white
                        viewModelWhiteModeEnabledColorSelfieActiveMarkerColorColorWhite = viewModelWhiteModeEnabledGet ? R.color.selfie_active_marker_color : R.color.white;
                        // read getColorFromResource(mboundView7, ViewModel.whiteModeEnabled.get() ? @color/black : @color/white)
                        viewModelWhiteModeEnabledMboundView7AndroidColorBlackMboundView7AndroidColorWhite = getColorFromResource(mboundView7, viewModelWhiteModeEnabledGet ? R.color.black : R.color.white);
                        // read ViewModel.whiteModeEnabled.get() ? @color/white : @color/black
                        viewModelWhiteModeEnabledColorWhiteColorBlack = viewModelWhiteModeEnabledGet ? R.color.white : R.color.black;
                }
        }

        // The apply stage reuses the same masks as the read stage, so a view is written only when
        // the value feeding it was just recomputed.
        if ((dirtyFlags & 0xc8L) != 0) {

            // The root's visibility follows selfieViewVisible; with a null model it is bound to
            // false.
            BindingAdapter.bindVisible(this.mboundView0, viewModelSelfieViewVisibleGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Set only on a full refresh, because the same callback object serves every model.
            this.mboundView2.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // A null model or missing progress observable sends 0 to the clock face.
            BindingAdapter.bindProgress(this.mboundView4, viewModelProgressGet);
        }
        // All five color writes share one condition because each is derived from whiteModeEnabled
        // alone.
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, convertColorToDrawableViewModelWhiteModeEnabledMboundView5AndroidColorWhiteMboundView5AndroidColorBlack);
            // bindTintColor receives a color resource id here, not a resolved color value;
            // setTextColor below gets a value already resolved by getColorFromResource.
            BindingAdapter.bindTintColor(this.mboundView6, viewModelWhiteModeEnabledColorSelfieActiveMarkerColorColorWhite);
            this.mboundView7.setTextColor(viewModelWhiteModeEnabledMboundView7AndroidColorBlackMboundView7AndroidColorWhite);
            BindingAdapter.bindTintColor(this.selfieMaskImage, viewModelWhiteModeEnabledColorWhiteColorBlack);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.selfieMaskTopOverlay, convertColorToDrawableViewModelWhiteModeEnabledSelfieMaskTopOverlayAndroidColorWhiteSelfieMaskTopOverlayAndroidColorBlack);
        }
        // The drawable is ic_selfie_smile when smileFaceVisible is true and ic_selfie_sad
        // otherwise, including when the model is null.
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, viewModelSmileFaceVisibleMboundView6AndroidDrawableIcSelfieSmileMboundView6AndroidDrawableIcSelfieSad);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The same face view's visibility is driven by smileVisible, a separate observable
            // from the one that picks its drawable.
            BindingAdapter.bindVisible(this.mboundView6, viewModelSmileVisibleGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // A null model or null questText clears the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelQuestTextGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

			// sourceId is not checked because mCallback1, with id 1, is the only callback. The
			// model is read at click time, so a click after a model swap goes to the new one.
			online.lanvavex.app.flows.camera.CameraFragmentSelfieViewViewModel viewModel = mViewModel;
			// localize variables for thread safety
			// viewModel != null
			boolean viewModelJavaLangObjectNull = false;



			viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {




				// A click while no model is set does nothing.
				viewModel.onCloseClicked();
			}
    }
}
