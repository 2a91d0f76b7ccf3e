/*
 * Declares the typed binding for the view_stats_filter_item layout. It holds the spinner view and
 * two bindable variables, a LifecycleOwnerWrapper and a StatisticsFilterItemViewModel, and leaves
 * their setters abstract for a subclass to implement. Each static inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and the
 * overloads without a component argument supply DataBindingUtil's default one. Callers inflate or
 * bind, then set both variables; the getters return the last stored values.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.view.BindableSpinner;

import com.evtara.media.sdk.viewmodel.statistics.filter.StatisticsFilterItemViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewStatsFilterItemBinding extends ViewDataBinding {
    /**
     * Final and non-null: assigned once in the constructor from the view the subclass picked out
     * of the inflated hierarchy.
     */
    @NonNull
    public final BindableSpinner spinner;
    /**
     * Protected so the subclass setter can store into it; the getter below returns it as is,
     * without a check.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected StatisticsFilterItemViewModel mViewModel;

    /**
     * The local field count is forwarded to ViewDataBinding, which uses it to size its tracking of
     * observed fields.
     */
    protected ViewStatsFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BindableSpinner spinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spinner = spinner;
    }

    /**
     * Abstract: an implementation must store the value in mLifecycleOwnerWrapper and schedule a
     * rebind, or the getter and the bound view fall out of step.
     */
    public abstract void setLifecycleOwnerWrapper(
            @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    public abstract void setViewModel(@Nullable StatisticsFilterItemViewModel viewModel);

    @Nullable
    public StatisticsFilterItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component; parent supplies layout params for the new root, and when
     * attachToParent is true the root is also added to it.
     */
    @NonNull
    public static ViewStatsFilterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewStatsFilterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.view_stats_filter_item, parent, attachToParent, component);
    }

    /**
     * Inflates with no parent, so the root is created detached and its XML layout params are not
     * resolved against any container.
     */
    @NonNull
    public static ViewStatsFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewStatsFilterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.view_stats_filter_item, null, false, component);
    }

    /**
     * The view must come from view_stats_filter_item, since the two-argument overload casts the
     * returned binding to this type.
     */
    public static ViewStatsFilterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewStatsFilterItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ViewStatsFilterItemBinding) ViewDataBinding.bind(component, view, R.layout.view_stats_filter_item);
    }
}
