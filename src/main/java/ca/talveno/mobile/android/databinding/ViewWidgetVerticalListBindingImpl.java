/*
 * Feeds the list items of a ListWidgetViewModel into the layout's RecyclerView. Setters store the
 * lifecycle wrapper or the view model, set a dirty bit under the binding's lock and request a
 * rebind. executeBindings then takes and clears the bits, reads getListItems() from the model and
 * passes the items and the wrapper to ListBinding.bindList. Bit 0x1 is the wrapper, 0x2 the model
 * and 0x4 a full invalidation.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.talveno.mobile.android.common.binding.ListBinding;

import com.evtara.media.sdk.viewmodel.widgets.list.ListWidgetViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ListViewModel;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetVerticalListBindingImpl extends ViewWidgetVerticalListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdsSparseArray = null;

    /**
     * -1 marks every bit as pending until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ViewWidgetVerticalListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the RecyclerView is itself the root, so index 0 serves as both.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIdsSparseArray));
    }

    private ViewWidgetVerticalListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[0]
        );
        // table and root are the same view here, so its tag is reset and then setRootTag records
        // this binding on it.
        this.table.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        } else if (25 == variableId) {
            // A value of the wrong type fails here with a ClassCastException instead of returning
            // false.
            setViewModel((ListWidgetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ListWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ListWidgetViewModel viewModel = mViewModel;
        ListViewModel viewModelListItems = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // A null model gives null items, and bindList still receives that null, so the list is
            // rebound rather than skipped.
            if (viewModel != null) {
                viewModelListItems = viewModel.getListItems();
            }
        }
        // The repeated mask test means the items and the wrapper are always read and bound
        // together. For example, setting only the wrapper (0x1) still calls getListItems() again.
        if ((dirtyFlags & 0x7L) != 0) {
            ListBinding.bindList(this.table, viewModelListItems, lifecycleOwnerWrapper);
        }
    }
}
