/*
 * Implements the side binding. It maps a linear layout root that holds a logo image and two text
 * views, then binds the logo, value and unit view models to them together with the lifecycle owner
 * wrapper. Each setter sets one dirty bit and requests a rebind. executeBindings clears the bits
 * under the lock and reruns only the binders whose inputs changed. The featured item binding sets
 * these variables and runs this pass from its own executeBindings.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewComparativeStatsFeaturedItemSideBindingImpl extends ViewComparativeStatsFeaturedItemSideBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no id-only lookups: all four views come from the numbered
        // slots.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView logoView;
    @NonNull
    private final android.widget.TextView unitView;
    @NonNull
    private final android.widget.TextView valueView;

    public ViewComparativeStatsFeaturedItemSideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot order is 0 root, 1 logo, 2 value text, 3 unit text, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewComparativeStatsFeaturedItemSideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.logoView = (android.widget.ImageView) bindings[1];
        this.logoView.setTag(null);
        this.unitView = (android.widget.TextView) bindings[3];
        this.unitView.setTag(null);
        this.valueView = (android.widget.TextView) bindings[2];
        this.valueView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x10 and queues the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x10 alone forces a full bind because each of the three masks (0x13, 0x16,
                // 0x1a) contains it.
                mDirtyFlags = 0x10L;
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
        // Ids 14, 13, 24 and 23 route to the four setters; unknown ids return false so the caller
        // knows nothing was set.
        if (14 == variableId) {
            setLogoViewModel((com.dralanor.trikot.viewmodels.ImageViewModel) variable);
        }
        else if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (24 == variableId) {
            setValueViewModel((com.dralanor.trikot.viewmodels.LabelViewModel) variable);
        }
        else if (23 == variableId) {
            setUnitViewModel((com.dralanor.trikot.viewmodels.LabelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLogoViewModel(@Nullable com.dralanor.trikot.viewmodels.ImageViewModel LogoViewModel) {
        this.mLogoViewModel = LogoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // The wrapper flag 0x2 is in all three masks, so changing it rebinds the logo, value
            // and unit views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setValueViewModel(@Nullable com.dralanor.trikot.viewmodels.LabelViewModel ValueViewModel) {
        this.mValueViewModel = ValueViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setUnitViewModel(@Nullable com.dralanor.trikot.viewmodels.LabelViewModel UnitViewModel) {
        this.mUnitViewModel = UnitViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter called during this pass
            // still leaves a bit set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.ImageViewModel logoViewModel = mLogoViewModel;
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.LabelViewModel valueViewModel = mValueViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel unitViewModel = mUnitViewModel;

        // Mask 0x13 covers logo (0x1), wrapper (0x2) and full (0x10); the logo binder takes the
        // wrapper, so it reruns when either one changes.
        if ((dirtyFlags & 0x13L) != 0) {

            ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.logoView, logoViewModel, lifecycleOwnerWrapper, true);
        }
        // Mask 0x16 covers wrapper, value (0x4) and full. For example, setValueViewModel alone
        // gives 0x4, which passes only this test, so the logo and unit views are left untouched.
        if ((dirtyFlags & 0x16L) != 0) {

            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.valueView, valueViewModel, lifecycleOwnerWrapper);
        }
        // Mask 0x1a covers wrapper, unit (0x8) and full, so a unit change alone rebinds only this
        // view.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.unitView, unitViewModel, lifecycleOwnerWrapper);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): logoViewModel
        flag 1 (0x2L): lifecycleOwnerWrapper
        flag 2 (0x4L): valueViewModel
        flag 3 (0x8L): unitViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
