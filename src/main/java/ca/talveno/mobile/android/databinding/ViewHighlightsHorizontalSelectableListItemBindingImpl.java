/*
 * Binds a selectable video-highlight list item, which has a root ConstraintLayout, a thumbnail
 * with a play icon, a thumbnail label and a title. Each setter stores its value, sets a dirty bit
 * under the object lock and requests a rebind. executeBindings later takes and clears those bits,
 * pulls four sub-models from the view model and hands each one, with the lifecycle owner wrapper,
 * to its view binder. A full rebind, which the constructor requests, also applies fixed styling to
 * the thumbnail and title.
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

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.binding.ImageViewModelBinder;

import com.evtara.media.sdk.viewmodel.highlights.item.VideoHighlightSelectableItemViewModel;
import com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;

public class ViewHighlightsHorizontalSelectableListItemBindingImpl extends ViewHighlightsHorizontalSelectableListItemBinding {

    /**
     * Maps views found by id rather than by binding tag to their slot in the bindings array;
     * image_container lands in slot 5, which executeBindings never binds.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_container, 5);
    }
    /**
     * Slot 0 of the bindings array, kept here because the superclass constructor takes only the
     * five child views.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    // dirty bits: 0x1 lifecycleOwnerWrapper, 0x2 viewModel, 0x4 full rebind
    public long mDirtyFlags_0 = -1L;

    public ViewHighlightsHorizontalSelectableListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for six slots: the root and four child views by binding tag, plus
        // image_container by id through sViewsWithIds.
        this (bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ViewHighlightsHorizontalSelectableListItemBindingImpl(DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings ) {
        // Slot order must match the superclass constructor: image container 5, play icon 2,
        // thumbnail 1, thumbnail label 3, title 4; a wrong index would cast the wrong view or
        // throw ClassCastException.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[5]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );

        // Clears the binding tags mapBindings used to locate each view; image_container, found by
        // id, keeps its tag.
        this.playIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnail.setTag(null);
        this.thumbnailLabel.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Requests the first rebind with the full-rebind bit, so the fixed styling is applied even
        // before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the -1L start value; since every bit in 0x7
                // selects the same bindings, dropping pending bits loses no work.
                mDirtyFlags_0 = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags_0 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only ids 13 and 25 are accepted. Any other id leaves the binding untouched and
            // returns false, so the caller can try another target.
            if (13 == variableId) {
                setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
            }
            else if (25 == variableId) {
                setViewModel((com.evtara.media.sdk.viewmodel.highlights.item.VideoHighlightSelectableItemViewModel) variable);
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
            // Set under the lock that executeBindings also takes, so a change arriving while
            // bindings run is kept for the next pass instead of being cleared.
            mDirtyFlags_0 |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.highlights.item.VideoHighlightSelectableItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags_0 |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable local fields exist and the superclass was given a
        // count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step; a setter that runs after this marks the
            // binding dirty again and triggers another pass.
            dirtyFlags = mDirtyFlags_0;
            mDirtyFlags_0 = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        VideoHighlightSelectableItemViewModel viewModel = mViewModel;
        LabelViewModel viewModelThumbnailLabelModelItemsViewModelOne = null;
        LabelViewModel viewModelTitle = null;
        ImageViewModel viewModelPlayIcon = null;
        ImageViewModel viewModelThumbnail = null;

        // With a null view model all four sub-models stay null and are passed as null to the
        // binders.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getThumbnailLabel()
                    viewModelThumbnailLabelModelItemsViewModelOne = viewModel.getThumbnailLabel();
                    // read viewModel.getTitle()
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.getPlayIcon()
                    viewModelPlayIcon = viewModel.getPlayIcon();
                    // read viewModel.getThumbnail()
                    viewModelThumbnail = viewModel.getThumbnail();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Every view is rebound on any change; for example, dirtyFlags 0x1 from a new
            // lifecycle owner alone still rebinds all five.
            ViewModelBinderKt.bindViewModel(this.rootLayout, viewModel, lifecycleOwnerWrapper);
            ImageViewModelBinder.bind(this.playIcon, viewModelPlayIcon, lifecycleOwnerWrapper, true);
            ImageViewModelBinder.bind(this.thumbnail, viewModelThumbnail, lifecycleOwnerWrapper, true);
            LabelViewModelBinder.bind(this.thumbnailLabel, viewModelThumbnailLabelModelItemsViewModelOne, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
        }
        // Only the full-rebind bit applies the 5f corner radius and the fixed three-line title, so
        // a later setter call does not repeat them.
        if ((dirtyFlags & 0x4L) != 0) {

            BindingAdapterPropertyCustom.bindCornerRadiusDp(this.thumbnail, (float) 5f);
            this.title.setLines(3);
            this.title.setMaxLines(3);
        }
    }
}
