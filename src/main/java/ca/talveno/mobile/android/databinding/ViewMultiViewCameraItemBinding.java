/*
 * Declares the binding type for the multi-view camera item layout. It exposes that layout's
 * container and video renderer views, holds the bindable view model and lifecycle owner wrapper
 * fields that a subclass's setters fill, and offers static inflate and bind entry points. The
 * overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads. Those overloads inflate or bind R.layout.view_multi_view_camera_item
 * through ViewDataBinding and cast the result to this type.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.player.immersive.multiview.MultiViewListItemViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.nexstreaming.nexplayerengine.NexVideoRenderer;

public abstract class ViewMultiViewCameraItemBinding extends ViewDataBinding {
    @Nullable
    public MultiViewListItemViewModel getViewModel() {
        return mViewModel;
    }

    @Bindable
    protected MultiViewListItemViewModel mViewModel;
    @NonNull
    public final ConstraintLayout container;
    /**
     * setLifecycleOwnerWrapper in the subclass writes this field, and it is passed to every binder
     * call in that subclass's executeBindings.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @NonNull
    public final NexVideoRenderer videoRenderer;

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper);

    public abstract void setViewModel(@Nullable MultiViewListItemViewModel ViewModel);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    /**
     * _localFieldCount goes to ViewDataBinding unchanged. The two views arrive already located in
     * the inflated layout and are stored as given.
     */
    protected ViewMultiViewCameraItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout container
            , NexVideoRenderer videoRenderer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.videoRenderer = videoRenderer;
    }

    @NonNull
    public static ViewMultiViewCameraItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewMultiViewCameraItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the returned root is not added to any
        // view group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewMultiViewCameraItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewMultiViewCameraItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes that the binding ViewDataBinding builds for this layout id is of this
        // type.
        return ((ViewMultiViewCameraItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_multi_view_camera_item, root, attachToRoot, component));
    }

    @Deprecated
    @NonNull
    public static ViewMultiViewCameraItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        return ((ViewMultiViewCameraItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_multi_view_camera_item, null, false, component));
    }

    @Deprecated
    public static ViewMultiViewCameraItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches a binding to a view that already holds this layout instead of inflating a new
        // one.
        return (ViewMultiViewCameraItemBinding) ViewDataBinding.bind(component, view, R.layout.view_multi_view_camera_item);
    }
}
