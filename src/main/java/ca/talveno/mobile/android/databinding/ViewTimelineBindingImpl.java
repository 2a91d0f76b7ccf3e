/*
 * Implements the timeline binding: the view model's past and future line view models go to the two
 * LineViews, and the whole view model goes to the outer container. Setters OR a bit into
 * mDirtyFlags and request a rebind. executeBindings clears the flags and rebinds all three views
 * when any bit is set. The markers container is collected but never bound.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewTimelineBindingImpl extends ViewTimelineBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are included; markers is found by its id and stored in slot 3.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.markers, 3);
    }

    /**
     * All bits are set until invalidateAll in the constructor replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;
    public ViewTimelineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewTimelineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read as 2 future line, 3 markers, 1 past line and 0 container; the 0 passed to
        // super means no local field is observed.
        super(bindingComponent, root, 0
            , (ca.talveno.mobile.android.timeline.LineView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (ca.talveno.mobile.android.timeline.LineView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Tags are cleared only on the three bound views; markers, found by id, is left untouched.
        this.futureLine.setTag(null);
        this.pastLine.setTag(null);
        this.timelineContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit, assigned rather than OR-ed; it lies inside the 0x7 mask.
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
        // Id 13 goes to the wrapper and 25 to the view model; any other id returns false.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.timeline.TimelineViewModel) variable);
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
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.timeline.TimelineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this always returns false and never causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock keeps bits set by a concurrent setter for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.timeline.TimelineViewModel viewModel = mViewModel;
        com.evtara.media.sdk.viewmodel.timeline.LineViewModel viewModelPastLine = null;
        com.evtara.media.sdk.viewmodel.timeline.LineViewModel viewModelFutureLine = null;

        // 0x7 covers wrapper, view model and refresh, so any pending bit rereads both lines; a
        // null view model gives null line view models to the binders.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.pastLine
                    viewModelPastLine = viewModel.getPastLine();
                    // read viewModel.futureLine
                    viewModelFutureLine = viewModel.getFutureLine();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Lines are bound before the container. For example, after only setViewModel (0x2),
            // both lines and the container receive values from the new view model with the current
            // wrapper.
            ca.talveno.mobile.android.timeline.LineView.bindViewModel(this.futureLine, viewModelFutureLine, lifecycleOwnerWrapper);
            ca.talveno.mobile.android.timeline.LineView.bindViewModel(this.pastLine, viewModelPastLine, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.timelineContainer, viewModel, lifecycleOwnerWrapper);
        }
    }
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
