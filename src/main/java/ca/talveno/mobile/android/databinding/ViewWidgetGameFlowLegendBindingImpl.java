/*
 * Binds a legend layout, made of a description TextView and two included copies of the legend item
 * layout, to a game-flow legend view model. Setting the view model or the lifecycle owner wrapper
 * records a dirty bit and schedules a rebind. executeBindings then reads labels and images from
 * the view model, binds the chance-to-score label to the description, and hands the shots and
 * shots-on-goal models to the two item bindings. Both item bindings are run at the end of that
 * same pass. Invalidation, pending-binding checks and lifecycle owners are all forwarded to both
 * child bindings, so the three stay in step.
 */
package ca.talveno.mobile.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetGameFlowLegendBindingImpl extends ViewWidgetGameFlowLegendBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final ViewWidgetGameFlowLegendItemBinding mboundView3;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x8 straight away.
     */
    private long mDirtyFlags = -1L;

    static {
        // The layout at index 0 includes the item layout twice, into binding slots 2 and 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"view_widget_game_flow_legend_item", "view_widget_game_flow_legend_item"}, new int[]{2, 3}, new int[]{R.layout.view_widget_game_flow_legend_item, R.layout.view_widget_game_flow_legend_item});
        sViewsWithIds = null;
    }

    public ViewWidgetGameFlowLegendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings fills a four-slot array: 0 is the root layout, 1 the description, and 2 and
        // 3 the included item bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewWidgetGameFlowLegendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, which onFieldChange treats as the
        // shotsOnGoal child (local field 0).
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[1]
                , (ViewWidgetGameFlowLegendItemBinding) bindings[2]
        );
        this.description.setTag(null);
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView3 = (ViewWidgetGameFlowLegendItemBinding) bindings[3];
        // Both includes are registered as contained bindings so that they share this binding's
        // rebind pass.
        setContainedBinding(mboundView3);
        setContainedBinding(shotsOnGoal);

        setRootTag(root);
        // Marks everything dirty so the first pass binds all views even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x8 alone is enough because every mask in executeBindings
            // (0xe, 0xc, 0xa) includes it.
            mDirtyFlags = 0x8L;
        }
        // The children are invalidated too. Otherwise a full rebind here would leave their own
        // views stale.
        shotsOnGoal.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own flags first, under the same lock the setters use, then each child.
            // Any one pending makes the whole tree pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (shotsOnGoal.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout. A known id with a value of the wrong type fails at the cast with
        // ClassCastException.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        } else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.widgets.gameflow.GameFlowChartLegendViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included bindings observe with the same owner as this one.
        shotsOnGoal.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((ViewWidgetGameFlowLegendItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(ViewWidgetGameFlowLegendItemBinding ShotsOnGoal, int fieldId) {
        // Only field id 0 of the child marks this binding dirty. Any other field change is
        // reported as unhandled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x1 is in none of the masks in executeBindings, so this change leads only to the
            // two executeBindingsOn calls at the end of the pass.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        // The lock pairs with the read-and-clear in executeBindings, so a bit set during a pass is
        // kept for the next one.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.gameflow.GameFlowChartLegendViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen together. Example: setViewModel leaves 0x4. Then 0x4&0xe
            // and 0x4&0xc are nonzero, so the description and both items rebind, while 0x4&0xa is
            // 0, so the child wrappers stay as they are.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.widgets.gameflow.GameFlowChartLegendViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelShotsOnGoalLabel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelShotsLabel = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelShotsImage = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelShotsOnGoalImage = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelChanceToScoreLabel = null;

        if ((dirtyFlags & 0xeL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {

                // With a null view model all four models stay null, and null is passed down to the
                // item bindings.
                if (viewModel != null) {
                    // read viewModel.shotsOnGoalLabel
                    viewModelShotsOnGoalLabel = viewModel.getShotsOnGoalLabel();
                    // read viewModel.shotsLabel
                    viewModelShotsLabel = viewModel.getShotsLabel();
                    // read viewModel.shotsImage
                    viewModelShotsImage = viewModel.getShotsImage();
                    // read viewModel.shotsOnGoalImage
                    viewModelShotsOnGoalImage = viewModel.getShotsOnGoalImage();
                }
            }


                // This read sits under the wider 0xe mask, so a wrapper-only change (0x2) still
                // reloads this label for the description.
                if (viewModel != null) {
                    // read viewModel.chanceToScoreLabel
                    viewModelChanceToScoreLabel = viewModel.getChanceToScoreLabel();
                }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.description, viewModelChanceToScoreLabel, lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                this.mboundView3.setImageViewModel(viewModelShotsImage);
                this.mboundView3.setTextViewModel(viewModelShotsLabel);
                this.shotsOnGoal.setImageViewModel(viewModelShotsOnGoalImage);
                this.shotsOnGoal.setTextViewModel(viewModelShotsOnGoalLabel);
        }
        if ((dirtyFlags & 0xaL) != 0) {

                this.mboundView3.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
                this.shotsOnGoal.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        // The children run last so they see the models and the wrapper set just above in the same
        // pass.
        executeBindingsOn(shotsOnGoal);
        executeBindingsOn(mboundView3);
    }
    /* flag mapping
        flag 0 (0x1L): shotsOnGoal
        flag 1 (0x2L): lifecycleOwnerWrapper
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
