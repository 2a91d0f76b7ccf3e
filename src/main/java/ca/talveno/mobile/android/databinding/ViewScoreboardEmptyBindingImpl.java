/*
 * Binds the empty-scoreboard list item, an ImageView and a TextView inside a ConstraintLayout
 * root, to a view model and a lifecycle owner wrapper. Setters store values, set dirty bits and
 * request a rebind. executeBindings clears the bits under lock and reads the title and image
 * sub-models from the view model. It then passes each sub-model with the wrapper to its binder.
 * invalidateAll at the end of construction makes the first pass bind everything.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewScoreboardEmptyBindingImpl extends ViewScoreboardEmptyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Held privately because the base class exposes only the image.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    private final android.widget.TextView title;

    /**
     * The bits are 0x1 for the wrapper, 0x2 for the view model and 0x4 for a full invalidation.
     * The field holds -1 only until the constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;

    public ViewScoreboardEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has three slots: 0 is the ConstraintLayout root, 1 is the image and 2 is the
        // title. The constructor below reads the views by these indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewScoreboardEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
        );
        // Each captured view's tag is cleared once mapBindings has located it.
        this.image.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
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
        // Returns false for IDs other than 13 and 25 and leaves state unchanged. A mismatched
        // object type throws ClassCastException.
        boolean variableSet = true;
        // 13: lifecycleOwnerWrapper, 25: viewModel
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.scoreboard.listitems.ScoreboardEmptyListItemViewModel) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.scoreboard.listitems.ScoreboardEmptyListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so no field change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together lets a setter called during binding schedule
            // a fresh pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.scoreboard.listitems.ScoreboardEmptyListItemViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelImage = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // With a null view model both sub-models stay null and are still passed on, so
                // each binder receives null.
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                    viewModelImage = viewModel.getImage();
                }
        }
        // Example: invalidateAll leaves 0x4, and 0x4 & 0x7 = 4, so both the image and the title
        // are bound.
        if ((dirtyFlags & 0x7L) != 0) {
                ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.image, viewModelImage, lifecycleOwnerWrapper, true);
                com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
        }
    }
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
