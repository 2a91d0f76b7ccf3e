/*
 * Binds a VideoHighlightViewModel and a LifecycleOwnerWrapper to the nine mapped views of a
 * highlight item: root, title, description, thumbnail, playback icon, and an immersive logo with
 * its label, divider and container. Setters raise dirty bits and schedule a pass. executeBindings
 * then reads six sub-models and hands them to the label, image and generic binders. The logo
 * container is found by id and receives no binding. The root and the playback icon have no field
 * in the parent class, so this class keeps them privately.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.binding.ImageViewModelBinder;

import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;

public class ViewHighlightItemBindingW460dpImpl extends ViewHighlightItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.immersive_logo_container, 8);
    }
    /**
     * Slot 0, the root view. executeBindings binds it to the whole view model rather than to a
     * sub-model.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 4, which executeBindings binds to the playback icon model.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;

    public ViewHighlightItemBindingW460dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: eight views found by binding tags, plus the container at index 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewHighlightItemBindingW460dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The container in slot 8 gets no setTag(null), because mapBindings found it by id rather
        // than by a binding tag.
        this.description.setTag(null);
        this.immersiveLogo.setTag(null);
        this.immersiveLogoDivider.setTag(null);
        this.immersiveLogoLabel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.thumbnail.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4 and schedules the first pass, so all eight bound views are set up
        // even before a view model arrives.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 and 25 must stay equal to the ids the setters pass to notifyPropertyChanged. Other
        // ids return false.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.eventdetails.VideoHighlightViewModel) variable);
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
            // Bit 0x1 marks the wrapper as dirty. executeBindings reads and clears it under this
            // same lock.
            mDirtyFlags |= 0x1L;
        }
        // Informs property-change listeners of id 13, then schedules a rebind.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.eventdetails.VideoHighlightViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as dirty; any bit leads to a full rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to super means no observable fields are tracked, so there is never a field
        // change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a bit raised during binding for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelDescription = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelImmersiveLogo = null;
        com.evtara.media.sdk.viewmodel.eventdetails.VideoHighlightViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelImmersiveLogoLabel = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelPlaybackIcon = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelThumbnail = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // With a null view model, all six sub-models stay null. The binders still run and
                // receive null, including the root's binder.
                if (viewModel != null) {
                    // read viewModel.immersiveLogo
                    viewModelImmersiveLogo = viewModel.getImmersiveLogo();
                    // read viewModel.playbackIcon
                    viewModelPlaybackIcon = viewModel.getPlaybackIcon();
                    // read viewModel.thumbnail
                    viewModelThumbnail = viewModel.getThumbnail();
                    // read viewModel.immersiveLogoLabel
                    viewModelImmersiveLogoLabel = viewModel.getImmersiveLogoLabel();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
        }
        // Every bit selects the same branch. Flags 0x1 from a wrapper change alone still rebind
        // all eight views with freshly read sub-models.
        if ((dirtyFlags & 0x7L) != 0) {
            LabelViewModelBinder.bind(this.description, viewModelDescription, lifecycleOwnerWrapper);
            ImageViewModelBinder.bind(this.immersiveLogo, viewModelImmersiveLogo, lifecycleOwnerWrapper, true);
            // The divider is bound with the logo's model, not a model of its own. Whatever
            // bindViewModel applies from that model therefore affects the divider and the logo
            // alike.
            ViewModelBinderKt.bindViewModel(this.immersiveLogoDivider, viewModelImmersiveLogo, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.immersiveLogoLabel, viewModelImmersiveLogoLabel, lifecycleOwnerWrapper);
            // The root receives the whole view model, so bindViewModel acts on the item as a unit.
            ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
            ImageViewModelBinder.bind(this.mboundView4, viewModelPlaybackIcon, lifecycleOwnerWrapper, true);
            // The trailing true is passed through unchanged, as in the logo and playback-icon
            // calls.
            ImageViewModelBinder.bind(this.thumbnail, viewModelThumbnail, lifecycleOwnerWrapper, true);
            LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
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
