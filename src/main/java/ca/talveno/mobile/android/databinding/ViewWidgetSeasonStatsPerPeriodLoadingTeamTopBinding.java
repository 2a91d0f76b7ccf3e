/*
 * Declares the binding type for a layout with four views, kept as public final View fields. It
 * provides static bind and inflate methods to reach them. The overloads that take no component
 * pass DataBindingUtil's default component to deprecated overloads. Those overloads call
 * ViewDataBinding's bind or inflateInternal with this layout's resource id and cast the returned
 * binding. The protected constructor receives the views from a subclass and assigns them after the
 * parent constructor finishes.
 */
package ca.talveno.mobile.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
@SuppressWarnings("unchecked")
public abstract class ViewWidgetSeasonStatsPerPeriodLoadingTeamTopBinding extends ViewDataBinding {
    // BoundView
    @NonNull
    public final android.view.View logo;
    @NonNull
    public final android.view.View position;
    @NonNull
    public final android.view.View ratio;
    @NonNull
    public final android.view.View value;
    // Static Methods to bind the view
    @NonNull
    public static ViewWidgetSeasonStatsPerPeriodLoadingTeamTopBinding bind(@NonNull android.view.View view) {
        // Relies on the default component, so a globally set DataBindingComponent is used.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewWidgetSeasonStatsPerPeriodLoadingTeamTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup viewGroup, boolean attachToRoot) {
        // viewGroup and attachToRoot reach the inflater untouched, and attachToRoot true adds the
        // result to viewGroup.
        return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @Nullable
    public static ViewWidgetSeasonStatsPerPeriodLoadingTeamTopBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The lookup uses this layout's resource id, so the view should be the root inflated from
        // that layout.
        return (ViewWidgetSeasonStatsPerPeriodLoadingTeamTopBinding)bind(bindingComponent, view, R.layout.view_widget_season_stats_per_period_loading_team_top);
    }
    @Deprecated
    @NonNull
    public static ViewWidgetSeasonStatsPerPeriodLoadingTeamTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup viewGroup, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates by resource id and returns the binding that is made for that
        // layout, which is then cast.
        return (ViewWidgetSeasonStatsPerPeriodLoadingTeamTopBinding)inflateInternal(inflater, R.layout.view_widget_season_stats_per_period_loading_team_top, viewGroup, attachToRoot, bindingComponent);
    }
    // Static Methods that inflate View and create DataBinding
    @NonNull
    public static ViewWidgetSeasonStatsPerPeriodLoadingTeamTopBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewWidgetSeasonStatsPerPeriodLoadingTeamTopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing a null parent and false means the root's layout parameters are not applied
        // against a parent. The caller attaches the returned root.
        return (ViewWidgetSeasonStatsPerPeriodLoadingTeamTopBinding)inflateInternal(inflater, R.layout.view_widget_season_stats_per_period_loading_team_top, null, false, bindingComponent);
    }
    // Constructor of the ViewDataBinding class
    protected ViewWidgetSeasonStatsPerPeriodLoadingTeamTopBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.view.View logo
        , android.view.View position
        , android.view.View ratio
        , android.view.View value
    ) {
        // Until this call returns, the view fields below remain null.
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.position = position;
        this.ratio = ratio;
        this.value = value;
    }
}
