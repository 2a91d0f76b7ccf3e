/*
 * Binds the broadcast-video layout to a BroadcastFeedViewModel, each binding paired with the
 * shared LifecycleOwnerWrapper. The model's background goes to the MultiviewShadowView, and its
 * fullscreen-overlay and audio-icon image models go to two ImageViews. Each setter marks its bit
 * in mDirtyFlags and requests a rebind, and executeBindings consumes those bits under the instance
 * lock before reading the models. The NexVideoRenderer only has its tag cleared here;
 * executeBindings binds no model to it.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.common.binding.ImageViewModelBinder;
import ca.talveno.mobile.android.players.common.MultiviewShadowView;

import com.evtara.media.sdk.viewmodel.player.timeslice.broadcast.BroadcastFeedViewModel;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModel;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;
import com.nexstreaming.nexplayerengine.NexVideoRenderer;

public class ViewTimesliceBroadcastVideoBindingImpl extends ViewTimesliceBroadcastVideoBinding {

    /**
     * Both tables are null: mapBindings gets no included layouts and no id-only views for this
     * layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final MultiviewShadowView backgroundView;
    @NonNull
    private final ImageView fullscreenOverlayImage;
    @NonNull
    private final ImageView audioIconImage;

    /**
     * Slot 1 goes to the base class as the renderer, while slots 0, 2 and 3 are kept here as
     * private views. Each tag is cleared to remove the marker mapBindings used to find the view,
     * and invalidateAll then schedules the first full pass.
     */
    private ViewTimesliceBroadcastVideoBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , 0
            , (NexVideoRenderer) bindings[1]
            );
        this.fdplayerBroadcastVideoView.setTag(null);
        this.backgroundView = (MultiviewShadowView) bindings[0];
        this.backgroundView.setTag(null);
        this.fullscreenOverlayImage = (ImageView) bindings[2];
        this.fullscreenOverlayImage.setTag(null);
        this.audioIconImage = (ImageView) bindings[3];
        this.audioIconImage.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    public ViewTimesliceBroadcastVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings fills four slots from all the roots, matching the four views the constructor
        // unpacks.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is assigned, not ORed in. Any bit in 0x7 triggers the full rebind in
            // executeBindings, so this refreshes all three bound views.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 13 is the lifecycleOwnerWrapper variable id, 25 the viewModel variable id
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false and changes nothing. A wrong-typed value for id 13 or 25
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        } else if (25 == variableId) {
            setViewModel((BroadcastFeedViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable BroadcastFeedViewModel ViewModel) {
        // Example: after a pass has cleared the flags, this sets 0x2. Because 0x2 & 0x7 is
        // nonzero, the next pass re-reads all three child models and rebinds them.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable local fields, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so bits a setter raises
            // during this pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewModel viewModelBackground = null;
        ImageViewModel viewModelAudioIcon = null;
        ImageViewModel viewModelFullscreenOverlay = null;
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        BroadcastFeedViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null viewModel leaves all three locals null, and they are passed on as null;
                // ViewModelBinderKt and ImageViewModelBinder decide what the views then show.
                if (viewModel != null) {
                    // read viewModel.audioIcon
                    viewModelAudioIcon = viewModel.getAudioIcon();
                    // read viewModel.getBackground()
                    viewModelBackground = viewModel.getBackground();
                    // read viewModel.getFullscreenOverlay()
                    viewModelFullscreenOverlay = viewModel.getFullscreenOverlay();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ViewModelBinderKt.bindViewModel(this.backgroundView, viewModelBackground, lifecycleOwnerWrapper);
            ImageViewModelBinder.bind(this.fullscreenOverlayImage, viewModelFullscreenOverlay, lifecycleOwnerWrapper, true);
            ImageViewModelBinder.bind(this.audioIconImage, viewModelAudioIcon, lifecycleOwnerWrapper, true);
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
