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

import com.evtara.media.sdk.viewmodel.statistics.filter.StatisticsFilterBottomSheetViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewStatsFilterBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final ca.talveno.mobile.android.common.view.BottomSheetLayout bottomSheetRoot;
    @NonNull
    public final android.widget.TextView clearFilters;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout content;
    @NonNull
    public final android.widget.TextView filterTitle;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView groups;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout header;
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected StatisticsFilterBottomSheetViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields watched.
     * ViewStatsFilterBottomSheetBindingImpl passes 0.
     */
    protected ViewStatsFilterBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ca.talveno.mobile.android.common.view.BottomSheetLayout bottomSheetRoot
        , android.widget.TextView clearFilters
        , androidx.constraintlayout.widget.ConstraintLayout content
        , android.widget.TextView filterTitle
        , androidx.recyclerview.widget.RecyclerView groups
        , androidx.constraintlayout.widget.ConstraintLayout header
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheetRoot = bottomSheetRoot;
        this.clearFilters = clearFilters;
        this.content = content;
        this.filterTitle = filterTitle;
        this.groups = groups;
        this.header = header;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);
    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    public abstract void setViewModel(@Nullable StatisticsFilterBottomSheetViewModel viewModel);
    @Nullable
    public StatisticsFilterBottomSheetViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates the layout with the default binding component. Binds view references and variables
     * but does not attach the inflated hierarchy to a parent.
     */
    @NonNull
    public static ViewStatsFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // This goes through the deprecated component overload with no parent and attachToParent
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout with the default binding component. Binds view references and variables.
     *
     * @param group          The parent to attach to, or whose layout params to use.
     * @param attachToParent Whether to attach the inflated hierarchy to {@code group}.
     */
    @NonNull
    public static ViewStatsFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent) {
        // When attachToParent is false, group only supplies layout params.
        return inflate(inflater, group, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout with the given binding component. Binds view references and variables
     * but does not attach the inflated hierarchy to a parent.
     */
    @Deprecated
    @NonNull
    public static ViewStatsFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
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
    public static ViewStatsFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToParent, @Nullable Object component) {
        // The cast holds only while this layout id maps to a ViewStatsFilterBottomSheetBinding
        // subclass.
        return (ViewStatsFilterBottomSheetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_stats_filter_bottom_sheet, group, attachToParent, component);
    }
    /**
     * Binds the specified view using the default binding component.
     *
     * @param view View to bind, cannot be `null`.
     *
     */
    @NonNull
    public static ViewStatsFilterBottomSheetBinding bind(@NonNull android.view.View view) {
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
    public static ViewStatsFilterBottomSheetBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // view must be the root of a view_stats_filter_bottom_sheet hierarchy for the cast to
        // succeed.
        return (ViewStatsFilterBottomSheetBinding)bind(bindingComponent, view, R.layout.view_stats_filter_bottom_sheet);
    }
}
