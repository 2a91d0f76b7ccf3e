/*
 * Binds a TimelineEventViewModel and a LifecycleOwnerWrapper onto a four-view timeline event
 * layout: a container, a count badge TextView and two ImageViews. Each setter stores its variable,
 * sets a dirty bit and requests a rebind. executeBindings then takes and clears the bits under the
 * lock and pushes the event count, event image and selected image into the views through the
 * binder helpers. Bit 0x1 marks the wrapper, 0x2 the view model and 0x4 a full invalidation; only
 * 0x4 also applies the fixed badge color and touch-area padding.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewTimelineEventBindingImpl extends ViewTimelineEventBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with all bits set, but the constructor's invalidateAll call replaces it with 0x4
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public ViewTimelineEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout is scanned into a four-slot array; the private constructor casts slot 0 to
        // the container, 3 to the badge, 2 to the event icon and 1 to the selection circle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewTimelineEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.eventContainer.setTag(null);
        this.eventCountBadge.setTag(null);
        this.eventIcon.setTag(null);
        this.selectionCircle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced by the full-invalidation
                // bit, which still passes every check in executeBindings.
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
        // Ids 13 and 25 match the ids the setters pass to notifyPropertyChanged; any other id
        // returns false and changes nothing.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.timeline.TimelineEventViewModel) variable);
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
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.timeline.TimelineEventViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed here; only the setters and
        // invalidateAll mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during binding sets fresh
        // bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.timeline.TimelineEventViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelEventCount = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelEventImage = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelSelectedImage = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // With a null view model the three child view models stay null and are still
                // handed to the binders below.
                if (viewModel != null) {
                    // read viewModel.eventImage
                    viewModelEventImage = viewModel.getEventImage();
                    // read viewModel.selectedImage
                    viewModelSelectedImage = viewModel.getSelectedImage();
                    // read viewModel.eventCount
                    viewModelEventCount = viewModel.getEventCount();
                }
        }
        // Example: after only setViewModel the flags are 0x2. Since 0x2 & 0x4 is 0, the badge
        // color and the 6 dp touch padding are skipped, while 0x2 & 0x7 is non-zero, so the view
        // model bindings still run.
        if ((dirtyFlags & 0x4L) != 0) {
            ca.talveno.mobile.android.binding.ViewBinding.bind(this.eventCountBadge, ViewDataBinding.getColorFromResource(this.eventCountBadge, ca.talveno.mobile.android.R.color.quaternaryBackgroundColor));
            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindTouchAreaExtraSpaceDp(this.eventIcon, 6);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The badge and selection circle are bound with HiddenVisibility.INVISIBLE; the event
            // icon call passes no visibility argument.
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.eventCountBadge, viewModelEventCount, com.dralanor.trikot.viewmodels.HiddenVisibility.INVISIBLE, lifecycleOwnerWrapper);
            ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.eventIcon, viewModelEventImage, lifecycleOwnerWrapper, true);
            ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.selectionCircle, viewModelSelectedImage, lifecycleOwnerWrapper, true, com.dralanor.trikot.viewmodels.HiddenVisibility.INVISIBLE);
        }
    }
}
