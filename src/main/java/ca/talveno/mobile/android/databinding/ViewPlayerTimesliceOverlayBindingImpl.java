/*
 * Binds the time-slice player overlay's thirteen views to a TimeSliceVideoPlayerViewModel.
 * executeBindings takes the view model's loading state and its player controls, cast to
 * TimeSlicePlayerControlsViewModel. It then pulls eleven buttons, labels and a seek bar from the
 * controls and hands each to the binder for its view along with the lifecycle owner wrapper. The
 * controls object itself goes to the root PlayerOverlayContainer. Setters and invalidateAll mark
 * bits in mDirtyFlags (0x1 wrapper, 0x2 view model, 0x4 full invalidation) and request a rebind,
 * and executeBindings reads and clears them under the instance lock.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSliceVideoPlayerViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewPlayerTimesliceOverlayBindingImpl extends ViewPlayerTimesliceOverlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * The root container, title label and seek bar have no public field in the base class, so they
     * are kept here privately.
     */
    @NonNull
    private final ca.talveno.mobile.android.players.common.PlayerOverlayContainer mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatSeekBar mboundView6;
    // state
    private long mDirtyFlags = -1L;

    public ViewPlayerTimesliceOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the number of views collected into the bindings array, indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ViewPlayerTimesliceOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must hold the view type it is cast to; indices 0, 3 and 6 are taken privately
        // below.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.widget.ImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (android.widget.TextView) bindings[8]
        );
        this.extraViewButton.setTag(null);
        this.immersiveOverlayLoading.setTag(null);
        this.mboundView0 = (ca.talveno.mobile.android.players.common.PlayerOverlayContainer) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatSeekBar) bindings[6];
        this.mboundView6.setTag(null);
        this.timesliceElapsedTime.setTag(null);
        this.timesliceInfo.setTag(null);
        this.timesliceLiveLabel.setTag(null);
        this.timesliceLivePastTime.setTag(null);
        this.timesliceOverlayBack.setTag(null);
        this.timesliceOverlayClosedCaption.setTag(null);
        this.timesliceOverlayPlayPause.setTag(null);
        this.timesliceTotalTime.setTag(null);
        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Schedules the first full bind so the overlay reflects the variables without waiting for
        // a setter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside the 0x7 mask, so a full invalidation reruns every lookup and
            // binder; no separate block depends on 0x4 here.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the 0x4 from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 13 and 25 must match the lifecycleOwnerWrapper and viewModel variable ids. Any other
        // id returns false and stores nothing.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        } else if (25 == variableId) {
            setViewModel((TimeSliceVideoPlayerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized (this) {
            // Bit 0x1: both checks use mask 0x7, so changing only the wrapper still refetches the
            // view model children and rebinds all thirteen views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TimeSliceVideoPlayerViewModel ViewModel) {
        // Stored before the flag is set, so the rebind requested below sees the new view model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property id 25 changed.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observable field is tracked and this always returns false.
        switch (localFieldId) {
            case 0: {
                return false;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared together under the lock, so a setter that runs during
            // binding sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // lifecycleOwnerWrapper
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        // viewModel
        TimeSliceVideoPlayerViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getLoading()
        com.dralanor.trikot.viewmodels.ViewModel viewModelLoading = null;
        // viewModel.getVideoPlayerControls()
        com.evtara.media.sdk.viewmodel.player.timeslice.TimeSlicePlayerControlsViewModel viewModelGetVideoPlayerControlsCastTimeSlicePlayerControlsViewModel = null;
        // viewModel.getVideoPlayerControls().getClosedCaptionsButton()
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelGetVideoPlayerControlsClosedCaptionsButton = null;
        // viewModel.getVideoPlayerControls().getPlayPauseButton()
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelGetVideoPlayerControlsPlayPauseButton = null;
        // viewModel.getVideoPlayerControls().getBackButton()
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelGetVideoPlayerControlsBackButton = null;
        // viewModel.getVideoPlayerControls().getTimeElapsedLabel()
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelGetVideoPlayerControlsTimeElapsedLabel = null;
        // viewModel.getVideoPlayerControls().getTimeTotalLabel()
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelGetVideoPlayerControlsTimeTotalLabel = null;
        // viewModel.getVideoPlayerControls().getLiveButton()
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelGetVideoPlayerControlsLiveButton = null;
        // viewModel.getVideoPlayerControls().getInfoButton()
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelGetVideoPlayerControlsInfoButton = null;
        // viewModel.getVideoPlayerControls().getTimeLivePastLabel()
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelGetVideoPlayerControlsTimeLivePastLabel = null;
        // viewModel.getVideoPlayerControls().getSeekBar()
        com.evtara.media.sdk.viewmodel.components.SeekBarViewModel viewModelGetVideoPlayerControlsSeekBar = null;
        // viewModel.getVideoPlayerControls().getExtraViewButton()
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelGetVideoPlayerControlsExtraViewButton = null;
        // viewModel.getVideoPlayerControls().getTitleLabel()
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelGetVideoPlayerControlsTitleLabel = null;

        // Example: setLifecycleOwnerWrapper alone leaves dirtyFlags 0x1, and 0x1 & 0x7 is
        // non-zero, so the whole lookup runs again.
        if ((dirtyFlags & 0x7L) != 0) {


            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With a null view model, loading, the controls and all eleven children stay null and
            // the binders receive null.
            if (viewModelJavaLangObjectNull) {


                viewModelLoading = viewModel.getLoading();
                // The cast requires getVideoPlayerControls to return a
                // TimeSlicePlayerControlsViewModel; any other non-null type throws
                // ClassCastException here.
                viewModelGetVideoPlayerControlsCastTimeSlicePlayerControlsViewModel = ((com.evtara.media.sdk.viewmodel.player.timeslice.TimeSlicePlayerControlsViewModel) (viewModel.getVideoPlayerControls()));

                boolean androidDatabindingBaseBindingCastTimeSlicePlayerControlsViewModelJavaLangObjectNull = (viewModelGetVideoPlayerControlsCastTimeSlicePlayerControlsViewModel) != (null);
                // Null controls leave every child null, while loading is still bound from the view
                // model.
                if (androidDatabindingBaseBindingCastTimeSlicePlayerControlsViewModelJavaLangObjectNull) {


                    viewModelGetVideoPlayerControlsClosedCaptionsButton = viewModelGetVideoPlayerControlsCastTimeSlicePlayerControlsViewModel.getClosedCaptionsButton();
                    viewModelGetVideoPlayerControlsPlayPauseButton = viewModelGetVideoPlayerControlsCastTimeSlicePlayerControlsViewModel.getPlayPauseButton();
                    viewModelGetVideoPlayerControlsBackButton = viewModelGetVideoPlayerControlsCastTimeSlicePlayerControlsViewModel.getBackButton();
                    viewModelGetVideoPlayerControlsTimeElapsedLabel = viewModelGetVideoPlayerControlsCastTimeSlicePlayerControlsViewModel.getTimeElapsedLabel();
                    viewModelGetVideoPlayerControlsTimeTotalLabel = viewModelGetVideoPlayerControlsCastTimeSlicePlayerControlsViewModel.getTimeTotalLabel();
                    viewModelGetVideoPlayerControlsLiveButton = viewModelGetVideoPlayerControlsCastTimeSlicePlayerControlsViewModel.getLiveButton();
                    viewModelGetVideoPlayerControlsInfoButton = viewModelGetVideoPlayerControlsCastTimeSlicePlayerControlsViewModel.getInfoButton();
                    viewModelGetVideoPlayerControlsTimeLivePastLabel = viewModelGetVideoPlayerControlsCastTimeSlicePlayerControlsViewModel.getTimeLivePastLabel();
                    viewModelGetVideoPlayerControlsSeekBar = viewModelGetVideoPlayerControlsCastTimeSlicePlayerControlsViewModel.getSeekBar();
                    viewModelGetVideoPlayerControlsExtraViewButton = viewModelGetVideoPlayerControlsCastTimeSlicePlayerControlsViewModel.getExtraViewButton();
                    viewModelGetVideoPlayerControlsTitleLabel = viewModelGetVideoPlayerControlsCastTimeSlicePlayerControlsViewModel.getTitleLabel();
                }
            }
        }
        // Same mask as the lookup; each binder receives null rather than being skipped when a
        // child is missing.
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.extraViewButton, viewModelGetVideoPlayerControlsExtraViewButton, lifecycleOwnerWrapper);
            // Loading is a plain ViewModel, bound with the generic binder to the progress bar.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.immersiveOverlayLoading, viewModelLoading, lifecycleOwnerWrapper);
            // The root container gets the whole controls object, not a child.
            ca.talveno.mobile.android.players.common.PlayerOverlayContainerBinding.bind(this.mboundView0, viewModelGetVideoPlayerControlsCastTimeSlicePlayerControlsViewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView3, viewModelGetVideoPlayerControlsTitleLabel, lifecycleOwnerWrapper);
            // The seek bar uses the app's own SeekBarBinding rather than a library binder.
            ca.talveno.mobile.android.binding.SeekBarBinding.bind(this.mboundView6, viewModelGetVideoPlayerControlsSeekBar, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.timesliceElapsedTime, viewModelGetVideoPlayerControlsTimeElapsedLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.timesliceInfo, viewModelGetVideoPlayerControlsInfoButton, lifecycleOwnerWrapper);
            // The live label is a TextView but is bound with the button binder to the live button.
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.timesliceLiveLabel, viewModelGetVideoPlayerControlsLiveButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.timesliceLivePastTime, viewModelGetVideoPlayerControlsTimeLivePastLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.timesliceOverlayBack, viewModelGetVideoPlayerControlsBackButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.timesliceOverlayClosedCaption, viewModelGetVideoPlayerControlsClosedCaptionsButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.timesliceOverlayPlayPause, viewModelGetVideoPlayerControlsPlayPauseButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.timesliceTotalTime, viewModelGetVideoPlayerControlsTimeTotalLabel, lifecycleOwnerWrapper);
        }
    }
}
