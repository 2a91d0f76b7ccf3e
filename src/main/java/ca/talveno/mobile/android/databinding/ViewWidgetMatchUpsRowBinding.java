/*
 * Gives callers typed access to the view_widget_match_ups_row layout by exposing its three
 * TextViews as final fields, holding two bindable variables, and offering static inflate and bind
 * entry points. Every entry point ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with that layout id. The setters are abstract, so the subclass stores each variable, marks it
 * dirty and schedules a rebind. The getters here only read the protected fields that the subclass
 * writes.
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

import com.evtara.media.sdk.viewmodel.widgets.matchups.MatchUpsStatsViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetMatchUpsRowBinding extends ViewDataBinding {
    @NonNull
    public final TextView leftColumn;

    @NonNull
    public final TextView middleColumn;

    @NonNull
    public final TextView rightColumn;

    /**
     * Only the subclass setter writes this field. getLifecycleOwnerWrapper reads it back, and it
     * is handed to every column binder.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    @Bindable
    protected MatchUpsStatsViewModel mViewModel;

    /**
     * The three TextViews arrive already located in the inflated tree, and the local field count
     * is passed on to ViewDataBinding unchanged.
     */
    protected ViewWidgetMatchUpsRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView leftColumn, TextView middleColumn, TextView rightColumn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftColumn = leftColumn;
        this.middleColumn = middleColumn;
        this.rightColumn = rightColumn;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    public abstract void setViewModel(@Nullable MatchUpsStatsViewModel viewModel);

    @Nullable
    public MatchUpsStatsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component. With attachToRoot false the parent only supplies layout
     * params, and the caller must add the returned root itself.
     */
    @NonNull
    public static ViewWidgetMatchUpsRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetMatchUpsRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewWidgetMatchUpsRowBinding>inflateInternal(inflater, R.layout.view_widget_match_ups_row, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent.
     */
    @NonNull
    public static ViewWidgetMatchUpsRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetMatchUpsRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ViewWidgetMatchUpsRowBinding>inflateInternal(inflater, R.layout.view_widget_match_ups_row, null, false, component);
    }

    /**
     * Expects a view inflated from view_widget_match_ups_row, and the returned binding is cast to
     * this type.
     */
    public static ViewWidgetMatchUpsRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewWidgetMatchUpsRowBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewWidgetMatchUpsRowBinding)ViewDataBinding.bind(component, view, R.layout.view_widget_match_ups_row);
    }
}
