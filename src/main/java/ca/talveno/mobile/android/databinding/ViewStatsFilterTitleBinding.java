/*
 * Declares the typed binding for the view_stats_filter_title layout, with two bindable variables,
 * a LifecycleOwnerWrapper and a LabelListItemViewModel. It has no public view fields; the only
 * bound view is kept privately by the subclass. Setters are abstract, and the getters return the
 * stored values. The inflate overloads and both bind overloads pass through ViewDataBinding with
 * this layout id, and those without a component argument supply DataBindingUtil's default one.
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

import com.evtara.media.sdk.viewmodel.components.LabelListItemViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewStatsFilterTitleBinding extends ViewDataBinding {
    /**
     * Written by the subclass setter and read in its executeBindings; null is allowed and reaches
     * the binder unchanged.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected LabelListItemViewModel mViewModel;

    /**
     * Unlike the item binding, no view is passed in here: the subclass constructor captures the
     * root text view itself.
     */
    protected ViewStatsFilterTitleBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setLifecycleOwnerWrapper(
            @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    /**
     * An implementation must store into mViewModel and request a rebind, so that the label
     * reflects the new model.
     */
    public abstract void setViewModel(@Nullable LabelListItemViewModel viewModel);

    @Nullable
    public LabelListItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewStatsFilterTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is forwarded untouched to inflateInternal; the three-argument overload fills
     * in the default.
     */
    @Deprecated
    @NonNull
    public static ViewStatsFilterTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.view_stats_filter_title, parent, attachToParent, component);
    }

    @NonNull
    public static ViewStatsFilterTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewStatsFilterTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.view_stats_filter_title, null, false, component);
    }

    /**
     * view must be the root of this layout, because the result is cast to this type.
     */
    public static ViewStatsFilterTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewStatsFilterTitleBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ViewStatsFilterTitleBinding) ViewDataBinding.bind(component, view, R.layout.view_stats_filter_title);
    }
}
