/*
 * Declares the binding type for the multi-view header layout. It exposes the layout's logo image
 * view and title text view, and holds the bindable view model and lifecycle owner wrapper that a
 * subclass's setters fill. The static inflate and bind overloads without a component pass
 * DataBindingUtil's default component to deprecated overloads. Those overloads inflate or bind
 * R.layout.view_multi_view_header through ViewDataBinding and cast the result to this type.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.player.immersive.ImmersiveVideoPlayerHeaderViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewMultiViewHeaderBinding extends ViewDataBinding {
    @Nullable
    public ImmersiveVideoPlayerHeaderViewModel getViewModel() {
        return mViewModel;
    }

    @Bindable
    protected ImmersiveVideoPlayerHeaderViewModel mViewModel;
    @NonNull
    public final ImageView logo;
    /**
     * Written by setLifecycleOwnerWrapper in the subclass and passed to each binder call there.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @NonNull
    public final TextView title;

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper);

    public abstract void setViewModel(@Nullable ImmersiveVideoPlayerHeaderViewModel ViewModel);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    /**
     * The subclass passes logo and title after locating them in the inflated layout; the count is
     * forwarded unchanged to ViewDataBinding.
     */
    protected ViewMultiViewHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView logo
            , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.title = title;
    }

    @NonNull
    public static ViewMultiViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewMultiViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the inflated root is not added to any view group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewMultiViewHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewMultiViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes that ViewDataBinding builds a binding of this type for the header
        // layout id.
        return ((ViewMultiViewHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_multi_view_header, root, attachToRoot, component));
    }

    @Deprecated
    @NonNull
    public static ViewMultiViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
        return ((ViewMultiViewHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_multi_view_header, null, false, component));
    }

    @Deprecated
    public static ViewMultiViewHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches a binding to a view that already holds the header layout instead of inflating a
        // new one.
        return (ViewMultiViewHeaderBinding) ViewDataBinding.bind(component, view, R.layout.view_multi_view_header);
    }
}
