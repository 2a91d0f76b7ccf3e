/*
 * Binds the league leaders layout to three variables: a lifecycle wrapper, a
 * LeagueLeadersViewModel and a refresh controller. Each setter stores its value, sets one dirty
 * bit and requests a rebind. executeBindings later takes the bits, reads the view model's picker,
 * tab selector, section list and hidden flag, and hands them to binding helpers for the app bar,
 * section list, season spinner, tab bar and swipe-refresh layout. Two included layouts, an error
 * view and a loading view, get their own view models and the same wrapper, and their pending work
 * runs at the end of each pass.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.binding.DynamicTabTabLayoutBindingKt;
import ca.talveno.mobile.android.binding.PickerBinding;
import ca.talveno.mobile.android.binding.RefreshBinding;
import ca.talveno.mobile.android.binding.ViewBinding;
import ca.talveno.mobile.android.common.binding.ListBinding;

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.evtara.media.sdk.viewmodel.components.RetryableErrorViewModel;
import com.evtara.media.sdk.viewmodel.components.TabListViewModel;
import com.evtara.media.sdk.viewmodel.leagues.LeagueLeadersSeasonTypeData;
import com.evtara.media.sdk.viewmodel.leagues.LeagueLeadersSectionViewModel;
import com.evtara.media.sdk.viewmodel.leagues.LeagueLeadersViewModel;
import com.evtara.media.sdk.viewmodel.page.RefreshPageViewModelController;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ListViewModel;
import com.dralanor.trikot.viewmodels.PickerViewModel;
import com.newrelic.agent.android.instrumentation.Instrumented;

import org.reactivestreams.Publisher;

@Instrumented
public class FragmentLeadersBindingImpl extends FragmentLeadersBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are nine binding slots in all, and the includes below place the included bindings
        // into slots 8 and 7 so that mapBindings can fill them while it walks the view tree.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The root view at slot 0 includes the generic retryable error layout, and that binding
        // lands in slot 8 as mboundView8.
        sIncludes.setIncludes(0, 
            new String[] {"view_retryable_error_generic"},
            new int[] {8},
            new int[] {R.layout.view_retryable_error_generic});
        // The content container at slot 5 includes the section loading layout, which is bound as
        // slot 7 (mboundView7).
        sIncludes.setIncludes(5, 
            new String[] {"view_leaders_section_loading"},
            new int[] {7},
            new int[] {R.layout.view_leaders_section_loading});
        // There is no id table, so every bound view here is found through its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ca.talveno.mobile.android.common.view.NestedCoordinatorLayout mboundView0;
    @NonNull
    private final ca.talveno.mobile.android.databinding.ViewRetryableErrorGenericBinding mboundView8;
    @NonNull
    private final android.widget.Spinner mboundView3;
    @NonNull
    private final ca.talveno.mobile.android.databinding.ViewLeadersSectionLoadingBinding mboundView7;

    public FragmentLeadersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns a 9-entry array indexed by the slots above,
        // and the private constructor casts each entry to its type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLeadersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of locally observed fields is zero, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (ca.talveno.mobile.android.common.view.SwipeRefreshLayoutWithEmptyView) bindings[4]
            , (ca.talveno.mobile.android.common.view.DynamicTabTabLayout) bindings[2]
            );
        // The binding tags used for lookup are cleared once the views have been mapped.
        this.appBar.setTag(null);
        this.contentContainer.setTag(null);
        this.leaderSections.setTag(null);
        this.mboundView0 = (ca.talveno.mobile.android.common.view.NestedCoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (ca.talveno.mobile.android.databinding.ViewRetryableErrorGenericBinding) bindings[8];
        setContainedBinding(this.mboundView8);
        this.mboundView3 = (android.widget.Spinner) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (ca.talveno.mobile.android.databinding.ViewLeadersSectionLoadingBinding) bindings[7];
        setContainedBinding(this.mboundView7);
        this.swipeRefreshLayout.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        // This forces a full first pass by replacing the initial all-ones flags with the single
        // invalidate-all bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone means rebind everything, and every mask in executeBindings (0xb,
                // 0xa, 0x9, 0xf) includes it, so a full pass runs every block.
                mDirtyFlags = 0x8L;
        }
        // The included layouts are invalidated too, so their own views are rebound in the same
        // full pass.
        mboundView7.invalidateAll();
        mboundView8.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout also counts, because executeBindings drives their
        // passes.
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones each setter passes to notifyPropertyChanged: 13 for the
        // wrapper, 25 for the view model and 18 for the refresh controller. Any other id returns
        // false, and a value of the wrong type fails at the cast.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((LeagueLeadersViewModel) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LeagueLeadersViewModel ViewModel) {
        // Bit 0x2 matches the 0xb, 0xa and 0xf masks, so a new view model reruns every block
        // except the one that passes the wrapper to the included layouts.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setRefreshPageViewModelController(@Nullable RefreshPageViewModelController RefreshPageViewModelController) {
        // Bit 0x4 is covered only by the 0xf mask, so a new controller rebinds just the
        // swipe-refresh layout.
        this.mRefreshPageViewModelController = RefreshPageViewModelController;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
        mboundView8.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during the pass
        // sets its bit again and the next pass picks it up.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view-model locals start as null, so with no view model each helper below receives
        // null.
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        PickerViewModel<LeagueLeadersSeasonTypeData> viewModelSeasonTypePicker = null;
        Publisher<Boolean> viewModelHidden = null;
        RetryableErrorViewModel viewModelRetryableError = null;
        LeagueLeadersViewModel viewModel = mViewModel;
        RefreshPageViewModelController refreshPageViewModelController = mRefreshPageViewModelController;
        LoadingViewModel viewModelLoadingViewModel = null;
        ListViewModel<LeagueLeadersSectionViewModel> viewModelLeaders = null;
        TabListViewModel viewModelSectionSelector = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xb covers the view model, the wrapper or a full pass. These four values feed
            // helpers that also take the wrapper, so they are reread whenever the wrapper changes.
            if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.seasonTypePicker
                    viewModelSeasonTypePicker = viewModel.getSeasonTypePicker();
                    // read viewModel.sectionSelector
                    viewModelSectionSelector = viewModel.getSectionSelector();
                    // read viewModel.leaders
                    viewModelLeaders = viewModel.getLeaders();
                    // read viewModel.hidden
                    viewModelHidden = viewModel.getHidden();
                }
            }
            // Mask 0xa covers the view model or a full pass, because these two values go only to
            // the included bindings' setViewModel.
            if ((dirtyFlags & 0xaL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadingViewModel
                    viewModelLoadingViewModel = viewModel.getLoadingViewModel();
                    // read viewModel.retryableError
                    viewModelRetryableError = viewModel.getRetryableError();
                }
            }
        }
        // For example, calling only setLifecycleOwnerWrapper gives flags 0x1, which matches 0xb,
        // 0x9 and 0xf but not 0xa. The four helpers, the included wrappers and the refresh layout
        // are then rebound, while the included view models stay as they were.
        if ((dirtyFlags & 0xbL) != 0) {

            ViewBinding.bindVisibility(this.appBar, viewModelHidden, lifecycleOwnerWrapper);
            ListBinding.bindList(this.leaderSections, viewModelLeaders, R.layout.view_leaders_section, lifecycleOwnerWrapper, 4);
            PickerBinding.bind(this.mboundView3, viewModelSeasonTypePicker, lifecycleOwnerWrapper, null, Integer.valueOf(12), null, Integer.valueOf(getColorFromResource(this.mboundView3, R.color.primaryTextColor)), PickerBinding.FontFamily.ALTERNATE_CONDENSED_BOLD);
            DynamicTabTabLayoutBindingKt.bindTabLayout(this.tabLayout, viewModelSectionSelector, lifecycleOwnerWrapper, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView8.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.mboundView7.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView8.setViewModel(viewModelRetryableError);
            this.mboundView7.setViewModel(viewModelLoadingViewModel);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // This runs under 0xf because it takes the view model, the controller and the wrapper,
            // so a change to any of them rebinds it.
            RefreshBinding.bindRefreshLayout(this.swipeRefreshLayout, viewModel, refreshPageViewModelController, lifecycleOwnerWrapper);
        }
        // The included bindings run their pending passes only after their variables were set
        // above, so they see the values from this pass.
        executeBindingsOn(mboundView7);
        executeBindingsOn(mboundView8);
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
