/*
 * Implements the interruption toast binding for a layout inflated as an array of root views. The
 * constructor maps every view into eight slots, hands them to the parent's view fields and marks
 * everything dirty. The setters for the lifecycle owner wrapper and the toast view model store the
 * value, set a bit and request a rebind. executeBindings snapshots and clears the bits and binds
 * the action button and title on any change. It applies the corner radii only on a full
 * invalidation, since they depend on resources and fixed numbers rather than on the variables.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

public class ViewPlayerInterruptionToastBindingImpl extends ViewPlayerInterruptionToastBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The separator has an id but no binding expression, so it is listed here to let
        // mapBindings put it in slot 7 by its id.
        sViewsWithIds.put(R.id.separator, 7);
    }

    public ViewPlayerInterruptionToastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The array has 8 slots: 0 through 6 for the views with binding expressions, and 7 for the
        // separator.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
    }
    private ViewPlayerInterruptionToastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root. Slot numbers do not follow field order; for
        // example, content is slot 0 and action is slot 4.
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Every mapped view has its tag cleared except the separator, which was found through
        // sViewsWithIds.
        this.action.setTag(null);
        this.content.setTag(null);
        this.expandedContent.setTag(null);
        this.expandedContentBackground.setTag(null);
        this.icon.setTag(null);
        this.iconContainer.setTag(null);
        this.title.setTag(null);
        // Each root in the array is tagged with this binding.
        setRootTag(roots);
        // This sets bit 0x4 so the first pass also applies the corner radii.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting with 0x4 still gives a full pass, because every block in
                // executeBindings runs when bit 0x4 is set.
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
        // Id 13 is the lifecycle owner and id 25 is the view model. Any other id returns false.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            // The cast fails with ClassCastException if an object of another type is passed under
            // id 25.
            setViewModel((com.evtara.media.sdk.viewmodel.player.common.InterruptionToastViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        // Bit 0x1 only reaches the 0x7 block, so changing the lifecycle owner rebinds the title
        // and button but leaves the corner radii alone.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.player.common.InterruptionToastViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them in one lock lets setters that run during binding queue
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.player.common.InterruptionToastViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelActionButton = null;

        // Both values are read together from the view model. If the view model is null, both stay
        // null and the binders receive null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.actionButton
                    viewModelActionButton = viewModel.getActionButton();
                }
        }
        // The action text view goes through ButtonViewModelBinder and the title through
        // TextViewBinding. Both are given the same lifecycle owner wrapper.
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.action, viewModelActionButton, lifecycleOwnerWrapper);
            ca.talveno.mobile.android.binding.TextViewBinding.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
        }
        // Only bit 0x4 runs this block, so the radii are set on the first pass and after
        // invalidateAll, not when a variable changes. getDimension returns pixels from the
        // dimension resource, and expandedContent and its background share one radius resource.
        // The icon container gets the fixed value 21f through bindCornerRadiusDp.
        if ((dirtyFlags & 0x4L) != 0) {

            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.expandedContent, this.expandedContent.getResources().getDimension(R.dimen.interruption_toast_expanded_content_background_corner_radius));
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.expandedContentBackground, this.expandedContentBackground.getResources().getDimension(R.dimen.interruption_toast_expanded_content_background_corner_radius));
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadius(this.icon, this.icon.getResources().getDimension(R.dimen.interruption_toast_icon_corner_radius));
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadiusDp(this.iconContainer, 21f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
