/*
 * Declares the typed binding for the leaders widget layout: a handle to its items RecyclerView and
 * two bindable variables, a lifecycle-owner wrapper and a list-widget view model. A subclass
 * implements the setters for both variables. Every static inflate and bind overload goes to
 * ViewDataBinding with R.layout.view_widget_leaders and casts the result to this type, using
 * DataBindingUtil's default component when none is passed.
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
import androidx.recyclerview.widget.RecyclerView;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.widgets.list.ListWidgetViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetLeadersBinding extends ViewDataBinding {
    /**
     * The subclass fills this list from the view model's list items through
     * ListBinding.bindListWithAdapter.
     */
    @NonNull
    public final RecyclerView items;
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    /**
     * The subclass setter stores this value and sets a dirty bit; reading it through the getter
     * starts no bind.
     */
    @Bindable
    protected ListWidgetViewModel mViewModel;

    protected ViewWidgetLeadersBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView items) {
        super(_bindingComponent, _root, _localFieldCount);
        this.items = items;
    }

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    /**
     * Sets the variable with name lifecycleOwnerWrapper
     *
     * @param lifecycleOwnerWrapper the given lifecycleOwnerWrapper
     */
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public ListWidgetViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Sets the variable with name viewModel
     *
     * @param viewModel the given viewModel
     */
    public abstract void setViewModel(@Nullable ListWidgetViewModel viewModel);

    @NonNull
    public static ViewWidgetLeadersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetLeadersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent given, the root comes back detached, with no layout params taken from a
        // container.
        return (ViewWidgetLeadersBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_leaders, null, false, component);
    }

    @NonNull
    public static ViewWidgetLeadersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetLeadersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends either here or in the parentless variant above, and both use
        // the same layout id.
        return (ViewWidgetLeadersBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_leaders, root, attachToRoot, component);
    }

    public static ViewWidgetLeadersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewWidgetLeadersBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view is expected to be the root of the leaders layout; the result is cast to this
        // type.
        return (ViewWidgetLeadersBinding) ViewDataBinding.bind(component, view, R.layout.view_widget_leaders);
    }
}
