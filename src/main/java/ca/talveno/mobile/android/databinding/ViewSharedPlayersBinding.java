/*
 * Declares the binding for the shared players layout. It exposes four FullScreenView overlays and
 * one RetryableErrorView, and holds a SharedPlayerViewModel and a lifecycle owner wrapper as
 * bindable variables. The setters are abstract, so storing a value and scheduling the rebind
 * happen in a subclass. The static inflate and bind methods create or attach the binding for that
 * layout, using DataBindingUtil's default component when none is given.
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

import ca.talveno.mobile.android.players.common.FullScreenView;
import ca.talveno.mobile.android.players.common.RetryableErrorView;

import com.evtara.media.sdk.viewmodel.player.common.SharedPlayerViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewSharedPlayersBinding extends ViewDataBinding {
    /**
     * These final view references are set once in the constructor and never reassigned, so callers
     * can keep them for the life of the binding.
     */
    @NonNull
    public final FullScreenView fullscreenError;
    @NonNull
    public final FullScreenView phoneNetworkPermission;
    @NonNull
    public final RetryableErrorView retryableError;
    @NonNull
    public final FullScreenView streamingDataUsage;
    @NonNull
    public final FullScreenView streamingNetworkPermission;
    /**
     * Protected so a subclass can assign it in its setter and read it when binding; the getter
     * below returns it as is, which is null until first set.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    @Bindable
    protected SharedPlayerViewModel mViewModel;

    /**
     * The subclass resolves these five views from its bindings array before calling this
     * constructor; _localFieldCount is passed to ViewDataBinding unchanged.
     */
    protected ViewSharedPlayersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FullScreenView fullscreenError
        , FullScreenView phoneNetworkPermission
        , RetryableErrorView retryableError
        , FullScreenView streamingDataUsage
        , FullScreenView streamingNetworkPermission
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fullscreenError = fullscreenError;
        this.phoneNetworkPermission = phoneNetworkPermission;
        this.retryableError = retryableError;
        this.streamingDataUsage = streamingDataUsage;
        this.streamingNetworkPermission = streamingNetworkPermission;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper);
    @Nullable
    public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.player.common.SharedPlayerViewModel ViewModel);
    @Nullable
    public com.evtara.media.sdk.viewmodel.player.common.SharedPlayerViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ViewSharedPlayersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; the four-argument form inflates the shared players
        // layout under root and attaches it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSharedPlayersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewSharedPlayersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the layout is inflated standalone.
        return ViewDataBinding.<ViewSharedPlayersBinding>inflateInternal(inflater, ca.talveno.mobile.android.R.layout.view_shared_players, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ViewSharedPlayersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ViewSharedPlayersBinding>inflateInternal(inflater, ca.talveno.mobile.android.R.layout.view_shared_players, root, attachToRoot, bindingComponent);
    }
    public static ViewSharedPlayersBinding bind(@NonNull View view) {
        // For a view tree already inflated from the shared players layout; the result is cast to
        // this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSharedPlayersBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ViewSharedPlayersBinding)bind(bindingComponent, view, ca.talveno.mobile.android.R.layout.view_shared_players);
    }
}
