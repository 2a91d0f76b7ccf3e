/*
 * Declares the over/under tab layout: three full odds rows and two single over/under entries, each
 * held as its own nested binding, plus a titles container, a total label and the tab's two
 * bindable variables. Callers inflate the layout or bind an existing root, then set the lifecycle
 * owner wrapper and the tab view model through the abstract setters, which a subclass implements.
 * The nested bindings are exposed so code can reach their views and setters directly.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.widgets.betting.OverUnderOddsTabViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewBettingOverUnderTabBinding extends ViewDataBinding {
    /**
     * The three odds rows share one binding type and the over and under entries share another, so
     * each group can be driven with the same calls; all of these references are fixed at
     * construction.
     */
    @NonNull
    public final ViewBettingOverUnderOddsBinding closedOdds;
    @NonNull
    public final ViewBettingOverUnderOddsBinding liveOdds;
    @NonNull
    public final ViewBettingOverUnderOddsBinding openOdds;
    @NonNull
    public final ViewBettingOverUnderOddsSingleBinding overOdds;
    @NonNull
    public final ConstraintLayout titles;
    @NonNull
    public final TextView totalLabel;
    @NonNull
    public final ViewBettingOverUnderOddsSingleBinding underOdds;
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected OverUnderOddsTabViewModel mViewModel;
    protected ViewBettingOverUnderTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewBettingOverUnderOddsBinding closedOdds
        , ViewBettingOverUnderOddsBinding liveOdds
        , ViewBettingOverUnderOddsBinding openOdds
        , ViewBettingOverUnderOddsSingleBinding overOdds
        , ConstraintLayout titles
        , TextView totalLabel
        , ViewBettingOverUnderOddsSingleBinding underOdds
    ) {
        // Only references are stored here; no view model or wrapper is passed into the nested
        // bindings at construction.
        super(_bindingComponent, _root, _localFieldCount);
        this.closedOdds = closedOdds;
        this.liveOdds = liveOdds;
        this.openOdds = openOdds;
        this.overOdds = overOdds;
        this.titles = titles;
        this.totalLabel = totalLabel;
        this.underOdds = underOdds;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper);
    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    public abstract void setViewModel(@Nullable OverUnderOddsTabViewModel ViewModel);
    /**
     * Returns the field as it stands, which is null until something assigns it.
     */
    @Nullable
    public OverUnderOddsTabViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ViewBettingOverUnderTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewBettingOverUnderTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewBettingOverUnderTabBinding)inflateInternal(inflater, R.layout.view_betting_over_under_tab, root, attachToRoot, component);
    }
    @NonNull
    public static ViewBettingOverUnderTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewBettingOverUnderTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned root view itself.
        return (ViewBettingOverUnderTabBinding)inflateInternal(inflater, R.layout.view_betting_over_under_tab, null, false, component);
    }
    /**
     * view must be the root view of the over/under tab layout.
     */
    public static ViewBettingOverUnderTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewBettingOverUnderTabBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewBettingOverUnderTabBinding)bind(component, view, R.layout.view_betting_over_under_tab);
    }
}
