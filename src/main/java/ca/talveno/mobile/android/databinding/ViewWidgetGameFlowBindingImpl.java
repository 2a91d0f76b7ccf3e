/*
 * Binds the game flow widget layout. The layout has a root with an included header, a content
 * column with an included legend and chart, a tab layout, a carousel of notable plays, a shimmer
 * loading container, and a column of included loading placeholders. The setters store a lifecycle
 * owner wrapper and a widget view model, set dirty bits and request a rebind. executeBindings then
 * snapshots those bits, reads the view model's header, loading and content parts, and hands each
 * part to the matching included binding or to a helper binder. Invalidation, pending checks and
 * lifecycle owners are forwarded to all five included bindings so that they rebind along with this
 * one.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.talveno.mobile.android.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * The mboundView fields are numbered by the slots used when the view tree is mapped, so the same
 * index appears in sIncludes, in the bindings array and in the field name.
 */
@Instrumented
public class ViewWidgetGameFlowBindingImpl extends ViewWidgetGameFlowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are eleven slots: 0 to 5 are views in this layout and 6 to 10 are the included
        // layouts registered below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // Each call names the parent slot, the include tags, the slots they fill and their
        // layouts; here slot 0, the root, holds the header in slot 6.
        sIncludes.setIncludes(0, new String[]{"view_widget_header"}, new int[]{6}, new int[]{R.layout.view_widget_header});
        // The content column in slot 1 holds the legend in slot 7 and the chart in slot 8.
        sIncludes.setIncludes(1, new String[]{"view_widget_game_flow_legend", "view_game_flow"}, new int[]{7, 8}, new int[]{R.layout.view_widget_game_flow_legend, R.layout.view_game_flow});
        // Slot 5 holds the two loading placeholders in slots 9 and 10; these never receive
        // variables here and are only invalidated and executed along with this binding.
        sIncludes.setIncludes(5, new String[]{"view_tab_layout_loading", "view_shots_chart_notable_play_loading"}, new int[]{9, 10}, new int[]{R.layout.view_tab_layout_loading, R.layout.view_shots_chart_notable_play_loading});
        // It is null because every bound view in this layout is found through its binding tag
        // rather than by id.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final ShimmerFrameLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    // included layouts
    @NonNull
    private final ViewWidgetHeaderBinding mboundView6;
    @NonNull
    private final ca.talveno.mobile.android.databinding.ViewWidgetGameFlowLegendBinding mboundView7;
    @NonNull
    private final ca.talveno.mobile.android.databinding.ViewGameFlowBinding mboundView8;
    @Nullable
    private final ca.talveno.mobile.android.databinding.ViewTabLayoutLoadingBinding mboundView9;
    @Nullable
    private final ca.talveno.mobile.android.databinding.ViewShotsChartNotablePlayLoadingBinding mboundView10;
    /**
     * It starts at -1 with every bit set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * Maps the inflated tree into an 11-entry array indexed by slot and passes that array to the
     * private constructor.
     */
    public ViewWidgetGameFlowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ViewWidgetGameFlowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that there are no observable local fields, and slots 3 and 2
        // become the carousel and tab layout fields held by the parent class.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (ca.talveno.mobile.android.common.view.DynamicTabTabLayout) bindings[2]
        );
        this.mboundView6 = (ViewWidgetHeaderBinding) bindings[6];
        // Registers the included binding as contained in this one, so its rebind requests are
        // routed through this binding.
        setContainedBinding(this.mboundView6);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that the mapping relied on, which leaves the view's tag free.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (ca.talveno.mobile.android.databinding.ViewWidgetGameFlowLegendBinding) bindings[7];
        setContainedBinding(this.mboundView7);
        this.mboundView8 = (ca.talveno.mobile.android.databinding.ViewGameFlowBinding) bindings[8];
        setContainedBinding(this.mboundView8);
        this.mboundView4 = (ShimmerFrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (ca.talveno.mobile.android.databinding.ViewTabLayoutLoadingBinding) bindings[9];
        setContainedBinding(this.mboundView9);
        this.mboundView10 = (ca.talveno.mobile.android.databinding.ViewShotsChartNotablePlayLoadingBinding) bindings[10];
        setContainedBinding(this.mboundView10);
        this.playsCarousel.setTag(null);
        this.tabLayout.setTag(null);
        // Stores this binding on the root view so that a later bind of the same root can find it.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pushes every value, nulls included,
        // into the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 on its own still passes the 0x7, 0x6 and 0x5 masks in executeBindings, so every
            // block runs on the next pass.
            mDirtyFlags = 0x4L;
        }
        // Included bindings keep their own flags, so each must be invalidated separately.
        mboundView6.invalidateAll();
        mboundView7.invalidateAll();
        mboundView8.invalidateAll();
        mboundView9.invalidateAll();
        mboundView10.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are checked first, under the same lock the setters use; the
        // included bindings are then asked in slot order, and the first one with work makes this
        // return true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 and 25 are the variable ids for lifecycleOwnerWrapper and viewModel, the same ids
        // that the setters pass to notifyPropertyChanged. An unknown id is ignored and returns
        // false, while a value of the wrong class for either id throws ClassCastException.
        if (13 == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (25 == variableId) {
            setViewModel((com.evtara.media.sdk.viewmodel.widgets.gameflow.GameFlowChartWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to each included binding, since nothing else hands it to them.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
        mboundView8.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // The field is written before the bit is set, so a pass that sees 0x1 reads the new value.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.gameflow.GameFlowChartWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (the super constructor is given 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock, so a setter called during this pass
        // sets fresh bits and schedules another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // lifecycleOwnerWrapper
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        // viewModel
        com.evtara.media.sdk.viewmodel.widgets.gameflow.GameFlowChartWidgetViewModel viewModel = mViewModel;
        // viewModel.header
        com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel viewModelHeader = null;
        // viewModel.loading
        com.evtara.media.sdk.viewmodel.components.LoadingViewModel viewModelLoading = null;
        // viewModel.content
        com.evtara.media.sdk.viewmodel.widgets.gameflow.GameFlowContentViewModel viewModelContent = null;
        // viewModel.content.notablePlays
        com.dralanor.trikot.viewmodels.ListViewModel<com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModel> viewModelContentNotablePlays = null;
        // viewModel.content.selectedNotablePlayIndex
        org.reactivestreams.Publisher<java.lang.Integer> viewModelContentSelectedNotablePlayIndex = null;
        // viewModel.content.teamSelector
        com.evtara.media.sdk.viewmodel.widgets.WidgetTabsViewModel viewModelContentTeamSelector = null;
        // viewModel.content.chart
        com.evtara.media.sdk.viewmodel.widgets.gameflow.GameFlowChartViewModel viewModelContentChart = null;
        // viewModel.content.chartLegend
        com.evtara.media.sdk.viewmodel.widgets.gameflow.GameFlowChartLegendViewModel viewModelContentChartLegend = null;

        // This block runs on 0x1, 0x2 or 0x4. The loading and content parts are read even when
        // only the wrapper changed, because the binder calls further down take both of them.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.loading
                viewModelLoading = viewModel.getLoading();
                // read viewModel.content
                viewModelContent = viewModel.getContent();
            }

            if (viewModelContent != null) {
                // read viewModel.content.teamSelector
                viewModelContentTeamSelector = viewModelContent.getTeamSelector();
                // read viewModel.content.selectedNotablePlayIndex
                viewModelContentSelectedNotablePlayIndex = viewModelContent.getSelectedNotablePlayIndex();
                // read viewModel.content.notablePlays
                viewModelContentNotablePlays = viewModelContent.getNotablePlays();
            }
        }
        // This block runs only on 0x2 or 0x4. It uses viewModelContent from the block above, which
        // has always run first because 0x6 lies inside 0x7. With a null view model every part
        // stays null, and the included bindings receive null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.header
                    viewModelHeader = viewModel.getHeader();
                }


                if (viewModelContent != null) {
                    // read viewModel.content.chart
                    viewModelContentChart = viewModelContent.getChart();
                    // read viewModel.content.chartLegend
                    viewModelContentChartLegend = viewModelContent.getChartLegend();
                }
        }
        // Only a wrapper change (0x1) or a full rebind (0x4) re-sends the wrapper. For example,
        // dirty 0x2 from setViewModel passes 0x7 and 0x6 but not 0x5, so the includes keep the
        // wrapper they already hold.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView6.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.mboundView7.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.mboundView8.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView6.setViewModel(viewModelHeader);
            this.mboundView7.setViewModel(viewModelContentChartLegend);
            this.mboundView8.setViewModel(viewModelContentChart);
        }
        // These binders take both a view model part and the wrapper, so they rerun on any bit. The
        // carousel peek distance is read from resources again on each pass.
        if ((dirtyFlags & 0x7L) != 0) {

            ViewModelBinderKt.bindViewModel(this.mboundView1, viewModelContent, lifecycleOwnerWrapper);
            ViewModelBinderKt.bindViewModel(this.mboundView4, viewModelLoading, lifecycleOwnerWrapper);
            ca.talveno.mobile.android.common.binding.ListBinding.bindList(this.playsCarousel, viewModelContentNotablePlays, viewModelContentSelectedNotablePlayIndex, this.playsCarousel.getResources().getDimension(R.dimen.widget_shots_chart_notable_play_peek_distance), lifecycleOwnerWrapper);
            ca.talveno.mobile.android.binding.DynamicTabTabLayoutBindingKt.bindTabLayout(this.tabLayout, viewModelContentTeamSelector, lifecycleOwnerWrapper, true);
        }
        // Each included binding then applies its own pending changes, such as the view models set
        // just above, within this same pass.
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView7);
        executeBindingsOn(mboundView8);
        executeBindingsOn(mboundView9);
        executeBindingsOn(mboundView10);
    }

    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
