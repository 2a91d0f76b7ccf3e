/*
 * Binds the stats-table widget layout to a stats-table widget view model and a lifecycle-owner
 * wrapper. It also manages three nested bindings: the header, the loading placeholder and the
 * error view. The setters record dirty bits and schedule a rebind. executeBindings later reads the
 * bits, pulls only the affected sub-view-models, and passes them to the nested bindings and to
 * static binder helpers for the table, container, tabs, title and button. Calls such as
 * invalidateAll, hasPendingBindings and setLifecycleOwner are forwarded to the three nested
 * bindings so they stay in step with this one.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.components.ErrorViewModel;
import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.evtara.media.sdk.viewmodel.components.TabListViewModel;
import com.evtara.media.sdk.viewmodel.statistics.table.StatsTableViewModel;
import com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel;
import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetStatsTableBindingImpl extends ViewWidgetStatsTableBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;
    static {
        // The binding array has 9 slots: indices 0 to 5 are views in this layout and 6 to 8 are
        // the nested bindings.
        includedLayouts = new IncludedLayouts(9);
        // The view at index 0, the root LinearLayout, hosts the header include, whose binding
        // lands in slot 6.
        includedLayouts.setIncludes(0, 
            new String[] {"view_widget_header"},
            new int[] {6},
            new int[] {R.layout.view_widget_header});
        // The content ConstraintLayout at index 2 hosts both the loading and the error includes,
        // in slots 7 and 8, so they share one container.
        includedLayouts.setIncludes(2, 
            new String[] {"view_widget_stats_table_loading", "view_error"},
            new int[] {7, 8},
            new int[] {R.layout.view_widget_stats_table_loading,
                R.layout.view_error});
        // Every view that needs a reference is found by tag, so no id lookup table is supplied.
        sparseIntArray = null;
    }
    /**
     * References to the nested bindings are kept so every lifecycle, invalidation and execution
     * call can be forwarded to them.
     */
    private final ViewWidgetHeaderBinding headerInclude;
    private final ViewWidgetStatsTableLoadingBinding loadingInclude;
    private final ViewErrorBinding errorInclude;

    public ViewWidgetStatsTableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 9-slot array that the private
        // constructor casts apart.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, sparseIntArray));
    }
    private ViewWidgetStatsTableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero passed here means no observable fields are tracked, which is why onFieldChange
        // never has anything to handle.
        super(bindingComponent, root, 0
            , (ca.talveno.mobile.android.common.view.stats.StatsRecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (ca.talveno.mobile.android.common.view.DynamicTabTabLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.headerInclude = (ca.talveno.mobile.android.databinding.ViewWidgetHeaderBinding) bindings[6];
        // Registers each include as a child of this binding so it is tied to this binding's
        // rebinding.
        setContainedBinding(this.headerInclude);
        this.loadingInclude = (ca.talveno.mobile.android.databinding.ViewWidgetStatsTableLoadingBinding) bindings[7];
        setContainedBinding(this.loadingInclude);
        this.errorInclude = (ca.talveno.mobile.android.databinding.ViewErrorBinding) bindings[8];
        setContainedBinding(this.errorInclude);
        // Clears the tags that mapBindings used to locate these views, leaving the views untagged
        // for other code.
        this.statsTable.setTag(null);
        this.statsTableButton.setTag(null);
        this.statsTableContainer.setTag(null);
        this.statsTableContentContainer.setTag(null);
        this.tabLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by 0x4, which still forces a full first bind.
        invalidateAll();
    }



    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches every mask tested in executeBindings (0x7, 0x6 and 0x5), so every
                // block runs on the next pass.
                mDirtyFlags = 0x4L;
        }
        // Nested bindings keep their own dirty state, so they must be invalidated separately.
        headerInclude.invalidateAll();
        loadingInclude.invalidateAll();
        errorInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true on the first source of pending work found, checking its own flags
            // before each include in turn.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        if (loadingInclude.hasPendingBindings()) {
            return true;
        }
        if (errorInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // variable ids: 13 = lifecycleOwnerWrapper, 25 = viewModel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false and leaves state untouched. A value of the wrong type for a
        // known id fails at the cast.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.widgets.stats.BaseStatsTableWidgetViewModel) variable);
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
        // requestRebind only schedules executeBindings, so several setter calls in a row collapse
        // into one binding pass.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.stats.BaseStatsTableWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so every change notification is reported as not handled.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding the owner makes the included layouts observe under the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerInclude.setLifecycleOwner(lifecycleOwner);
        this.loadingInclude.setLifecycleOwner(lifecycleOwner);
        this.errorInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TabListViewModel viewModelSectionSelector = null;
        LoadingViewModel viewModelLoading = null;
        com.evtara.media.sdk.viewmodel.widgets.stats.BaseStatsTableWidgetViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        LabelViewModel viewModelStatsTableViewModelTitle = null;
        WidgetHeaderViewModel viewModelHeader = null;
        StatsTableViewModel viewModelStatsTableViewModel = null;
        ErrorViewModel viewModelError = null;
        ButtonViewModel viewModelCallToActionButton = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // Only a view model change or a full invalidation needs these four sub-models. For
                // example, flags 0x1 (wrapper only) gives 0x1 & 0x6 = 0, so they stay null and are
                // not pushed below.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                    viewModelHeader = viewModel.getHeader();
                    viewModelCallToActionButton = viewModel.getCallToActionButton();
                    viewModelError = viewModel.getError();
                }

                // The table and tab selector are fetched on any change because their binders below
                // also take the wrapper and run for every flag.
                if (viewModel != null) {
                    viewModelStatsTableViewModel = viewModel.getStatsTableViewModel();
                    viewModelSectionSelector = viewModel.getSectionSelector();
                }

                // A null table view model leaves the title null, so the title binder receives
                // null.
                if (viewModelStatsTableViewModel != null) {
                    viewModelStatsTableViewModelTitle = viewModelStatsTableViewModel.getTitle();
                }
        }
        // Mask 0x5 covers a wrapper change or a full invalidation. A view-model-only pass (0x2 &
        // 0x5 = 0) leaves the includes' wrapper as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            this.headerInclude.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.loadingInclude.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.errorInclude.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        // A null view model reaches this block with all four sub-models null, so each include and
        // the button are bound to null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.headerInclude.setViewModel(viewModelHeader);
            this.loadingInclude.setViewModel(viewModelLoading);
            this.errorInclude.setViewModel(viewModelError);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.statsTableButton, viewModelCallToActionButton);
        }
        // These binders take both the view model data and the wrapper, so any dirty bit re-runs
        // them.
        if ((dirtyFlags & 0x7L) != 0) {
            ca.talveno.mobile.android.binding.StatsTableBindingKt.bindStatsTable(this.statsTable, viewModelStatsTableViewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.statsTableContainer, viewModel, lifecycleOwnerWrapper);
            ca.talveno.mobile.android.binding.DynamicTabTabLayoutBindingKt.bindTabLayout(this.tabLayout, viewModelSectionSelector, lifecycleOwnerWrapper, true);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModelStatsTableViewModelTitle, lifecycleOwnerWrapper);
        }
        // Includes run their own pending bindings last, after receiving the values pushed above in
        // this pass.
        executeBindingsOn(headerInclude);
        executeBindingsOn(loadingInclude);
        executeBindingsOn(errorInclude);
    }
    // dirty flags: 0x1 lifecycleOwnerWrapper, 0x2 viewModel, 0x4 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
