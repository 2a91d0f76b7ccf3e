/*
 * Binds one season match-up event view model to a list item layout: date and title labels, left
 * and right team images, the root container, its background and a selection indicator. The two
 * setters store their value, set a dirty bit and request a rebind. executeBindings later takes and
 * clears the bits under the lock, reads the view model once, and updates only the views whose bits
 * are set. The view model's selected flag drives both the root background color and whether the
 * indicator is shown.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.binding.ImageViewModelBinder;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetSeasonMatchUpsItemBindingImpl extends ViewWidgetSeasonMatchUpsItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView selectedIndicator;

    public ViewWidgetSeasonMatchUpsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and collects the six tagged views into an array
        // indexed by binding slot. No included layouts or id-only views are listed, so both tables
        // are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewWidgetSeasonMatchUpsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange has nothing to handle. Four mapped views are handed to the superclass, and
        // slots 0 and 4 are kept here as the root and the indicator.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The tags only marked views for mapBindings; clearing them leaves each view's tag free
        // once the views are found.
        this.date.setTag(null);
        this.leftTeam.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectedIndicator = (android.widget.ImageView) bindings[4];
        this.selectedIndicator.setTag(null);
        this.rightTeam.setTag(null);
        this.title.setTag(null);
        // Ties the root view to this binding, so a later bind call on the same root can find this
        // instance.
        setRootTag(root);
        // Forces a full first pass, so every view is filled before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit. It lies inside both the 0x7 and 0x6 masks, so
                // one pass recomputes every view; plain assignment is enough because this bit
                // already covers everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; the bits are read under the same lock the setters
            // use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13 and 25 select the lifecycle wrapper and the view model. Any other id returns
        // false so the caller knows it was not handled, and a value of the wrong type fails the
        // cast.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.widgets.seasonmatchups.SeasonMatchUpsEventViewModel) variable);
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
            // Bit 0x1 is only in the 0x7 mask. A new wrapper rebinds the labels, images and root
            // binder, but leaves the background and indicator alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.seasonmatchups.SeasonMatchUpsEventViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in both masks, so a new view model refreshes every view, including
            // background and indicator.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observable fields are registered, so false is always
        // returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and zeroed inside one lock. A setter called while views are being
        // updated then sets fresh bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.widgets.seasonmatchups.SeasonMatchUpsEventViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelLeftTeam = null;
        int backgroundColor = 0;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelRightTeam = null;
        int indicatorVisibility = 0;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelDate = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
        boolean viewModelSelected = false;

        // Example: only setLifecycleOwnerWrapper was called, so dirty is 0x1. Then 0x1 & 0x7 is
        // nonzero and the binders run, but 0x1 & 0x6 is zero, so the selection block is skipped.
        if ((dirtyFlags & 0x7L) != 0) {

                // With a null view model the locals stay null and false. The binders receive
                // nulls, and selection falls to the primary color with the indicator GONE.
                if (viewModel != null) {
                    // read viewModel.rightTeam
                    viewModelRightTeam = viewModel.getRightTeam();
                    // read viewModel.date
                    viewModelDate = viewModel.getDate();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.leftTeam
                    viewModelLeftTeam = viewModel.getLeftTeam();
                }

                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.selected
                        viewModelSelected = viewModel.getSelected();
                    }
                    if((dirtyFlags & 0x6L) != 0) {
                        if(viewModelSelected) {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                                dirtyFlags |= 0x20L;
                        }
                    }

                        // read viewModel.selected ? @color/secondaryBackgroundColor : @color/primaryBackgroundColor
                        backgroundColor = viewModelSelected ? ViewDataBinding.getColorFromResource(rootLayout, R.color.secondaryBackgroundColor) : ViewDataBinding.getColorFromResource(rootLayout, R.color.primaryBackgroundColor);
                        // read viewModel.selected ? View.VISIBLE : View.GONE
                        indicatorVisibility = viewModelSelected ? View.VISIBLE : View.GONE;
                }
        }
        // Applies the values read above; the same mask as the read step keeps reads and writes in
        // step.
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.date, viewModelDate, lifecycleOwnerWrapper);
            ImageViewModelBinder.bind(this.leftTeam, viewModelLeftTeam, lifecycleOwnerWrapper, true);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.rootLayout, viewModel, lifecycleOwnerWrapper);
            ImageViewModelBinder.bind(this.rightTeam, viewModelRightTeam, lifecycleOwnerWrapper, true);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
        }
        // Example: setViewModel gives dirty 0x2, and 0x2 & 0x6 is nonzero, so the background and
        // indicator are rewritten. A wrapper-only change, 0x1, skips this block.
        if ((dirtyFlags & 0x6L) != 0) {

            // The color int is wrapped as a drawable because setBackground takes a Drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            this.selectedIndicator.setVisibility(indicatorVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L), flag 5 (0x20L): !viewModel.selected
        flag 4 (0x10L), flag 6 (0x40L): viewModel.selected
    flag mapping end*/
}
