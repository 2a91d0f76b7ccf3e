/*
 * Binds the season-stats-per-period widget layout to a SeasonStatsPerPeriodWidgetViewModel and a
 * LifecycleOwnerWrapper. The constructor maps the inflated views into a ten-slot array. It keeps
 * the root and content layouts plus three included child bindings (header, loading, error), then
 * requests a full rebind. The setters store a value, set one dirty bit and request a rebind.
 * executeBindings then reads those bits and pulls sub-view-models from the widget view model. It
 * hands them to the spinner, tab and team-view binders, passes parts down to the children and runs
 * the children at once.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel;
import com.evtara.media.sdk.viewmodel.widgets.WidgetTabsViewModel;
import com.evtara.media.sdk.viewmodel.widgets.seasonstatsperperiod.SeasonStatsPerPeriodTeamViewModel;
import com.evtara.media.sdk.viewmodel.widgets.seasonstatsperperiod.SeasonStatsPerPeriodWidgetViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetSeasonStatsPerPeriodBindingImpl extends ViewWidgetSeasonStatsPerPeriodBinding  {

    /**
     * Slot 0, the root, includes the header into slot 7. Slot 1, the content layout, includes the
     * loading and error layouts into slots 8 and 9, for ten slots in all.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"view_widget_header"},
            new int[] {7},
            new int[] {ca.talveno.mobile.android.R.layout.view_widget_header});
        sIncludes.setIncludes(1, 
            new String[] {"view_widget_season_stats_per_period_loading","view_error"},
            new int[] {8,9},
            new int[] {ca.talveno.mobile.android.R.layout.view_widget_season_stats_per_period_loading,ca.talveno.mobile.android.R.layout.view_error});
        // No view is located by id alone, so slots outside sIncludes are filled only from the
        // views' binding tags.
        sViewsWithIds = null;
    }
    /**
     * Receives the header sub-view-model and the wrapper in executeBindings.
     */
    @Nullable
    private final ca.talveno.mobile.android.databinding.ViewWidgetHeaderBinding header;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @Nullable
    private final ca.talveno.mobile.android.databinding.ViewWidgetSeasonStatsPerPeriodLoadingBinding loadingBinding;
    @Nullable
    private final ca.talveno.mobile.android.databinding.ViewErrorBinding errorBinding;

    /**
     * mapBindings walks root and fills a ten-element array whose indices match sIncludes, and the
     * private constructor unpacks it.
     */
    public ViewWidgetSeasonStatsPerPeriodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 2 to 6 hold the spinner, the tab layout and three team views handed to the superclass.
     * The local field count of 0 means no observable fields are watched, which is why
     * onFieldChange always returns false.
     */
    private ViewWidgetSeasonStatsPerPeriodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ca.talveno.mobile.android.widgets.SeasonStatsPerPeriodTeamView) bindings[6]
            , (ca.talveno.mobile.android.widgets.SeasonStatsPerPeriodTeamView) bindings[5]
            , (ca.talveno.mobile.android.common.view.BindableSpinner) bindings[2]
            , (ca.talveno.mobile.android.common.view.DynamicTabTabLayout) bindings[3]
            , (ca.talveno.mobile.android.widgets.SeasonStatsPerPeriodTeamView) bindings[4]
            );
        // Mapped views have their tags cleared once found, and setRootTag then ties root back to
        // this binding.
        this.bottomTeam.setTag(null);
        this.header = (ca.talveno.mobile.android.databinding.ViewWidgetHeaderBinding) bindings[7];
        setContainedBinding(this.header);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.loadingBinding = (ca.talveno.mobile.android.databinding.ViewWidgetSeasonStatsPerPeriodLoadingBinding) bindings[8];
        setContainedBinding(this.loadingBinding);
        this.errorBinding = (ca.talveno.mobile.android.databinding.ViewErrorBinding) bindings[9];
        setContainedBinding(this.errorBinding);
        this.referenceTeam.setTag(null);
        this.spinner.setTag(null);
        this.tabLayout.setTag(null);
        this.topTeam.setTag(null);
        setRootTag(root);
        // Requests a full rebind, so the first pass binds whatever variables are set before it
        // runs.
        invalidateAll();
    }

    /**
     * Replaces all dirty bits with flag 2 (0x4), the full-rebind bit, which every mask in
     * executeBindings includes. The three children are then invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        loadingBinding.invalidateAll();
        errorBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any own bit is set or any of the three included bindings has pending
     * bindings, stopping at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        if (errorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 13 selects the wrapper and 25 the widget view model. Any other id leaves everything
     * unchanged and returns false, and a value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((SeasonStatsPerPeriodWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 0 (0x1) under the lock so the snapshot in executeBindings sees it, then notifies
     * id 13 and schedules a rebind instead of binding at once.
     */
    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Follows the wrapper setter's pattern, with flag 1 (0x2) and property id 25.
     */
    @Override
    public void setViewModel(@Nullable SeasonStatsPerPeriodWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }


    /**
     * Forwards the owner to the header, loading and error bindings so they follow the same
     * lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner LifecycleOwner) {
        super.setLifecycleOwner(LifecycleOwner);
        this.header.setLifecycleOwner(LifecycleOwner);
        this.loadingBinding.setLifecycleOwner(LifecycleOwner);
        this.errorBinding.setLifecycleOwner(LifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and clears the dirty bits under the lock, so a setter running during binding sets
     * fresh bits for the next pass instead of having them wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        SeasonStatsPerPeriodTeamViewModel viewModelBottomTeam = null;
        LoadingViewModel viewModelLoading = null;
        SeasonStatsPerPeriodTeamViewModel viewModelReferenceTeam = null;
        com.evtara.media.sdk.viewmodel.components.SportsPickerViewModel viewModelPicker = null;
        WidgetHeaderViewModel viewModelHeader = null;
        WidgetTabsViewModel viewModelTabs = null;
        com.evtara.media.sdk.viewmodel.widgets.seasonstatsperperiod.SeasonStatsPerPeriodTeamViewModel viewModelTopTeam = null;
        com.evtara.media.sdk.viewmodel.components.ErrorViewModel viewModelError = null;
        SeasonStatsPerPeriodWidgetViewModel viewModel = mViewModel;

        // 0x7 matches any of the three flags. Header, loading and error are read only under 0x6
        // (view model or full rebind), because only the 0x6 block below uses them. With a null
        // viewModel every part stays null and the binders receive nulls.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    if ((dirtyFlags & 0x6L) != 0) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                        // read viewModel.header
                        viewModelHeader = viewModel.getHeader();
                        // read viewModel.error
                        viewModelError = viewModel.getError();
                    }
                    // read viewModel.bottomTeam
                    viewModelBottomTeam = viewModel.getBottomTeam();
                    // read viewModel.referenceTeam
                    viewModelReferenceTeam = viewModel.getReferenceTeam();
                    // read viewModel.picker
                    viewModelPicker = viewModel.getPicker();
                    // read viewModel.tabs
                    viewModelTabs = viewModel.getTabs();
                    // read viewModel.topTeam
                    viewModelTopTeam = viewModel.getTopTeam();
                }
        }

        // Setting only the wrapper gives bits 0x1. Since 0x1 & 0x7 is nonzero, the team views,
        // spinner and tabs rebind with the new wrapper, and 0x1 & 0x5 hands it to the children.
        // Since 0x1 & 0x6 is 0, the children keep their previous view models even though the local
        // header, loading and error values stayed null.
        if ((dirtyFlags & 0x7L) != 0) {
            ca.talveno.mobile.android.widgets.SeasonStatsPerPeriodTeamView.bindViewModel(this.bottomTeam, viewModelBottomTeam, lifecycleOwnerWrapper, false);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.rootLayout, viewModel, lifecycleOwnerWrapper);
            ca.talveno.mobile.android.widgets.SeasonStatsPerPeriodTeamView.bindViewModel(this.referenceTeam, viewModelReferenceTeam, lifecycleOwnerWrapper, true);
            ca.talveno.mobile.android.binding.PickerBinding.bind(this.spinner, viewModelPicker, lifecycleOwnerWrapper, null, 12, true, androidx.databinding.ViewDataBinding.getColorFromResource(spinner, R.color.secondaryTextColor));
            ca.talveno.mobile.android.binding.DynamicTabTabLayoutBindingKt.bindTabLayout(this.tabLayout, viewModelTabs, lifecycleOwnerWrapper, null);
            ca.talveno.mobile.android.widgets.SeasonStatsPerPeriodTeamView.bindViewModel(this.topTeam, viewModelTopTeam, lifecycleOwnerWrapper, false);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.header.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.loadingBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.errorBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.header.setViewModel(viewModelHeader);
            this.loadingBinding.setViewModel(viewModelLoading);
            this.errorBinding.setViewModel(viewModelError);
        }
        // Runs the children's pending bindings now, so values just set on them appear in this pass
        // rather than waiting for their own rebind.
        executeBindingsOn(header);
        executeBindingsOn(loadingBinding);
        executeBindingsOn(errorBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
