/*
 * Declares the abstract binding for the loading form of the two-text row. It keeps the lifecycle
 * owner wrapper and a LoadingViewModel, which subclass setters write and the getters here return.
 * It also holds the title and value placeholders as plain Views. All the static factories inflate
 * or bind the view_widget_shots_chart_count_double_text_loading layout and cast the result to this
 * type.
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
public abstract class ViewWidgetShotsChartCountDoubleTextLoadingBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    /**
     * Protected fields let the subclass setters assign them directly before flagging a rebind.
     */
    @Bindable
    protected LoadingViewModel mViewModel;

    // views
    @NonNull
    public final View title;
    /**
     * These are typed as plain View, not TextView, so any view type at these positions fits.
     */
    @NonNull
    public final View value;

    protected ViewWidgetShotsChartCountDoubleTextLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View title
        , View value
    ) {
        // The two views are final and set once here, so they stay non-null for the life of the
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.value = value;
    }

    //getters and setters
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper);
    public abstract void setViewModel(@Nullable LoadingViewModel ViewModel);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    @Nullable
    public LoadingViewModel getViewModel() {
        return mViewModel;
    }

    //static utils
    @NonNull
        public static ViewWidgetShotsChartCountDoubleTextLoadingBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root,boolean attachToRoot) {
        // Overloads that take no component use DataBindingUtil.getDefaultComponent(). With
        // attachToRoot true, the inflated layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewWidgetShotsChartCountDoubleTextLoadingBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root,boolean attachToRoot,@Nullable Object bindingComponent) {
        // inflateInternal returns a ViewDataBinding for the named layout, and the cast relies on
        // that layout mapping to this binding type.
        return (ViewWidgetShotsChartCountDoubleTextLoadingBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.view_widget_shots_chart_count_double_text_loading, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewWidgetShotsChartCountDoubleTextLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewWidgetShotsChartCountDoubleTextLoadingBinding inflate(@NonNull LayoutInflater inflater,@Nullable Object bindingComponent) {
        // This overload has no parent, so the result is always inflated detached (null root,
        // attachToRoot false).
        return (ViewWidgetShotsChartCountDoubleTextLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_shots_chart_count_double_text_loading, null, false, bindingComponent);
    }
    public static ViewWidgetShotsChartCountDoubleTextLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewWidgetShotsChartCountDoubleTextLoadingBinding bind(@NonNull View view,@Nullable Object bindingComponent) {
        // This binds a view that is already inflated from this layout, rather than inflating a new
        // one.
        return (ViewWidgetShotsChartCountDoubleTextLoadingBinding)bind(bindingComponent, view, R.layout.view_widget_shots_chart_count_double_text_loading);
    }
}
