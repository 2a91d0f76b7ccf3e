/*
 * Binds a MultiViewListItemViewModel and a LifecycleOwnerWrapper to a camera item layout that is
 * given as an array of root views. The setters store a value, set a dirty bit and request a
 * rebind. executeBindings takes and clears the bits under the lock, reads the title, now-playing
 * and broadcast audio view models, and hands each one to its binder with the lifecycle owner
 * wrapper. The title feeds two views: a plain View through bindViewModel and a TextView through
 * LabelViewModelBinder. The container and video renderer are captured but never bound here.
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

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.binding.ImageViewModelBinder;

import com.evtara.media.sdk.viewmodel.player.immersive.multiview.MultiViewListItemViewModel;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;
import com.nexstreaming.nexplayerengine.NexVideoRenderer;

public class ViewMultiViewCameraItemBindingImpl extends ViewMultiViewCameraItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 marks the lifecycle owner wrapper as changed, 0x2 the view model, and 0x4 a full
     * invalidation. The starting value of -1 is replaced by 0x4 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final View mboundView1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The video renderer is placed in slot 5 by its id alone. Slot 0 holds container, and
        // slots 1 to 4 hold the four mboundView fields.
        sViewsWithIds.put(R.id.video_renderer, 5);
    }

    public ViewMultiViewCameraItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings fills a 6-slot array from the whole roots array rather than from a single
        // view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }

    private ViewMultiViewCameraItemBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root, with container taken from slot 0 and the video
        // renderer from slot 5.
        super(bindingComponent, roots[0], 0
                , (ConstraintLayout) bindings[0]
                , (NexVideoRenderer) bindings[5]
        );
        this.container.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        // setRootTag receives every root, so a later lookup from any of them can find this
        // binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 0x4 rather than ORing it in; because 0x4 lies inside the 0x7 mask, the
            // next pass rebinds all four views.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 13 routes to the lifecycle owner wrapper and 25 to the view model. Other ids return
        // false.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        } else if (25 == variableId) {
            setViewModel((MultiViewListItemViewModel) variable);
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
    public void setViewModel(@Nullable MultiViewListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // The bit is set before requestRebind, so the scheduled pass sees it.
            // notifyPropertyChanged(25) reports the replaced view model to listeners on the
            // binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed here, so this returns false and marks nothing dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a setter that runs mid-pass leaves
            // new bits and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        MultiViewListItemViewModel viewModel = mViewModel;
        ImageViewModel viewModelBroadcastAudio = null;
        LabelViewModel viewModelTitle = null;
        LabelViewModel viewModelNowPlaying = null;

        // After setViewModel alone the flags are 0x2, and 0x2 & 0x7 = 0x2 is nonzero, so the three
        // child view models are read again and all four views are rebound.
        long longViewModel = dirtyFlags & 0x7L;
        if (longViewModel != 0) {
            // If the view model is null, title, now playing and broadcast audio stay null and
            // every binder is called with null.
            if (viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
                // read viewModel.broadcastAudio
                viewModelBroadcastAudio = viewModel.getBroadcastAudio();
                // read viewModel.nowPlaying
                viewModelNowPlaying = viewModel.getNowPlaying();
            }
        }
        if (longViewModel != 0) {
            // mboundView1 and mboundView3 both take the title view model, the plain View through
            // the generic bindViewModel and the TextView as a label.
            ViewModelBinderKt.bindViewModel(this.mboundView1, viewModelTitle, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.mboundView2, viewModelNowPlaying, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.mboundView3, viewModelTitle, lifecycleOwnerWrapper);
            ImageViewModelBinder.bind(this.mboundView4, viewModelBroadcastAudio, lifecycleOwnerWrapper, true);
        }
    }
}
