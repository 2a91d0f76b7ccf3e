/*
 * Implements the track-info row binding. Its constructor maps the row's ConstraintLayout and its
 * two labels from the inflated view and requests a first bind. Each setter stores its value, sets
 * one bit in mDirtyFlags and schedules a rebind. executeBindings reads title and value from the
 * row view model and binds the container and both labels with the current wrapper. The row
 * observes no fields, so only the setters and invalidateAll make it dirty.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetTrackInfoItemBindingImpl extends ViewWidgetTrackInfoItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The row has no includes and no views found only by id; all three views come from layout
        // tags.
        sIncludes = null;
        sViewsWithIds = null;   }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;

    public ViewWidgetTrackInfoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: container 0, title 1, value 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewWidgetTrackInfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange never reports a change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.title.setTag(null);
        this.value.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 (0x4) lies inside the 0x7 mask, so a full invalidation rebinds
                // everything.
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
        // Uses the same ids as the parent widget: 13 for the wrapper and 25 for the view model;
        // any other id returns false.
        boolean variableSet = true;
            if (13 == variableId) {
                setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
            }
            else if (25 == variableId) {
                setViewModel((com.evtara.media.sdk.viewmodel.widgets.trackinfo.TrackInfoItemViewModel) variable);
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
            // Flag 0 (0x1) marks the wrapper as changed; the view model setter below uses flag 1
            // (0x2).
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of variable 13, then schedules a rebind.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.trackinfo.TrackInfoItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to report here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock; a setter called during binding
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LabelViewModel titleLabelViewModel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel valueLabelViewModel = null;
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.widgets.trackinfo.TrackInfoItemViewModel viewModel = mViewModel;

        // 0x7 covers all three flags, so any setter call or invalidation rereads both labels. For
        // example, after setLifecycleOwnerWrapper alone the flags are 0x1, and the labels are
        // rebound with the new wrapper and the same view model.
        if ((dirtyFlags & 0x7L) != 0) {


                // A null row view model leaves both label view models null, and they are bound as
                // null.
                if (viewModel != null) {
                    // read viewModel.title
                    titleLabelViewModel = viewModel.getTitle();
                    // read viewModel.value
                    valueLabelViewModel = viewModel.getValue();
                }
        }
        // Same mask as the read above, so reading and binding always happen together.
        if ((dirtyFlags & 0x7L) != 0) {

                com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.container, viewModel, lifecycleOwnerWrapper);
                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, titleLabelViewModel, lifecycleOwnerWrapper);
                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.value, valueLabelViewModel, lifecycleOwnerWrapper);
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
