/*
 * Abstract binding for the player news report footer list item. It exposes a collapsedIndicator
 * ImageView and a title TextView as public fields, and holds a LifecycleOwnerWrapper and a
 * PlayerNewsReportFooterViewModel for an implementing class to bind. Every inflate and bind
 * overload targets the footer list item layout. The short ones fill in DataBindingUtil's default
 * component and delegate to the deprecated ones that take it explicitly.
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
public abstract class ViewWidgetPlayerNewsReportFooterListItemBinding extends ViewDataBinding {

    /**
     * Assigned once by the constructor from the views the caller passes in, and declared non-null.
     */
    @NonNull
    public final android.widget.ImageView collapsedIndicator;
    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public static ViewWidgetPlayerNewsReportFooterListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewWidgetPlayerNewsReportFooterListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewWidgetPlayerNewsReportFooterListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_player_news_report_footer_list_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewWidgetPlayerNewsReportFooterListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewWidgetPlayerNewsReportFooterListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false inflate the view standalone, without attaching it.
        return (ViewWidgetPlayerNewsReportFooterListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_player_news_report_footer_list_item, null, false, component);
    }
    public static ViewWidgetPlayerNewsReportFooterListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewWidgetPlayerNewsReportFooterListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // For a view already inflated from the footer layout; the layout id identifies which
        // layout it must match.
        return (ViewWidgetPlayerNewsReportFooterListItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.view_widget_player_news_report_footer_list_item);
    }

    /**
     * The two views arrive already typed. The base class only stores them and forwards the field
     * count to ViewDataBinding.
     */
    protected ViewWidgetPlayerNewsReportFooterListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView collapsedIndicator
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapsedIndicator = collapsedIndicator;
        this.title = title;
    }

    /**
     * Implementations store the wrapper and request a rebind; the getter returns whatever was
     * stored last, or null.
     */
    public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper);
    @Nullable
    public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.playernewsreport.PlayerNewsReportFooterViewModel ViewModel);
    @Nullable
    public com.evtara.media.sdk.viewmodel.widgets.playernewsreport.PlayerNewsReportFooterViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Each stays null until its setter runs, and the implementation reads it when it binds.
     */
    @Bindable
    protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected com.evtara.media.sdk.viewmodel.widgets.playernewsreport.PlayerNewsReportFooterViewModel mViewModel;
}
