/*
 * Declares the typed binding for the view_timeslice_broadcast_video layout. It holds the
 * BroadcastFeedViewModel and LifecycleOwnerWrapper variables plus the NexVideoRenderer view, and
 * leaves the setters abstract for the implementation. The inflate and bind overloads that take no
 * component supply DataBindingUtil's default component, and all of them end in inflateInternal or
 * ViewDataBinding.bind with this layout id.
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

import com.evtara.media.sdk.viewmodel.player.timeslice.broadcast.BroadcastFeedViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.nexstreaming.nexplayerengine.NexVideoRenderer;

public abstract class ViewTimesliceBroadcastVideoBinding extends ViewDataBinding {
    /**
     * These are written by the subclass setters and read by its executeBindings; the getters
     * return whatever was last set, which may be null.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected BroadcastFeedViewModel mViewModel;
    @NonNull
    public final NexVideoRenderer fdplayerBroadcastVideoView;

    /**
     * Subclasses pass the root, their count of observed local fields, and the renderer view they
     * already located in the layout.
     */
    protected ViewTimesliceBroadcastVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            NexVideoRenderer fdplayerBroadcastVideoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fdplayerBroadcastVideoView = fdplayerBroadcastVideoView;
    }

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public BroadcastFeedViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable BroadcastFeedViewModel viewModel);

    @NonNull
    public static ViewTimesliceBroadcastVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewTimesliceBroadcastVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewTimesliceBroadcastVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; attachToRoot decides whether the inflated hierarchy is added to it.
        return ViewDataBinding.<ViewTimesliceBroadcastVideoBinding>inflateInternal(inflater, R.layout.view_timeslice_broadcast_video, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewTimesliceBroadcastVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the inflated view is never attached to anything.
        return ViewDataBinding.<ViewTimesliceBroadcastVideoBinding>inflateInternal(inflater, R.layout.view_timeslice_broadcast_video, null, false, component);
    }

    public static ViewTimesliceBroadcastVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewTimesliceBroadcastVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from this layout, so that bind yields a binding of
        // this type.
        return (ViewTimesliceBroadcastVideoBinding)bind(component, view, R.layout.view_timeslice_broadcast_video);
    }
}
