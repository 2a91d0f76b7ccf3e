/*
 * Binds one statistic row: a root layout and three text views are bound to the label, ranking and
 * value sub-models of a StatViewModel, together with a lifecycle owner wrapper. Setting either
 * variable, or calling invalidateAll, records a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock and pushes the current
 * values into the views. Flag updates and the snapshot in executeBindings share that one lock.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewStatBindingImpl extends ViewStatBinding  {

    /**
     * There are no included layouts and no id-only views, so mapBindings finds all four views
     * through their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ViewStatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root ConstraintLayout, 1 the label, 2 the value and 3 the ranking
        // text view, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewStatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags that mapBindings used to find the views are cleared once the references are
        // held.
        this.rootLayout.setTag(null);
        this.statLabel.setTag(null);
        this.statRanking.setTag(null);
        this.statValue.setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial flag word with 0x4, so the first executeBindings
        // binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so pending variable bits are dropped; the 0x4 bit alone
                // passes the 0x7 mask and still rebinds everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any flag bit is set, that is, until executeBindings has consumed the latest
        // change.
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
        // Id 13 routes to the wrapper setter and 25 to the view model setter; any other id changes
        // nothing and returns false.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.teamdetails.StatViewModel) variable);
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
            // Bit 0x1 marks the wrapper as changed, and notifyPropertyChanged uses the same id 13
            // that setVariable dispatches on.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.teamdetails.StatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed to super is 0,
        // so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting in one locked step means a setter that runs during binding
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.teamdetails.StatViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel statLabel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel statRanking = null;
        com.dralanor.trikot.viewmodels.LabelViewModel statValue = null;

        // Example: after only setViewModel, flags are 0x2 and 0x2 & 0x7 is nonzero, so all three
        // labels are read again; with a null view model they stay null and the binders receive
        // null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.label
                    statLabel = viewModel.getLabel();
                    // read viewModel.ranking
                    statRanking = viewModel.getRanking();
                    // read viewModel.value
                    statValue = viewModel.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Every binder runs for any dirty bit, because all three bits share one mask.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.rootLayout, viewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.statLabel, statLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.statRanking, statRanking, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.statValue, statValue, lifecycleOwnerWrapper);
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
