/*
 * Concrete binding for the shots-chart widget that turns a ShotsChartWidgetViewModel into view
 * state. A three-bit dirty mask records which inputs changed: the setters and invalidateAll mark
 * bits and request a rebind. executeBindings then snapshots and clears the mask and walks the root
 * view model down to its content, chart, pickers and lists. It binds only the parts whose inputs
 * changed, and it also drives five included child bindings. The static block describes where those
 * includes and the untagged drawing zone sit in the sixteen-slot array that the constructor reads
 * its views from.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.binding.DynamicTabTabLayoutBindingKt;
import ca.talveno.mobile.android.binding.PickerBinding;
import ca.talveno.mobile.android.common.binding.ListBinding;
import ca.talveno.mobile.android.common.view.BindableSpinner;
import ca.talveno.mobile.android.common.view.DynamicTabTabLayout;

import com.evtara.media.sdk.viewmodel.components.ErrorViewModel;
import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.evtara.media.sdk.viewmodel.components.SportsPickerViewModel;
import com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel;
import com.evtara.media.sdk.viewmodel.widgets.WidgetTabsViewModel;
import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModel;
import com.evtara.media.sdk.viewmodel.widgets.shotschart.ShotChartViewModel;
import com.evtara.media.sdk.viewmodel.widgets.shotschart.ShotsChartContentViewModel;
import com.evtara.media.sdk.viewmodel.widgets.shotschart.ShotsChartCountByPlayTypeViewModel;
import com.evtara.media.sdk.viewmodel.widgets.shotschart.ShotsChartWidgetViewModel;
import ca.talveno.mobile.android.common.binding.ImageViewModelBinder;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ListViewModel;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;
import com.newrelic.agent.android.instrumentation.Instrumented;

import org.reactivestreams.Publisher;

@Instrumented
public class ViewWidgetShotsChartBindingImpl extends ViewWidgetShotsChartBinding {
    /**
     * Maps view ids that have no binding tag to their slot in the bindings array; only the drawing
     * zone is mapped, to slot 15.
     */
    private static final SparseIntArray viewIndices;
    /**
     * Describes which layouts are included under which parent slot so mapBindings can create the
     * nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Each of the five child bindings below must be invalidated, given the lifecycle owner and
     * executed along with this binding, or its views go stale.
     */
    private final ViewWidgetHeaderBinding widgetHeaderBinding;
    private final LinearLayout rootLayout;
    private final FrameLayout errorContainer;
    private final ViewErrorBinding errorBinding;
    private final ConstraintLayout contentLayout;
    private final ViewWidgetShotsChartCountSectionBinding countSectionBinding;
    private final LinearLayout loadingContainer;
    private final ViewWidgetShotsChartLoadingBinding loadingBinding;
    private final ViewWidgetShotsChartCountSectionLoadingBinding countSectionLoadingBinding;
    // Bit 1: lifecycle owner wrapper, bit 2: view model, bit 4: full rebind
    private long dirtyFlags;

    public ViewWidgetShotsChartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 slots cover indices 0 through 15, which hold every tagged view, the five includes
        // and the drawing zone.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includedLayouts, viewIndices));
    }

    private ViewWidgetShotsChartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices must match the static tables: for example 15 is the drawing zone from
        // viewIndices and 3 is the tab layout.
        super(bindingComponent, root, 0, (ImageView)bindings[7], (FrameLayout)bindings[15], (BindableSpinner)bindings[6], (BindableSpinner)bindings[4], (RecyclerView)bindings[8], (BindableSpinner)bindings[5], (DynamicTabTabLayout)bindings[3]);
        // Starts with every bit set; invalidateAll below then narrows the mask to the full-rebind
        // bit.
        this.dirtyFlags = -1L;
        // Clears the tag that mapBindings used to find this view, so the tag is free for other
        // use.
        this.background.setTag((Object)null);
        this.widgetHeaderBinding = (ViewWidgetHeaderBinding)bindings[10];
        // Registers the include as contained, so it is tied to this binding's rebind and lifecycle
        // handling.
        this.setContainedBinding(this.widgetHeaderBinding);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.errorContainer = (FrameLayout)bindings[1];
        this.errorContainer.setTag((Object)null);
        this.errorBinding = (ViewErrorBinding)bindings[14];
        this.setContainedBinding(this.errorBinding);
        this.contentLayout = (ConstraintLayout)bindings[2];
        this.contentLayout.setTag((Object)null);
        this.countSectionBinding = (ViewWidgetShotsChartCountSectionBinding)bindings[11];
        this.setContainedBinding(this.countSectionBinding);
        this.loadingContainer = (LinearLayout)bindings[9];
        this.loadingContainer.setTag((Object)null);
        this.loadingBinding = (ViewWidgetShotsChartLoadingBinding)bindings[12];
        this.setContainedBinding(this.loadingBinding);
        this.countSectionLoadingBinding = (ViewWidgetShotsChartCountSectionLoadingBinding)bindings[13];
        this.setContainedBinding(this.countSectionLoadingBinding);
        this.periodSpinner.setTag((Object)null);
        this.playersSpinner.setTag((Object)null);
        this.playsCarousel.setTag((Object)null);
        this.shotType.setTag((Object)null);
        this.tabLayout.setTag((Object)null);
        // Links the root view to this binding so that a later bind call on the same view finds it.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Returns true if this binding or any of its five children still has work, checking this
     * binding's own mask first.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's mask is read under the lock; each child checks its own state.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.widgetHeaderBinding.hasPendingBindings()) {
            return true;
        } else if (this.countSectionBinding.hasPendingBindings()) {
            return true;
        } else if (this.loadingBinding.hasPendingBindings()) {
            return true;
        } else if (this.countSectionLoadingBinding.hasPendingBindings()) {
            return true;
        } else {
            return this.errorBinding.hasPendingBindings();
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: bit 4 passes each of the masks 7, 5 and 6 used in
            // executeBindings, so every block runs.
            this.dirtyFlags = 4L;
        }

        this.widgetHeaderBinding.invalidateAll();
        this.countSectionBinding.invalidateAll();
        this.loadingBinding.invalidateAll();
        this.countSectionLoadingBinding.invalidateAll();
        this.errorBinding.invalidateAll();
        // Called after the children are invalidated, so the scheduled pass finds every child dirty
        // too.
        this.requestRebind();
    }

    /**
     * Routes an untyped variable id to its typed setter; any other id returns false and nothing is
     * stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            this.setLifecycleOwnerWrapper((LifecycleOwnerWrapper)variable);
        } else if (25 == variableId) {
            this.setViewModel((ShotsChartWidgetViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // Bit 1 makes the next pass reach the view binders and the child wrapper updates, but
            // not the child view model updates.
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(13);
        // Only schedules a pass; views change when executeBindings runs.
        super.requestRebind();
    }

    public void setViewModel(@Nullable ShotsChartWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 reaches the view binders and the child view model updates, but leaves child
            // lifecycle wrappers as they are.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * Always false, because no observable fields are registered (the field count passed to super
     * is 0).
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Passes the owner to all five includes so their observers use the same lifecycle as this
     * binding.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.widgetHeaderBinding.setLifecycleOwner(lifecycleOwner);
        this.countSectionBinding.setLifecycleOwner(lifecycleOwner);
        this.loadingBinding.setLifecycleOwner(lifecycleOwner);
        this.countSectionLoadingBinding.setLifecycleOwner(lifecycleOwner);
        this.errorBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Reads the root view model and lifecycle wrapper once, derives every nested view model, and
     * then applies them in guarded blocks.
     */
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared together under the lock, so a setter that runs during
        // binding sets new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        LifecycleOwnerWrapper lifecycleOwnerWrapper = this.mLifecycleOwnerWrapper;
        Publisher<Integer> viewModelSelectedNotablePlayIndex = null;
        ShotsChartContentViewModel viewModelContent = null;
        WidgetTabsViewModel viewModelTeamSelector = null;
        WidgetHeaderViewModel viewModelHeader = null;
        ShotsChartWidgetViewModel viewModel = this.mViewModel;
        LoadingViewModel viewModelLoading = null;
        ShotsChartCountByPlayTypeViewModel viewModelCountByPlayType = null;
        SportsPickerViewModel viewModelPeriodPicker = null;
        ListViewModel<NotablePlayViewModel> viewModelNotablePlays = null;
        SportsPickerViewModel viewModelPlayersPicker = null;
        ImageViewModel viewModelChartBackgroundImage = null;
        SportsPickerViewModel viewModelPlayTypePicker = null;
        ErrorViewModel viewModelError = null;
        // Any of bits 1, 2 or 4 means the views owned directly by this layout must be rebound.
        long dirtyFlagsAndMask = 7L & dirtyFlags;
        ShotChartViewModel viewModelChart;
        if (dirtyFlagsAndMask != 0L) {
            // Each level is read only if its parent is non-null; a null root view model leaves
            // every derived value null, and the binders then receive nulls.
            if (viewModel != null) {
                viewModelLoading = viewModel.getLoading();
                viewModelContent = viewModel.getContent();
            }

            if (viewModelContent != null) {
                viewModelPlayersPicker = viewModelContent.getPlayerPicker();
                viewModelTeamSelector = viewModelContent.getTeamSelector();
                viewModelPeriodPicker = viewModelContent.getPeriodPicker();
                viewModelSelectedNotablePlayIndex = viewModelContent.getSelectedNotablePlayIndex();
                viewModelPlayTypePicker = viewModelContent.getPlayTypePicker();
                viewModelNotablePlays = viewModelContent.getNotablePlays();
                viewModelChart = viewModelContent.getChart();
            } else {
                viewModelChart = null;
            }

            if (viewModelChart != null) {
                viewModelChartBackgroundImage = viewModelChart.getBackgroundImage();
            }

            // The count, header and error view models are read only on bits 2 or 4, the same
            // condition under which the children receive them.
            if ((dirtyFlags & 6L) != 0L && viewModelContent != null) {
                viewModelCountByPlayType = viewModelContent.getCountByPlayType();
            }

            if ((dirtyFlags & 6L) != 0L && viewModel != null) {
                viewModelHeader = viewModel.getHeader();
                viewModelError = viewModel.getError();
            }
        }

        if (dirtyFlagsAndMask != 0L) {
            // The chart background image is bound to the background view, with the same lifecycle
            // wrapper as the other binders.
            ImageViewModelBinder.bind(this.background, viewModelChartBackgroundImage, lifecycleOwnerWrapper, true);
            ViewModelBinderKt.bindViewModel(this.rootLayout, viewModel, lifecycleOwnerWrapper);
            ViewModelBinderKt.bindViewModel(this.contentLayout, viewModelContent, lifecycleOwnerWrapper);
            ViewModelBinderKt.bindViewModel(this.loadingContainer, viewModelLoading, lifecycleOwnerWrapper);

            // All three pickers are bound with the same extra arguments and the secondary text
            // color, resolved from each spinner's own resources.
            PickerBinding.bind(this.periodSpinner, viewModelPeriodPicker, lifecycleOwnerWrapper,
                null, 12, true, ViewDataBinding.getColorFromResource(this.periodSpinner, R.color.secondaryTextColor));

            PickerBinding.bind(this.playersSpinner, viewModelPlayersPicker, lifecycleOwnerWrapper,
                null, 12, true, ViewDataBinding.getColorFromResource(this.playersSpinner, R.color.secondaryTextColor));

            // The peek distance is read from resources on every pass and passed with the
            // selected-index publisher so the carousel can follow the selection.
            ListBinding.bindList(this.playsCarousel, viewModelNotablePlays, viewModelSelectedNotablePlayIndex,
                this.playsCarousel.getResources().getDimension(R.dimen.widget_shots_chart_notable_play_peek_distance), lifecycleOwnerWrapper);

            PickerBinding.bind(this.shotType, viewModelPlayTypePicker, lifecycleOwnerWrapper,
                null, 12, true, ViewDataBinding.getColorFromResource(this.shotType, R.color.secondaryTextColor));

            DynamicTabTabLayoutBindingKt.bindTabLayout(this.tabLayout, viewModelTeamSelector,
                lifecycleOwnerWrapper, true);
        }

        // Mask 5 means the wrapper changed or a full rebind is pending, so every child gets the
        // current wrapper.
        if ((dirtyFlags & 5L) != 0L) {
            this.widgetHeaderBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.errorBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.countSectionBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.loadingBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
            this.countSectionLoadingBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }

        // Example: after only setViewModel the mask is 2, so 2 & 6 is non-zero and the children
        // get new view models, while 2 & 5 is 0 and their wrappers stay as they were.
        if ((dirtyFlags & 6L) != 0L) {
            this.widgetHeaderBinding.setViewModel(viewModelHeader);
            this.errorBinding.setViewModel(viewModelError);
            this.countSectionBinding.setViewModel(viewModelCountByPlayType);
            // The same loading view model drives both the general loading include and the
            // count-section loading include.
            this.loadingBinding.setViewModel(viewModelLoading);
            this.countSectionLoadingBinding.setViewModel(viewModelLoading);
        }

        // Children are executed on every pass, even when this binding's own mask was 0, so their
        // own pending changes are flushed too.
        ViewDataBinding.executeBindingsOn(this.widgetHeaderBinding);
        ViewDataBinding.executeBindingsOn(this.countSectionBinding);
        ViewDataBinding.executeBindingsOn(this.loadingBinding);
        ViewDataBinding.executeBindingsOn(this.countSectionLoadingBinding);
        ViewDataBinding.executeBindingsOn(this.errorBinding);
    }

    static {
        // Sized to the same 16 slots used by mapBindings.
        includedLayouts =
            new ViewDataBinding.IncludedLayouts(16);
        includedLayouts.setIncludes(0, new String[] {"view_widget_header"}, new int[] {10},
            new int[] {R.layout.view_widget_header});
        includedLayouts.setIncludes(1, new String[] {"view_error"}, new int[] {14},
            new int[] {R.layout.view_error});
        includedLayouts.setIncludes(2, new String[] {"view_widget_shots_chart_count_section"},
            new int[] {11}, new int[] {R.layout.view_widget_shots_chart_count_section});
        // Slot 9, the loading container, holds two includes, placed in slots 12 and 13.
        includedLayouts.setIncludes(9, new String[] {"view_widget_shots_chart_loading",
                "view_widget_shots_chart_count_section_loading"},
            new int[] {12, 13},
            new int[] {R.layout.view_widget_shots_chart_loading,
                R.layout.view_widget_shots_chart_count_section_loading});

        // The drawing zone has no binding tag, so mapBindings finds it by id and stores it in slot
        // 15.
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.drawing_zone, 15);
    }
}
