/*
 * Binds the single-widget fragment layout: a root FrameLayout, a RecyclerView held in the
 * inherited widgets field, and an included empty-scrollable layout that has its own binding.
 * Setting the lifecycle owner wrapper or the WidgetsViewModel stores the value, raises one bit in
 * mDirtyFlags and requests a rebind. executeBindings later copies and clears those bits, reads the
 * widget list and the empty-view model from the view model, and pushes them into the RecyclerView
 * and the child binding. It then runs the child's own bindings. Reads and writes of mDirtyFlags
 * are synchronized on this.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class FragmentSingleWidgetBindingImpl extends FragmentSingleWidgetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three binding slots: the root frame at 0, the RecyclerView at 1 and the
        // included layout's binding at 2. The include entry puts slot 2 under the view in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"empty_scrollable_view"},
            new int[] {2},
            new int[] {R.layout.empty_scrollable_view});
        // No view is looked up by resource id, so every slot is filled through the layout's
        // binding tags or the include entry.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    /**
     * Child binding for the included empty view; executeBindings hands it the lifecycle owner
     * wrapper and the empty-view model.
     */
    private final EmptyScrollableViewBinding emptyScrollableViewBinding;

    public FragmentSingleWidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated view tree once and fills a 3-element array, which the private
        // constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSingleWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local observable fields are registered, which is why onFieldChange just returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view.
        this.rootFrame.setTag(null);
        this.emptyScrollableViewBinding = (EmptyScrollableViewBinding) bindings[2];
        // Registers the included binding as contained in this one, so the child's rebind requests
        // go through this binding.
        setContainedBinding(this.emptyScrollableViewBinding);
        this.widgets.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pushes the current variables, still
        // null at this point, into every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit. It matches every mask checked in
                // executeBindings (0x5, 0x6 and 0x7), so the whole pass runs.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so its views are also refreshed in the next pass.
        emptyScrollableViewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // ends by running it.
        if (emptyScrollableViewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 13 and 25 are accepted. Any other id returns false and leaves the variable
        // unset.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModel) variable);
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
        // Listeners are notified of the bindable id at once, but the views are only updated later,
        // in executeBindings.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModel ViewModel) {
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
        // Forwarded so that the included binding observes with the same lifecycle owner as this
        // one.
        emptyScrollableViewBinding.setLifecycleOwner(lifecycleOwner);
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
            // sets bits for a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.components.EmptyViewModel viewModelEmptyView = null;
        com.dralanor.trikot.viewmodels.ListViewModel viewModelWidgets = null;
        com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModel viewModel = mViewModel;

        // Mask 0x6 means viewModel or full invalidation. After only setViewModel the flags are
        // 0x2, so this block and the 0x7 blocks run and the 0x5 block is skipped. If the view
        // model is null, both reads are skipped and null is bound.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emptyView
                    viewModelEmptyView = viewModel.getEmptyView();
                }
        }
        // Mask 0x7 matches any change, because the list binding below also uses the lifecycle
        // owner wrapper.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.widgets
                    viewModelWidgets = viewModel.getWidgets();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.emptyScrollableViewBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.emptyScrollableViewBinding.setViewModel(viewModelEmptyView);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ca.talveno.mobile.android.common.binding.ListBinding.bindList(this.widgets, viewModelWidgets, lifecycleOwnerWrapper);
        }
        // Runs after the child's variables are set above, so the child applies them in this same
        // pass.
        executeBindingsOn(emptyScrollableViewBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
