/*
 * Binds the stats header of a team view, driven by a TeamDetailsHeaderViewModel and a lifecycle
 * owner wrapper. The team colour tints an image and a rectangle background, and the list of stats
 * is laid out in a horizontal chain container. Setters and invalidateAll set bits in mDirtyFlags
 * and request a rebind. executeBindings snapshots and clears those bits under the lock, reads the
 * nested models and calls the binders, tolerating a null at each level of the chain.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewStatsBindingImpl extends ViewStatsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // background_arrow is found by its resource id into slot 4 rather than by a binding tag,
        // which is why its tag is not cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background_arrow, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView teamColorImage;

    public ViewStatsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 statsContainer, 2 rectangle, 3 teamColorImage, 4 backgroundArrow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewStatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[2]
            , (ca.talveno.mobile.android.common.view.HorizontalChainLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Held only in this class and not in the abstract binding, so callers get no public
        // reference to this image.
        this.teamColorImage = (android.widget.ImageView) bindings[3];
        this.teamColorImage.setTag(null);
        this.rectangle.setTag(null);
        this.statsContainer.setTag(null);
        setRootTag(root);
        // This overwrites the all-ones initial flags with 0x4, so the first pass binds everything.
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
        // Id 13 selects the wrapper and 25 the view model; anything else returns false without
        // touching state.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsHeaderViewModel) variable);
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
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsHeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model; any of the three bits triggers a full rebind in
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives during binding schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsHeaderViewModel viewModel = mViewModel;
        org.reactivestreams.Publisher<com.dralanor.trikot.viewmodels.properties.Color> viewModelTeamColor = null;
        com.evtara.media.sdk.viewmodel.teamdetails.StatsViewModel viewModelStatsViewModel = null;
        com.dralanor.trikot.viewmodels.ListViewModel viewModelStatsViewModelStats = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null view model leaves both teamColor and statsViewModel null.
                if (viewModel != null) {
                    // read viewModel.teamColor
                    viewModelTeamColor = viewModel.getTeamColor();
                    // read viewModel.statsViewModel
                    viewModelStatsViewModel = viewModel.getStatsViewModel();
                }


                // The stats list is read only through a non-null statsViewModel; a view model
                // whose statsViewModel is null gives the container a null list.
                if (viewModelStatsViewModel != null) {
                    // read viewModel.statsViewModel.stats
                    viewModelStatsViewModelStats = viewModelStatsViewModel.getStats();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The root is bound to the nested statsViewModel, not to the header view model itself.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.rootLayout, viewModelStatsViewModel, lifecycleOwnerWrapper);
            // The same colour publisher feeds both the image and the rectangle background; the
            // final null is passed to bindBackground as is.
            ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.teamColorImage, lifecycleOwnerWrapper, viewModelTeamColor);
            ca.talveno.mobile.android.binding.ViewBinding.bindBackground(this.rectangle, viewModelTeamColor, lifecycleOwnerWrapper, null);
            // The container receives the stats list together with the view_stat layout id.
            ca.talveno.mobile.android.common.view.HorizontalChainLayout.bind(this.statsContainer, viewModelStatsViewModelStats, lifecycleOwnerWrapper, R.layout.view_stat);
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
