/*
 * Abstract binding for the season match-up loading layout. It exposes the loading container and
 * holds the lifecycle wrapper and loading view model for a subclass to bind. The static inflate
 * and bind factories all resolve to view_widget_season_match_ups_loading; the overloads without a
 * component use the default binding component.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetSeasonMatchUpsLoadingBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout loadingContent;
    /**
     * Protected so the implementing subclass can write them in its setters. The getters return
     * whatever was last set, which is null until then.
     */
    @Bindable
    protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected com.evtara.media.sdk.viewmodel.components.LoadingViewModel mViewModel;

    protected ViewWidgetSeasonMatchUpsLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout loadingContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingContent = loadingContent;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper);
    @Nullable
    public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.components.LoadingViewModel ViewModel);
    @Nullable
    public com.evtara.media.sdk.viewmodel.components.LoadingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates with the default component, so the view is inflated under root and attached only
     * if attachToRoot is true.
     */
    @NonNull
    public static ViewWidgetSeasonMatchUpsLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewWidgetSeasonMatchUpsLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and builds its binding; the cast relies on this
        // layout id producing this binding type.
        return (ViewWidgetSeasonMatchUpsLoadingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ca.talveno.mobile.android.R.layout.view_widget_season_match_ups_loading, root, attachToRoot, component);
    }
    @NonNull
    public static ViewWidgetSeasonMatchUpsLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewWidgetSeasonMatchUpsLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a view hierarchy.
        return (ViewWidgetSeasonMatchUpsLoadingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ca.talveno.mobile.android.R.layout.view_widget_season_match_ups_loading, null, false, component);
    }
    public static ViewWidgetSeasonMatchUpsLoadingBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewWidgetSeasonMatchUpsLoadingBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds to a view that is already inflated, which must be the root of this same layout.
        return (ViewWidgetSeasonMatchUpsLoadingBinding)androidx.databinding.ViewDataBinding.bind(component, view, ca.talveno.mobile.android.R.layout.view_widget_season_match_ups_loading);
    }
}
