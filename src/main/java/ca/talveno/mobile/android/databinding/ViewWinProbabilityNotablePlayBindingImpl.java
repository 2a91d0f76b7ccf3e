/*
 * Binds a win-probability notable-play view model onto a row layout with three images, a content
 * label, the root view, a divider coloured by team, and an included thumbnail binding that gets
 * its own view model. Setters store the variable, set a dirty bit and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, then updates only the
 * views whose masks match. Invalidation, pending checks, the lifecycle owner and execution are
 * each passed on to the thumbnail binding.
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
import androidx.lifecycle.LifecycleOwner;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.binding.ViewBinding;
import ca.talveno.mobile.android.common.binding.ImageViewModelBinder;

import com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoHighlightThumbnailViewModel;
import com.evtara.media.sdk.viewmodel.widgets.winprobability.WinProbabilityNotablePlayViewModel;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;
import com.dralanor.trikot.viewmodels.properties.Color;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWinProbabilityNotablePlayBindingImpl extends ViewWinProbabilityNotablePlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots are mapped, indexes 0 to 7; slot 6, inside the root at index 0, is filled by
        // the included thumbnail layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"view_video_highlight_thumbnail_original"},
            new int[] {6},
            new int[] {R.layout.view_video_highlight_thumbnail_original});
        sViewsWithIds = new SparseIntArray();
        // The barrier has an id but no bound values, so it is only located and stored in slot 7
        // for the base class.
        sViewsWithIds.put(R.id.right_barrier, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ViewWinProbabilityNotablePlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the eight-element array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewWinProbabilityNotablePlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the thumbnail binding is local field 0,
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[5]
            , (View) bindings[4]
            , (ImageView) bindings[2]
            , (Barrier) bindings[7]
            , (ViewVideoHighlightThumbnailOriginalBinding) bindings[6]
            );
        // Clearing the tags removes the markers mapBindings used to find bound views.
        this.arrowRight.setTag(null);
        this.competitorImage.setTag(null);
        this.content.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playerDivider.setTag(null);
        this.playerImage.setTag(null);
        // Registering the thumbnail as a contained binding routes its change notifications to
        // onFieldChange.
        setContainedBinding(this.thumbnail);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 (0x8) is assigned, not OR-ed, and lies inside every mask executeBindings
                // tests (0xe, 0xc, 0xa), so the next pass runs all three update blocks.
                mDirtyFlags = 0x8L;
        }
        thumbnail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (thumbnail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids 13 and 25 match the ids the setters announce through notifyPropertyChanged; any
            // other id returns false, telling the caller this layout has no such variable.
            if (13 == variableId) {
                setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
            }
            else if (25 == variableId) {
                setViewModel((WinProbabilityNotablePlayViewModel) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable WinProbabilityNotablePlayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        thumbnail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the thumbnail binding, is observed; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeThumbnail((ViewVideoHighlightThumbnailOriginalBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThumbnail(ViewVideoHighlightThumbnailOriginalBinding Thumbnail, int fieldId) {
        // Only field id 0 sets flag 0 (0x1). That bit matches none of the masks in
        // executeBindings, so it just makes the binding pending, and executeBindingsOn refreshes
        // the thumbnail.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets bits
        // for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        WinProbabilityNotablePlayViewModel viewModel = mViewModel;
        ImageViewModel viewModelCompetitorImage = null;
        ImageViewModel viewModelRightArrow = null;
        ImageViewModel viewModelPlayerImage = null;
        Color viewModelTeamColor = null;
        LabelViewModel viewModelContent = null;
        VideoHighlightThumbnailViewModel viewModelThumbnail = null;

        // Mask 0xe covers a new wrapper, a new view model or full invalidation. With a null view
        // model the four locals stay null and the binders below receive null.
        if (((dirtyFlags & 0xe) != 0)) {
            if (viewModel != null) {
                // read viewModel.content
                viewModelContent = viewModel.getContent();
                // read viewModel.competitorImage
                viewModelCompetitorImage = viewModel.getCompetitorImage();
                // read viewModel.playerImage
                viewModelPlayerImage = viewModel.getPlayerImage();
                // read viewModel.rightArrow
                viewModelRightArrow = viewModel.getRightArrow();
            }
        }
        // Mask 0xc leaves out the wrapper bit, because team colour and thumbnail depend only on
        // the view model.
        if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.teamColor
                    viewModelTeamColor = viewModel.getTeamColor();
                    // read viewModel.thumbnail
                    viewModelThumbnail = viewModel.getThumbnail();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ImageViewModelBinder.bind(this.arrowRight, viewModelRightArrow, lifecycleOwnerWrapper, true);
            ImageViewModelBinder.bind(this.competitorImage, viewModelCompetitorImage, lifecycleOwnerWrapper, true);
            LabelViewModelBinder.bind(this.content, viewModelContent , lifecycleOwnerWrapper);
            ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
            ImageViewModelBinder.bind(this.playerImage, viewModelPlayerImage, lifecycleOwnerWrapper, true);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBinding.bind(this.playerDivider, viewModelTeamColor);
            // This marks the thumbnail's own dirty bits, which executeBindingsOn applies below.
            this.thumbnail.setViewModel(viewModelThumbnail);
        }
        // Mask 0xa is a new wrapper or full invalidation, but not a new view model.
        if ((dirtyFlags & 0xaL) != 0) {
            this.thumbnail.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        // Runs last, after the thumbnail's variables are set above, so it applies them in this
        // same pass.
        executeBindingsOn(thumbnail);
    }
    /**
     * All bits start set; the constructor's invalidateAll replaces this with 0x8 before any bind
     * runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): thumbnail
        flag 1 (0x2L): lifecycleOwnerWrapper
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    */
}
