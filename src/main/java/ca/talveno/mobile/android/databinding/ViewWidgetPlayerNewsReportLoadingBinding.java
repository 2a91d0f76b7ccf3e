/*
 * Declares the binding for the player news report loading layout, with a lifecycle owner wrapper
 * and a loading view model as its bindable variables. The static inflate overloads fill in a
 * missing parent, attach flag or component with null, false or the default component, then call
 * inflateInternal with the loading layout resource. The bind overloads cast the base result to
 * this type. The setters are abstract, so storing a value and scheduling the rebind is left to the
 * implementing subclass, while the getters read the protected fields directly.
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

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetPlayerNewsReportLoadingBinding extends ViewDataBinding {
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    @Bindable
    protected LoadingViewModel mViewModel;

    protected ViewWidgetPlayerNewsReportLoadingBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ViewWidgetPlayerNewsReportLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component so that the four-argument overload does the
        // inflating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewWidgetPlayerNewsReportLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetPlayerNewsReportLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (ViewWidgetPlayerNewsReportLoadingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_player_news_report_loading, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ViewWidgetPlayerNewsReportLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewWidgetPlayerNewsReportLoadingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_player_news_report_loading, root, attachToRoot, bindingComponent);
    }

    public static ViewWidgetPlayerNewsReportLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewWidgetPlayerNewsReportLoadingBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast holds only for a view inflated from the loading layout.
        return (ViewWidgetPlayerNewsReportLoadingBinding)bind(bindingComponent, view, R.layout.view_widget_player_news_report_loading);
    }

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    @Nullable
    public LoadingViewModel getViewModel() {
        // Null until a view model has been set.
        return mViewModel;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    public abstract void setViewModel(@Nullable LoadingViewModel viewModel);
}
