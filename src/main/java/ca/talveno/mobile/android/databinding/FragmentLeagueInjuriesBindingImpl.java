/*
 * Binds the league injuries layout to a LeagueInjuriesViewModel and a lifecycle owner wrapper.
 * mapBindings fills five slots: the root, the picker, the list and two included layouts hosted by
 * the root. The setters set bits 0x1 and 0x2. executeBindings reads the team picker and injuries
 * list from the view model, binds the list and picker, and passes the empty and loading view
 * models with the wrapper to the included bindings. No local fields are observed, so a rebind
 * comes only from the setters or from invalidateAll.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class FragmentLeagueInjuriesBindingImpl extends FragmentLeagueInjuriesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root at 0, the picker at 1, the list at 2, and the two includes at 3 and
        // 4, both hosted by view 0. No id-only views exist, so sViewsWithIds is null.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"empty_scrollable_view", "view_injuries_loading"},
            new int[] {3, 4},
            new int[] {ca.talveno.mobile.android.R.layout.empty_scrollable_view, ca.talveno.mobile.android.R.layout.view_injuries_loading});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final ca.talveno.mobile.android.databinding.EmptyScrollableViewBinding emptyScrollableView;
    @NonNull
    private final ca.talveno.mobile.android.databinding.ViewInjuriesLoadingBinding injuriesLoadingView;

    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public FragmentLeagueInjuriesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentLeagueInjuriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no locally observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.Spinner) bindings[1]
            );
        this.list.setTag(null);
        // The root layout is not a superclass field, so it is kept privately here, like both
        // include bindings.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyScrollableView = (ca.talveno.mobile.android.databinding.EmptyScrollableViewBinding) bindings[3];
        setContainedBinding(this.emptyScrollableView);
        this.injuriesLoadingView = (ca.talveno.mobile.android.databinding.ViewInjuriesLoadingBinding) bindings[4];
        setContainedBinding(this.injuriesLoadingView);
        this.picker.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside every mask used in executeBindings (0x7, 0x5, 0x6), so the next
                // pass runs every branch.
                mDirtyFlags = 0x4L;
        }
        emptyScrollableView.invalidateAll();
        injuriesLoadingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding's own bits are set or if either included binding has work left.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyScrollableView.hasPendingBindings()) {
            return true;
        }
        if (injuriesLoadingView.hasPendingBindings()) {
            return true;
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
            setViewModel((com.evtara.media.sdk.viewmodel.injuries.LeagueInjuriesViewModel) variable);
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
            // Only the wrapper bit is added, so a pending viewModel bit survives until the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.injuries.LeagueInjuriesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyScrollableView.setLifecycleOwner(lifecycleOwner);
        injuriesLoadingView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Nothing is observed locally, so no field change can trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change made during binding
        // schedules a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.injuries.LeagueInjuriesViewModel viewModel = mViewModel;
        com.evtara.media.sdk.viewmodel.components.LoadingViewModel viewModelInjuriesListLoadingViewModel = null;
        com.dralanor.trikot.viewmodels.PickerViewModel<com.evtara.media.sdk.viewmodel.injuries.TeamPickerEntryData> viewModelTeamPicker = null;
        com.evtara.media.sdk.viewmodel.teamdetails.SectionsViewModel viewModelInjuriesList = null;
        com.evtara.media.sdk.viewmodel.components.EmptyViewModel viewModelInjuriesListEmpty = null;
        com.dralanor.trikot.viewmodels.ListViewModel<com.dralanor.trikot.viewmodels.ListItemViewModel> viewModelInjuriesListFlattenedSectionItems = null;

        // Any bit re-reads the picker and the list, because the list and picker binds below need
        // both the view model and the wrapper.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.teamPicker
                    viewModelTeamPicker = viewModel.getTeamPicker();
                    // read viewModel.injuriesList
                    viewModelInjuriesList = viewModel.getInjuriesList();
                }
                if (viewModelInjuriesList != null) {
                    // read viewModel.injuriesList.flattenedSectionItems
                    viewModelInjuriesListFlattenedSectionItems = viewModelInjuriesList.getFlattenedSectionItems();
                }
                // The loading and empty view models are read only when the viewModel changed or
                // everything was invalidated. When only the wrapper changed (0x1), they stay null,
                // but the 0x6 block below is also skipped, so the children keep their previous
                // view models.
                if ((dirtyFlags & 0x6L) != 0 && viewModelInjuriesList != null) {
                    // read viewModel.injuriesList.loadingViewModel
                    viewModelInjuriesListLoadingViewModel = viewModelInjuriesList.getLoadingViewModel();
                    // read viewModel.injuriesList.empty
                    viewModelInjuriesListEmpty = viewModelInjuriesList.getEmpty();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ca.talveno.mobile.android.common.binding.ListBinding.bindList(this.list, viewModelInjuriesListFlattenedSectionItems, lifecycleOwnerWrapper);
            // The text color is looked up from the picker's own resources on every pass that
            // reaches this line.
            ca.talveno.mobile.android.binding.PickerBinding.bind(this.picker, viewModelTeamPicker, lifecycleOwnerWrapper, null, Integer.valueOf(12), Boolean.TRUE,
                    Integer.valueOf(getColorFromResource(this.picker, ca.talveno.mobile.android.R.color.primaryTextColor)),
                    ca.talveno.mobile.android.binding.PickerBinding.FontFamily.ALTERNATE_CONDENSED_BOLD);
        }
        // 0x5 means the wrapper changed or everything was invalidated.
        if ((dirtyFlags & 0x5L) != 0) {
            this.emptyScrollableView.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.injuriesLoadingView.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.emptyScrollableView.setViewModel(viewModelInjuriesListEmpty);
            this.injuriesLoadingView.setViewModel(viewModelInjuriesListLoadingViewModel);
        }
        // Applies any bindings still pending in the children in the same pass, whether or not any
        // bit here was set.
        androidx.databinding.ViewDataBinding.executeBindingsOn(emptyScrollableView);
        androidx.databinding.ViewDataBinding.executeBindingsOn(injuriesLoadingView);
    }
}
