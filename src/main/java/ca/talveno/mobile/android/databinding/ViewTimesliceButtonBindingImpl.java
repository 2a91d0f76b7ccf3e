/*
 * Binds the timeslice button layout, which is inflated with a single root, to an
 * InlinePlayerTimeSliceButtonViewModel. The whole model goes to the ConstraintLayout button, while
 * its close-button, logo and title models go to the close image, the logo image and the text view.
 * Each setter raises a bit in mDirtyFlags and requests a rebind, and executeBindings consumes the
 * bits under the instance lock. Two styling calls with constant arguments run only on full
 * invalidation, not when a setter alone has run.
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

import com.evtara.media.sdk.viewmodel.player.immersive.InlinePlayerTimeSliceButtonViewModel;
import com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom;
import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;

public class ViewTimesliceButtonBindingImpl extends ViewTimesliceButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The casts follow the base parameter order, so close is slot 2, timeSliceButton is slot 0,
     * timeSliceLogo is slot 1 and timeSliceText is slot 3.
     */
    private ViewTimesliceButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            );
        this.close.setTag(null);
        this.timeSliceButton.setTag(null);
        this.timeSliceLogo.setTag(null);
        this.timeSliceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ViewTimesliceButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots from the single root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit that also reapplies the constant styling calls in
            // executeBindings, so calling this after construction runs them again.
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

    // 13 is the lifecycleOwnerWrapper variable id, 25 the viewModel variable id
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false and changes nothing. A wrong-typed value for id 13 or 25
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        } else if (25 == variableId) {
            setViewModel((InlinePlayerTimeSliceButtonViewModel) variable);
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
    public void setViewModel(@Nullable InlinePlayerTimeSliceButtonViewModel ViewModel) {
        // Example: with the flags cleared this sets 0x2. Because 0x2 & 0x4 is 0, the constant
        // styling is skipped; because 0x2 & 0x7 is nonzero, all four views are rebound.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable local fields, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step, so bits a setter raises during
            // this pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LabelViewModel viewModelTitle = null;
        ButtonViewModel viewModelCloseButton = null;
        ImageViewModel viewModelImmersiveLogo = null;
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        InlinePlayerTimeSliceButtonViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null viewModel the three child locals stay null and the binders receive
                // null, and bindViewModel for the button gets the null model itself.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.closeButton
                    viewModelCloseButton = viewModel.getCloseButton();
                    // read viewModel.immersiveLogo
                    viewModelImmersiveLogo = viewModel.getImmersiveLogo();
                }
        }
        // The fixed arguments, 17 for the close image and 5f for the button, depend on no
        // variable, so only the full-invalidation bit set by invalidateAll runs these calls.
        if ((dirtyFlags & 0x4L) != 0) {

            BindingAdapterPropertyCustom.bindTouchAreaExtraSpaceDp(this.close, 17);
            BindingAdapterPropertyCustom.bindCornerRadiusDp(this.timeSliceButton, 5f);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ButtonViewModelBinder.bind(this.close, viewModelCloseButton, lifecycleOwnerWrapper);
            ViewModelBinderKt.bindViewModel(this.timeSliceButton, viewModel, lifecycleOwnerWrapper);
            ImageViewModelBinder.bind(this.timeSliceLogo, viewModelImmersiveLogo, lifecycleOwnerWrapper, true);
            LabelViewModelBinder.bind(this.timeSliceText, viewModelTitle, lifecycleOwnerWrapper);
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
