/*
 * Declares the binding for the league event details loading header. It holds the bindable
 * LoadingViewModel and LifecycleOwnerWrapper for subclass setters to fill, and exposes the binding
 * of the included content layout. The static inflate and bind factories all resolve to the layout
 * view_league_event_details_header_loading.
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

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewLeagueEventDetailsHeaderLoadingBinding extends ViewDataBinding {

    /**
     * These fields are protected so the subclass setters can write them; the getters below only
     * read them.
     */
    @Bindable
    protected LoadingViewModel mViewModel;
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    // include
    @NonNull
    public final ViewLeagueEventLoadingBinding content;

    /**
     * The local field count is passed up unchanged; the subclass passes 1, so it can observe the
     * content binding.
     */
    protected ViewLeagueEventDetailsHeaderLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewLeagueEventLoadingBinding content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);
    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    public abstract void setViewModel(@Nullable LoadingViewModel viewModel);
    @Nullable
    public LoadingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component and creates a view that is not attached to any parent.
     */
    @NonNull
    public static ViewLeagueEventDetailsHeaderLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Forwards root and attachToRoot to the deprecated overload, together with the default
     * component.
     */
    @NonNull
    public static ViewLeagueEventDetailsHeaderLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewLeagueEventDetailsHeaderLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing a null root and false for attachToRoot leaves the inflated view detached.
        return (ViewLeagueEventDetailsHeaderLoadingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_league_event_details_header_loading, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ViewLeagueEventDetailsHeaderLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewLeagueEventDetailsHeaderLoadingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_league_event_details_header_loading, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds a view that already exists instead of inflating a new one, using the default
     * component.
     */
    public static ViewLeagueEventDetailsHeaderLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewLeagueEventDetailsHeaderLoadingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ViewLeagueEventDetailsHeaderLoadingBinding)bind(bindingComponent, view, R.layout.view_league_event_details_header_loading);
    }
}
