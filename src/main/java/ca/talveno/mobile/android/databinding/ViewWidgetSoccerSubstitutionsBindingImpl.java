/*
 * Implements the substitutions widget binding. The constructor maps six bound slots: the root, an
 * inner container, the list and three included layouts. It then marks everything dirty. Setters OR
 * a bit into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock, reads header, loading, error and list items from the view model, and
 * pushes them to the list and to the three child bindings. Lifecycle owner, invalidation and
 * pending checks are forwarded to the children, so they rebind together with this binding.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetSoccerSubstitutionsBindingImpl extends ViewWidgetSoccerSubstitutionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots match the count given to mapBindings. Slot 0, the root, contains the header
        // include at slot 3. Slot 1 contains the loading and error includes at slots 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_widget_header"},
            new int[] {3},
            new int[] {R.layout.view_widget_header});
        sIncludes.setIncludes(1, 
            new String[] {"view_widget_soccer_substitutions_loading", "view_error"},
            new int[] {4, 5},
            new int[] {R.layout.view_widget_soccer_substitutions_loading,
                R.layout.view_error});
        // No view here is found by id alone; every bound view is located through its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final ca.talveno.mobile.android.databinding.ViewWidgetHeaderBinding mboundView3;
    @NonNull
    private final ca.talveno.mobile.android.databinding.ViewWidgetSoccerSubstitutionsLoadingBinding mboundView4;
    @NonNull
    private final ca.talveno.mobile.android.databinding.ViewErrorBinding mboundView5;

    public ViewWidgetSoccerSubstitutionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the views and child bindings indexed by
        // slot. The private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewWidgetSoccerSubstitutionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the RecyclerView exposed as items. A local field count of zero means no
        // observable fields are watched, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Clears the tag that mapBindings used to find this view, leaving the view's tag free.
        this.items.setTag(null);
        this.mboundView3 = (ca.talveno.mobile.android.databinding.ViewWidgetHeaderBinding) bindings[3];
        // Registering the include as contained routes the child's rebind requests through this
        // binding.
        setContainedBinding(this.mboundView3);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (ca.talveno.mobile.android.databinding.ViewWidgetSoccerSubstitutionsLoadingBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (ca.talveno.mobile.android.databinding.ViewErrorBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        // Stores this binding on the root view so that bind and DataBindingUtil can find it again
        // from the view.
        setRootTag(root);
        // Forces a first full pass, so the list and includes are bound even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed. 0x4 alone passes every mask in executeBindings (0x7, 0x6 and
                // 0x5), so every step runs.
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated as well, because this binding only hands them new variables
        // when its own flags change.
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters use, so a flag set from another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work also counts, since executeBindings flushes the children at its
        // end.
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13 and 25 match the ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, so callers can tell the variable was not used by this layout.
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
            // Sets only the wrapper bit. A later pass then skips the header, loading and error
            // reads but still re-reads the list items.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding's properties are notified before the rebind is scheduled.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.list.ListWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner, so its observers follow the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setter that runs during the
        // pass sets fresh bits and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.ListViewModel<com.dralanor.trikot.viewmodels.ListItemViewModel> viewModelListItems = null;
        com.evtara.media.sdk.viewmodel.components.LoadingViewModel viewModelLoading = null;
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel viewModelHeader = null;
        com.evtara.media.sdk.viewmodel.widgets.list.ListWidgetViewModel viewModel = mViewModel;
        com.evtara.media.sdk.viewmodel.components.ErrorViewModel viewModelError = null;

        long SliceFlags = dirtyFlags & 0x7L;
        if (SliceFlags != 0) {
            // Header, loading and error are read only when the view model changed or everything
            // was invalidated (0x6). With a null view model they stay null.
            if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                        // read viewModel.error
                        viewModelError = viewModel.getError();
                        // read viewModel.header
                        viewModelHeader = viewModel.getHeader();
                    }
            }

                // List items are read on any flag because bindListWithAdapter below also runs on
                // any flag. For example, a wrapper-only change (0x1) still rebinds the list with
                // the current items.
                if (viewModel != null) {
                    // read viewModel.listItems
                    viewModelListItems = viewModel.getListItems();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Each row is inflated from the item layout and receives the wrapper. A null view
            // model passes a null list.
            ca.talveno.mobile.android.common.binding.ListBinding.bindListWithAdapter(this.items, viewModelListItems, (int)R.layout.view_widget_soccer_substitutions_item, (com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper)lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, (com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) lifecycleOwnerWrapper);
        }
        // Mask 0x5 means the wrapper changed or everything was invalidated.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView3.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.mboundView4.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.mboundView5.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        // Mask 0x6 keeps a wrapper-only pass (0x1), whose locals are still null, from overwriting
        // the children's current view models.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView3.setViewModel(viewModelHeader);
            this.mboundView4.setViewModel(viewModelLoading);
            this.mboundView5.setViewModel(viewModelError);
        }
        // Runs the children's pending bindings now, so header, loading and error are current when
        // this pass returns.
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
