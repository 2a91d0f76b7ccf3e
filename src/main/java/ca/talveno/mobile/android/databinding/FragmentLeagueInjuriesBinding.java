/*
 * Abstract binding type for the league injuries layout. It exposes the list and the team picker as
 * final fields and holds the two bindable variables, whose setters a subclass implements. The
 * static inflate and bind entry points resolve the fragment_league_injuries layout and cast the
 * result to this type. The overloads without a component use DataBindingUtil's default component.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class FragmentLeagueInjuriesBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final android.widget.Spinner picker;
  // variables
    @Bindable
    protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected com.evtara.media.sdk.viewmodel.injuries.LeagueInjuriesViewModel mViewModel;

    /**
     * _localFieldCount is forwarded unchanged as the number of fields the subclass observes.
     */
    protected FragmentLeagueInjuriesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView list
        , android.widget.Spinner picker
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.picker = picker;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper);
    @Nullable
    public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.injuries.LeagueInjuriesViewModel ViewModel);
    @Nullable
    public com.evtara.media.sdk.viewmodel.injuries.LeagueInjuriesViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentLeagueInjuriesBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates the layout detached, with no parent, using the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLeagueInjuriesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentLeagueInjuriesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root together with attachToRoot false means the view is not added to any parent.
        return (FragmentLeagueInjuriesBinding) ViewDataBinding.inflateInternal(inflater, ca.talveno.mobile.android.R.layout.fragment_league_injuries, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FragmentLeagueInjuriesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentLeagueInjuriesBinding) ViewDataBinding.inflateInternal(inflater, ca.talveno.mobile.android.R.layout.fragment_league_injuries, root, attachToRoot, bindingComponent);
    }
    /**
     * Wraps a view that has already been inflated from this layout instead of inflating a new one.
     */
    public static FragmentLeagueInjuriesBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLeagueInjuriesBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The result is cast to this type, so the view must come from fragment_league_injuries.
        return (FragmentLeagueInjuriesBinding)bind(bindingComponent, view, ca.talveno.mobile.android.R.layout.fragment_league_injuries);
    }
}
