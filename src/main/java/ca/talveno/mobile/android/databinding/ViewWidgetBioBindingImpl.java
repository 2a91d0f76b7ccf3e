/*
 * Binds the bio widget layout: a header include, a loading include and a RecyclerView, all fed
 * from a list widget view model and a lifecycle wrapper. The setters and invalidateAll record bits
 * in mDirtyFlags and request a rebind. executeBindings then reads the header, loading and list
 * items from the view model and passes them to the includes and the list binder. The list rows use
 * view_widget_bio_info, whose binding class is also shown here. Nothing is observed field by
 * field, so only the setters and invalidateAll cause rebinds.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetBioBindingImpl extends ViewWidgetBioBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 the container, 2 the RecyclerView, 3 the header include and
        // 4 the loading include.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_widget_header"},
            new int[] {3},
            new int[] {ca.talveno.mobile.android.R.layout.view_widget_header});
        sIncludes.setIncludes(1, 
            new String[] {"view_widget_bio_loading"},
            new int[] {4},
            new int[] {ca.talveno.mobile.android.R.layout.view_widget_bio_loading});
        // No extra views are located by id; the tag-based slots cover every view this class needs.
        sViewsWithIds = null;
    }
    // views
    private final ca.talveno.mobile.android.databinding.ViewWidgetHeaderBinding headerBinding;
    private final android.widget.LinearLayout rootLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    private final ca.talveno.mobile.android.databinding.ViewWidgetBioLoadingBinding loadingBinding;
    private final androidx.recyclerview.widget.RecyclerView recyclerView;

    public ViewWidgetBioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewWidgetBioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which is why onFieldChange below has nothing to handle.
        super(bindingComponent, root, 0
            );
        this.headerBinding = (ca.talveno.mobile.android.databinding.ViewWidgetHeaderBinding) bindings[3];
        setContainedBinding(this.headerBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.loadingBinding = (ca.talveno.mobile.android.databinding.ViewWidgetBioLoadingBinding) bindings[4];
        setContainedBinding(this.loadingBinding);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        // Stores this binding on the root view, so a later lookup from that view returns this
        // object.
        setRootTag(root);
        // Starts dirty so the first pass binds every view even before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4, which passes every mask in executeBindings.
                mDirtyFlags = 0x4L;
        }
        headerBinding.invalidateAll();
        loadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if its own flags or either include still has changes to apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 13 routes to the wrapper setter and 25 to the view model setter; other ids
        // return false and change nothing.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.widgets.list.ListWidgetViewModel) variable);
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
            // Bit 0x1 for the wrapper, set under the lock so it cannot be lost between the copy
            // and the clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.list.ListWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Fires the property change before requesting the rebind, so observers see the new value
        // first.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags under the lock; changes made during the pass set new
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.components.LoadingViewModel viewModelLoading = null;
        com.evtara.media.sdk.viewmodel.widgets.list.ListWidgetViewModel viewModel = mViewModel;
        com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel viewModelHeader = null;
        com.dralanor.trikot.viewmodels.ListViewModel viewModelListItems = null;

        // Mask 0x6 is the view model or invalidate bit. After only setLifecycleOwnerWrapper the
        // flags are 0x1, and 0x1 & 0x6 = 0, so header and loading are not read again.
        if ((dirtyFlags & 0x6L) != 0) {


                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                    // read viewModel.header
                    viewModelHeader = viewModel.getHeader();
                }
        }
        // Mask 0x7 includes the wrapper bit, because the list binding also depends on the wrapper.
        // A wrapper-only change (0x1 & 0x7 = 1) still rereads the list items.
        if ((dirtyFlags & 0x7L) != 0) {



            if (viewModel != null) {
                // read viewModel.listItems
                viewModelListItems = viewModel.getListItems();
            }
        }

        // Mask 0x5 is the wrapper or invalidate bit, so a view-model-only change does not push the
        // wrapper again.
        if ((dirtyFlags & 0x5L) != 0) {

            this.headerBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.loadingBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.headerBinding.setViewModel(viewModelHeader);
            this.loadingBinding.setViewModel(viewModelLoading);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.rootLayout, viewModel, lifecycleOwnerWrapper);
            // Binds the list items into the RecyclerView with the row layout view_widget_bio_info
            // and the current wrapper. A null view model passes null items.
            ca.talveno.mobile.android.common.binding.ListBinding.bindListWithAdapter(this.recyclerView, viewModelListItems, ca.talveno.mobile.android.R.layout.view_widget_bio_info, lifecycleOwnerWrapper);
        }
        // Runs the includes in this pass so they show the values just given to them.
        executeBindingsOn(headerBinding);
        executeBindingsOn(loadingBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
