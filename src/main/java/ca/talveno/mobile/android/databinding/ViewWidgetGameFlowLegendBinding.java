/*
 * Declares the binding for the game flow legend: a description text view and an included
 * legend-item binding for shots on goal, plus a bindable lifecycle owner wrapper and a legend view
 * model. Subclasses implement the two setters. The static inflate and bind helpers all target the
 * view_widget_game_flow_legend layout, and the short forms supply the default binding component.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.widgets.gameflow.GameFlowChartLegendViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetGameFlowLegendBinding extends ViewDataBinding {
    @NonNull
    public final TextView description;
    /**
     * This is an included layout, so it is held as its own binding rather than as a view.
     */
    @NonNull
    public final ViewWidgetGameFlowLegendItemBinding shotsOnGoal;
    /**
     * The fields are protected so that subclass setters can assign them; the getters return them
     * unchanged.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected GameFlowChartLegendViewModel mViewModel;

    protected ViewWidgetGameFlowLegendBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView description, ViewWidgetGameFlowLegendItemBinding shotsOnGoal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.shotsOnGoal = shotsOnGoal;
    }

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public GameFlowChartLegendViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * In the game flow widget binding, this receives the chartLegend part of the content view
     * model during executeBindings.
     */
    public abstract void setViewModel(@Nullable GameFlowChartLegendViewModel viewModel);

    @NonNull
    public static ViewWidgetGameFlowLegendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The short forms delegate with the default component, so every path ends in
        // inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewWidgetGameFlowLegendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewWidgetGameFlowLegendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetGameFlowLegendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.view_widget_game_flow_legend, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewWidgetGameFlowLegendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return inflateInternal(inflater, R.layout.view_widget_game_flow_legend, null, false, component);
    }

    @Deprecated
    public static ViewWidgetGameFlowLegendBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the ViewDataBinding returned for the legend layout.
        return (ViewWidgetGameFlowLegendBinding)bind(component, view, R.layout.view_widget_game_flow_legend);
    }
}
