/*
 * Implements the scoreboard binding. One mapping pass fills six view slots, setters mark bits in a
 * dirty set and schedule a rebind, and executeBindings reads only what the set bits need. From the
 * view model it takes the retryable error, the event list and the event date list. The date list
 * is bound through the background view, the event list goes to the events RecyclerView with the
 * value 250L, and the error goes to the included error binding. The refresh layout receives the
 * view model, the controller and the wrapper together.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ca.talveno.mobile.android.binding.RefreshBinding;
import ca.talveno.mobile.android.common.binding.ListBinding;

import com.evtara.media.sdk.viewmodel.page.RefreshPageViewModelController;
import com.evtara.media.sdk.viewmodel.teamscoreboard.TeamScoreboardViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class FragmentTeamScoreboardBindingImpl extends FragmentTeamScoreboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The array has six slots: the error layout is included inside slot 0, the root, and its
        // binding is kept at slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"view_retryable_error_generic"},
                new int[]{4}, new int[]{ca.talveno.mobile.android.R.layout.view_retryable_error_generic});
        // Only dates is found by id, at slot 5; slots 1 to 3 hold the background, the swipe layout
        // and the events list.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ca.talveno.mobile.android.R.id.dates, 5);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // Nested View Bindings
    private final ViewRetryableErrorGenericBinding retryableErrorBinding;

    // dirty flags: 0x1 lifecycleOwnerWrapper, 0x2 viewModel, 0x4 refreshPageViewModelController, 0x8 invalidate all
    private long mDirtyFlags = -1;

    public FragmentTeamScoreboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentTeamScoreboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange below
        // always returns false.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.view.View) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (ca.talveno.mobile.android.common.view.SwipeRefreshLayoutWithEmptyView) bindings[2]
        );
        // The mapping tags are cleared on each view that receives a bound value.
        this.datesBackground.setTag(null);
        this.events.setTag(null);
        // The root ConstraintLayout from slot 0 is kept in its own field because the base class
        // has none for it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.retryableErrorBinding = (ca.talveno.mobile.android.databinding.ViewRetryableErrorGenericBinding) bindings[4];
        // Registers the error binding as contained in this one; it receives the wrapper and the
        // error view model on each pass.
        setContainedBinding(this.retryableErrorBinding);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Everything is pending from the start, so the first pass binds all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Each mask used in executeBindings (0xf, 0xb, 0xa and 0x9) includes 0x8, so this one
            // bit reruns every step.
            mDirtyFlags = 0x8L;
        }
        retryableErrorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding also counts as pending while the error binding has its own dirty state.
        if (retryableErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Three variable ids are accepted, and any other id returns false with no side effects.
        // The ids match those each setter passes to notifyPropertyChanged.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        } else if (25 == variableId) {
            setViewModel((TeamScoreboardViewModel) variable);
        } else if (18 == variableId) {
            setRefreshPageViewModelController((RefreshPageViewModelController) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TeamScoreboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setRefreshPageViewModelController(@Nullable RefreshPageViewModelController RefreshPageViewModelController) {
        this.mRefreshPageViewModelController = RefreshPageViewModelController;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The error binding gets the same owner, so both bindings follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.retryableErrorBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there is never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then clearing under the lock keeps any bits set by a concurrent setter for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        TeamScoreboardViewModel viewModel = mViewModel;
        RefreshPageViewModelController refreshPageViewModelController = mRefreshPageViewModelController;
        com.evtara.media.sdk.viewmodel.components.RetryableErrorViewModel viewModelRetryableErrorRetryableError = null;
        com.dralanor.trikot.viewmodels.ListViewModel<com.evtara.media.sdk.viewmodel.scoreboard.listitems.EventDateViewModel> viewModelEventDateList = null;
        com.dralanor.trikot.viewmodels.ListViewModel<com.dralanor.trikot.viewmodels.ListItemViewModel> viewModelEventList = null;

        // 0xf covers any change, and the inner checks read only what the set bits need.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xa means the view model (0x2) or invalidate-all (0x8). After setViewModel alone the
            // flags are 0x2, 0x2 & 0xa is nonzero, and the error is read; with no view model it
            // stays null.
            if ((dirtyFlags & 0xaL) != 0) {
                // read viewModel.retryableError
                viewModelRetryableErrorRetryableError = (viewModel != null) ? viewModel.getRetryableError() : null;

            }
            // 0xb adds the wrapper (0x1) because both list bindings below take it, so a
            // wrapper-only change rereads both lists from the current view model.
            if ((dirtyFlags & 0xbL) != 0) {
                // read viewModel.eventList
                viewModelEventList = (viewModel != null) ? viewModel.getEventList() : null;
                // read viewModel.eventDateList
                viewModelEventDateList = (viewModel != null) ? viewModel.getEventDateList() : null;
            }
        }

        // This runs when the view model, the wrapper or both are dirty; when no view model is set,
        // both lists are passed as null.
        if ((dirtyFlags & 0xbL) != 0) {
            // read ViewModelBinder.bind(viewModel.eventDateList, lifecycleOwnerWrapper)
            ViewModelBinderKt.bindViewModel(this.datesBackground, viewModelEventDateList, lifecycleOwnerWrapper);

            // read ListBinding.bindList(events, viewModelEventList, lifecycleOwnerWrapper, 250L)
            ListBinding.bindList(this.events, viewModelEventList, lifecycleOwnerWrapper, 250L);

        }
        // 0x9 means the wrapper (0x1) or invalidate-all, so a view-model-only change leaves the
        // error binding's wrapper alone.
        if ((dirtyFlags & 0x9L) != 0) {
            // read retryableError.lifecycleOwnerWrapper = lifecycleOwnerWrapper
            this.retryableErrorBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        // This uses the same 0xa mask as the read above, so the value passed always comes from
        // that read and is never a null left by a skipped read.
        if ((dirtyFlags & 0xaL) != 0) {
            // read retryableError.viewModel = viewModel.retryableError
            this.retryableErrorBinding.setViewModel(viewModelRetryableErrorRetryableError);
        }
        // 0xf means any change to the view model, the wrapper or the controller (0x4) rebinds the
        // refresh layout; this is the only step that reads the controller.
        if ((dirtyFlags & 0xfL) != 0) {
            // read RefreshBinding.bindRefreshLayout(swipeRefreshLayout, viewModel, refreshPageViewModelController, lifecycleOwnerWrapper)
            RefreshBinding.bindRefreshLayout(this.swipeRefreshLayout, viewModel, refreshPageViewModelController, lifecycleOwnerWrapper);
        }
        // Runs the error binding's pending work after its variables have been set above.
        executeBindingsOn(retryableErrorBinding);
    }
}
