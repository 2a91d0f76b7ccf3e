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

import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsHeaderViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewStatsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backgroundArrow;
    @NonNull
    public final android.view.View rectangle;
    @NonNull
    public final ca.talveno.mobile.android.common.view.HorizontalChainLayout statsContainer;
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected TeamDetailsHeaderViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields watched for changes.
     * ViewStatsBindingImpl passes 0.
     */
    protected ViewStatsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backgroundArrow
        , android.view.View rectangle
        , ca.talveno.mobile.android.common.view.HorizontalChainLayout statsContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundArrow = backgroundArrow;
        this.rectangle = rectangle;
        this.statsContainer = statsContainer;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);
    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    public abstract void setViewModel(@Nullable TeamDetailsHeaderViewModel viewModel);
    @Nullable
    public TeamDetailsHeaderViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates the layout with the default binding component. Binds view references and variables
     * but does not attach the inflated hierarchy to a parent.
     */
    @NonNull
    public static ViewStatsBinding inflate(@NonNull LayoutInflater inflater) {
        // This goes through the deprecated component overload, which ends in inflateInternal with
        // no parent and attachToParent false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout with the default binding component. Binds view references and variables.
     *
     * @param group          The parent to attach to, or whose layout params to use.
     * @param attachToParent Whether to attach the inflated hierarchy to {@code group}.
     */
    @NonNull
    public static ViewStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent) {
        // With a group but attachToParent false, the group only supplies layout params.
        return inflate(inflater, group, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout with the given binding component. Binds view references and variables
     * but does not attach the inflated hierarchy to a parent.
     */
    @Deprecated
    @NonNull
    public static ViewStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return inflate(inflater, null, false, component);
    }
    /**
     * Inflates the layout with the given binding component. Binds view references and variables.
     *
     * @param group          The parent to attach to, or whose layout params to use.
     * @param attachToParent Whether to attach the inflated hierarchy to {@code group}.
     */
    @Deprecated
    @NonNull
    public static ViewStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent, @Nullable Object component) {
        // The cast holds only while R.layout.view_stats maps to a ViewStatsBinding subclass.
        return (ViewStatsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_stats, group, attachToParent, component);
    }
    /**
     * Binds the specified view using the default binding component.
     *
     * @param view View to bind, cannot be `null`.
     *
     */
    @NonNull
    public static ViewStatsBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     *  Binds the specified view using the given binding component.
     *
     * @param view View to bind, cannot be `null`.
     * @param bindingComponent The bindingComponent to use to bind this view.
     *
     */
    @Deprecated
    @NonNull
    public static ViewStatsBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // view must be the root of a view_stats hierarchy for this cast to succeed.
        return (ViewStatsBinding)bind(bindingComponent, view, R.layout.view_stats);
    }
}
