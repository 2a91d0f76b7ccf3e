/*
 * Binds a statistics filter bottom sheet to a StatisticsFilterBottomSheetViewModel along with a
 * lifecycle owner wrapper. The title, the close, apply and reset-filter controls, a loading
 * indicator and a RecyclerView of filter groups are each bound to one of its sub-models. Setters
 * and invalidateAll mark bits in mDirtyFlags and request a rebind. executeBindings snapshots and
 * clears those bits under the lock, reads all sub-models once, then applies the binders. A full
 * invalidation also widens the touch areas of three controls, which variable changes alone do not
 * repeat.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewStatsFilterBottomSheetBindingImpl extends ViewStatsFilterBottomSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // content and header are found by resource id into slots 7 and 8; they carry no binding
        // tag, so the constructor does not clear their tags.
        sViewsWithIds.put(R.id.content, 7);
        sViewsWithIds.put(R.id.header, 8);
    }
    // views
    @NonNull
    private final android.widget.ImageView closeButton;
    @NonNull
    private final android.widget.TextView applyButton;
    @NonNull
    private final android.widget.ProgressBar loadingIndicator;

    public ViewStatsFilterBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 sheet root, 1 close, 2 title, 3 apply, 4 groups, 5 loading indicator, 6
        // clear filters, 7 content, 8 header.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewStatsFilterBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        super(bindingComponent, root, 0
            , (ca.talveno.mobile.android.common.view.BottomSheetLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        // The root here is the BottomSheetLayout in slot 0, which is exposed through the abstract
        // binding, so there is no private root field.
        this.bottomSheetRoot.setTag(null);
        this.clearFilters.setTag(null);
        this.filterTitle.setTag(null);
        this.groups.setTag(null);
        // Close, apply and the loading indicator are bound but held privately, with no public
        // reference.
        this.closeButton = (android.widget.ImageView) bindings[1];
        this.closeButton.setTag(null);
        this.applyButton = (android.widget.TextView) bindings[3];
        this.applyButton.setTag(null);
        this.loadingIndicator = (android.widget.ProgressBar) bindings[5];
        this.loadingIndicator.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4; besides a later invalidateAll, this is the only path that enables
        // the touch-area block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops pending variable bits; 0x4 alone still passes the 0x7 mask, so
                // all binders run and the touch areas are applied again.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 13 selects the wrapper and 25 the view model; other ids are ignored and return false.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.statistics.filter.StatisticsFilterBottomSheetViewModel) variable);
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
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.statistics.filter.StatisticsFilterBottomSheetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting together under the lock means a setter racing with binding
            // sets a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.statistics.filter.StatisticsFilterBottomSheetViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ViewModel viewModelLoading = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelApply = null;
        com.evtara.media.sdk.viewmodel.statistics.filter.StatisticsFilterViewModel viewModelFilter = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelClose = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelResetFilter = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // All six sub-models stay null when the view model is null, and each binder is
                // then given null.
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                    // read viewModel.apply
                    viewModelApply = viewModel.getApply();
                    // read viewModel.filter
                    viewModelFilter = viewModel.getFilter();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.close
                    viewModelClose = viewModel.getClose();
                    // read viewModel.resetFilter
                    viewModelResetFilter = viewModel.getResetFilter();
                }
        }
        // static touch areas, applied only on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {

            // The extra spacing passed is 36 for clear filters, 18 for close and 36 for apply.
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindTouchAreaExtraSpaceDp(this.clearFilters, 36);
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindTouchAreaExtraSpaceDp(this.closeButton, 18);
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindTouchAreaExtraSpaceDp(this.applyButton, 36);
        }
        // Example: after only setViewModel, flags are 0x2; 0x2 & 0x4 is 0, so the touch areas are
        // skipped, but 0x2 & 0x7 is nonzero, so every binder below runs.
        if ((dirtyFlags & 0x7L) != 0) {

            // The clear-filters text view is driven by the resetFilter button model.
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.clearFilters, viewModelResetFilter, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.filterTitle, viewModelTitle, lifecycleOwnerWrapper);
            // The groups list is bound to the filter view model as a whole, not to a list read
            // from it here.
            ca.talveno.mobile.android.common.binding.ListBinding.bindList(this.groups, viewModelFilter, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.closeButton, viewModelClose, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.applyButton, viewModelApply, lifecycleOwnerWrapper);
            // The loading indicator goes through the generic view model binder rather than a typed
            // one.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.loadingIndicator, viewModelLoading, lifecycleOwnerWrapper);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
