/*
 * Binds the season match-ups widget. The root container holds an included header, and a content
 * layout holds the match-up list together with included loading and error layouts. The wrapper and
 * view model setters mark dirty bits. executeBindings feeds the list and the container, hands the
 * wrapper and the matching sub-models to the three child bindings, and then runs the children's
 * own pending passes. invalidateAll, hasPendingBindings and setLifecycleOwner all cascade to the
 * children, so the parent and its includes refresh and observe together.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.binding.ListBinding;

import com.evtara.media.sdk.viewmodel.widgets.seasonmatchups.SeasonMatchUpsWidgetViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetSeasonMatchUpsBindingImpl extends ViewWidgetSeasonMatchUpsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all. The header is included under slot 0, the root container, into slot
        // 3; loading and error are included under slot 1, the content layout, into slots 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"view_widget_header"},
            new int[] {3},
            new int[] {R.layout.view_widget_header});
        sIncludes.setIncludes(1, 
            new String[] {"view_widget_season_match_ups_loading", "view_error"},
            new int[] {4, 5},
            new int[] {R.layout.view_widget_season_match_ups_loading, R.layout.view_error});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the divider is found by id, into slot 6.
        sViewsWithIds.put(R.id.divider, 6);
    }
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    private final ViewWidgetHeaderBinding headerBinding;
    private final ViewWidgetSeasonMatchUpsLoadingBinding loadingBinding;
    private final ViewErrorBinding errorBinding;

    // runtime flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public ViewWidgetSeasonMatchUpsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings also creates the child bindings for the three includes and places them in
        // their slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewWidgetSeasonMatchUpsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 becomes the divider and slot 2 the list; both are public fields of the base
        // class.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.items.setTag(null);
        this.headerBinding = (ViewWidgetHeaderBinding) bindings[3];
        // Marking each included binding as contained routes its rebind requests through this
        // parent binding.
        setContainedBinding(this.headerBinding);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.loadingBinding = (ViewWidgetSeasonMatchUpsLoadingBinding) bindings[4];
        setContainedBinding(this.loadingBinding);
        this.errorBinding = (ViewErrorBinding) bindings[5];
        setContainedBinding(this.errorBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the pending bits with bit 2 and then marks every included binding for a
                // full pass as well.
                mDirtyFlags = 0x4L;
        }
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
        // Pending work in any child counts, so the widget is not reported as settled until all its
        // includes have bound.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((SeasonMatchUpsWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setViewModel(@Nullable SeasonMatchUpsWidgetViewModel ViewModel) {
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
        // Snapshot and clear under the lock, so that setters called during the pass schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.widgets.seasonmatchups.SeasonMatchUpsWidgetViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ListViewModel<com.evtara.media.sdk.viewmodel.widgets.seasonmatchups.SeasonMatchUpsEventViewModel> viewModelItems1 = null;
        com.evtara.media.sdk.viewmodel.components.ErrorViewModel viewModelError = null;
        com.evtara.media.sdk.viewmodel.components.LoadingViewModel viewModelLoading = null;
        com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel viewModelHeader = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // The header, loading and error sub-models depend only on the view model. A
            // wrapper-only change leaves them null here, which does no harm because the 0x6 block
            // below, their only reader, is then skipped.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    viewModelError = viewModel.getError();
                    viewModelLoading = viewModel.getLoading();
                    viewModelHeader = viewModel.getHeader();
                }
            }


            // Items are read for any change, because the list binding below also takes the
            // wrapper.
            if (viewModel != null) {
                // read viewModel.items
                viewModelItems1 = viewModel.getItems();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {

                // Each row uses the season match-ups item layout, passed by its resource id.
                ListBinding.bindListWithAdapter(this.items, viewModelItems1, R.layout.view_widget_season_match_ups_item, lifecycleOwnerWrapper);
                com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.container, viewModel, lifecycleOwnerWrapper);
        }
        // Mask 0x5 means a wrapper change or a full refresh; only then are the children given the
        // wrapper.
        if ((dirtyFlags & 0x5L) != 0) {

            this.headerBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.loadingBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.errorBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        // A view model change, null included, pushes its header, loading and error sub-models into
        // the children. All three are null when the view model is null.
        if ((dirtyFlags & 0x6L) != 0) {

            this.headerBinding.setViewModel(viewModelHeader);
            this.loadingBinding.setViewModel(viewModelLoading);
            this.errorBinding.setViewModel(viewModelError);
        }
        // The children's setters only mark them dirty and request a rebind, so running their
        // bindings here applies those changes in this same pass. For example,
        // setLifecycleOwnerWrapper alone leaves dirty 0x1: the list and container rebind, the
        // children get the wrapper, the 0x6 block is skipped, and the children keep their current
        // view models.
        executeBindingsOn(headerBinding);
        executeBindingsOn(loadingBinding);
        executeBindingsOn(errorBinding);
    }
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
