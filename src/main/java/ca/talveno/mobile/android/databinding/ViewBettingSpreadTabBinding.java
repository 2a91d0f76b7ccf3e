/*
 * Declares the spread tab binding type: the four included bindings of the spread tab layout (three
 * value columns and a team-logo block), plus the bindable view model and lifecycle owner wrapper
 * that a subclass sets. The static inflate and bind methods all resolve to
 * R.layout.view_betting_spread_tab. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewBettingSpreadTabBinding extends ViewDataBinding {

    @NonNull
    public final ViewMoneyTabValuesColumnBinding closedContainer;
    @NonNull
    public final ViewMoneyTabValuesColumnBinding liveContainer;
    @NonNull
    public final ViewMoneyTabValuesColumnBinding openContainer;
    @NonNull
    public final ViewBettingTeamLogoBinding teamLogos;
    /**
     * Protected so that the subclass's setters can write it. The getter below only reads it back.
     */
    @Bindable
    protected com.evtara.media.sdk.viewmodel.widgets.betting.SpreadTabViewModel mViewModel;

    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    /**
     * _localFieldCount goes to ViewDataBinding, which uses it to size its slots for observed
     * fields.
     */
    protected ViewBettingSpreadTabBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewMoneyTabValuesColumnBinding closedContainer, ViewMoneyTabValuesColumnBinding liveContainer, ViewMoneyTabValuesColumnBinding openContainer, ViewBettingTeamLogoBinding teamLogos) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closedContainer = closedContainer;
        this.liveContainer = liveContainer;
        this.openContainer = openContainer;
        this.teamLogos = teamLogos;

    }
    public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.betting.SpreadTabViewModel viewModel);
    @Nullable
    public com.evtara.media.sdk.viewmodel.widgets.betting.SpreadTabViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);
    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    @NonNull
    public static ViewBettingSpreadTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the component overload using the default component.
        return ViewBettingSpreadTabBinding.inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewBettingSpreadTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attach set to false leaves the inflated root detached, so the caller
        // must add it to a parent itself.
        return (ViewBettingSpreadTabBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.view_betting_spread_tab, null, false, bindingComponent);
    }
    @NonNull
    public static ViewBettingSpreadTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewBettingSpreadTabBinding.inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewBettingSpreadTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true and root is not null, the inflated layout is added to root.
        return (ViewBettingSpreadTabBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.view_betting_spread_tab, root, attachToRoot, bindingComponent);
    }
    public static ViewBettingSpreadTabBinding bind(@NonNull View view) {
        return ViewBettingSpreadTabBinding.bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewBettingSpreadTabBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes the layout id so the lookup can check that the view belongs to this layout before
        // the result is cast.
        return (ViewBettingSpreadTabBinding)bind(bindingComponent, view, R.layout.view_betting_spread_tab);
    }
}
