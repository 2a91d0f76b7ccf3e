/*
 * Concrete binding for the cluster widget layout that forwards its variables into an included
 * empty_view binding. Each setter stores a variable, sets its dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the lock, pushes only the changed values
 * into mboundView1 and runs that nested binding. Invalidation and the lifecycle owner are
 * forwarded to the nested binding as well, so both stay in step.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class FragmentClusterWidgetBindingImpl extends FragmentClusterWidgetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are two binding slots: the root at 0 and the empty_view include at 1.
        // setIncludes(0, ...) places that include under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"empty_view"},
            new int[] {1},
            new int[] {R.layout.empty_view});
        sViewsWithIds = null;
    }
    /**
     * Nested binding for the included empty_view. It receives this binding's wrapper and the view
     * model's empty view.
     */
    @NonNull
    private final EmptyViewBinding mboundView1;

    private long mDirtyFlags = -1L;

    public FragmentClusterWidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentClusterWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (EmptyViewBinding) bindings[1];
        // Must come after the assignment above. setContainedBinding links the nested binding to
        // this one as its container.
        setContainedBinding(this.mboundView1);
        this.widgetsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the whole-layout bit; the two setters set 0x1 and 0x2. The nested binding
                // is invalidated too so its own views refresh.
                mDirtyFlags = 0x4L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as well, even when this binding's own flags
        // are clear.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13 and 25 route to the two setters. Any other id leaves both variables untouched and
        // returns false.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((WidgetsViewModel) variable);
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
            // Setting the bit under the lock keeps it from being lost while executeBindings swaps
            // the flags out.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable WidgetsViewModel ViewModel) {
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
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter that runs during the
        // rest of this method leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModel viewModel = mViewModel;
        com.evtara.media.sdk.viewmodel.components.EmptyViewModel viewModelEmptyView = null;
        // 0x6 is the view model bit 0x2 plus the full-invalidation bit 0x4. For example, after
        // only setLifecycleOwnerWrapper the flags are 0x1, so this read and the setViewModel call
        // below are skipped while the 0x5 check passes. A null view model leaves the empty view
        // null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel.emptyView
                viewModelEmptyView = viewModel.getEmptyView();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setViewModel(viewModelEmptyView);
        }
        // Runs the nested binding now so the values pushed into it take effect in this same pass.
        executeBindingsOn(mboundView1);
    }
}
