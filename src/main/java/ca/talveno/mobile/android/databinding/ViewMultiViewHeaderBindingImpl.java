/*
 * Binds an ImmersiveVideoPlayerHeaderViewModel and a LifecycleOwnerWrapper to the multi-view
 * header's root layout, logo and title. The setters store a value, mark a dirty bit and request a
 * rebind. executeBindings takes and clears the bits under the lock, reads the logo and title view
 * models, and binds all three views with the lifecycle owner wrapper. The root layout receives the
 * whole header view model.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.common.binding.ImageViewModelBinder;

import com.evtara.media.sdk.viewmodel.player.immersive.ImmersiveVideoPlayerHeaderViewModel;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;

public class ViewMultiViewHeaderBindingImpl extends ViewMultiViewHeaderBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 marks the lifecycle owner wrapper, 0x2 the view model, and 0x4 a full invalidation.
     * The starting value of -1 is replaced by 0x4 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // No view is placed by id alone: every slot in the bindings array is a view that
        // executeBindings binds.
        sViewsWithIds = null;
    }

    public ViewMultiViewHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 3 slots, with the root layout in slot 0, logo in slot 1 and title in
        // slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewMultiViewHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.logo.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 0x4 rather than ORing it in. Because 0x4 lies inside the 0x7 mask, the
            // next pass rebinds every view.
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
        // 13 maps to the lifecycle owner wrapper and 25 to the view model. Any other id returns
        // false.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        } else if (25 == variableId) {
            setViewModel((ImmersiveVideoPlayerHeaderViewModel) variable);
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
    public void setViewModel(@Nullable ImmersiveVideoPlayerHeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // The bit is set before requestRebind, so the pass that the request schedules sees it.
            // notifyPropertyChanged(25) reports the new view model to listeners on the binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this returns false and never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a setter that runs during the
            // pass leaves fresh bits and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ImmersiveVideoPlayerHeaderViewModel viewModel = mViewModel;
        ImageViewModel viewModelLogo = null;
        LabelViewModel viewModelTitle = null;

        // Any of the three bits triggers a full rebind. For example, after
        // setLifecycleOwnerWrapper alone the flags are 0x1, and 0x1 & 0x7 = 0x1, so logo, root and
        // title are all rebound.
        long longViewModel = dirtyFlags & 0x7L;
        if (longViewModel != 0) {
            // If the view model is null, logo and title stay null and each of the three binders,
            // including the root layout's, receives null.
            if (viewModel != null) {
                // read viewModel.logo
                viewModelLogo = viewModel.getLogo();
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
            }
        }
        if (longViewModel != 0) {
            ImageViewModelBinder.bind(this.logo, viewModelLogo, lifecycleOwnerWrapper, true);
            ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
        }
    }
}
