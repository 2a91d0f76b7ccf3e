/*
 * Declares the typed binding for the last-games loading layout: a handle to its loadingContent
 * LinearLayout, plus two bindable variables, a lifecycle-owner wrapper and a loading view model. A
 * subclass implements the setters for both variables. Every static inflate and bind factory
 * resolves to ViewDataBinding with R.layout.view_widget_last_games_loading and casts the result to
 * this type, using DataBindingUtil's default component when none is given.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetLastGamesLoadingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout loadingContent;
    /**
     * The subclass's executeBindings reads this field. It is written only through the abstract
     * setter, so every write is followed by dirty tracking and a rebind.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected LoadingViewModel mViewModel;

    protected ViewWidgetLastGamesLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout loadingContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingContent = loadingContent;
    }

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    /**
     * Sets the variable with name lifecycleOwnerWrapper
     *
     * @param lifecycleOwnerWrapper the given lifecycleOwnerWrapper
     */
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public LoadingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Sets the variable with name viewModel
     *
     * @param viewModel the given viewModel
     */
    public abstract void setViewModel(@Nullable LoadingViewModel viewModel);

    @NonNull
    public static ViewWidgetLastGamesLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is not attached to any container and
        // takes no layout params from one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetLastGamesLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ViewWidgetLastGamesLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_last_games_loading, null, false, component);
    }

    @NonNull
    public static ViewWidgetLastGamesLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated tree is added to root; in either case root can
        // supply layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetLastGamesLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewWidgetLastGamesLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_last_games_loading, root, attachToRoot, component);
    }

    public static ViewWidgetLastGamesLoadingBinding bind(@NonNull View view) {
        // Binds a view that is already inflated; the view is expected to be the root of this
        // layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewWidgetLastGamesLoadingBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ViewWidgetLastGamesLoadingBinding) ViewDataBinding.bind(component, view, R.layout.view_widget_last_games_loading);
    }
}
