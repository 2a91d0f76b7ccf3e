/*
 * Binds a highlight item layout variant to a VideoHighlightViewModel. The constructor maps five
 * views from the inflated tree. The setters record which variable changed in a bit mask and
 * schedule a rebind. executeBindings later reads that mask, pulls the title, description, playback
 * icon and thumbnail sub-models, and pushes each into its view. Bit 1 marks the lifecycle owner
 * wrapper, bit 2 the view model and bit 4 a full invalidation; any of the three leads to the same
 * complete rebind, and the mask is only read or written under the instance lock.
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

import com.evtara.media.sdk.viewmodel.eventdetails.VideoHighlightViewModel;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewHighlightItemBindingW720dpImpl extends ViewHighlightItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final ImageView playbackIconView;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 4.
     */
    private long mDirtyFlags = -1L;

    public ViewHighlightItemBindingW720dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and collects five views into an array by index; this layout has
        // no includes and no id table, so both lookup arguments are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewHighlightItemBindingW720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable is watched; the four nulls leave those
        // superclass view slots empty in this layout.
        super(bindingComponent, root, 0, (TextView) bindings[2], null, null, null, null, (ImageView) bindings[3], (TextView) bindings[1]);
        // Clearing each tag removes the binding marker that mapBindings read, so the view's tag is
        // free again.
        this.description.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.playbackIconView = (ImageView) bindings[4];
        this.playbackIconView.setTag(null);
        this.thumbnail.setTag(null);
        this.title.setTag(null);
        // Links root back to this binding so a later bind call on the same view can find it.
        this.setRootTag(root);
        // Marks everything dirty so the first binding pass fills every view.
        this.invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do; right after construction
            // this is true because of invalidateAll.
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs bit 4; executeBindings treats bits 1, 2 and 4 alike, so
            // keeping the earlier bits would change nothing.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registered zero local fields.
        return false;
    }

    /**
     * Routes by binding variable id: 13 goes to the wrapper and 25 to the view model, the same ids
     * the setters pass to notifyPropertyChanged. Any other id returns false and changes nothing,
     * and a value of the wrong type throws ClassCastException from the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            this.setLifecycleOwnerWrapper((LifecycleOwnerWrapper)variable);
        } else if (25 == variableId) {
            this.setViewModel((VideoHighlightViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setViewModel(@Nullable VideoHighlightViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(25);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Copying and clearing the mask under the lock means a setter running during this pass
        // sets a fresh bit and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        LifecycleOwnerWrapper lifecycleOwnerWrapper = this.mLifecycleOwnerWrapper;
        LabelViewModel titleModelGet = null;
        ImageViewModel playbackIconViewModelGet = null;
        LabelViewModel descriptionModelGet = null;
        VideoHighlightViewModel viewModel = this.mViewModel;
        ImageViewModel thumbnailModelGet = null;

        // Example: after only setViewModel the mask is 2, and 2 & 7 = 2, so the four sub-models
        // are read; with a null view model they all stay null.
        if ((dirtyFlags & 7L) != 0L && viewModel != null) {
            titleModelGet = viewModel.getTitle();
            descriptionModelGet = viewModel.getDescription();
            playbackIconViewModelGet = viewModel.getPlaybackIcon();
            thumbnailModelGet = viewModel.getThumbnail();
        }

        // The binders run even when the view model is null, so each view receives a null model;
        // the container gets the whole view model.
        if ((dirtyFlags & 7L) != 0L) {
            LabelViewModelBinder.bind(this.description, descriptionModelGet, lifecycleOwnerWrapper);
            ViewModelBinderKt.bindViewModel(this.container, viewModel, lifecycleOwnerWrapper);
            ImageViewModelBinder.bind(this.playbackIconView, playbackIconViewModelGet, lifecycleOwnerWrapper, true);
            ImageViewModelBinder.bind(this.thumbnail, thumbnailModelGet, lifecycleOwnerWrapper, true);
            LabelViewModelBinder.bind(this.title, titleModelGet, lifecycleOwnerWrapper);
        }
    }
}
