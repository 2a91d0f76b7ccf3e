/*
 * Binds an ImmersiveGameHeaderViewModel and a LifecycleOwnerWrapper to the views of the immersive
 * game header layout. The two setters store their value, set a dirty bit and request a rebind.
 * executeBindings later takes and clears those bits under the object's lock, reads the child view
 * models from the header view model, and hands each one to a binder together with the lifecycle
 * owner wrapper. The root layout receives the header view model itself. The start button's view
 * model feeds three views: actionTitle, startButton and, through its image resource, lock.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.binding.TextViewBinding;
import ca.talveno.mobile.android.common.binding.ImageViewModelBinder;
import ca.talveno.mobile.android.common.view.CropImageView;

import com.evtara.media.sdk.viewmodel.eventdetails.immersive.ImmersiveFeatureBannerLabelViewModel;
import com.evtara.media.sdk.viewmodel.eventdetails.immersive.ImmersiveGameHeaderViewModel;
import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;

import org.reactivestreams.Publisher;

public class ViewLeagueEventDetailsImmersiveGameHeaderBindingImpl extends ViewLeagueEventDetailsImmersiveGameHeaderBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps the ids of background_image and buttons_barrier to slots 9 and 10 of the bindings
     * array, so mapBindings places those views even though executeBindings never writes to them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView8;
    /**
     * Bit 0x1 marks the lifecycle owner wrapper as changed, 0x2 the view model, and 0x4 a full
     * invalidation. Starting at -1 sets every bit, but the constructor's invalidateAll replaces
     * that with 0x4 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_image, 9);
        sViewsWithIds.put(R.id.buttons_barrier, 10);
    }

    public ViewLeagueEventDetailsImmersiveGameHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array. Slots 0 to 8 hold the views that executeBindings
        // writes to, and slots 9 and 10 hold the id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ViewLeagueEventDetailsImmersiveGameHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts hand array slots to the superclass's public view fields in its parameter
        // order; slot 4 is a ConstraintLayout that serves as highlightsButton. A local field count
        // of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (CropImageView) bindings[9]
                , (Barrier) bindings[10]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (ImageView) bindings[5]
                , (ConstraintLayout) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // Once each bound view is held in a field, its tag is reset to null.
        this.actionTitle.setTag(null);
        this.description.setTag(null);
        this.highlightsButton.setTag(null);
        this.lock.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.startButton.setTag(null);
        this.timeSliceLogo.setTag(null);
        this.title.setTag(null);
        // setRootTag lets later lookups on the root view find this binding, and invalidateAll
        // schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the flags rather than ORing into them. 0x4 lies inside the 0x7 mask
            // that executeBindings checks, so the next pass rebinds every view whatever the other
            // bits were.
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
        // 13 and 25 are the ids routed to the lifecycle owner wrapper and view model setters. Any
        // other id returns false, meaning this layout has no such variable.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        } else if (25 == variableId) {
            setViewModel((ImmersiveGameHeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized (this) {
            // The bit is set before requestRebind, so the pass that the request schedules sees the
            // change. notifyPropertyChanged(13) tells listeners on this binding that the value was
            // replaced.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ImmersiveGameHeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered for observation, so this always returns false and marks nothing
        // dirty. A new value reaches the views only through the setters or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means that a setter running during
            // this pass sets fresh bits and requests another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ImmersiveGameHeaderViewModel viewModel = mViewModel;
        ButtonViewModel viewModelStartButton = null;
        ImmersiveFeatureBannerLabelViewModel viewModelBanner = null;
        LabelViewModel viewModelTitle = null;
        LabelViewModel viewModelDescription = null;
        Publisher viewModelImageResource = null;
        ImageViewModel viewModelLogo = null;
        ButtonViewModel viewModelHighlightsButton = null;

        // Any of the three bits rebinds everything. For example, after only
        // setLifecycleOwnerWrapper the flags are 0x1, and 0x1 & 0x7 = 0x1, so all nine views are
        // rebound and the child view models are read again.
        long longViewModel = dirtyFlags & 0x7L;
        if (longViewModel != 0) {
            // With a null view model, every child view model stays null and each binder, including
            // the one for the root layout, is handed null.
            if (viewModel != null) {
                // read viewModel.logo
                viewModelLogo = viewModel.getLogo();
                // read viewModel.startButton
                viewModelStartButton = viewModel.getStartButton();
                // read viewModel.banner
                viewModelBanner = viewModel.getBanner();
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
                // read viewModel.description
                viewModelDescription = viewModel.getDescription();
                // read viewModel.highlightsButton
                viewModelHighlightsButton = viewModel.getHighlightsButton();
            }


            // lock takes the start button's image resource, so it follows the start button; when
            // there is no start button, lock is bound to null. Of the image bindings, only
            // timeSliceLogo passes the extra true argument.
            if (viewModelStartButton != null) {
                // read viewModel.startButton.imageResource
                viewModelImageResource = viewModelStartButton.getImageResource();
            }
        }
        if (longViewModel != 0) {
            TextViewBinding.bind(this.actionTitle, viewModelStartButton, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.description, viewModelDescription, lifecycleOwnerWrapper);
            ButtonViewModelBinder.bind(this.highlightsButton, viewModelHighlightsButton, lifecycleOwnerWrapper);
            ImageViewModelBinder.bind(this.lock, viewModelImageResource, lifecycleOwnerWrapper);
            ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.mboundView8, viewModelBanner, lifecycleOwnerWrapper);
            ButtonViewModelBinder.bind(this.startButton, viewModelStartButton, lifecycleOwnerWrapper);
            ImageViewModelBinder.bind(this.timeSliceLogo, viewModelLogo, lifecycleOwnerWrapper, true);
            LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
        }
    }
}
