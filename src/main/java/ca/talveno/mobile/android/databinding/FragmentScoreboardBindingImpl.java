/*
 * Maps the inflated fragment_scoreboard tree into fields and, on each binding pass, pushes parts
 * of the scoreboard view model into button binders, list binders, a refresh binding and two
 * included bindings (the reorder header and a retryable-error view). Setters store a value, set
 * one bit in mDirtyFlags and request a rebind; executeBindings takes and clears the bits under the
 * lock and tests them against masks so each target is updated only when an input it uses changed.
 * invalidateAll, hasPendingBindings and setLifecycleOwner all include both nested bindings, and
 * executeBindings finishes by running their pending bindings.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.page.RefreshPageViewModelController;
import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class FragmentScoreboardBindingImpl extends FragmentScoreboardBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots match the bindings array; the error layout is included under slot 0 (the
        // root) into slot 8, and the reorder header under slot 1 (the date container) into slot 7.
        sIncludes = new IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"view_retryable_error_generic"},
            new int[] {8},
            new int[] {R.layout.view_retryable_error_generic});
        sIncludes.setIncludes(1, 
            new String[] {"view_scoreboard_reorder_header"},
            new int[] {7},
            new int[] {R.layout.view_scoreboard_reorder_header});
        // Only dates and filter_view are found by id, in slots 9 and 10; the other views are
        // located by tags that the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dates, 9);
        sViewsWithIds.put(R.id.filter_view, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The error view's binding has no public field in the parent class, so it is reachable only
     * through this private field.
     */
    @NonNull
    private final ViewRetryableErrorGenericBinding mboundView08;

    public FragmentScoreboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills all 11 slots before the private constructor
        // casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentScoreboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared because the reorder header binding is observed as local
        // field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.compose.ui.platform.ComposeView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (ViewScoreboardReorderHeaderBinding) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (ca.talveno.mobile.android.common.view.SwipeRefreshLayoutWithEmptyView) bindings[4]
            );
        this.calendarIcon.setTag(null);
        this.dateContainer.setTag(null);
        this.events.setTag(null);
        // The root ConstraintLayout has no public field in the parent, so it is kept here to clear
        // its tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView08 = (ViewRetryableErrorGenericBinding) bindings[8];
        // Both included bindings are registered as contained in this one, with this binding as
        // their container.
        setContainedBinding(this.mboundView08);
        this.reorderButton.setTag(null);
        setContainedBinding(this.reorderHeader);
        this.scoreboardReorderList.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first scheduled pass can touch all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns flag 4 alone; every mask in executeBindings (0x16, 0x14, 0x12, 0x1e)
                // contains 0x10, so a full pass follows.
                mDirtyFlags = 0x10L;
        }
        reorderHeader.invalidateAll();
        mboundView08.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own bits are checked first, then the reorder header, then the error view; the first with
        // pending work answers true.
        if (reorderHeader.hasPendingBindings()) {
            return true;
        }
        if (mboundView08.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller knows this layout lacks that variable.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((ScoreboardViewModel) variable);
        }
        else if (18 == variableId) {
            setRefreshPageViewModelController((RefreshPageViewModelController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ScoreboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setRefreshPageViewModelController(@Nullable RefreshPageViewModelController RefreshPageViewModelController) {
        // Bit 0x8 is in only one mask, 0x1e, so a new controller re-binds just the refresh layout.
        this.mRefreshPageViewModelController = RefreshPageViewModelController;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Both included bindings get the same owner as this one, so all three use one lifecycle
        // for their observed values.
        super.setLifecycleOwner(lifecycleOwner);
        reorderHeader.setLifecycleOwner(lifecycleOwner);
        mboundView08.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the reorder header binding, is observed; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeReorderHeader((ViewScoreboardReorderHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReorderHeader(ViewScoreboardReorderHeaderBinding ReorderHeader, int fieldId) {
        // Bit 0x1 is in no mask of executeBindings, so a change here only schedules a pass that
        // ends in executeBindingsOn for the nested bindings.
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
        synchronized(this) {
            // Taking and clearing the bits together means setter calls after this point set fresh
            // bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.ListViewModel<com.dralanor.trikot.viewmodels.ListItemViewModel> viewModelEvents = null;
        com.evtara.media.sdk.viewmodel.components.RetryableErrorViewModel viewModelRetryableError = null;
        com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardReorderHeaderViewModel viewModelReorderHeader = null;
        com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ListViewModel<com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardDraggableViewModel> viewModelLeaguesOrderList = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelReorderButton = null;
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelCalendar = null;

        // 0x16 is wrapper (0x2), view model (0x4) or invalidate (0x10); e.g. after only
        // setLifecycleOwnerWrapper the bits are 0x2, 0x2 & 0x16 = 0x2, so these four parts are
        // re-read and re-bound with the new wrapper.
        if ((dirtyFlags & 0x16L) != 0) {



                if (viewModel != null) {
                    // read viewModel.eventList
                    viewModelEvents = viewModel.getEventList();
                    // read viewModel.leaguesOrderList
                    viewModelLeaguesOrderList = viewModel.getLeaguesOrderList();
                    // read viewModel.reorderButton
                    viewModelReorderButton = viewModel.getReorderButton();
                    // read viewModel.calendar
                    viewModelCalendar = viewModel.getCalendar();
                }
        }
        // 0x14 leaves out the wrapper bit, so the error and reorder-header view models are re-read
        // only for a new view model or a full invalidate.
        if ((dirtyFlags & 0x14L) != 0) {



                if (viewModel != null) {
                    // read viewModel.retryableError
                    viewModelRetryableError = viewModel.getRetryableError();
                    // read viewModel.reorderHeader
                    viewModelReorderHeader = viewModel.getReorderHeader();
                }
        }
        // With a null view model all four values stay null and are passed as null to the binders.
        if ((dirtyFlags & 0x16L) != 0) {

            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.calendarIcon, viewModelCalendar, lifecycleOwnerWrapper);
            ca.talveno.mobile.android.common.binding.ListBinding.bindList(this.events, viewModelEvents, lifecycleOwnerWrapper, 250L);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.reorderButton, viewModelReorderButton, lifecycleOwnerWrapper);
            ca.talveno.mobile.android.common.binding.ListBinding.bindList(this.scoreboardReorderList, viewModelLeaguesOrderList, lifecycleOwnerWrapper, 250L);
        }
        // 0x12 is wrapper or invalidate; the two included bindings get the wrapper as their own
        // variable.
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView08.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.reorderHeader.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        // Uses the same mask 0x14 that guarded reading these two values, so they are never sent
        // while still unread.
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView08.setViewModel(viewModelRetryableError);
            this.reorderHeader.setViewModel(viewModelReorderHeader);
        }
        // 0x1e covers the wrapper, view model, controller and invalidate bits, so the refresh
        // layout is re-bound when any of its three inputs changes; it receives the whole view
        // model, not one part.
        if ((dirtyFlags & 0x1eL) != 0) {

            ca.talveno.mobile.android.binding.RefreshBinding.bindRefreshLayout(this.swipeRefreshLayout, viewModel, mRefreshPageViewModelController, lifecycleOwnerWrapper);
        }
        // Runs after the included bindings got their new inputs, so those values take effect in
        // this same pass.
        executeBindingsOn(reorderHeader);
        executeBindingsOn(mboundView08);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reorderHeader
        flag 1 (0x2L): lifecycleOwnerWrapper
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): refreshPageViewModelController
        flag 4 (0x10L): null
    flag mapping end*/
}
