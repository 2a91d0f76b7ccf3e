package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import ca.talveno.mobile.android.BR;
import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.binding.ListBinding;
import ca.talveno.mobile.android.common.view.DotsIndicator;
import com.evtara.media.sdk.viewmodel.components.ErrorViewModel;
import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel;
import com.evtara.media.sdk.viewmodel.widgets.list.ListWidgetViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ListItemViewModel;
import com.dralanor.trikot.viewmodels.ListViewModel;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;

/**
 * Starting grid widget: a header, the pages of the grid, their dots, and a frame holding the
 * loading and error states, all driven by one ListWidgetViewModel. The pages go into the adapter
 * the widget's set-up gives the list (the dots follow that adapter), so this binding only hands the
 * groups to it.
 */
public class ViewWidgetStartingGridBindingImpl extends ViewWidgetStartingGridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, 1 the FrameLayout, 2 the list and 3 the dots. Slot 4 is
        // the header under slot 0; slots 5 (loading) and 6 (error) sit under slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"view_widget_header"},
            new int[] {4},
            new int[] {R.layout.view_widget_header});
        sIncludes.setIncludes(1,
            new String[] {"view_widget_starting_grid_loading", "view_error"},
            new int[] {5, 6},
            new int[] {R.layout.view_widget_starting_grid_loading,
                R.layout.view_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.indicator, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final ViewWidgetHeaderBinding mboundView4;
    @NonNull
    private final ViewWidgetStartingGridLoadingBinding mboundView5;
    @NonNull
    private final ViewErrorBinding mboundView6;

    // bit 0: lifecycleOwnerWrapper, bit 1: viewModel, bit 2: invalidate all
    private long mDirtyFlags = -1L;

    public ViewWidgetStartingGridBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewWidgetStartingGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DotsIndicator) bindings[3]
            , (RecyclerView) bindings[2]
            );
        this.items.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (ViewWidgetHeaderBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (ViewWidgetStartingGridLoadingBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        this.mboundView6 = (ViewErrorBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ListWidgetViewModel) variable);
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
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ListWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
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
        ListViewModel<ListItemViewModel> viewModelListItems = null;
        ErrorViewModel viewModelError = null;
        LoadingViewModel viewModelLoading = null;
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ListWidgetViewModel viewModel = mViewModel;
        WidgetHeaderViewModel viewModelHeader = null;

        if (viewModel != null) {
                viewModelLoading = viewModel.getLoading();
                viewModelError = viewModel.getError();
                viewModelHeader = viewModel.getHeader();
                viewModelListItems = viewModel.getListItems();
        }
        if ((dirtyFlags & 0x7L) != 0 && lifecycleOwnerWrapper != null) {
                // The groups go into the list's own adapter (the set-up's), one page a group.
                ListBinding.bindList(this.items, viewModelListItems, lifecycleOwnerWrapper);
                ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                this.mboundView4.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.mboundView5.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.mboundView6.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                this.mboundView4.setViewModel(viewModelHeader);
                this.mboundView5.setViewModel(viewModelLoading);
                this.mboundView6.setViewModel(viewModelError);
        }
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
    }
}
