/*
 * Declares the binding for a divider between track-info rows. It holds no view fields of its own,
 * only two bindable variables: a lifecycle owner wrapper and a view model of the general ViewModel
 * type. Static inflate and bind methods create a binding for the divider layout or attach one to
 * an existing view, and the setters are left abstract for an implementing class.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetTrackInfoItemDividerBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Last wrapper set through the abstract setter.
     */
    @Bindable
    protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    /**
     * Typed as the general ViewModel, so any of its subtypes can be bound here.
     */
    @Bindable
    protected com.dralanor.trikot.viewmodels.ViewModel mViewModel;

    /**
     * No views are passed in, so only the root is reachable, through the base class.
     */
    protected ViewWidgetTrackInfoItemDividerBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static ViewWidgetTrackInfoItemDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewWidgetTrackInfoItemDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the divider layout under root, adding it to root only when attachToRoot is
        // true.
        return (ViewWidgetTrackInfoItemDividerBinding) ViewDataBinding.inflateInternal(inflater, ca.talveno.mobile.android.R.layout.view_widget_track_info_item_divider, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewWidgetTrackInfoItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewWidgetTrackInfoItemDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching.
        return (ViewWidgetTrackInfoItemDividerBinding) ViewDataBinding.inflateInternal(inflater, ca.talveno.mobile.android.R.layout.view_widget_track_info_item_divider, null, false, bindingComponent);
    }
    public static ViewWidgetTrackInfoItemDividerBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewWidgetTrackInfoItemDividerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches to an existing divider view instead of inflating a new one.
        return (ViewWidgetTrackInfoItemDividerBinding) ViewDataBinding.bind(bindingComponent, view, ca.talveno.mobile.android.R.layout.view_widget_track_info_item_divider);
    }
    @Nullable
    public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    /**
     * Null until a view model is set.
     */
    @Nullable
    public com.dralanor.trikot.viewmodels.ViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The parent widget binding calls both setters on each rebind in which the wrapper or the
     * widget view model changed.
     */
    public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);
    public abstract void setViewModel(@Nullable com.dralanor.trikot.viewmodels.ViewModel viewModel);
}
