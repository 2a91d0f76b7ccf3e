/*
 * Binds an inline player overlay, a ConstraintLayout root holding one play/pause image, to an
 * immersive video player view model and a lifecycle owner wrapper. Each setter stores its value,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the object's lock and passes the play/pause button model to the image view. The
 * constructor maps the views, clears their tags, tags the root and calls invalidateAll, so the
 * first pass binds everything. The view field and the variable fields are inherited from the
 * parent binding class.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewPlayerInlineOverlayBindingImpl extends ViewPlayerInlineOverlayBinding {

    /**
     * Both tables are null because this layout has no included layouts and no views mapped by id
     * alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root and fills a 2-slot array. Slot 0 holds the root ConstraintLayout
     * and slot 1 holds the play/pause image.
     */
    public ViewPlayerInlineOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewPlayerInlineOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // The tags used to locate views during mapping are cleared from each mapped view.
        // setRootTag then tags the root with this binding so it can be looked up again later.
        this.immersiveOverlayPlayPause.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs last so that flag 0x4 is set and the first executeBindings binds even if
        // neither variable has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Plain assignment, not OR, is enough here. executeBindings treats any bit in 0x7 the same
        // way, so 0x4 alone triggers the full pass.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This returns true while any bit is still set, for example after a setter has run and
        // before executeBindings has cleared the flags.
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
        // The ids are 13 for the lifecycle owner and 25 for the view model. Any other id returns
        // false, meaning this layout does not hold that variable.
        if (13 == variableId) {
            // The cast fails with ClassCastException if an object of another type is passed under
            // id 13.
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.player.immersive.ImmersiveVideoPlayerViewModel) variable);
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
            // Bit 0x1 marks the lifecycle owner wrapper. notifyPropertyChanged informs observers
            // of this binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.player.immersive.ImmersiveVideoPlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * This layout observes no observable fields, so a field change never marks anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside one lock means a setter that runs during binding
        // sets a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        // The view model is read as the base player type, so its controls must be cast to the
        // immersive controls type below.
        com.evtara.media.sdk.viewmodel.player.common.BaseVideoPlayerViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelVideoPlayerControlsPlayPauseButton = null;
        com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerControlsViewModel viewModelVideoPlayerControls = null;

        // Any of bits 0x1, 0x2 or 0x4 leads to the same work, so a lifecycle owner change alone
        // still rereads the whole view model chain. If the view model or its controls is null, the
        // button model stays null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.videoPlayerControls
                    viewModelVideoPlayerControls = (com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerControlsViewModel) viewModel.getVideoPlayerControls();
                }

                if (viewModelVideoPlayerControls != null) {
                    // read viewModel.videoPlayerControls.playPauseButton
                    viewModelVideoPlayerControlsPlayPauseButton = viewModelVideoPlayerControls.getPlayPauseButton();
                }
        }
        // This test repeats the one above. The button model read there is pushed into the image
        // view here, even when it is null.
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.immersiveOverlayPlayPause, viewModelVideoPlayerControlsPlayPauseButton, lifecycleOwnerWrapper);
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
