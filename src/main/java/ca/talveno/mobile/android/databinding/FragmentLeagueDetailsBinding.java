/*
 * Declares the view references and two bindable variables for the league details layout, along
 * with static factories that create the binding. Every inflate and bind method goes through
 * ViewDataBinding with R.layout.fragment_league_details. A concrete subclass passes the mapped
 * views into the protected constructor. Callers set the wrapper and the view model through the
 * abstract setters, and the values are kept in the two protected fields that the getters return.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.notifications.breakingnews.BreakingNewsView;

import com.evtara.media.sdk.viewmodel.teamdetails.LeagueDetailsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class FragmentLeagueDetailsBinding extends ViewDataBinding {
    /**
     * Only subclass setters write this field, and getLifecycleOwnerWrapper returns it as stored.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    @Bindable
    protected LeagueDetailsViewModel mViewModel;

    @NonNull
    public final BreakingNewsView breakingNews;

    @NonNull
    public final ComposeView composeToolbar;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final AppBarLayout headerAppBar;

    @NonNull
    public final FrameLayout pageContainer;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ComposeView tabNavigationBar;

    /**
     * The views arrive already mapped from the layout, and the local field count is handed on to
     * ViewDataBinding.
     */
    protected FragmentLeagueDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BreakingNewsView breakingNews, ComposeView composeToolbar, CoordinatorLayout coordinator,
        AppBarLayout headerAppBar, FrameLayout pageContainer, LinearLayout root,
        ComposeView tabNavigationBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.breakingNews = breakingNews;
        this.composeToolbar = composeToolbar;
        this.coordinator = coordinator;
        this.headerAppBar = headerAppBar;
        this.pageContainer = pageContainer;
        this.root = root;
        this.tabNavigationBar = tabNavigationBar;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    public abstract void setViewModel(@Nullable LeagueDetailsViewModel viewModel);

    @Nullable
    public LeagueDetailsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default DataBindingComponent. With attachToRoot false, the parent only supplies
     * layout parameters.
     */
    @NonNull
    public static FragmentLeagueDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate variant that takes a parent ends here, with the layout id fixed to
     * fragment_league_details.
     */
    @Deprecated
    @NonNull
    public static FragmentLeagueDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLeagueDetailsBinding>inflateInternal(inflater, R.layout.fragment_league_details, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLeagueDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLeagueDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent and no attach, the root gets no layout parameters from a container.
        return ViewDataBinding.<FragmentLeagueDetailsBinding>inflateInternal(inflater, R.layout.fragment_league_details, null, false, component);
    }

    /**
     * Binds an already inflated view instead of inflating a new one.
     */
    public static FragmentLeagueDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLeagueDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_league_details.
        return (FragmentLeagueDetailsBinding)bind(component, view, R.layout.fragment_league_details);
    }
}
