/*
 * Abstract binding for the season stats-per-period widget layout. It exposes three team views, a
 * spinner and a tab layout, plus a bindable lifecycle wrapper and widget view model for a subclass
 * to set and bind. The static inflate and bind factories all resolve to
 * view_widget_season_stats_per_period; the overloads without a component use the default binding
 * component.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetSeasonStatsPerPeriodBinding extends androidx.databinding.ViewDataBinding {
    /**
     * All five views are final and assigned once in the constructor from views mapped by the
     * subclass.
     */
    @NonNull
    public final ca.talveno.mobile.android.widgets.SeasonStatsPerPeriodTeamView bottomTeam;
    @NonNull
    public final ca.talveno.mobile.android.widgets.SeasonStatsPerPeriodTeamView referenceTeam;
    @NonNull
    public final ca.talveno.mobile.android.common.view.BindableSpinner spinner;
    @NonNull
    public final ca.talveno.mobile.android.common.view.DynamicTabTabLayout tabLayout;
    @NonNull
    public final ca.talveno.mobile.android.widgets.SeasonStatsPerPeriodTeamView topTeam;
    /**
     * Protected so the subclass setters can store values here; the getters below return them and
     * are null until set.
     */
    @Bindable
    protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected com.evtara.media.sdk.viewmodel.widgets.seasonstatsperperiod.SeasonStatsPerPeriodWidgetViewModel mViewModel;

    protected ViewWidgetSeasonStatsPerPeriodBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ca.talveno.mobile.android.widgets.SeasonStatsPerPeriodTeamView bottomTeam
        , ca.talveno.mobile.android.widgets.SeasonStatsPerPeriodTeamView referenceTeam
        , ca.talveno.mobile.android.common.view.BindableSpinner spinner
        , ca.talveno.mobile.android.common.view.DynamicTabTabLayout tabLayout
        , ca.talveno.mobile.android.widgets.SeasonStatsPerPeriodTeamView topTeam
    ) {
        // The local field count is passed up for the observable fields the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomTeam = bottomTeam;
        this.referenceTeam = referenceTeam;
        this.spinner = spinner;
        this.tabLayout = tabLayout;
        this.topTeam = topTeam;
    }
    /**
     * The subclass implements this and the view model setter, storing the value and scheduling a
     * rebind.
     */
    public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper);
    @Nullable
    public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.seasonstatsperperiod.SeasonStatsPerPeriodWidgetViewModel ViewModel);
    @Nullable
    public com.evtara.media.sdk.viewmodel.widgets.seasonstatsperperiod.SeasonStatsPerPeriodWidgetViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates with the default component; the view is attached to root only if attachToRoot is
     * true.
     */
    @NonNull
    public static ViewWidgetSeasonStatsPerPeriodBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewWidgetSeasonStatsPerPeriodBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the widget layout and returns its binding cast to this type.
        return (ViewWidgetSeasonStatsPerPeriodBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ca.talveno.mobile.android.R.layout.view_widget_season_stats_per_period, root, attachToRoot, component);
    }
    @NonNull
    public static ViewWidgetSeasonStatsPerPeriodBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewWidgetSeasonStatsPerPeriodBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller adds the root to a
        // hierarchy.
        return (ViewWidgetSeasonStatsPerPeriodBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ca.talveno.mobile.android.R.layout.view_widget_season_stats_per_period, null, false, component);
    }
    public static ViewWidgetSeasonStatsPerPeriodBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewWidgetSeasonStatsPerPeriodBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds a view already inflated from the widget layout instead of inflating a new one.
        return (ViewWidgetSeasonStatsPerPeriodBinding)androidx.databinding.ViewDataBinding.bind(component, view, ca.talveno.mobile.android.R.layout.view_widget_season_stats_per_period);
    }
}
