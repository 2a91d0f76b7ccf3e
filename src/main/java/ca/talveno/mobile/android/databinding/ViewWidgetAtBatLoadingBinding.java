/*
 * Gives typed access to the at-bat loading layout. Each view in that layout is a final field, and
 * two bindable variables hold a lifecycle owner wrapper and a loading view model. Callers get an
 * instance from the static factories, which inflate the layout or bind an existing view of it.
 * They then call the abstract setters, which a subclass implements to store the variable and
 * schedule a rebind. The getters return whatever was last stored. Two fields are nested bindings
 * of the same player-details loading layout, so the on-deck and last-batter panes share one
 * structure.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetAtBatLoadingBinding extends ViewDataBinding {
    @NonNull
    public final View balls;
    /**
     * Held as a child binding rather than a View, so the views of this pane are reached through
     * that binding's own fields.
     */
    @NonNull
    public final ViewWidgetPlayerDetailsLoadingBinding lastBatterPlayer;
    @NonNull
    public final View lastBatterTitle;
    @NonNull
    public final ConstraintLayout leftPlayer;
    @NonNull
    public final View leftPlayerImage;
    @NonNull
    public final View leftPlayerName;
    @NonNull
    public final View leftPlayerStats;
    @NonNull
    public final View leftTeamLogo;
    @NonNull
    public final ConstraintLayout loadingContent;
    @NonNull
    public final ViewWidgetPlayerDetailsLoadingBinding onDeckPlayer;
    @NonNull
    public final View onDeckTitle;
    @NonNull
    public final View outs;
    @NonNull
    public final ConstraintLayout rightPlayer;
    @NonNull
    public final View rightPlayerImage;
    @NonNull
    public final View rightPlayerName;
    @NonNull
    public final View rightPlayerStats;
    @NonNull
    public final View rightTeamLogo;
    @NonNull
    public final View strikes;
    @NonNull
    public final View versus;
    /**
     * Null until the subclass setter stores a value; protected so that setter can write it
     * directly before requesting a rebind.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected LoadingViewModel mViewModel;

    /**
     * Receives the views already located in the layout and stores each in its final field;
     * _localFieldCount goes to the base class, which tracks that many observed fields.
     */
    protected ViewWidgetAtBatLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View balls, ViewWidgetPlayerDetailsLoadingBinding lastBatterPlayer, View lastBatterTitle,
        ConstraintLayout leftPlayer, View leftPlayerImage, View leftPlayerName, View leftPlayerStats,
        View leftTeamLogo, ConstraintLayout loadingContent, ViewWidgetPlayerDetailsLoadingBinding onDeckPlayer,
        View onDeckTitle, View outs, ConstraintLayout rightPlayer, View rightPlayerImage,
        View rightPlayerName, View rightPlayerStats, View rightTeamLogo, View strikes, View versus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.balls = balls;
        this.lastBatterPlayer = lastBatterPlayer;
        this.lastBatterTitle = lastBatterTitle;
        this.leftPlayer = leftPlayer;
        this.leftPlayerImage = leftPlayerImage;
        this.leftPlayerName = leftPlayerName;
        this.leftPlayerStats = leftPlayerStats;
        this.leftTeamLogo = leftTeamLogo;
        this.loadingContent = loadingContent;
        this.onDeckPlayer = onDeckPlayer;
        this.onDeckTitle = onDeckTitle;
        this.outs = outs;
        this.rightPlayer = rightPlayer;
        this.rightPlayerImage = rightPlayerImage;
        this.rightPlayerName = rightPlayerName;
        this.rightPlayerStats = rightPlayerStats;
        this.rightTeamLogo = rightTeamLogo;
        this.strikes = strikes;
        this.versus = versus;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    public abstract void setViewModel(@Nullable LoadingViewModel viewModel);

    @Nullable
    public LoadingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates to the four-argument overload with the process-wide default component;
     * attachToRoot decides whether the new root is added to root.
     */
    @NonNull
    public static ViewWidgetAtBatLoadingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetAtBatLoadingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this fixed layout resource and returns the binding built for
        // it, typed as this class.
        return ViewDataBinding.<ViewWidgetAtBatLoadingBinding>inflateInternal(inflater, R.layout.view_widget_at_bat_loading, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout params are not resolved
     * against any parent.
     */
    @NonNull
    public static ViewWidgetAtBatLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetAtBatLoadingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ViewWidgetAtBatLoadingBinding>inflateInternal(inflater, R.layout.view_widget_at_bat_loading, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of creating a new one.
     */
    public static ViewWidgetAtBatLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewWidgetAtBatLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base class which binding to build for view; the cast holds only
        // when view comes from view_widget_at_bat_loading.
        return (ViewWidgetAtBatLoadingBinding)bind(component, view, R.layout.view_widget_at_bat_loading);
    }
}
