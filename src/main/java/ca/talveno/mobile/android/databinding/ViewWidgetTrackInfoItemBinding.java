/*
 * Declares the binding for one track-info row: two text views, title and value, plus two bindable
 * variables, a lifecycle owner wrapper and a row view model. Static inflate and bind methods
 * create a binding for the row layout or attach one to an existing view. The abstract setters are
 * implemented by the concrete class, which marks the binding dirty and rebinds.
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
public abstract class ViewWidgetTrackInfoItemBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Label views from the row layout, handed in by the implementing constructor.
     */
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView value;
    /**
     * Last wrapper set; the implementation reads it when binding the labels.
     */
    @Bindable
    protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected com.evtara.media.sdk.viewmodel.widgets.trackinfo.TrackInfoItemViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed fields the implementation tracks.
     */
    protected ViewWidgetTrackInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView title
        , android.widget.TextView value
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.value = value;
    }
    /**
     * Uses the default binding component set on DataBindingUtil.
     */
    @NonNull
    public static ViewWidgetTrackInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewWidgetTrackInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, the row takes root's layout params but is not added to it.
        return (ViewWidgetTrackInfoItemBinding) ViewDataBinding.inflateInternal(inflater, ca.talveno.mobile.android.R.layout.view_widget_track_info_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the row is not attached anywhere.
     */
    @NonNull
    public static ViewWidgetTrackInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewWidgetTrackInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ViewWidgetTrackInfoItemBinding) ViewDataBinding.inflateInternal(inflater, ca.talveno.mobile.android.R.layout.view_widget_track_info_item, null, false, bindingComponent);
    }
    /**
     * Binds an already-inflated view of the row layout instead of inflating a new one.
     */
    public static ViewWidgetTrackInfoItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewWidgetTrackInfoItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ViewWidgetTrackInfoItemBinding) ViewDataBinding.bind(bindingComponent, view, ca.talveno.mobile.android.R.layout.view_widget_track_info_item);
    }
    @Nullable
    public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    /**
     * Returns whatever was last set, which may be null.
     */
    @Nullable
    public com.evtara.media.sdk.viewmodel.widgets.trackinfo.TrackInfoItemViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);
    public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.trackinfo.TrackInfoItemViewModel viewModel);
}
