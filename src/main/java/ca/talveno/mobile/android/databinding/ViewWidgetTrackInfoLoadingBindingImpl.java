/*
 * Binds the track-info loading layout, whose root is a ShimmerFrameLayout, to a LoadingViewModel.
 * The constructor maps the layout's views into a ten-slot array and hands them to the parent's
 * final fields. Setters then set dirty bits and request a rebind, and executeBindings passes the
 * model and the lifecycle wrapper to ViewModelBinderKt.bindViewModel on the shimmer root. Only the
 * root receives the model; the other views are just exposed as fields.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetTrackInfoLoadingBindingImpl extends ViewWidgetTrackInfoLoadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdsSparseArray;

    static {
        viewIdsSparseArray = new SparseIntArray();
        viewIdsSparseArray.put(R.id.circuit_length, 2);
        viewIdsSparseArray.put(R.id.divider_1, 3);
        viewIdsSparseArray.put(R.id.total_laps, 4);
        viewIdsSparseArray.put(R.id.divider_2, 5);
        viewIdsSparseArray.put(R.id.race_distance, 6);
        viewIdsSparseArray.put(R.id.divider_3, 7);
        viewIdsSparseArray.put(R.id.top_speed, 8);
        viewIdsSparseArray.put(R.id.track, 9);
    }

    // views
    @NonNull
    private final ShimmerFrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ViewWidgetTrackInfoLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 for the root, 1 for loadingContent, and 2 to 9 from viewIdsSparseArray.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdsSparseArray));
    }

    private ViewWidgetTrackInfoLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the parent constructor's parameters, not in index
        // order. For example, divider2 comes from slot 5 and totalLaps from slot 4, matching the
        // ids stored at those numbers above.
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (View) bindings[3]
                , (View) bindings[5]
                , (View) bindings[7]
                , (ConstraintLayout) bindings[1]
                , (View) bindings[6]
                , (View) bindings[8]
                , (View) bindings[4]
                , (ImageView) bindings[9]
        );
        // Only the two views taken from slots 0 and 1 get their tags reset; the id-mapped views
        // are left as they are.
        this.loadingContent.setTag(null);
        this.mboundView0 = (ShimmerFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags instead of ORing them, which drops any pending per-variable
            // bits. Bit 0x4 on its own is enough to pass the 0x7 check in executeBindings.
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
            setViewModel((LoadingViewModel) variable);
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
    public void setViewModel(@Nullable LoadingViewModel ViewModel) {
        // Stores the model before setting its bit, so the rebind requested below reads the new
        // value.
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
        LoadingViewModel viewModel = mViewModel;

        // Any of the three bits triggers the same single call, and a null model or wrapper is
        // passed through unchanged.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
        }
    }
}
