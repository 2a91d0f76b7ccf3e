/*
 * Declares the view fields and entry points for the footer list item's loading placeholder, which
 * has no variables. Every inflate overload ends in inflateInternal with the footer loading layout
 * resource. Every bind overload casts the result of the base bind for that layout, so a subclass
 * only has to supply the two views through the constructor.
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
public abstract class ViewWidgetPlayerNewsReportFooterListItemLoadingBinding extends ViewDataBinding {
    /**
     * Typed only as View, so callers can size or show the placeholder shape but cannot treat it as
     * an image or text view.
     */
    @NonNull
    public final View collapsedIndicator;

    @NonNull
    public final View title;

    protected ViewWidgetPlayerNewsReportFooterListItemLoadingBinding(Object _bindingComponent, View _root,
        int _localFieldCount, View collapsedIndicator, View title) {
        super(_bindingComponent, _root, _localFieldCount);
        // Both view fields are final and set once here from the views the subclass mapped by id.
        this.collapsedIndicator = collapsedIndicator;
        this.title = title;
    }

    @NonNull
    public static ViewWidgetPlayerNewsReportFooterListItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewWidgetPlayerNewsReportFooterListItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetPlayerNewsReportFooterListItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent is given and attachToRoot is false, so the returned root is not added to any
        // view group.
        return (ViewWidgetPlayerNewsReportFooterListItemLoadingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_player_news_report_footer_list_item_loading, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ViewWidgetPlayerNewsReportFooterListItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewWidgetPlayerNewsReportFooterListItemLoadingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_player_news_report_footer_list_item_loading, root, attachToRoot, bindingComponent);
    }

    public static ViewWidgetPlayerNewsReportFooterListItemLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewWidgetPlayerNewsReportFooterListItemLoadingBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from the footer loading layout.
        return (ViewWidgetPlayerNewsReportFooterListItemLoadingBinding)bind(bindingComponent, view, R.layout.view_widget_player_news_report_footer_list_item_loading);
    }
}
