/*
 * Declares the header list item's binding, which has two bindable variables, a lifecycle owner
 * wrapper and a header view model, plus the static entry points that inflate or bind its layout.
 * The getters read the protected fields directly. The setters are abstract, so the implementing
 * subclass stores the value, marks it dirty and requests a rebind in one step. Inflate overloads
 * that take no component use the default one, and the bind overloads cast the base result to this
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

import com.evtara.media.sdk.viewmodel.widgets.playernewsreport.PlayerNewsReportHeaderViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetPlayerNewsReportHeaderListItemBinding extends ViewDataBinding {
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    @Bindable
    protected PlayerNewsReportHeaderViewModel mViewModel;

    protected ViewWidgetPlayerNewsReportHeaderListItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ViewWidgetPlayerNewsReportHeaderListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewWidgetPlayerNewsReportHeaderListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetPlayerNewsReportHeaderListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflated without a parent and not attached to one.
        return (ViewWidgetPlayerNewsReportHeaderListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_player_news_report_header_list_item, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ViewWidgetPlayerNewsReportHeaderListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewWidgetPlayerNewsReportHeaderListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_player_news_report_header_list_item, root, attachToRoot, bindingComponent);
    }

    public static ViewWidgetPlayerNewsReportHeaderListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewWidgetPlayerNewsReportHeaderListItemBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast relies on the view having come from the header list item layout.
        return (ViewWidgetPlayerNewsReportHeaderListItemBinding)bind(bindingComponent, view, R.layout.view_widget_player_news_report_header_list_item);
    }

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        // Returns the last value set, or null before any set.
        return mLifecycleOwnerWrapper;
    }

    @Nullable
    public PlayerNewsReportHeaderViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The implementing setter marks bit 0x1, notifies property 13 and requests a rebind.
     */
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    public abstract void setViewModel(@Nullable PlayerNewsReportHeaderViewModel viewModel);
}
