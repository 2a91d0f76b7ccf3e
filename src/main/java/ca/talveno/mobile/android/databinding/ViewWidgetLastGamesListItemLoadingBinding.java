/*
 * Defines the typed binding for the view_widget_last_games_list_item_loading layout, a row made of
 * two included ViewWidgetLastGameResultLoadingBinding views. Unlike the filled row it declares no
 * bindable variables, so there is nothing to set, only the two child bindings to reach. The bind
 * and inflate overloads send that layout id to ViewDataBinding and cast the result to this type.
 * The overloads without a component use DataBindingUtil.getDefaultComponent().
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
public abstract class ViewWidgetLastGamesListItemLoadingBinding extends ViewDataBinding {
    /**
     * The first included loading result. It is final and non-null, and it is fixed at
     * construction.
     */
    @NonNull
    public final ViewWidgetLastGameResultLoadingBinding firstGameResult;

    @NonNull
    public final ViewWidgetLastGameResultLoadingBinding secondGameResult;

    public static ViewWidgetLastGamesListItemLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewWidgetLastGamesListItemLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts whatever binding ViewDataBinding returns for this layout id. The component argument is
     * passed through as given.
     */
    @Deprecated
    public static ViewWidgetLastGamesListItemLoadingBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ViewWidgetLastGamesListItemLoadingBinding) ViewDataBinding.bind(component, view, R.layout.view_widget_last_games_list_item_loading);
    }

    @Deprecated
    @NonNull
    public static ViewWidgetLastGamesListItemLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewWidgetLastGamesListItemLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_last_games_list_item_loading, root, attachToRoot, component);
    }

    @NonNull
    public static ViewWidgetLastGamesListItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetLastGamesListItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // There is no parent and attachToRoot is false, so the root view is returned detached.
        return (ViewWidgetLastGamesListItemLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_last_games_list_item_loading, null, false, component);
    }

    /**
     * Stores the two child bindings that a subclass supplies, along with its local field count for
     * the base class.
     */
    protected ViewWidgetLastGamesListItemLoadingBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ViewWidgetLastGameResultLoadingBinding firstGameResult,
        ViewWidgetLastGameResultLoadingBinding secondGameResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstGameResult = firstGameResult;
        this.secondGameResult = secondGameResult;
    }
}
