/*
 * Binds five views, four FullScreenView and one RetryableErrorView, to the child view models of a
 * SharedPlayerViewModel, pairing each with a shared LifecycleOwnerWrapper. Each setter stores its
 * variable, raises its bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the instance lock, reads the child models and hands each one to its
 * view's binder. The constructor must end with invalidateAll so that the first pass binds every
 * view.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.players.common.FullScreenView;
import ca.talveno.mobile.android.players.common.FullScreenViewBinding;
import ca.talveno.mobile.android.players.common.RetryableErrorView;
import ca.talveno.mobile.android.players.common.RetryableErrorViewBinding;

import com.evtara.media.sdk.viewmodel.player.common.SharedPlayerViewModel;
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerFullscreenViewModel;
import com.evtara.media.sdk.viewmodel.player.common.retryable.VideoPlayerRetryableErrorViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewSharedPlayersBindingImpl extends ViewSharedPlayersBinding {

    /**
     * Both tables are null because this layout has no included layouts and no views tracked only
     * by id; mapBindings receives them as they are.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The casts must follow the base constructor's parameter order, because that constructor
     * assigns the public view fields. Clearing each tag removes the marker mapBindings used to
     * find the view, and setRootTag then ties the roots to this binding before invalidateAll
     * schedules the first pass.
     */
    private ViewSharedPlayersBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , 0
            , (FullScreenView) bindings[1]
            , (FullScreenView) bindings[2]
            , (RetryableErrorView) bindings[3]
            , (FullScreenView) bindings[0]
            , (FullScreenView) bindings[4]
            );
        this.fullscreenError.setTag(null);
        this.phoneNetworkPermission.setTag(null);
        this.retryableError.setTag(null);
        this.streamingDataUsage.setTag(null);
        this.streamingNetworkPermission.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    public ViewSharedPlayersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Assigns bit 2, the full-invalidation bit, rather than ORing it in. executeBindings acts on
     * any bit in 0x7, so this forces a complete rebind even when neither variable changed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // An unknown id returns false and changes nothing. A value of the wrong type for id 13 or
        // 25 fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        } else if (25 == variableId) {
            setViewModel((SharedPlayerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The new wrapper reaches the views only on the later executeBindings pass. The field is
     * written outside the lock and the flag bit inside it.
     */
    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Example: with the flags at 0 this leaves 0x2, and 0x2 & 0x7 is nonzero, so the next pass
     * rebinds all five views.
     */
    @Override
    public void setViewModel(@Nullable SharedPlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, since the local field count is 0, so this never marks
     * the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Taking and clearing the flags in one locked step means a setter that runs during binding
     * leaves fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoPlayerFullscreenViewModel viewModelStreamingOnNetworkPermissionCTA = null;
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        SharedPlayerViewModel viewModel = mViewModel;
        VideoPlayerFullscreenViewModel viewModelFullscreenError = null;
        VideoPlayerFullscreenViewModel viewModelPhoneNetworkPermissionCTA = null;
        VideoPlayerRetryableErrorViewModel viewModelRetryableError = null;
        VideoPlayerFullscreenViewModel viewModelStreamingDataUsageCTA = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // Any dirty bit causes every child model to be re-read, even if only the wrapper
                // changed. With a null viewModel all five locals stay null and reach the binders
                // as null.
                if (viewModel != null) {
                    // read viewModel.fullscreenError
                    viewModelFullscreenError = viewModel.getFullscreenError();
                    // read viewModel.retryableError
                    viewModelRetryableError = viewModel.getRetryableError();
                    // read viewModel.streamingDataUsageCTA
                    viewModelStreamingDataUsageCTA = viewModel.getStreamingDataUsageCTA();
                    // read viewModel.phoneNetworkPermissionCTA
                    viewModelPhoneNetworkPermissionCTA = viewModel.getPhoneNetworkPermissionCTA();
                    // read viewModel.getStreamingOnNetworkPermissionCTA()
                    viewModelStreamingOnNetworkPermissionCTA = viewModel.getStreamingOnNetworkPermissionCTA();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            FullScreenViewBinding.bind(this.fullscreenError, viewModelFullscreenError, lifecycleOwnerWrapper);
            FullScreenViewBinding.bind(this.phoneNetworkPermission, viewModelPhoneNetworkPermissionCTA, lifecycleOwnerWrapper);
            RetryableErrorViewBinding.bind(this.retryableError, viewModelRetryableError, lifecycleOwnerWrapper);
            FullScreenViewBinding.bind(this.streamingDataUsage, viewModelStreamingDataUsageCTA, lifecycleOwnerWrapper);
            FullScreenViewBinding.bind(this.streamingNetworkPermission, viewModelStreamingOnNetworkPermissionCTA, lifecycleOwnerWrapper);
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
