/*
 * Declares the abstract binding for one legend item: a text view model, an image view model and a
 * lifecycle owner wrapper. These are held in protected fields that the concrete binding fills in
 * its abstract setters. The static inflate and bind factories all resolve the same item layout.
 * The overloads without a component use the default component from DataBindingUtil and delegate to
 * the deprecated overloads that take one.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetGameFlowLegendItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public static ViewWidgetGameFlowLegendItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewWidgetGameFlowLegendItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewWidgetGameFlowLegendItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, ca.talveno.mobile.android.R.layout.view_widget_game_flow_legend_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewWidgetGameFlowLegendItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewWidgetGameFlowLegendItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (ViewWidgetGameFlowLegendItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, ca.talveno.mobile.android.R.layout.view_widget_game_flow_legend_item, null, false, component);
    }
    /**
     * Wraps a view already inflated from the item layout instead of inflating a new one.
     */
    public static ViewWidgetGameFlowLegendItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewWidgetGameFlowLegendItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ViewWidgetGameFlowLegendItemBinding) androidx.databinding.ViewDataBinding.bind(component, view, ca.talveno.mobile.android.R.layout.view_widget_game_flow_legend_item);
    }
    /**
     * _localFieldCount is the number of observable slots the concrete subclass needs; the item
     * implementation passes 0.
     */
    protected ViewWidgetGameFlowLegendItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setTextViewModel(@Nullable com.dralanor.trikot.viewmodels.LabelViewModel TextViewModel);
    @Nullable
    public com.dralanor.trikot.viewmodels.LabelViewModel getTextViewModel() {
        // Returns the last value passed to setTextViewModel, which may be null; the other two
        // getters behave the same way.
        return mTextViewModel;
    }

    /**
     * These fields are written through the abstract setters, which also flag a rebind. Assigning a
     * field directly stores the value without flagging anything.
     */
    @Bindable
    protected com.dralanor.trikot.viewmodels.LabelViewModel mTextViewModel;
    public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper);
    @Nullable
    public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    @Bindable
    protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    public abstract void setImageViewModel(@Nullable com.dralanor.trikot.viewmodels.ImageViewModel ImageViewModel);
    @Nullable
    public com.dralanor.trikot.viewmodels.ImageViewModel getImageViewModel() {
        return mImageViewModel;
    }

    @Bindable
    protected com.dralanor.trikot.viewmodels.ImageViewModel mImageViewModel;
}
