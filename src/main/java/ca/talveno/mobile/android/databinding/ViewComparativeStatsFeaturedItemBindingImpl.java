/*
 * Binds the featured comparative-stats item by mapping the layout into a root constraint layout,
 * the donut chart, a title text view and two included side bindings (left and right), which are
 * filled from the item view model. Setters record which variable changed as a bit in mDirtyFlags
 * and request a rebind. executeBindings then reads and clears those bits, calls only the getters
 * it needs, updates the views, and runs both side bindings in the same pass.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewComparativeStatsFeaturedItemBindingImpl extends ViewComparativeStatsFeaturedItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots are mapped; the two includes of the side layout sit under the root (slot 0)
        // and land in slots 3 and 4, which become the left and right side bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_comparative_stats_featured_item_side", "view_comparative_stats_featured_item_side"},
            new int[] {3, 4},
            new int[] {R.layout.view_comparative_stats_featured_item_side,
                R.layout.view_comparative_stats_featured_item_side});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedItemSideBinding mboundView3;
    @Nullable
    private final ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedItemSideBinding mboundView4;
    @NonNull
    private final android.widget.TextView titleView;

    public ViewComparativeStatsFeaturedItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the views by slot: 0 root, 1 donut chart, 2 title, 3 and 4 side
        // bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewComparativeStatsFeaturedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable field is watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (ca.talveno.mobile.android.widgets.ComparativeStatsDonutView) bindings[1]
            );
        this.donutChart.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView3 = (ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedItemSideBinding) bindings[3];
        // Registering the include as contained ties its rebinds to this binding's pass.
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedItemSideBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        // Queues the first full bind; the field's all-ones starting value is replaced by the
        // single flag 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x4 alone triggers a full bind because every mask in executeBindings (0x7,
                // 0x6, 0x5) contains it. The side bindings are invalidated too, so their own views
                // also rebind.
                mDirtyFlags = 0x4L;
        }
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only ids 13 and 25 belong to this layout; any other id returns false so the caller knows
        // the variable was not applied.
        boolean variableSet = true;
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.widgets.comparativestats.FeaturedComparativeListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // Flag 0x1 re-pushes the wrapper to the sides (mask 0x5) and rebinds the title (mask
            // 0x7). It skips the donut, the side view models and the view-model reads (mask 0x6).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.comparativestats.FeaturedComparativeListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 passes masks 0x6 and 0x7 but not 0x5, so the sides keep their wrapper while
            // everything read from the view model is rebound.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets the flags under the lock, so a setter called during this pass sets
            // a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatDonutChartViewModel viewModelDonutChart = null;
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.sdk.viewmodel.widgets.comparativestats.FeaturedComparativeListItemViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelLeftSecondLabel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelLeftFirstLabel = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelLeftTeamLogo = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelRightTeamLogo = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelRightSecondLabel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelRightFirstLabel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                // A null view model leaves every local null, and the views are still bound with
                // those nulls rather than skipped.
                if (viewModel != null) {
                    // read viewModel.leftSecondLabel
                    viewModelLeftSecondLabel = viewModel.getLeftSecondLabel();
                    // read viewModel.leftFirstLabel
                    viewModelLeftFirstLabel = viewModel.getLeftFirstLabel();
                    // read viewModel.leftTeamLogo
                    viewModelLeftTeamLogo = viewModel.getLeftTeamLogo();
                    // read viewModel.rightTeamLogo
                    viewModelRightTeamLogo = viewModel.getRightTeamLogo();
                    // read viewModel.rightSecondLabel
                    viewModelRightSecondLabel = viewModel.getRightSecondLabel();
                    // read viewModel.rightFirstLabel
                    viewModelRightFirstLabel = viewModel.getRightFirstLabel();
                    // read viewModel.donutChart
                    viewModelDonutChart = viewModel.getDonutChart();
                }
            }


                // The title is read whenever any of the three flags is set, not only under 0x6,
                // because its binder also takes the wrapper and must rerun when only the wrapper
                // changed.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // For example, after setViewModel alone dirtyFlags is 0x2. Since 0x2 & 0x6 is nonzero,
            // this block and the title block run; since 0x2 & 0x5 is 0, the wrapper block is
            // skipped.
            ca.talveno.mobile.android.widgets.ComparativeStatsDonutViewKt.bindComparativeStatsDonutView(this.donutChart, viewModelDonutChart);
            this.mboundView3.setLogoViewModel(viewModelLeftTeamLogo);
            this.mboundView3.setUnitViewModel(viewModelLeftSecondLabel);
            this.mboundView3.setValueViewModel(viewModelLeftFirstLabel);
            this.mboundView4.setLogoViewModel(viewModelRightTeamLogo);
            this.mboundView4.setUnitViewModel(viewModelRightSecondLabel);
            this.mboundView4.setValueViewModel(viewModelRightFirstLabel);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView3.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.mboundView4.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.titleView, viewModelTitle, lifecycleOwnerWrapper);
        }
        // The sides run after their variables are set above, so they show the new values in this
        // pass rather than in a later one.
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
