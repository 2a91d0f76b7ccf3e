/*
 * Abstract binding for the body list item loading layout. The class declares no variables, so it
 * offers only the inflate and bind entry points and a constructor. The short forms use
 * DataBindingUtil's default component and delegate to the deprecated forms, which pass this
 * layout's resource id to ViewDataBinding.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetPlayerNewsReportBodyListItemLoadingBinding extends ViewDataBinding {

    @NonNull
    public static ViewWidgetPlayerNewsReportBodyListItemLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed through, so the view is added to root only when it is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewWidgetPlayerNewsReportBodyListItemLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewWidgetPlayerNewsReportBodyListItemLoadingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_player_news_report_body_list_item_loading, root, attachToRoot, component);
    }
    @NonNull
    public static ViewWidgetPlayerNewsReportBodyListItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewWidgetPlayerNewsReportBodyListItemLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and does not attach the result.
        return (ViewWidgetPlayerNewsReportBodyListItemLoadingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_player_news_report_body_list_item_loading, null, false, component);
    }
    public static ViewWidgetPlayerNewsReportBodyListItemLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewWidgetPlayerNewsReportBodyListItemLoadingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Builds the binding for a view already inflated from this layout.
        return (ViewWidgetPlayerNewsReportBodyListItemLoadingBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.view_widget_player_news_report_body_list_item_loading);
    }

    /**
     * Implementing classes pass their observed-field count straight through.
     */
    protected ViewWidgetPlayerNewsReportBodyListItemLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
