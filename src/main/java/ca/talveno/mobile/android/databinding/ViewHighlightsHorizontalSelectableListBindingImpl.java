/*
 * Concrete binding that pushes the highlights list view model into its two views. Each setter
 * stores its variable, sets one bit in dirtyFlags and requests a rebind. executeBindings later
 * takes and clears the flags under the same lock and, if any of the three bits is set, rebinds
 * both the blurred background image and the RecyclerView adapter from the current view model.
 * setVariable routes generic variable ids onto the two typed setters, and the list rows use the
 * item layout declared by ViewHighlightsHorizontalSelectableListItemBinding.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.binding.ImageViewModelBinder;
import ca.talveno.mobile.android.common.binding.ListBinding;

import com.evtara.media.sdk.viewmodel.highlights.item.VideoHighlightSelectableItemViewModel;
import com.evtara.media.sdk.viewmodel.highlights.list.HorizontalHighlightSelectableListViewModel;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ListViewModel;

public class ViewHighlightsHorizontalSelectableListBindingImpl extends ViewHighlightsHorizontalSelectableListBinding {


    /**
     * Dirty flags.
     *
     * Bit position legend:
     * 0 used by the 'mLifecycleOwnerWrapper' field
     * 1 used by the 'mViewModel' field
     * 2 used to invalidate all bindings
     */
    public long dirtyFlags = -1L;

    public ViewHighlightsHorizontalSelectableListBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {

        // Finds the three views under root: index 0 is the ConstraintLayout root, 1 the ImageView
        // and 2 the RecyclerView, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ViewHighlightsHorizontalSelectableListBindingImpl(DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1],
              (RecyclerView) bindings[2]);
        // Clears the tags that mapBindings used to locate these views so they do not stay on the
        // views.
        blurredBackgroundThumbnailView.setTag(null);
        highlightsContainer.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so later lookups of the binding for that view
        // return this instance.
        setRootTag(root);

        // Marks everything dirty so the first executeBindings binds both views even if no setter
        // is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone is enough, because executeBindings tests against mask 0x7, which
                // includes it.
                dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, whether from a setter or from invalidateAll, means
            // executeBindings has work left.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than these two leaves the binding untouched and returns false, telling the
        // caller the variable was not accepted.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((HorizontalHighlightSelectableListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property listeners before scheduling the rebind; the views themselves only
        // change when executeBindings runs.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setViewModel(@Nullable HorizontalHighlightSelectableListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so there is no
        // field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter that runs during binding sets a fresh
        // bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ListViewModel<VideoHighlightSelectableItemViewModel> viewModelList = null;
        HorizontalHighlightSelectableListViewModel viewModel = mViewModel;
        ImageViewModel viewModelBlurredBackgroundThumbnail = null;

        // Example: after only setViewModel, bit 1 is set and 0x2 & 0x7 is nonzero, so both views
        // are rebound; a null view model leaves both values null, and they are still passed to the
        // binders below.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.list
                    viewModelList = viewModel.getList();
                    // read viewModel.blurredBackgroundThumbnail
                    viewModelBlurredBackgroundThumbnail = viewModel.getBlurredBackgroundThumbnail();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Both binders also receive the lifecycle owner wrapper, so setting only the wrapper
            // (bit 0) re-runs both calls as well.
            ImageViewModelBinder.bind(this.blurredBackgroundThumbnailView, viewModelBlurredBackgroundThumbnail, lifecycleOwnerWrapper,true);
            ListBinding.bindListWithAdapter(this.highlightsContainer, viewModelList, R.layout.view_highlights_horizontal_selectable_list_item, lifecycleOwnerWrapper);
        }
    }
}
