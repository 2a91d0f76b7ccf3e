/*
 * Binds a widget made of a root LinearLayout, an inner ConstraintLayout, a RecyclerView and three
 * included layouts (header, loading, error) to a lifecycle owner wrapper and a stats widget view
 * model. On each pass, executeBindings splits the view model into its header, loading, error and
 * stats-list parts. It binds the list to the RecyclerView and the whole model to the root, then
 * gives each part to the matching included binding and runs that binding in the same pass.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also reach the three included bindings,
 * so their state follows this binding's state.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetComparativeStatsBindingImpl extends ViewWidgetComparativeStatsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 the ConstraintLayout, 2 the RecyclerView and 3 to 5 the
        // included bindings. The header is included inside slot 0 at slot 3, and loading and error
        // are included inside slot 1 at slots 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_widget_header"},
            new int[] {3},
            new int[] {R.layout.view_widget_header});
        sIncludes.setIncludes(1, 
            new String[] {"view_widget_comparative_stats_loading", "view_error"},
            new int[] {4, 5},
            new int[] {R.layout.view_widget_comparative_stats_loading,
                R.layout.view_error});
        sViewsWithIds = null;
    }
    @NonNull
    private final ViewWidgetHeaderBinding headerBinding;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final ViewWidgetComparativeStatsLoadingBinding loadingBinding;
    @NonNull
    private final ViewErrorBinding errorBinding;
    // Dirty flags: 0x1L lifecycleOwnerWrapper, 0x2L viewModel, 0x4L full rebind
    private long mDirtyFlags = -1L;

    public ViewWidgetComparativeStatsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 must match the IncludedLayouts size above, because the constructor reads
        // indices 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewWidgetComparativeStatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.items.setTag(null);
        this.headerBinding = (ViewWidgetHeaderBinding) bindings[3];
        setContainedBinding(this.headerBinding);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.loadingBinding = (ViewWidgetComparativeStatsLoadingBinding) bindings[4];
        setContainedBinding(this.loadingBinding);
        this.errorBinding = (ViewErrorBinding) bindings[5];
        setContainedBinding(this.errorBinding);
        setRootTag(root);
        // This call also invalidates all three included bindings, so the first pass binds the
        // whole tree.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Each included binding keeps its own dirty flags, so each one is invalidated separately.
        headerBinding.invalidateAll();
        loadingBinding.invalidateAll();
        errorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending bind in any included layout counts as pending here; this check runs only after
        // this binding's own flags are found clear.
        if (headerBinding.hasPendingBindings()) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatsWidgetViewModel) variable);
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
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatsWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each included binding holds its own lifecycle owner, so the owner is passed on to all
        // three.
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
        errorBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatsWidgetViewModel viewModel = mViewModel;
        com.evtara.media.sdk.viewmodel.components.LoadingViewModel viewModelLoading = null;
        com.evtara.media.sdk.viewmodel.components.ErrorViewModel viewModelError = null;
        com.dralanor.trikot.viewmodels.ListViewModel<com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatListItemViewModel> viewModelStatsList = null;
        com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel viewModelHeader = null;

        if (((dirtyFlags & 0x7L) != 0)) {
                // With a null view model every part stays null, so bindList and the included
                // bindings receive nulls.
                if (viewModel != null) {
                    // Header, loading and error are read only when the view model or full-rebind
                    // bit is set (0x6). With flags of 0x1 they stay null here, but the 0x6 block
                    // below is skipped as well, so the included bindings keep their earlier view
                    // models.
                    if ((dirtyFlags & 0x6L) != 0) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                        // read viewModel.error
                        viewModelError = viewModel.getError();
                        // read viewModel.header
                        viewModelHeader = viewModel.getHeader();
                    }
                    // read viewModel.statsList
                    viewModelStatsList = viewModel.getStatsList();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ca.talveno.mobile.android.common.binding.ListBinding.bindList(this.items, viewModelStatsList, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
        }
        // 0x5 means the wrapper bit or the full-rebind bit. For example, flags of 0x2 skip this
        // block, and the included bindings keep the wrapper they were given earlier.
        if ((dirtyFlags & 0x5L) != 0) {
            this.headerBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.loadingBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.errorBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.headerBinding.setViewModel(viewModelHeader);
            this.loadingBinding.setViewModel(viewModelLoading);
            this.errorBinding.setViewModel(viewModelError);
        }
        // These calls run after the included bindings' variables are set above, so the whole tree
        // updates in this one pass.
        executeBindingsOn(headerBinding);
        executeBindingsOn(loadingBinding);
        executeBindingsOn(errorBinding);
    }
}
