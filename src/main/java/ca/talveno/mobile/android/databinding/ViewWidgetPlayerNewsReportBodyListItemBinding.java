/*
 * Abstract binding for the player news report body list item layout. It holds a
 * LifecycleOwnerWrapper and a PlayerNewsReportBodyViewModel, which an implementing class sets and
 * binds. Every static inflate and bind overload resolves to the same layout resource. The shorter
 * forms fill in DataBindingUtil's default component and delegate to the deprecated forms that take
 * the component explicitly.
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

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetPlayerNewsReportBodyListItemBinding extends ViewDataBinding {

    @NonNull
    public static ViewWidgetPlayerNewsReportBodyListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed through unchanged, and the default component is looked up again
        // on each call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewWidgetPlayerNewsReportBodyListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewWidgetPlayerNewsReportBodyListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_player_news_report_body_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewWidgetPlayerNewsReportBodyListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewWidgetPlayerNewsReportBodyListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false inflate the view standalone: it gets no layout params from a
        // parent and is not attached anywhere.
        return (ViewWidgetPlayerNewsReportBodyListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_player_news_report_body_list_item, null, false, component);
    }
    public static ViewWidgetPlayerNewsReportBodyListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewWidgetPlayerNewsReportBodyListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view that is already inflated; the layout id tells the library which layout the
        // view must come from.
        return (ViewWidgetPlayerNewsReportBodyListItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.view_widget_player_news_report_body_list_item);
    }

    /**
     * _localFieldCount is the number of observed fields the implementing class needs; it goes
     * straight to ViewDataBinding.
     */
    protected ViewWidgetPlayerNewsReportBodyListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the value in mLifecycleOwnerWrapper and request a rebind; the getter
     * below only reads that field.
     */
    public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper);
    @Nullable
    public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.playernewsreport.PlayerNewsReportBodyViewModel ViewModel);
    @Nullable
    public com.evtara.media.sdk.viewmodel.widgets.playernewsreport.PlayerNewsReportBodyViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Both fields stay null until their setters run, and the implementation reads them when it
     * binds.
     */
    @Bindable
    protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected com.evtara.media.sdk.viewmodel.widgets.playernewsreport.PlayerNewsReportBodyViewModel mViewModel;
}
