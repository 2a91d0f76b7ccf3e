/*
 * Declares the binding for the header list item's loading placeholder, which has no variables and
 * no typed view fields. The inflate overloads differ only in whether a parent, an attach flag and
 * a component are given. Any left out become null, false and the default component before
 * inflateInternal loads the header loading layout. The bind overloads cast the base result to this
 * type.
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
public abstract class ViewWidgetPlayerNewsReportHeaderListItemLoadingBinding extends ViewDataBinding {
    protected ViewWidgetPlayerNewsReportHeaderListItemLoadingBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        // The local field count is passed straight through; the implementing subclass passes zero
        // because it observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ViewWidgetPlayerNewsReportHeaderListItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewWidgetPlayerNewsReportHeaderListItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the overload that inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetPlayerNewsReportHeaderListItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passing null and false keeps the root detached from any view group.
        return (ViewWidgetPlayerNewsReportHeaderListItemLoadingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_player_news_report_header_list_item_loading, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ViewWidgetPlayerNewsReportHeaderListItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewWidgetPlayerNewsReportHeaderListItemLoadingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_player_news_report_header_list_item_loading, root, attachToRoot, bindingComponent);
    }

    public static ViewWidgetPlayerNewsReportHeaderListItemLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewWidgetPlayerNewsReportHeaderListItemLoadingBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast assumes the view came from the header loading layout.
        return (ViewWidgetPlayerNewsReportHeaderListItemLoadingBinding)bind(bindingComponent, view, R.layout.view_widget_player_news_report_header_list_item_loading);
    }
}
