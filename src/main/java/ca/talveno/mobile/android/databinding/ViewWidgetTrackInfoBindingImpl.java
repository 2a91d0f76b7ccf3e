/*
 * Binds the track-info widget: a LinearLayout root holding a header include, and a
 * ConstraintLayout holding an image, a text view, four item rows separated by three dividers, and
 * a loading include. The constructor unpacks the inflated views and includes by slot, registers
 * each include as a contained binding and forces a first full bind. setViewModel and
 * setLifecycleOwnerWrapper store the value, set a dirty bit and request a rebind. executeBindings
 * then reads child view models from the widget view model, pushes them and the wrapper into the
 * includes, and flushes each include. One mDirtyFlags word, guarded by the instance lock, is
 * shared by all of these.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetTrackInfoBindingImpl extends ViewWidgetTrackInfoBinding {

    /**
     * Records which included layouts sit inside which parent view, so mapBindings can return their
     * bindings at fixed array slots; its size of 13 matches the count passed to mapBindings in the
     * constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root LinearLayout, which holds the header include at slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"view_widget_header"},
            new int[] {4},
            new int[] {R.layout.view_widget_header});
        // Slot 1 is the ConstraintLayout; its eight includes land in slots 5 to 12 in layout
        // order: item, divider, item, divider, item, divider, item, then loading.
        sIncludes.setIncludes(1, 
            new String[] {"view_widget_track_info_item", "view_widget_track_info_item_divider", "view_widget_track_info_item", "view_widget_track_info_item_divider", "view_widget_track_info_item", "view_widget_track_info_item_divider", "view_widget_track_info_item", "view_widget_track_info_loading"},
            new int[] {5, 6, 7, 8, 9, 10, 11, 12},
            new int[] {R.layout.view_widget_track_info_item, R.layout.view_widget_track_info_item_divider, R.layout.view_widget_track_info_item, R.layout.view_widget_track_info_item_divider, R.layout.view_widget_track_info_item, R.layout.view_widget_track_info_item_divider, R.layout.view_widget_track_info_item, R.layout.view_widget_track_info_loading});
        // No views are looked up by id, so every reachable view comes from a layout tag or an
        // include.
        sViewsWithIds = null;   }
    /**
     * Header include from slot 4; each relevant rebind gives it the wrapper and the header view
     * model.
     */
    private final ca.talveno.mobile.android.databinding.ViewWidgetHeaderBinding headerBinding;
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout trackInfoLayout;
    /**
     * Loading include from slot 12; it is fed viewModel.getLoading().
     */
    private final ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoLoadingBinding loadingBinding;

    /**
     * mapBindings walks root and fills a 13-slot array, which the private constructor unpacks.
     */
    public ViewWidgetTrackInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewWidgetTrackInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed local fields, matching cases 0 to 6 in onFieldChange;
        // the item and divider includes, the image view and the text view are handed to the base
        // class by slot.
        super(bindingComponent, root, 7
            , (ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemBinding) bindings[5]
            , (ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemDividerBinding) bindings[6]
            , (ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemDividerBinding) bindings[8]
            , (ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemDividerBinding) bindings[10]
            , (ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemBinding) bindings[9]
            , (ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemBinding) bindings[11]
            , (ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemBinding) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // A contained include routes its rebind requests through this binding, so one pass rebinds
        // the parent and its children together.
        setContainedBinding(this.circuitLength);
        setContainedBinding(this.divider1);
        setContainedBinding(this.divider2);
        setContainedBinding(this.divider3);
        this.headerBinding = (ca.talveno.mobile.android.databinding.ViewWidgetHeaderBinding) bindings[4];
        setContainedBinding(this.headerBinding);
        this.container = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.container.setTag(null);
        this.trackInfoLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.trackInfoLayout.setTag(null);
        this.loadingBinding = (ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoLoadingBinding) bindings[12];
        setContainedBinding(this.loadingBinding);
        setContainedBinding(this.raceDistance);
        setContainedBinding(this.topSpeed);
        setContainedBinding(this.totalLaps);
        this.track.setTag(null);
        this.venue.setTag(null);
        // Stores this binding on the root view so it can be recovered from the view later.
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-invalidation bit and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is flag 9, which every mask in executeBindings includes (0x380, 0x280,
                // 0x300), so all three guarded blocks run; plain assignment also drops any pending
                // field bits.
                mDirtyFlags = 0x200L;
        }
        // Each include is invalidated too, so the executeBindingsOn calls at the end of the next
        // pass rebind it fully.
        headerBinding.invalidateAll();
        circuitLength.invalidateAll();
        divider1.invalidateAll();
        totalLaps.invalidateAll();
        divider2.invalidateAll();
        raceDistance.invalidateAll();
        divider3.invalidateAll();
        topSpeed.invalidateAll();
        loadingBinding.invalidateAll();
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the same lock the setters use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Then each include is checked in turn; the first one with work pending makes the answer
        // true.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (circuitLength.hasPendingBindings()) {
            return true;
        }
        if (divider1.hasPendingBindings()) {
            return true;
        }
        if (totalLaps.hasPendingBindings()) {
            return true;
        }
        if (divider2.hasPendingBindings()) {
            return true;
        }
        if (raceDistance.hasPendingBindings()) {
            return true;
        }
        if (divider3.hasPendingBindings()) {
            return true;
        }
        if (topSpeed.hasPendingBindings()) {
            return true;
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 13 is routed to the wrapper setter and id 25 to the view model setter; any other id
        // leaves everything unchanged and returns false, telling the caller the variable was not
        // handled.
        boolean variableSet = true;
            if (13 == variableId) {
                setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
            }
            else if (25 == variableId) {
                setViewModel((com.evtara.media.sdk.viewmodel.widgets.trackinfo.TrackInfoWidgetViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // Flag 7 (0x80) marks the wrapper as changed.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of variable 13 on this binding, then schedules a rebind.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.trackinfo.TrackInfoWidgetViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Flag 8 (0x100) is the viewModel bit; on its own it runs the 0x380 and 0x300 blocks
            // but not the 0x280 wrapper block.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable  androidx.lifecycle.LifecycleOwner owner) {
        // The owner is passed down to every include, so observers in the header, rows, dividers
        // and loading view all follow the same lifecycle.
        super.setLifecycleOwner(owner);
        headerBinding.setLifecycleOwner(owner);
        circuitLength.setLifecycleOwner(owner);
        divider1.setLifecycleOwner(owner);
        totalLaps.setLifecycleOwner(owner);
        divider2.setLifecycleOwner(owner);
        raceDistance.setLifecycleOwner(owner);
        divider3.setLifecycleOwner(owner);
        topSpeed.setLifecycleOwner(owner);
        loadingBinding.setLifecycleOwner(owner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the include occupies in the base class, 0 to 6; an unknown slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDivider1((ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemDividerBinding) object, fieldId);
            case 1 :
                return onChangeDivider2((ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemDividerBinding) object, fieldId);
            case 2 :
                return onChangeDivider3((ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemDividerBinding) object, fieldId);
            case 3 :
                return onChangeRaceDistance((ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemBinding) object, fieldId);
            case 4 :
                return onChangeTopSpeed((ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemBinding) object, fieldId);
            case 5 :
                return onChangeCircuitLength((ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemBinding) object, fieldId);
            case 6 :
                return onChangeTotalLaps((ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the bit and returns true; any other field id of the include is ignored.
     */
    private boolean onChangeDivider1(ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemDividerBinding Divider1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bits 0x1 to 0x40 make hasPendingBindings report true but lie outside every
                    // mask in executeBindings, so on their own they lead only to the
                    // executeBindingsOn calls at its end.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDivider2(ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemDividerBinding Divider2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDivider3(ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemDividerBinding Divider3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRaceDistance(ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemBinding RaceDistance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopSpeed(ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemBinding TopSpeed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCircuitLength(ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemBinding CircuitLength, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTotalLaps(ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemBinding TotalLaps, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a change made while binding runs in
        // the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, and each is pushed only under the same mask that reads it,
        // so a skipped read never overwrites an include.
        com.evtara.media.sdk.viewmodel.widgets.trackinfo.TrackInfoItemViewModel topSpeedTrackInfoItemViewModel = null;
        com.dralanor.trikot.viewmodels.ImageViewModel trackImageViewModel = null;
        com.evtara.media.sdk.viewmodel.widgets.trackinfo.TrackInfoItemViewModel circuitLengthTrackInfoItemViewModel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel venueValue = null;
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.widgets.trackinfo.TrackInfoItemViewModel raceDistanceTrackInfoItemViewModel = null;
        com.evtara.media.sdk.viewmodel.widgets.trackinfo.TrackInfoItemViewModel totalLapsTrackInfoItemViewModel = null;
        com.evtara.media.sdk.viewmodel.widgets.trackinfo.TrackInfoWidgetViewModel viewModel = mViewModel;
        com.evtara.media.sdk.viewmodel.components.LoadingViewModel loadingViewModel = null;
        com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel headerViewModel = null;

        // Example: after setLifecycleOwnerWrapper alone the flags are 0x80, so this block runs but
        // the 0x300 block inside it does not. Venue and track are re-read and the 0x280 wrapper
        // block runs, while the 0x300 view-model block is skipped and the includes keep their view
        // models.
        if ((dirtyFlags & 0x380L) != 0) {


            if ((dirtyFlags & 0x300L) != 0) {

                    // With a null widget view model, every child view model stays null and is
                    // pushed as null into the includes.
                    if (viewModel != null) {
                        // read viewModel.loading
                        loadingViewModel = viewModel.getLoading();
                        // read viewModel.totalLaps
                        totalLapsTrackInfoItemViewModel = viewModel.getTotalLaps();
                        // read viewModel.circuitLength
                        circuitLengthTrackInfoItemViewModel = viewModel.getCircuitLength();
                        // read viewModel.topSpeed
                        topSpeedTrackInfoItemViewModel = viewModel.getTopSpeed();
                        // read viewModel.raceDistance
                        raceDistanceTrackInfoItemViewModel = viewModel.getRaceDistance();
                        // read viewModel.header
                        headerViewModel = viewModel.getHeader();
                    }
            }


                // Venue and track are read for any of flags 7 to 9, because their binders also
                // take the wrapper.
                if (viewModel != null) {
                    // read viewModel.venue
                    venueValue = viewModel.getVenue();
                    // read viewModel.track
                    trackImageViewModel = viewModel.getTrack();
                }
        }
        // 0x280 is flag 7 or flag 9: either the wrapper changed or everything was invalidated.
        if ((dirtyFlags & 0x280L) != 0) {

                this.circuitLength.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.divider1.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.divider2.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.divider3.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.headerBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.loadingBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.raceDistance.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.topSpeed.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.totalLaps.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        // 0x300 is flag 8 or flag 9; each include gets the child view model read above in this
        // same pass.
        if ((dirtyFlags & 0x300L) != 0) {

                this.circuitLength.setViewModel(circuitLengthTrackInfoItemViewModel);
                this.divider1.setViewModel(totalLapsTrackInfoItemViewModel);
                this.divider2.setViewModel(raceDistanceTrackInfoItemViewModel);
                this.divider3.setViewModel(topSpeedTrackInfoItemViewModel);
                this.headerBinding.setViewModel(headerViewModel);
                this.loadingBinding.setViewModel(loadingViewModel);
                this.raceDistance.setViewModel(raceDistanceTrackInfoItemViewModel);
                this.topSpeed.setViewModel(topSpeedTrackInfoItemViewModel);
                this.totalLaps.setViewModel(totalLapsTrackInfoItemViewModel);
        }
        if ((dirtyFlags & 0x380L) != 0) {

                // The container, image and label binders run on a change to viewModel or the
                // wrapper, or on a full invalidation.
                com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.container, viewModel, lifecycleOwnerWrapper);
                ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.track, trackImageViewModel, lifecycleOwnerWrapper, true);
                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.venue, venueValue, lifecycleOwnerWrapper);
        }
        // Each include is flushed last, so it binds with the values pushed above in this same
        // pass.
        executeBindingsOn(headerBinding);
        executeBindingsOn(circuitLength);
        executeBindingsOn(divider1);
        executeBindingsOn(totalLaps);
        executeBindingsOn(divider2);
        executeBindingsOn(raceDistance);
        executeBindingsOn(divider3);
        executeBindingsOn(topSpeed);
        executeBindingsOn(loadingBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): divider1
        flag 1 (0x2L): divider2
        flag 2 (0x4L): divider3
        flag 3 (0x8L): raceDistance
        flag 4 (0x10L): topSpeed
        flag 5 (0x20L): circuitLength
        flag 6 (0x40L): totalLaps
        flag 7 (0x80L): lifecycleOwnerWrapper
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
