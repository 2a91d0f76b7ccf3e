/*
 * Implements the activity_fdplayer binding: it locates fourteen views and included bindings once
 * at construction, then on each rebind reads the child view models out of the
 * TimeSliceVideoPlayerViewModel and pushes them, with the lifecycle wrapper, to the custom views
 * through static bind helpers. Setters record what changed as bits in mDirtyFlags and request a
 * rebind; executeBindings snapshots those bits and runs only the blocks whose masks match. Three
 * included layouts are driven as children, receiving the same lifecycle owner, wrapper and view
 * models, and their pending bindings run at the end of each pass.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.talveno.mobile.android.R;

public class ActivityFdplayerBindingImpl extends ActivityFdplayerBinding  {

    /**
     * Describes the three layouts included under the root (binding index 0), which fill slots 8, 9
     * and 10 of the fourteen-entry bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"view_player_timeslice_overlay", "view_shared_players", "view_player_timeslice_tutorial_overlay"},
            new int[] {8, 9, 10},
            new int[] {R.layout.view_player_timeslice_overlay, R.layout.view_shared_players, R.layout.view_player_timeslice_tutorial_overlay});
        // Views found by their android:id rather than by a binding tag, assigned to slots 11 to 13
        // of the same array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fdplayer_surface_container, 11);
        sViewsWithIds.put(R.id.fdplayer_broadcast_video_caption_painter, 12);
        sViewsWithIds.put(R.id.score_indicator_container, 13);
    }
    /**
     * Included bindings with no public handle in the base class; held here so this class can
     * forward variables and the lifecycle owner to them.
     */
    private final ca.talveno.mobile.android.databinding.ViewSharedPlayersBinding sharedPlayersBinding;
    private final ca.talveno.mobile.android.databinding.ViewPlayerTimesliceTutorialOverlayBinding tutorialOverlayBinding;

    public ActivityFdplayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy once and returns 14 slots, which the private
        // constructor casts to their concrete types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityFdplayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the overlay binding is local field 0, as
        // onFieldChange shows.
        super(bindingComponent, root, 1
            , (com.nexstreaming.nexplayerengine.NexCaptionPainter) bindings[12]
            , (ca.talveno.mobile.android.players.zaldenex.BroadcastVideoView) bindings[2]
            , (ca.talveno.mobile.android.players.zaldenex.CameraGroupingView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[11]
            , (ca.talveno.mobile.android.players.zaldenex.TimeSliceOnboarding) bindings[3]
            , (ca.talveno.mobile.android.databinding.ViewPlayerTimesliceOverlayBinding) bindings[8]
            , (ca.talveno.mobile.android.players.common.InterruptionToast) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (ca.talveno.mobile.android.common.view.ScoreIndicatorView) bindings[7]
            , (android.widget.FrameLayout) bindings[13]
            );
        // Clears the binding tags that mapBindings used to find these views; slots 11 to 13 were
        // found by id and carry no such tag.
        this.fdplayerBroadcastVideoView.setTag(null);
        this.fdplayerCameraGrouping.setTag(null);
        this.fdplayerRoot.setTag(null);
        this.sharedPlayersBinding = (ca.talveno.mobile.android.databinding.ViewSharedPlayersBinding) bindings[9];
        // Marks this binding as the container of the included one, so the child's rebind requests
        // are routed through this parent.
        setContainedBinding(this.sharedPlayersBinding);
        this.tutorialOverlayBinding = (ca.talveno.mobile.android.databinding.ViewPlayerTimesliceTutorialOverlayBinding) bindings[10];
        setContainedBinding(this.tutorialOverlayBinding);
        this.onboarding.setTag(null);
        setContainedBinding(this.overlay);
        this.playerInterruptionToast.setTag(null);
        this.playerLogo.setTag(null);
        this.playerLogoBackground.setTag(null);
        this.scoreIndicator.setTag(null);
        setRootTag(root);
        // Forces a first full bind; this replaces the all-ones initial value of mDirtyFlags with
        // the single invalidate bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the null flag in the mapping below; every mask in executeBindings
                // includes it, so a full invalidate runs every block.
                mDirtyFlags = 0x8L;
        }
        // Children are invalidated as well, because their state is not covered by this binding's
        // flags.
        overlay.invalidateAll();
        sharedPlayersBinding.invalidateAll();
        tutorialOverlayBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the same lock the setters use, then each child in turn,
        // returning at the first one with pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (overlay.hasPendingBindings()) {
            return true;
        }
        if (sharedPlayersBinding.hasPendingBindings()) {
            return true;
        }
        if (tutorialOverlayBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so a caller setting variables
        // generically can tell it was ignored; id 13 is the wrapper and id 25 the view model,
        // matching the ids the setters pass to notifyPropertyChanged.
        boolean variableSet = true;
            if (13 == variableId) {
                setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
            }
            else if (25 == variableId) {
                setViewModel((com.evtara.media.sdk.viewmodel.player.timeslice.TimeSliceVideoPlayerViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // Bit 0x2 plus requestRebind defers the view update to the next executeBindings pass
            // rather than applying it here.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.player.timeslice.TimeSliceVideoPlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to all three included bindings so their observers follow the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        overlay.setLifecycleOwner(lifecycleOwner);
        sharedPlayersBinding.setLifecycleOwner(lifecycleOwner);
        tutorialOverlayBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the overlay binding, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeOverlay((ca.talveno.mobile.android.databinding.ViewPlayerTimesliceOverlayBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOverlay(ca.talveno.mobile.android.databinding.ViewPlayerTimesliceOverlayBinding Overlay, int fieldId) {
        // Only field id 0 of the overlay counts; bit 0x1 makes hasPendingBindings report true, and
        // returning true tells the base class the change was handled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running during binding sets bits for the
        // next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelPlayerLogoImage = null;
        com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingViewModel viewModelTimeSliceOnboardingViewModel = null;
        com.evtara.media.sdk.viewmodel.player.timeslice.grouping.TimeSliceCameraGroupingViewModel viewModelCameraGrouping = null;
        com.evtara.media.sdk.viewmodel.player.timeslice.broadcast.BroadcastFeedViewModel viewModelBroadcastFeed = null;
        com.evtara.media.sdk.viewmodel.player.timeslice.TimeSliceVideoPlayerViewModel viewModel = mViewModel;
        com.evtara.media.sdk.viewmodel.player.common.SharedPlayerViewModel viewModelShared = null;
        com.evtara.media.sdk.viewmodel.player.common.InterruptionToastViewModel viewModelSharedInterruptionToast = null;
        com.evtara.media.sdk.viewmodel.scoreindicator.ScoreIndicatorViewModel viewModelSharedScoreIndicator = null;
        com.evtara.media.sdk.viewmodel.player.timeslice.TimeSlicePlayerLogoViewModel viewModelPlayerLogo = null;

        // 0xe is 0x2 | 0x4 | 0x8: a new wrapper, a new view model or a full invalidate re-reads
        // every child view model, because each view helper below takes both.
        if ((dirtyFlags & 0xeL) != 0) {



                // A null view model leaves every child null, and the helpers below then receive
                // null view models.
                if (viewModel != null) {
                    // read viewModel.shared
                    viewModelShared = viewModel.getShared();
                    // read viewModel.cameraGrouping
                    viewModelCameraGrouping = viewModel.getCameraGrouping();
                    // read viewModel.timeSliceOnboardingViewModel
                    viewModelTimeSliceOnboardingViewModel = viewModel.getTimeSliceOnboardingViewModel();
                    // read viewModel.playerLogo
                    viewModelPlayerLogo = viewModel.getPlayerLogo();
                    // read viewModel.broadcastFeed
                    viewModelBroadcastFeed = viewModel.getBroadcastFeed();
                }


                if (viewModelShared != null) {
                    // read viewModel.shared.interruptionToast
                    viewModelSharedInterruptionToast = viewModelShared.getInterruptionToast();
                    // read viewModel.shared.scoreIndicator
                    viewModelSharedScoreIndicator = viewModelShared.getScoreIndicator();
                }


                if (viewModelPlayerLogo != null) {
                    // read viewModel.playerLogo.image
                    viewModelPlayerLogoImage = viewModelPlayerLogo.getImage();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Example: only setLifecycleOwnerWrapper was called, so dirtyFlags is 0x2; 0x2 & 0xe
            // is nonzero, so every view is rebound with the current view model and the new
            // wrapper.
            ca.talveno.mobile.android.players.zaldenex.BroadcastVideoView.bindViewModel(this.fdplayerBroadcastVideoView, viewModelBroadcastFeed, lifecycleOwnerWrapper);
            ca.talveno.mobile.android.players.zaldenex.CameraGroupingView.bindViewModel(this.fdplayerCameraGrouping, viewModelCameraGrouping, lifecycleOwnerWrapper);
            ca.talveno.mobile.android.players.zaldenex.TimeSliceOnboardingBinding.bind(this.onboarding, viewModelTimeSliceOnboardingViewModel, lifecycleOwnerWrapper);
            ca.talveno.mobile.android.players.common.InterruptionToastBinding.bind(this.playerInterruptionToast, viewModelSharedInterruptionToast, lifecycleOwnerWrapper);
            // The logo image gets the logo's image model, while its background on the next line is
            // bound to the logo model itself.
            ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.playerLogo, viewModelPlayerLogoImage, lifecycleOwnerWrapper, true);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.playerLogoBackground, viewModelPlayerLogo, lifecycleOwnerWrapper);
            ca.talveno.mobile.android.common.view.ScoreIndicatorView.bindViewModel(this.scoreIndicator, viewModelSharedScoreIndicator, lifecycleOwnerWrapper);
        }
        // 0xa is 0x2 | 0x8, so the wrapper reaches the children only on a wrapper change or full
        // invalidate; with dirtyFlags 0x2 this block runs, while 0x2 & 0xc is 0 and the next block
        // is skipped.
        if ((dirtyFlags & 0xaL) != 0) {

            this.sharedPlayersBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.tutorialOverlayBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.overlay.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The shared-players child gets only the shared sub-model, while the tutorial and
            // overlay children get the whole view model.
            this.sharedPlayersBinding.setViewModel(viewModelShared);
            this.tutorialOverlayBinding.setViewModel(viewModel);
            this.overlay.setViewModel(viewModel);
        }
        // Runs the children's pending bindings now, after they received their new variables, so
        // parent and children update in the same pass.
        executeBindingsOn(overlay);
        executeBindingsOn(sharedPlayersBinding);
        executeBindingsOn(tutorialOverlayBinding);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x8 before
     * any binding pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): overlay
        flag 1 (0x2L): lifecycleOwnerWrapper
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
