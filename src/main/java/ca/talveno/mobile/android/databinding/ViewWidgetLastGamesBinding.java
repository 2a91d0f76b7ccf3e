/*
 * Defines the typed binding for the view_widget_last_games layout. Its static bind and inflate
 * methods hand that layout id to ViewDataBinding and cast the result to this type, which exposes
 * the RecyclerView items and two bindable variables. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overload that takes one, so every entry point ends
 * in ViewDataBinding.bind or inflateInternal. The setters are abstract, so a subclass decides how
 * a new value marks views for rebinding. The getters return the field as last set, which is null
 * until a setter runs.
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
import androidx.recyclerview.widget.RecyclerView;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.widgets.lastgames.LastGamesWidgetViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetLastGamesBinding extends ViewDataBinding {
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    @Bindable
    protected LastGamesWidgetViewModel mViewModel;

    /**
     * The RecyclerView found in the inflated layout at construction. It is final, so it stays the
     * same view for the whole life of the binding.
     */
    @NonNull
    public final RecyclerView items;

    public static ViewWidgetLastGamesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewWidgetLastGamesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewWidgetLastGamesBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewWidgetLastGamesBinding) ViewDataBinding.bind(component, view, R.layout.view_widget_last_games);
    }

    @Deprecated
    @NonNull
    public static ViewWidgetLastGamesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewWidgetLastGamesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_last_games, root, attachToRoot, component);
    }

    @NonNull
    public static ViewWidgetLastGamesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetLastGamesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ViewWidgetLastGamesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_last_games, null, false, component);
    }

    /**
     * Subclasses supply the RecyclerView they located and the number of local observable fields
     * that ViewDataBinding should track.
     */
    protected ViewWidgetLastGamesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView items) {
        super(_bindingComponent, _root, _localFieldCount);
        this.items = items;
    }

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    @Nullable
    public LastGamesWidgetViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    public abstract void setViewModel(@Nullable LastGamesWidgetViewModel viewModel);
}
