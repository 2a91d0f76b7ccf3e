/*
 * Binds a highlight thumbnail layout to a VideoHighlightThumbnailViewModel and a
 * LifecycleOwnerWrapper. Each setter stores its variable, sets its dirty bit and requests a
 * rebind. executeBindings then takes and clears the bits and binds the whole model through the
 * button binder to both the root and the label TextView. It also binds the model's thumbnail and
 * playback icon ImageViewModels to their ImageViews. A fixed 5 dp corner radius on the thumbnail
 * is applied only on a full invalidation, not on later variable changes.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoHighlightThumbnailViewModel;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewVideoHighlightThumbnailCBindingImpl extends ViewVideoHighlightThumbnailCBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.ImageView playbackIconView;

    public ViewVideoHighlightThumbnailCBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are expected: index 0 is the ConstraintLayout root, 1 the label TextView, 2
        // the thumbnail ImageView and 3 the playback icon ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewVideoHighlightThumbnailCBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class keeps label and thumbnail, while this class keeps the root and the
        // playback icon itself.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.label.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playbackIconView = (android.widget.ImageView) bindings[3];
        this.playbackIconView.setTag(null);
        this.thumbnail.setTag(null);
        setRootTag(root);
        // Leaves only the invalidate-all bit set, which is what makes the first executeBindings
        // pass apply the corner radius.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing rather than OR-ing the flags is enough here because 0x4 alone already
                // selects every binding step.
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

    // variable ids: 8 = lifecycleOwnerWrapper, 12 = viewModel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            // A value of the wrong type fails the cast with ClassCastException, while an unknown
            // id returns false and leaves all state unchanged.
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((VideoHighlightThumbnailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The listener notification happens right away; the views only change when the scheduled
        // executeBindings runs.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setViewModel(@Nullable VideoHighlightThumbnailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed local fields there are no field callbacks to react to, so this always
        // reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing under the lock lets setters that run during this pass mark their bits again
            // and get a second pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        VideoHighlightThumbnailViewModel viewModel = mViewModel;
        ImageViewModel viewModelThumbnail = null;
        ImageViewModel viewModelPlaybackIcon = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null model leaves both image models null, yet the binders below still run with
                // the null model and null images.
                if (viewModel != null) {
                    // read viewModel.playbackIcon
                    viewModelPlaybackIcon = viewModel.getPlaybackIcon();
                    // read viewModel.thumbnail
                    viewModelThumbnail = viewModel.getThumbnail();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The label and the root both receive the same model object through the button binder.
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.label, viewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.mboundView0, viewModel, lifecycleOwnerWrapper);
            ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.playbackIconView, viewModelPlaybackIcon, lifecycleOwnerWrapper, true);
            ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.thumbnail, viewModelThumbnail, lifecycleOwnerWrapper, true);
        }
        // Only the invalidate-all bit reaches this step; for example, setViewModel leaves 0x2, and
        // 0x2 & 0x4 is zero, so the radius is not set again.
        if ((dirtyFlags & 0x4L) != 0) {

            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadiusDp(this.thumbnail, 5.0F);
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
