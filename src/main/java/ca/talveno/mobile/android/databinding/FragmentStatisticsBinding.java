/*
 * Holds the typed view references and the three bindable variables of the statistics fragment
 * layout, plus static factories that inflate that layout or bind an existing view of it. The
 * setters are abstract: the concrete subclass stores each value, marks it dirty and schedules a
 * rebind, while the getters here return the stored field. Every factory ends in ViewDataBinding
 * with the fragment_statistics layout id, so the object returned is the subclass that the
 * data-binding mapper creates for that layout.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.view.DynamicTabTabLayout;
import ca.talveno.mobile.android.common.view.SwipeRefreshLayoutWithEmptyView;

import com.evtara.media.sdk.viewmodel.page.RefreshPageViewModelController;
import com.evtara.media.sdk.viewmodel.statistics.StatisticsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class FragmentStatisticsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ConstraintLayout filtersContainer;

  @NonNull
  public final ImageView openFilters;

  @NonNull
  public final SwipeRefreshLayoutWithEmptyView swipeRefreshLayout;

  @NonNull
  public final DynamicTabTabLayout tabLayout;

  /**
   * These fields stay null until the matching setter runs. The abstract setters must write them,
   * so that the getters return the last value set.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected RefreshPageViewModelController mRefreshPageViewModelController;

  @Bindable
  protected StatisticsViewModel mViewModel;

  /**
   * Receives views that the subclass has already located and cast. _localFieldCount is the number
   * of observable fields the subclass watches.
   */
  protected FragmentStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, LinearLayout contentContainer, ConstraintLayout filtersContainer,
      ImageView openFilters, SwipeRefreshLayoutWithEmptyView swipeRefreshLayout,
      DynamicTabTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.contentContainer = contentContainer;
    this.filtersContainer = filtersContainer;
    this.openFilters = openFilters;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    // Null until setLifecycleOwnerWrapper has been called.
    return mLifecycleOwnerWrapper;
  }

  public abstract void setRefreshPageViewModelController(
      @Nullable RefreshPageViewModelController refreshPageViewModelController);

  @Nullable
  public RefreshPageViewModelController getRefreshPageViewModelController() {
    return mRefreshPageViewModelController;
  }

  public abstract void setViewModel(@Nullable StatisticsViewModel viewModel);

  @Nullable
  public StatisticsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, a non-null root only supplies the
   * layout params.
   */
  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Overload that takes an explicit binding component; the overloads without one pass the
    // default component here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_statistics, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_statistics, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one.
   */
  public static FragmentStatisticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStatisticsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the view under the statistics layout id and casts the result to
    // this type.
    return (FragmentStatisticsBinding)bind(component, view, R.layout.fragment_statistics);
  }
}
