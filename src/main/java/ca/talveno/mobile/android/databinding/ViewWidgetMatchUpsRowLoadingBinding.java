/*
 * Gives typed access to the view_widget_match_ups_row_loading layout. Its root ConstraintLayout is
 * exposed as loadingContent and its three columns as plain View fields. With no bindable
 * variables, callers only inflate or bind it and use the view references. Each static entry point
 * forwards to ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetMatchUpsRowLoadingBinding extends ViewDataBinding {
    /**
     * These fields are typed as View rather than TextView, so only generic View calls are
     * available on the columns.
     */
    @NonNull
    public final View leftColumn;

    @NonNull
    public final ConstraintLayout loadingContent;

    @NonNull
    public final View middleColumn;

    @NonNull
    public final View rightColumn;

    /**
     * The subclass passes slot 0 of its mapped array, the root, as loadingContent, so
     * loadingContent and the binding's root are the same view.
     */
    protected ViewWidgetMatchUpsRowLoadingBinding(Object _bindingComponent, View _root,
            int _localFieldCount, View leftColumn, ConstraintLayout loadingContent,
            View middleColumn, View rightColumn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftColumn = leftColumn;
        this.loadingContent = loadingContent;
        this.middleColumn = middleColumn;
        this.rightColumn = rightColumn;
    }

    /**
     * Forwards with the default binding component. With attachToRoot false, the caller must add
     * the returned root to its parent.
     */
    @NonNull
    public static ViewWidgetMatchUpsRowLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetMatchUpsRowLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewWidgetMatchUpsRowLoadingBinding>inflateInternal(inflater, R.layout.view_widget_match_ups_row_loading, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the inflated root is left detached and has no parent layout params.
     */
    @NonNull
    public static ViewWidgetMatchUpsRowLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetMatchUpsRowLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ViewWidgetMatchUpsRowLoadingBinding>inflateInternal(inflater, R.layout.view_widget_match_ups_row_loading, null, false, component);
    }

    /**
     * Casts the binding found for a view that was inflated from the loading layout.
     */
    public static ViewWidgetMatchUpsRowLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewWidgetMatchUpsRowLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewWidgetMatchUpsRowLoadingBinding)ViewDataBinding.bind(component, view, R.layout.view_widget_match_ups_row_loading);
    }
}
