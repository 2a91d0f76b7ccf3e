/*
 * Provides the concrete binding for the stats-table loading layout. It keeps the shimmer root and
 * the loading content view and rebinds the shimmer from the loading view model. Setting either
 * variable marks a dirty bit and schedules a rebind. On the next pass executeBindings applies the
 * current view model and wrapper to the shimmer container through a generic view-model binder.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetStatsTableLoadingBindingImpl extends ViewWidgetStatsTableLoadingBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;
    static {
        // The layout has no includes and no id-only views, so the lookup needs no extra tables.
        includedLayouts = null;
        sparseIntArray = null;
    }
    @NonNull
    private final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;

    public ViewWidgetStatsTableLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are filled: index 0 is the shimmer root and index 1 is the loading content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, sparseIntArray));
    }
    private ViewWidgetStatsTableLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        this.loadingContent.setTag(null);
        // Kept private because only executeBindings touches it. The content LinearLayout is
        // exposed through the base class instead.
        this.shimmerLayout = (com.facebook.shimmer.ShimmerFrameLayout) bindings[0];
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial flags with 0x4 and schedules the first full bind.
        invalidateAll();
    }



    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside the 0x7 mask that executeBindings tests, so the shimmer is
                // rebound on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding has no includes, so only its own flags decide whether work is pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 13 = lifecycleOwnerWrapper, 25 = viewModel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.components.LoadingViewModel) variable);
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
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.components.LoadingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed up is zero), so nothing is handled
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setter that runs while binding is under way queues
            // another pass.
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.components.LoadingViewModel viewModel = mViewModel;
        // Any dirty bit, whether wrapper, view model or full invalidation, rebinds the shimmer
        // root with both current values, including nulls. The inner content view is never bound
        // here.
        if ((dirtyFlags & 0x7L) != 0) {
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.shimmerLayout, viewModel, lifecycleOwnerWrapper);
        }
    }
    // dirty flags: 0x1 lifecycleOwnerWrapper, 0x2 viewModel, 0x4 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
