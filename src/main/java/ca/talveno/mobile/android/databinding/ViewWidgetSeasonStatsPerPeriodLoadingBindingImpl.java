/*
 * Binds the loading placeholder of the season stats widget: a shimmer root wrapping a content
 * layout with top, middle and bottom team placeholder bindings and five placeholder views. The
 * only direct binding hands the LoadingViewModel and wrapper to the shimmer root through
 * bindViewModel. Everything else is delegated to the three team bindings, whose invalidation,
 * pending state and lifecycle owner follow this binding's. Setters mark dirty bits and request a
 * rebind, and executeBindings consumes the bits and then runs the children.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetSeasonStatsPerPeriodLoadingBindingImpl extends ViewWidgetSeasonStatsPerPeriodLoadingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the content layout, includes the top, middle and bottom team placeholders into
        // slots 2, 3 and 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"view_widget_season_stats_per_period_loading_team_top","view_widget_season_stats_per_period_loading_team_middle","view_widget_season_stats_per_period_loading_team_bottom"},
            new int[] {2,3,4},
            new int[] {ca.talveno.mobile.android.R.layout.view_widget_season_stats_per_period_loading_team_top,ca.talveno.mobile.android.R.layout.view_widget_season_stats_per_period_loading_team_middle,ca.talveno.mobile.android.R.layout.view_widget_season_stats_per_period_loading_team_bottom});
        // The picker and four tab placeholders are located by id into slots 5 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.picker, 5);
        sViewsWithIds.put(R.id.tab1, 6);
        sViewsWithIds.put(R.id.tab2, 7);
        sViewsWithIds.put(R.id.tab3, 8);
        sViewsWithIds.put(R.id.tab4, 9);
    }
    @NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    @Nullable
    private final ca.talveno.mobile.android.databinding.ViewWidgetSeasonStatsPerPeriodLoadingTeamBottomBinding bottomTeam;

    /**
     * mapBindings fills a ten-slot array whose slot 0 is the shimmer root.
     */
    public ViewWidgetSeasonStatsPerPeriodLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewWidgetSeasonStatsPerPeriodLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local fields, and onFieldChange treats field 0 as the middle team and
        // field 1 as the top team.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (ca.talveno.mobile.android.databinding.ViewWidgetSeasonStatsPerPeriodLoadingTeamMiddleBinding) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (ca.talveno.mobile.android.databinding.ViewWidgetSeasonStatsPerPeriodLoadingTeamTopBinding) bindings[2]
            );
        this.loadingContent.setTag(null);
        this.shimmerLayout = (com.facebook.shimmer.ShimmerFrameLayout) bindings[0];
        this.shimmerLayout.setTag(null);
        // bottomTeam is kept privately here, unlike topTeam and middleTeam, which the superclass
        // exposes.
        this.bottomTeam = (ca.talveno.mobile.android.databinding.ViewWidgetSeasonStatsPerPeriodLoadingTeamBottomBinding) bindings[4];
        setContainedBinding(this.bottomTeam);
        setContainedBinding(this.middleTeam);
        setContainedBinding(this.topTeam);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only flag 4 (0x10), which the shimmer mask 0x1c includes, then invalidates all three
     * team placeholders.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        topTeam.invalidateAll();
        middleTeam.invalidateAll();
        bottomTeam.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if any own bit is set or any team placeholder has pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topTeam.hasPendingBindings()) {
            return true;
        }
        if (middleTeam.hasPendingBindings()) {
            return true;
        }
        if (bottomTeam.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same ids as the widget binding: 13 for the wrapper and 25 for the LoadingViewModel.
     * Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((LoadingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 2 (0x4) under the lock, notifies property 13 and schedules a rebind.
     */
    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Sets flag 3 (0x8), notifies property 25 and schedules a rebind.
     */
    @Override
    public void setViewModel(@Nullable LoadingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }


    /**
     * Forwards the owner to all three team placeholder bindings.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner LifecycleOwner) {
        super.setLifecycleOwner(LifecycleOwner);
        this.topTeam.setLifecycleOwner(LifecycleOwner);
        this.middleTeam.setLifecycleOwner(LifecycleOwner);
        this.bottomTeam.setLifecycleOwner(LifecycleOwner);
    }

    /**
     * Local field 0 goes to the middle team and 1 to the top team, and any other id reports no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeTopTeam((ca.talveno.mobile.android.databinding.ViewWidgetSeasonStatsPerPeriodLoadingTeamTopBinding) object, fieldId);
        }
        return onChangeMiddleTeam((ca.talveno.mobile.android.databinding.ViewWidgetSeasonStatsPerPeriodLoadingTeamMiddleBinding) object, fieldId);
    }

    private boolean onChangeMiddleTeam(ca.talveno.mobile.android.databinding.ViewWidgetSeasonStatsPerPeriodLoadingTeamMiddleBinding binding, int fieldId) {
        // Only fieldId 0 counts: it sets flag 0 (0x1) and returns true to report that this binding
        // became dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTopTeam(ca.talveno.mobile.android.databinding.ViewWidgetSeasonStatsPerPeriodLoadingTeamTopBinding binding, int fieldId) {
        // Same rule for the top team, using flag 1 (0x2).
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Snapshots and clears the dirty bits under the lock so bits set during binding survive for
     * the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        LoadingViewModel viewModel = mViewModel;

        // 0x1c covers the wrapper, view model and full-rebind bits but not 0x1 or 0x2. A change
        // reported only by the top team gives bits 0x2, and 0x2 & 0x1c is 0, so the shimmer root
        // is not rebound.
        if ((dirtyFlags & 0x1cL) != 0) {
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.shimmerLayout, viewModel, lifecycleOwnerWrapper);
        }
        // The team placeholders are run on every pass, whatever bits were set, so their own
        // pending work is applied now.
        executeBindingsOn(topTeam);
        executeBindingsOn(middleTeam);
        executeBindingsOn(bottomTeam);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): middleTeam
        flag 1 (0x2L): topTeam
        flag 2 (0x4L): lifecycleOwnerWrapper
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
