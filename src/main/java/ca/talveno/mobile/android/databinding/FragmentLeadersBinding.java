/*
 * Declares the typed handle for the league leaders layout. It exposes five views: an app bar, a
 * content container, the leader sections list, a swipe refresh layout and a dynamic tab layout. It
 * also holds three bindable variables: a lifecycle owner wrapper, a refresh page controller and a
 * view model. Callers get an instance from the static inflate or bind methods, all of which
 * resolve to R.layout.fragment_leaders, then assign variables through the abstract setters a
 * subclass implements. The getters only return the stored field, which is null until set.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.view.DynamicTabTabLayout;
import ca.talveno.mobile.android.common.view.SwipeRefreshLayoutWithEmptyView;

import com.evtara.media.sdk.viewmodel.leagues.LeagueLeadersViewModel;
import com.evtara.media.sdk.viewmodel.page.RefreshPageViewModelController;
import com.google.android.material.appbar.AppBarLayout;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class FragmentLeadersBinding extends ViewDataBinding {
  /**
   * Protected so subclass setters can write it directly before signalling a change.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected RefreshPageViewModelController mRefreshPageViewModelController;

  @Bindable
  protected LeagueLeadersViewModel mViewModel;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * The leader sections list, supplied non-null by the subclass constructor.
   */
  @NonNull
  public final RecyclerView leaderSections;

  @NonNull
  public final SwipeRefreshLayoutWithEmptyView swipeRefreshLayout;

  @NonNull
  public final DynamicTabTabLayout tabLayout;

  /**
   * View arguments arrive in alphabetical order of field name and are stored as final, so they
   * stay fixed for the binding's life. _localFieldCount is passed straight through to
   * ViewDataBinding.
   */
  protected FragmentLeadersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LinearLayout contentContainer, RecyclerView leaderSections,
      SwipeRefreshLayoutWithEmptyView swipeRefreshLayout, DynamicTabTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.contentContainer = contentContainer;
    this.leaderSections = leaderSections;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
  }

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public RefreshPageViewModelController getRefreshPageViewModelController() {
    return mRefreshPageViewModelController;
  }

  public abstract void setRefreshPageViewModelController(@Nullable RefreshPageViewModelController refreshPageViewModelController);

  @Nullable
  public LeagueLeadersViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable LeagueLeadersViewModel viewModel);

  @NonNull
  public static FragmentLeadersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default DataBindingComponent from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentLeadersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // inflateInternal inflates fragment_leaders and returns its binding typed as this class.
    return ViewDataBinding.<FragmentLeadersBinding>inflateInternal(inflater, R.layout.fragment_leaders, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentLeadersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentLeadersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so no parent layout params apply and the
    // caller must attach the root view.
    return ViewDataBinding.<FragmentLeadersBinding>inflateInternal(inflater, R.layout.fragment_leaders, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from fragment_leaders instead of inflating a new one.
   */
  public static FragmentLeadersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentLeadersBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentLeadersBinding)bind(bindingComponent, view, R.layout.fragment_leaders);
  }
}
