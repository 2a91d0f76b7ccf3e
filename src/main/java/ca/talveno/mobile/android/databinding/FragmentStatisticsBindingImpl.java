/*
 * Binds the statistics fragment layout: a coordinator root, a filter-summary area (container,
 * button, title and open-filters image), a tab layout, a swipe-refresh layout and an included
 * retryable-error layout with its own binding. Three variables (the lifecycle owner wrapper, the
 * StatisticsViewModel and the RefreshPageViewModelController) each set one dirty bit: 0x1, 0x2 and
 * 0x4. invalidateAll sets 0x8. executeBindings copies the bits, reads the section selector, the
 * filter summary and the retryable error from the view model, and passes them to static binder
 * helpers and to the child binding. It then runs the child's pending bindings.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class FragmentStatisticsBindingImpl extends FragmentStatisticsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are ten slots: 0 root, 1 tab layout, 2 filters container, 3 filters button, 4
        // filters title, 5 open-filters image, 6 swipe-refresh layout, 7 included error binding, 8
        // app bar, 9 content container.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"view_retryable_error_generic"},
            new int[] {7},
            new int[] {R.layout.view_retryable_error_generic});
        // The app bar and the content container are found by resource id, into slots 8 and 9,
        // instead of through binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 8);
        sViewsWithIds.put(R.id.content_container, 9);
    }
    // views
    @NonNull
    private final ca.talveno.mobile.android.common.view.NestedCoordinatorLayout rootLayout;
    /**
     * Child binding for the included error layout; it receives the lifecycle owner wrapper and the
     * RetryableErrorViewModel.
     */
    private final ViewRetryableErrorGenericBinding retryableErrorBinding;
    @NonNull
    private final ConstraintLayout filtersButton;
    @NonNull
    private final TextView filtersTitle;

    public FragmentStatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super constructor stores six of the slots in public fields; slots 0, 3, 4 and 7 go
        // into the private fields below.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (ca.talveno.mobile.android.common.view.SwipeRefreshLayoutWithEmptyView) bindings[6]
            , (ca.talveno.mobile.android.common.view.DynamicTabTabLayout) bindings[1]
            );
        // filtersContainer was already set by the super constructor, so its tag can be cleared
        // here.
        this.filtersContainer.setTag(null);
        this.rootLayout = (ca.talveno.mobile.android.common.view.NestedCoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.retryableErrorBinding = (ViewRetryableErrorGenericBinding) bindings[7];
        setContainedBinding(this.retryableErrorBinding);
        this.filtersButton = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.filtersButton.setTag(null);
        this.filtersTitle = (android.widget.TextView) bindings[4];
        this.filtersTitle.setTag(null);
        this.openFilters.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass also applies the fixed corner radius and touch
        // area, which run only on the 0x8 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 on its own matches every mask in executeBindings (0xb, 0xa, 0x9, 0x8 and
                // 0xf).
                mDirtyFlags = 0x8L;
        }
        retryableErrorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (retryableErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13, 25 and 18 select the three variables; any other id returns false.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModel) variable);
        }
        else if (18 == variableId) {
            setRefreshPageViewModelController((com.evtara.media.sdk.viewmodel.page.RefreshPageViewModelController) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setRefreshPageViewModelController(@Nullable com.evtara.media.sdk.viewmodel.page.RefreshPageViewModelController RefreshPageViewModelController) {
        this.mRefreshPageViewModelController = RefreshPageViewModelController;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // The controller's bit, 0x4, appears only in mask 0xf. Changing the controller therefore
        // rebinds the swipe-refresh layout and nothing else.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included error binding observes with the same lifecycle owner.
        retryableErrorBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter called during the pass
            // sets bits for a new rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtara.media.sdk.viewmodel.components.TabListViewModel viewModelSectionSelector = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelFilterSummaryTitle = null;
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelFilterSummaryOpenFilters = null;
        com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModel viewModel = mViewModel;
        com.evtara.media.sdk.viewmodel.statistics.filter.StatisticsFilterSummaryViewModel viewModelFilterSummary = null;
        com.evtara.media.sdk.viewmodel.page.RefreshPageViewModelController refreshPageViewModelController = mRefreshPageViewModelController;
        com.evtara.media.sdk.viewmodel.components.RetryableErrorViewModel viewModelRetryableError = null;

        // Mask 0xb means the owner wrapper, the view model or full invalidation; the owner bit is
        // part of it because the binders below also take the wrapper. After only
        // setLifecycleOwnerWrapper the flags are 0x1, so the 0xb, 0x9 and 0xf blocks run and the
        // 0xa and 0x8 blocks are skipped.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.sectionSelector
                    viewModelSectionSelector = viewModel.getSectionSelector();
                    // read viewModel.filterSummary
                    viewModelFilterSummary = viewModel.getFilterSummary();
                }

                // If the view model or its filter summary is null, the title and the open-filters
                // model stay null and the binders receive null.
                if (viewModelFilterSummary != null) {
                    // read viewModel.filterSummary.title
                    viewModelFilterSummaryTitle = viewModelFilterSummary.getTitle();
                    // read viewModel.filterSummary.openFilters
                    viewModelFilterSummaryOpenFilters = viewModelFilterSummary.getOpenFilters();
                }
        }
        // Mask 0xa means the view model or full invalidation. The owner wrapper reaches the child
        // separately, through the 0x9 block.
        if ((dirtyFlags & 0xaL) != 0) {

                if (viewModel != null) {
                    // read viewModel.retryableError
                    viewModelRetryableError = viewModel.getRetryableError();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.filtersContainer, viewModelFilterSummary, lifecycleOwnerWrapper);
            // The same openFilters ButtonViewModel is bound both to the filters button and to the
            // open-filters image below.
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.filtersButton, viewModelFilterSummaryOpenFilters, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.filtersTitle, viewModelFilterSummaryTitle, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.openFilters, viewModelFilterSummaryOpenFilters, lifecycleOwnerWrapper);
            ca.talveno.mobile.android.binding.DynamicTabTabLayoutBindingKt.bindTabLayout(this.tabLayout, viewModelSectionSelector, lifecycleOwnerWrapper, true);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.retryableErrorBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.retryableErrorBinding.setViewModel(viewModelRetryableError);
        }
        // Fixed values: a corner radius of 4.0 dp on the filters button and 32 dp of extra touch
        // area on the open-filters image. They are set only on full invalidation because they do
        // not depend on any variable.
        if ((dirtyFlags & 0x8L) != 0) {

            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadiusDp(this.filtersButton, 4.0f);
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindTouchAreaExtraSpaceDp(this.openFilters, 32);
        }
        // Mask 0xf matches any bit, because the refresh binder takes all three variables.
        if ((dirtyFlags & 0xfL) != 0) {

            ca.talveno.mobile.android.binding.RefreshBinding.bindRefreshLayout(this.swipeRefreshLayout, viewModel, refreshPageViewModelController, lifecycleOwnerWrapper);
        }
        // Runs last, so the child applies in this same pass the wrapper and error model set above.
        executeBindingsOn(retryableErrorBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): refreshPageViewModelController
        flag 3 (0x8L): null
    flag mapping end*/
}
