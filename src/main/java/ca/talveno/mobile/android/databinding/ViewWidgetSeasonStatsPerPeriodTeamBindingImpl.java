/*
 * Implements the team row binding over a layout with more than one top-level view. It pushes the
 * view model's icon into the logo ImageView and its position label into the position TextView.
 * Each setter stores its variable, sets a dirty bit, notifies listeners and requests a rebind.
 * executeBindings copies and clears the bits under the lock, reads both variables and runs the two
 * binders. Every view is found by tag, and ratio, ratioStart, ratioEnd and value are only held.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.common.binding.ImageViewModelBinder;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetSeasonStatsPerPeriodTeamBindingImpl extends ViewWidgetSeasonStatsPerPeriodTeamBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A null id map means mapBindings locates every view through its binding tag instead of by
        // id.
        sViewsWithIds = null;
    }

    public ViewWidgetSeasonStatsPerPeriodTeamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Six slots, one per bound view. roots holds each top-level view of the inflated layout.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    private ViewWidgetSeasonStatsPerPeriodTeamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding root. The slot order comes from the layout's tags, so
        // position is bindings[0], ratioStart [1], ratio [2], ratioEnd [3], value [4] and logo
        // [5].
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[0]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Each captured view has its mapping tag cleared, so it no longer carries it once bound.
        this.logo.setTag(null);
        this.position.setTag(null);
        this.ratio.setTag(null);
        this.ratioEnd.setTag(null);
        this.ratioStart.setTag(null);
        this.value.setTag(null);
        // Links this binding to every root view, not just the first.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for "invalidate all". It lies inside the 0x7 mask, so both
                // binders run on the next pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Starts as true and drops to false only for an id that is not handled below.
        boolean variableSet = true;
        // 13: lifecycleOwnerWrapper
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        // 25: viewModel
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.widgets.seasonstatsperperiod.SeasonStatsPerPeriodTeamViewModel) variable);
        }
        else {
            // Unknown ids return false, telling the caller the variable is not part of this
            // layout. A value of the wrong type for 13 or 25 throws ClassCastException at the
            // cast.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears this same field.
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered for property id 13 hear about the change before the rebind is
        // requested.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.seasonstatsperperiod.SeasonStatsPerPeriodTeamViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model. Any bit is enough to rebind both views.
            mDirtyFlags |= 0x2L;
        }
        // Notifies property id 25, matching the id that setVariable routes to this setter.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes made inside either variable never
        // schedule a pass here. Only the setters do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under one lock means a setter that runs during this pass sets a
            // fresh bit and requests another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Both variables are read after the lock is released, so a value set concurrently is
        // picked up by that setter's own rebind request.
        LifecycleOwnerWrapper LifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.widgets.seasonstatsperperiod.SeasonStatsPerPeriodTeamViewModel ViewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelPosition = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelIcon = null;

        // The mask 0x7 covers all three bits, so a change to either variable reloads both. For
        // example, setViewModel alone leaves 0x2, and 0x2 & 0x7 = 2, which is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {
                // With a null view model, both locals stay null and the binders below still run
                // with null models.
                if (ViewModel != null) {
                    // read viewModel.position
                    viewModelPosition = ViewModel.getPosition();
                    // read viewModel.icon
                    viewModelIcon = ViewModel.getIcon();
                }
        }
        // This uses the same mask as the block above, so the binders run exactly when the locals
        // were refreshed.
        if ((dirtyFlags & 0x7L) != 0) {
            // The icon and the lifecycle owner wrapper go to ImageViewModelBinder for the logo
            // ImageView.
            ImageViewModelBinder.bind(this.logo, viewModelIcon, LifecycleOwnerWrapper, true);
            // The position label and the same wrapper go to LabelViewModelBinder for the position
            // TextView.
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.position, viewModelPosition, LifecycleOwnerWrapper);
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
