/*
 * Binds a timeline marker layout, a LinearLayout root with two TextViews, to a
 * TimelineMarkerViewModel and a LifecycleOwnerWrapper. The two setters record which input changed
 * as a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * then pushes the model's label and score LabelViewModels into the two TextViews through
 * LabelViewModelBinder. Every read and write of mDirtyFlags happens under the instance lock, so
 * setters may run while a bind pass is pending.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtara.media.sdk.viewmodel.timeline.TimelineMarkerViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewTimelineMarkerCircleBindingImpl extends ViewTimelineMarkerCircleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.TextView scoreLabel;

    public ViewTimelineMarkerCircleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns three views indexed by their layout tags: 0 is the
        // LinearLayout, 1 is circleLabel and 2 is scoreLabel.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewTimelineMarkerCircleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags that mapBindings relied on leaves no leftover tag on the bound views.
        this.circleLabel.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.scoreLabel = (android.widget.TextView) bindings[2];
        this.scoreLabel.setTag(null);
        setRootTag(root);
        // Field initializers have already run by this point, so this replaces the all-ones
        // starting value with just the invalidate-all bit and queues the first bind.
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
            // Any set bit, whether from a setter or from invalidateAll, counts as pending until
            // executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 8 = lifecycleOwnerWrapper, 12 = viewModel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13 and 25 are the only variables here; any other id returns false and changes
        // nothing.
        if (13 == variableId) {
            // A value of the wrong type fails this cast with ClassCastException before any field
            // changes.
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((TimelineMarkerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        // Setting the bit under the lock keeps it from being lost against executeBindings, which
        // reads and zeroes the flags under the same lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear about id 13 right away, but requestRebind only schedules
        // executeBindings, so the views change later, not inside this call.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setViewModel(@Nullable TimelineMarkerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observed local fields, so there is never a field change to act
        // on.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setter that runs during the
            // bind sets a fresh bit and gets another pass instead of being swallowed.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        TimelineMarkerViewModel viewModel = mViewModel;
        LabelViewModel viewModelScoreLabel = null;
        LabelViewModel viewModelLabel = null;

        // The mask covers all three bits, so a change to either variable or an invalidateAll
        // rebinds both labels; for example, setViewModel alone leaves 0x2, and 0x2 & 0x7 is
        // nonzero.
        if ((dirtyFlags & 0x7L) != 0) {



                // With no view model, both label models stay null and are still handed to the
                // binder along with the current wrapper.
                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                    // read viewModel.score
                    viewModelScoreLabel = viewModel.getScore();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.circleLabel, viewModelLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.scoreLabel, viewModelScoreLabel, lifecycleOwnerWrapper);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
