/*
 * Declares the binding type for a four-view layout and exposes each view as a public final View
 * field. It also offers static bind and inflate entry points. Each entry point without a component
 * argument forwards to its deprecated twin with DataBindingUtil's default component. Those twins
 * call the ViewDataBinding helpers with this layout's resource id and cast the result. A subclass
 * passes in the views through the protected constructor, which stores them only after the parent
 * constructor returns.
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
public abstract class ViewWidgetSeasonStatsPerPeriodLoadingTeamMiddleBinding extends ViewDataBinding {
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
    public static ViewWidgetSeasonStatsPerPeriodLoadingTeamMiddleBinding bind(@NonNull android.view.View view) {
        // Using the default component means a component set globally through DataBindingUtil also
        // applies to bindings made here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewWidgetSeasonStatsPerPeriodLoadingTeamMiddleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup viewGroup, boolean attachToRoot) {
        // Passes viewGroup and attachToRoot through unchanged. When attachToRoot is true, the
        // inflated tree is added to viewGroup.
        return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @Nullable
    public static ViewWidgetSeasonStatsPerPeriodLoadingTeamMiddleBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The lookup is keyed on this layout's resource id, so the view passed in is expected to
        // be the root of that layout.
        return (ViewWidgetSeasonStatsPerPeriodLoadingTeamMiddleBinding)bind(bindingComponent, view, R.layout.view_widget_season_stats_per_period_loading_team_middle);
    }
    @Deprecated
    @NonNull
    public static ViewWidgetSeasonStatsPerPeriodLoadingTeamMiddleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup viewGroup, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the resource and returns the binding that is made for it, which
        // the cast narrows to this type.
        return (ViewWidgetSeasonStatsPerPeriodLoadingTeamMiddleBinding)inflateInternal(inflater, R.layout.view_widget_season_stats_per_period_loading_team_middle, viewGroup, attachToRoot, bindingComponent);
    }
    // Static Methods that inflate View and create DataBinding
    @NonNull
    public static ViewWidgetSeasonStatsPerPeriodLoadingTeamMiddleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // The single-argument form inflates with no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewWidgetSeasonStatsPerPeriodLoadingTeamMiddleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the root's layout parameters are not resolved
        // against any parent. The caller must add the returned root to a container itself.
        return (ViewWidgetSeasonStatsPerPeriodLoadingTeamMiddleBinding)inflateInternal(inflater, R.layout.view_widget_season_stats_per_period_loading_team_middle, null, false, bindingComponent);
    }
    // Constructor of the ViewDataBinding class
    protected ViewWidgetSeasonStatsPerPeriodLoadingTeamMiddleBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.view.View logo
        , android.view.View position
        , android.view.View ratio
        , android.view.View value
    ) {
        // The parent constructor runs before these assignments, so the view fields are still null
        // while it executes.
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.position = position;
        this.ratio = ratio;
        this.value = value;
    }
}
