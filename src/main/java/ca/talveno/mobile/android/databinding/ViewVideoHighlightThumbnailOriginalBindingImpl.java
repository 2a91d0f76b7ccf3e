/*
 * Binds the original highlight thumbnail layout to a VideoHighlightThumbnailViewModel and a
 * LifecycleOwnerWrapper. Each setter stores its variable, marks its dirty bit and requests a
 * rebind. executeBindings takes and clears the bits, binds the model as a button on the root, and
 * binds the thumbnail and playback icon ImageViewModels to the two ImageViews. The thumbnail's 5
 * dp corner radius is set only when the invalidate-all bit is present.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoHighlightThumbnailViewModel;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewVideoHighlightThumbnailOriginalBindingImpl extends ViewVideoHighlightThumbnailOriginalBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.ImageView mboundView1;
    @NonNull
    public final android.widget.ImageView playbackIconView;

    public ViewVideoHighlightThumbnailOriginalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns three views: 0 is the ConstraintLayout root, 1 the thumbnail
        // ImageView and 2 the playback icon ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewVideoHighlightThumbnailOriginalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class holds no views, so every view reference lives in this class.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.playbackIconView = (android.widget.ImageView) bindings[2];
        this.playbackIconView.setTag(null);
        setRootTag(root);
        // Leaves only the invalidate-all bit set, which both forces the first full bind and
        // triggers the corner radius.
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
            // Pending means any bit is set, and executeBindings is the only place here that clears
            // them.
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
            // A value of the wrong type fails the cast with ClassCastException before anything is
            // stored.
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
            // OR keeps bits already set by the other setter or by invalidateAll, so several
            // changes made before one pass are all seen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setViewModel(@Nullable VideoHighlightThumbnailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        // requestRebind only schedules executeBindings; the views keep showing old values until it
        // runs.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing in the same locked step lets a setter running during this pass set its bit
            // again and get another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        VideoHighlightThumbnailViewModel viewModel = mViewModel;
        ImageViewModel viewModelThumbnail = null;
        ImageViewModel viewModelPlaybackIcon = null;

        // Any of the three bits triggers both the model reads and the three binder calls below.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model, both image models stay null and the binders below receive
                // nulls.
                if (viewModel != null) {
                    // read viewModel.playbackIcon
                    viewModelPlaybackIcon = viewModel.getPlaybackIcon();
                    // read viewModel.thumbnail
                    viewModelThumbnail = viewModel.getThumbnail();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.mboundView0, viewModel, lifecycleOwnerWrapper);
            // The thumbnail image goes to mboundView1, the same view that receives the corner
            // radius below.
            ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.mboundView1, viewModelThumbnail, lifecycleOwnerWrapper, true);
            ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.playbackIconView, viewModelPlaybackIcon, lifecycleOwnerWrapper, true);
        }
        // For example, after setLifecycleOwnerWrapper alone the flags are 0x1, and 0x1 & 0x4 is
        // zero, so the radius call is skipped while the image binds still run.
        if ((dirtyFlags & 0x4L) != 0) {

            com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom.bindCornerRadiusDp(this.mboundView1, 5.0F);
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
