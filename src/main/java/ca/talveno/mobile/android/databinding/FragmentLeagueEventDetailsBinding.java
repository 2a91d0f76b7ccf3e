/*
 * Declares the view references and two bindable variables for the league event details layout,
 * plus static factories that inflate or bind it through ViewDataBinding. Besides plain views, four
 * fields hold the bindings of included layouts: the highlights list, an immersive header, the
 * player thumbnail and a retryable error view. A caller can set variables on those bindings
 * directly. A concrete subclass passes every mapped view and binding into the protected
 * constructor. Callers set the wrapper and the view model through the abstract setters.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.details.InlinePlayerView;
import ca.talveno.mobile.android.notifications.breakingnews.BreakingNewsView;

import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.dralanor.coffeeshop.view.lockable.LockableCoordinatorLayout;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class FragmentLeagueEventDetailsBinding extends ViewDataBinding {
    /**
     * Only subclass setters write this field, and the getter below returns it as stored.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    @Bindable
    protected LeagueEventDetailsViewModel mViewModel;

    @NonNull
    public final BreakingNewsView breakingNews;

    @NonNull
    public final ComposeView composeToolbar;

    @NonNull
    public final LockableCoordinatorLayout coordinator;

    @NonNull
    public final Space eventSpace;

    @NonNull
    public final FrameLayout gameHeader;

    @NonNull
    public final AppBarLayout headerAppBar;

    /**
     * This holds the binding of an included layout rather than a view, so its views are reached
     * through that binding's own fields.
     */
    @NonNull
    public final ViewHighlightsHorizontalSelectableListBinding highlightsSelectableList;

    @NonNull
    public final ViewLeagueEventDetailsImmersiveArHeaderBinding immersiveArGameHeader;

    @NonNull
    public final FrameLayout pageContainer;

    @NonNull
    public final FrameLayout playerPlaceholder;

    @NonNull
    public final InlinePlayerView playerSwipeDismiss;

    @NonNull
    public final ViewLeagueEventDetailsPlayerThumbnailBinding playerThumbnail;

    @NonNull
    public final ConstraintLayout root;

    /**
     * This included error layout uses the same binding type that the leaders screen includes for
     * its error state.
     */
    @NonNull
    public final ViewRetryableErrorGenericBinding rootError;

    @NonNull
    public final ComposeView tabNavigationBar;

    @NonNull
    public final LinearLayout videoHeader;

    @NonNull
    public final View videoHeaderSeparator;

    /**
     * The parameters are in alphabetical order by field name and are assigned one to one, so a
     * subclass must pass its views in this order.
     */
    protected FragmentLeagueEventDetailsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, BreakingNewsView breakingNews, ComposeView composeToolbar,
        LockableCoordinatorLayout coordinator, Space eventSpace, FrameLayout gameHeader,
        AppBarLayout headerAppBar, ViewHighlightsHorizontalSelectableListBinding highlightsSelectableList,
        ViewLeagueEventDetailsImmersiveArHeaderBinding immersiveArGameHeader,
        FrameLayout pageContainer, FrameLayout playerPlaceholder, InlinePlayerView playerSwipeDismiss,
        ViewLeagueEventDetailsPlayerThumbnailBinding playerThumbnail, ConstraintLayout root,
        ViewRetryableErrorGenericBinding rootError, ComposeView tabNavigationBar,
        LinearLayout videoHeader, View videoHeaderSeparator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.breakingNews = breakingNews;
        this.composeToolbar = composeToolbar;
        this.coordinator = coordinator;
        this.eventSpace = eventSpace;
        this.gameHeader = gameHeader;
        this.headerAppBar = headerAppBar;
        this.highlightsSelectableList = highlightsSelectableList;
        this.immersiveArGameHeader = immersiveArGameHeader;
        this.pageContainer = pageContainer;
        this.playerPlaceholder = playerPlaceholder;
        this.playerSwipeDismiss = playerSwipeDismiss;
        this.playerThumbnail = playerThumbnail;
        this.root = root;
        this.rootError = rootError;
        this.tabNavigationBar = tabNavigationBar;
        this.videoHeader = videoHeader;
        this.videoHeaderSeparator = videoHeaderSeparator;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    public abstract void setViewModel(@Nullable LeagueEventDetailsViewModel viewModel);

    @Nullable
    public LeagueEventDetailsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with the default component, with an optional parent.
     */
    @NonNull
    public static FragmentLeagueEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLeagueEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate variant that takes a parent ends in inflateInternal with
        // fragment_league_event_details as the layout id.
        return ViewDataBinding.<FragmentLeagueEventDetailsBinding>inflateInternal(inflater, R.layout.fragment_league_event_details, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLeagueEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLeagueEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // In this parentless inflate, the root gets no container layout parameters and is not
        // attached.
        return ViewDataBinding.<FragmentLeagueEventDetailsBinding>inflateInternal(inflater, R.layout.fragment_league_event_details, null, false, component);
    }

    /**
     * Binds a view that was already inflated from this layout.
     */
    public static FragmentLeagueEventDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLeagueEventDetailsBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast requires that the view came from fragment_league_event_details.
        return (FragmentLeagueEventDetailsBinding)bind(component, view, R.layout.fragment_league_event_details);
    }
}
