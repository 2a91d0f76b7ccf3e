/*
 * Defines the typed binding for the view_widget_last_games_list_item layout, the row layout that
 * ListBinding is given for the last-games list. The bind and inflate overloads resolve that layout
 * id through ViewDataBinding and cast the result to this type. The overloads without a component
 * supply DataBindingUtil.getDefaultComponent(). Each row exposes two included
 * ViewWidgetLastGameResultBinding instances and two bindable variables, a LifecycleOwnerWrapper
 * and a LastGameWidgetResultsViewModel. Their setters are abstract, which leaves rebinding to a
 * subclass.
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

import com.evtara.media.sdk.viewmodel.widgets.lastgames.LastGameWidgetResultsViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetLastGamesListItemBinding extends ViewDataBinding {
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    /**
     * The row's model, which is null until setViewModel runs. The subclass reads the first and
     * second results from it.
     */
    @Bindable
    protected LastGameWidgetResultsViewModel mViewModel;

    /**
     * Binding of the first included result view. Its parent hands it the first result of the row
     * model.
     */
    @NonNull
    public final ViewWidgetLastGameResultBinding firstGameResult;

    /**
     * Binding of the second included result view, which receives the second result of the row
     * model.
     */
    @NonNull
    public final ViewWidgetLastGameResultBinding secondGameResult;

    public static ViewWidgetLastGamesListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewWidgetLastGamesListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewWidgetLastGamesListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewWidgetLastGamesListItemBinding) ViewDataBinding.bind(component, view, R.layout.view_widget_last_games_list_item);
    }

    @Deprecated
    @NonNull
    public static ViewWidgetLastGamesListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewWidgetLastGamesListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_last_games_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static ViewWidgetLastGamesListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetLastGamesListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ViewWidgetLastGamesListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_last_games_list_item, null, false, component);
    }

    /**
     * The subclass passes the two result bindings it found and how many local fields it observes.
     */
    protected ViewWidgetLastGamesListItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ViewWidgetLastGameResultBinding firstGameResult,
        ViewWidgetLastGameResultBinding secondGameResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstGameResult = firstGameResult;
        this.secondGameResult = secondGameResult;
    }

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    @Nullable
    public LastGameWidgetResultsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    public abstract void setViewModel(@Nullable LastGameWidgetResultsViewModel viewModel);
}
