/*
 * Binds the immersive overlay layout, rooted at a PlayerOverlayContainer, to an
 * ImmersiveVideoPlayerViewModel and a LifecycleOwnerWrapper. The constructor maps seven views by
 * index, passes five to the parent, and keeps the root container and a title text view. Each
 * setter stores its variable, sets a dirty bit under the lock and requests a rebind.
 * executeBindings takes the bits, reads the loading model and the player controls from the view
 * model, reads five buttons and a label from the controls, and hands each one, with the wrapper,
 * to its binder, while the root container receives the whole controls model.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewPlayerImmersiveOverlayBindingImpl extends ViewPlayerImmersiveOverlayBinding  {

    /**
     * Passed as null to mapBindings, so there are no included layouts and no separate id map for
     * it to consult.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ca.talveno.mobile.android.players.common.PlayerOverlayContainer mboundView0;
    /**
     * Slot 2 of the bindings array gets the title label from the player controls; slot 0,
     * mboundView0, is the root container and gets the controls model itself.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * Maps a single root into a 7-slot array, indices 0 to 6, which must match the casts in the
     * private constructor.
     */
    public ViewPlayerImmersiveOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewPlayerImmersiveOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order: back is slot 1, loading 3, play/pause 4, closed caption 5 and live 6; slots
        // 0 and 2 stay private to this class.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        this.immersiveOverlayBack.setTag(null);
        this.immersiveOverlayClosedCaption.setTag(null);
        this.immersiveOverlayLive.setTag(null);
        this.immersiveOverlayLoading.setTag(null);
        this.immersiveOverlayPlayPause.setTag(null);
        this.mboundView0 = (ca.talveno.mobile.android.players.common.PlayerOverlayContainer) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4, so the first
        // executeBindings rebinds all seven views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes the 0x7 mask in executeBindings, and this layout has no block that
                // runs only on 0x4, so a full rebind does the same work as any variable change.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock as the setters; returns true from construction until the first
        // executeBindings clears the flags.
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
        // 13: lifecycleOwnerWrapper, 25: viewModel
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            // Any other view model type fails with ClassCastException here before the field is
            // touched; a null passes and clears it.
            setViewModel((com.evtara.media.sdk.viewmodel.player.immersive.ImmersiveVideoPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // Stored before the flag is set, so if an executeBindings has already taken the flags, 0x1
        // stays set and a later pass picks up the new wrapper.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.player.immersive.ImmersiveVideoPlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Example: if the flags were 0 before this call they become 0x2, and 0x2 & 0x7 is nonzero,
        // so every binder reruns with the new model.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed local fields (count 0 in the constructor), so this never requests
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step; bits that a setter sets afterwards
        // survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        // The view model is read through its base type, so getLoading and getVideoPlayerControls
        // come from BaseVideoPlayerViewModel.
        com.evtara.media.sdk.viewmodel.player.common.BaseVideoPlayerViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelLiveButton = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelClosedCaptionsButton = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelPlayPauseButton = null;
        com.evtara.media.sdk.viewmodel.player.common.VideoPlayerControlsViewModel viewModelVideoPlayerControls = null;
        com.dralanor.trikot.viewmodels.ViewModel viewModelLoading = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelBackButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitleLabel = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                    // read viewModel.videoPlayerControls
                    viewModelVideoPlayerControls = (com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerControlsViewModel) viewModel.getVideoPlayerControls();
                }


                // Runs whether or not viewModel was null; a null view model leaves the controls
                // null, so every sub-model stays null.
                if (viewModelVideoPlayerControls != null) {
                    // read viewModel.videoPlayerControls.closedCaptionsButton
                    viewModelClosedCaptionsButton = ((com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerControlsViewModel)viewModelVideoPlayerControls).getClosedCaptionsButton();
                    // read viewModel.videoPlayerControls.playPauseButton
                    viewModelPlayPauseButton = ((com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerControlsViewModel)viewModelVideoPlayerControls).getPlayPauseButton();
                    // read viewModel.videoPlayerControls.backButton
                    viewModelBackButton = ((com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerControlsViewModel)viewModelVideoPlayerControls).getBackButton();
                    // read viewModel.videoPlayerControls.liveButton
                    viewModelLiveButton = ((com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerControlsViewModel)viewModelVideoPlayerControls).getLiveButton();
                    // read viewModel.videoPlayerControls.titleLabel
                    viewModelTitleLabel = ((com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerControlsViewModel)viewModelVideoPlayerControls).getTitleLabel();
                }
        }
        // Reached for any of 0x1, 0x2 or 0x4; even a wrapper-only change rebinds every view,
        // because each binder receives the wrapper.
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.immersiveOverlayBack, viewModelBackButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.immersiveOverlayClosedCaption, viewModelClosedCaptionsButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.immersiveOverlayLive, viewModelLiveButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.immersiveOverlayLoading, viewModelLoading, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.immersiveOverlayPlayPause, viewModelPlayPauseButton, lifecycleOwnerWrapper);
            // The root container is bound to the controls model as a whole, while the buttons and
            // title above are bound to its parts.
            ca.talveno.mobile.android.players.common.PlayerOverlayContainerBinding.bind(this.mboundView0, viewModelVideoPlayerControls, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView2, viewModelTitleLabel, lifecycleOwnerWrapper);
        }
    }
    // dirty flags: 0x1 lifecycleOwnerWrapper, 0x2 viewModel, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
