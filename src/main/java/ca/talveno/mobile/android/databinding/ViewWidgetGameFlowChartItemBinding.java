/*
 * Declares the binding for one game flow chart item: two image views, plus a bindable lifecycle
 * owner wrapper and a bindable chart item view model whose setters are left to a subclass. The
 * static inflate and bind helpers all resolve to the view_widget_game_flow_chart_item layout, and
 * the short forms fill in the default binding component.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.chart.ChartItemViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetGameFlowChartItemBinding extends ViewDataBinding {
    /**
     * The item image is bound from the view model; selectedCircle below is only exposed for direct
     * access.
     */
    @NonNull
    public final ImageView itemImage;
    @NonNull
    public final ImageView selectedCircle;
    /**
     * Both fields are protected so that subclass setters can store into them; the getters only
     * read them back.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected ChartItemViewModel mViewModel;

    protected ViewWidgetGameFlowChartItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView itemImage, ImageView selectedCircle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemImage = itemImage;
        this.selectedCircle = selectedCircle;
    }

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    /**
     * The implementation in this package stores the value, sets a dirty bit and requests a rebind.
     */
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public ChartItemViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ChartItemViewModel viewModel);

    @NonNull
    public static ViewWidgetGameFlowChartItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, so calls without one behave like the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewWidgetGameFlowChartItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewWidgetGameFlowChartItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetGameFlowChartItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.view_widget_game_flow_chart_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewWidgetGameFlowChartItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return inflateInternal(inflater, R.layout.view_widget_game_flow_chart_item, null, false, component);
    }

    @Deprecated
    public static ViewWidgetGameFlowChartItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the ViewDataBinding that the base bind returns for this layout id.
        return (ViewWidgetGameFlowChartItemBinding)bind(component, view, R.layout.view_widget_game_flow_chart_item);
    }
}
