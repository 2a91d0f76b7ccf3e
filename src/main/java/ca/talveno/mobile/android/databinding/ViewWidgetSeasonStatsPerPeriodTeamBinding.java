/*
 * Declares the binding type for a team row layout. It holds two bindable variables, a
 * LifecycleOwnerWrapper and a SeasonStatsPerPeriodTeamViewModel, and six views: an ImageView, two
 * TextViews, a plain View and two Guidelines. The setters are abstract so the implementing class
 * can record dirty bits and request a rebind, and the getters return the stored fields directly.
 * The static bind and inflate methods forward component-less calls to deprecated overloads. Those
 * overloads pass this layout's resource id to ViewDataBinding and cast the binding they get back.
 */
package ca.talveno.mobile.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
@SuppressWarnings("unchecked")
public abstract class ViewWidgetSeasonStatsPerPeriodTeamBinding extends ViewDataBinding {
    /**
     * Written only by the subclass setter, this field is null until that setter is called.
     */
    @Bindable
    protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    /**
     * Filled by setViewModel. A null value is allowed and leaves the bound views fed with null
     * models.
     */
    @Bindable
    protected com.evtara.media.sdk.viewmodel.widgets.seasonstatsperperiod.SeasonStatsPerPeriodTeamViewModel mViewModel;
    // BoundView
    @NonNull
    public final android.widget.ImageView logo;
    @NonNull
    public final android.widget.TextView position;
    @NonNull
    public final android.view.View ratio;
    /**
     * Guidelines are invisible ConstraintLayout anchors, and no code shown here writes to this
     * one.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline ratioEnd;
    /**
     * Like ratioEnd, this Guideline is held only for callers and is never bound.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline ratioStart;
    @NonNull
    public final android.widget.TextView value;
    // Getters and Setters
    public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);
    /**
     * Returns the last value given to the setter, or null if none was given.
     */
    @Nullable
    public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    /**
     * The implementing class stores the model, flags it dirty and requests a rebind, so the views
     * update on the next pass.
     */
    public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.seasonstatsperperiod.SeasonStatsPerPeriodTeamViewModel viewModel);
    @Nullable
    public com.evtara.media.sdk.viewmodel.widgets.seasonstatsperperiod.SeasonStatsPerPeriodTeamViewModel getViewModel() {
        return mViewModel;
    }
    // Static Methods to bind the view
    @NonNull
    public static ViewWidgetSeasonStatsPerPeriodTeamBinding bind(@NonNull android.view.View view) {
        // Delegates with DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewWidgetSeasonStatsPerPeriodTeamBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup viewGroup, boolean attachToRoot) {
        // parent and attachToRoot go straight to the inflater, and true attaches the result to
        // viewGroup.
        return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @Nullable
    public static ViewWidgetSeasonStatsPerPeriodTeamBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Looks up the binding by this layout's resource id, so the view should come from that
        // layout.
        return (ViewWidgetSeasonStatsPerPeriodTeamBinding)bind(bindingComponent, view, R.layout.view_widget_season_stats_per_period_team);
    }
    @Deprecated
    @NonNull
    public static ViewWidgetSeasonStatsPerPeriodTeamBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup viewGroup, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the resource and returns its binding, which the cast narrows to
        // this type.
        return (ViewWidgetSeasonStatsPerPeriodTeamBinding)inflateInternal(inflater, R.layout.view_widget_season_stats_per_period_team, viewGroup, attachToRoot, bindingComponent);
    }
    // Static Methods that inflate View and create DataBinding
    @NonNull
    public static ViewWidgetSeasonStatsPerPeriodTeamBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewWidgetSeasonStatsPerPeriodTeamBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with false means layout parameters are not resolved against a container,
        // and the caller adds the root itself.
        return (ViewWidgetSeasonStatsPerPeriodTeamBinding)inflateInternal(inflater, R.layout.view_widget_season_stats_per_period_team, null, false, bindingComponent);
    }
    // Constructor of the ViewDataBinding class
    protected ViewWidgetSeasonStatsPerPeriodTeamBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView logo
        , android.widget.TextView position
        , android.view.View ratio
        , androidx.constraintlayout.widget.Guideline ratioEnd
        , androidx.constraintlayout.widget.Guideline ratioStart
        , android.widget.TextView value
    ) {
        // The view fields stay null until the parent constructor returns and these assignments
        // run.
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.position = position;
        this.ratio = ratio;
        this.ratioEnd = ratioEnd;
        this.ratioStart = ratioStart;
        this.value = value;
    }
}
