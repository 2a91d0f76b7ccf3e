/*
 * Captures the root ConstraintLayout, both logo images and the spacer, and redraws each logo
 * through ImageViewModelBinder when its view model, the lifecycle wrapper or the invalidate bit
 * changes. Setters record a dirty bit and request a rebind; executeBindings copies and clears the
 * bits under the lock, and two separate masks let one logo be rebound without touching the other.
 * There are no observable local fields, so change callbacks never mark anything.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewBettingTeamLogoBindingImpl extends ViewBettingTeamLogoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        includedLayouts = null;
        // Only the spacer is captured by id, into slot 3; slot 0 holds the root and slots 1 and 2
        // the two logos, out of 4 slots in all.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.title_space, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewBettingTeamLogoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }
    private ViewBettingTeamLogoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing here is observed, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Space) bindings[3]
            );
        // Clears tags on the bound views, records this binding on root and queues the first full
        // bind with bit 0x8.
        this.firstTeamLogo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondTeamLogo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Variable ids 13, 6 and 19 select the wrapper, first-logo and second-logo setters; other
        // ids return false, and a value of the wrong type throws ClassCastException.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (6 == variableId) {
            setFirstTeamLogoViewModel((com.dralanor.trikot.viewmodels.ImageViewModel) variable);
        }
        else if (19 == variableId) {
            setSecondTeamLogoViewModel((com.dralanor.trikot.viewmodels.ImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // Each setter stores its value, sets its own bit (0x1, 0x2 or 0x4), notifies listeners of
        // its variable id and schedules a rebind.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setFirstTeamLogoViewModel(@Nullable com.dralanor.trikot.viewmodels.ImageViewModel FirstTeamLogoViewModel) {
        this.mFirstTeamLogoViewModel = FirstTeamLogoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setSecondTeamLogoViewModel(@Nullable com.dralanor.trikot.viewmodels.ImageViewModel SecondTeamLogoViewModel) {
        this.mSecondTeamLogoViewModel = SecondTeamLogoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields registered, there is never a change to record.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock keeps a concurrent setter's bit for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.ImageViewModel firstTeamLogoViewModel = mFirstTeamLogoViewModel;
        com.dralanor.trikot.viewmodels.ImageViewModel secondTeamLogoViewModel = mSecondTeamLogoViewModel;

        // 0xb is 0x1 | 0x2 | 0x8 and 0xd is 0x1 | 0x4 | 0x8: a wrapper change or invalidate
        // rebinds both logos, while a change to only the second logo's model (0x4 & 0xb = 0)
        // leaves the first alone. Both calls pass true as the last argument.
        if ((dirtyFlags & 0xbL) != 0) {

                ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.firstTeamLogo, firstTeamLogoViewModel, lifecycleOwnerWrapper, true);
        }
        if ((dirtyFlags & 0xdL) != 0) {

                ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.secondTeamLogo, secondTeamLogoViewModel, lifecycleOwnerWrapper, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): firstTeamLogoViewModel
        flag 2 (0x4L): secondTeamLogoViewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
