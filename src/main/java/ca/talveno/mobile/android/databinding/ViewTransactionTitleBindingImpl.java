/*
 * Binds the single TextView at the layout root directly to a LabelListItemViewModel, together with
 * a LifecycleOwnerWrapper. Each setter stores its value, sets a dirty bit (0x1 for the wrapper,
 * 0x2 for the view model) and requests a rebind, and invalidateAll sets 0x4. executeBindings swaps
 * the bits for zero under the lock. If any bit was set, it passes the view model and wrapper to
 * LabelViewModelBinder.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtara.media.sdk.viewmodel.components.LabelListItemViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewTransactionTitleBindingImpl extends ViewTransactionTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final TextView transactionTitleLabel;
    /**
     * Every bit starts set, and the constructor's invalidateAll narrows the flags to 0x4 before
     * the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewTransactionTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewTransactionTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.transactionTitleLabel = (TextView)bindings[0];
        this.transactionTitleLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((LabelListItemViewModel) variable);
        }
        else {
            // Ids other than 13 and 25 are reported as not handled instead of throwing.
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
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LabelListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call declares zero observed fields, so nothing reaches this callback.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock as the read keeps a concurrent setter's bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapperJavaLangObjectNull = this.mLifecycleOwnerWrapper;
        LabelListItemViewModel viewModelJavaLangObjectNull = this.mViewModel;

        // Any of the three bits triggers the bind. After only setLifecycleOwnerWrapper, dirtyFlags
        // is 0x1 and 0x1 & 0x7 is 0x1, so the label is rebound with the unchanged view model and
        // the new wrapper.
        if ((dirtyFlags & 0x7L) != 0) {
            // The view model object is handed over as the label model, with no property read and
            // no null check here.
            LabelViewModelBinder.bind(this.transactionTitleLabel, viewModelJavaLangObjectNull, lifecycleOwnerWrapperJavaLangObjectNull);
        }
    }

}
