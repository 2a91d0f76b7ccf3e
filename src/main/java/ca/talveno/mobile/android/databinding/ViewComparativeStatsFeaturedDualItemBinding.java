/*
 * Declares the typed handle for a comparative stats row with two donut charts. It exposes a title,
 * two team logos and two nested donut bindings, and it holds two bindable variables: a lifecycle
 * owner wrapper and the row's view model. Setters for both variables are abstract, so the subclass
 * decides how a new value marks work and triggers a rebind, while the getters here only read the
 * stored fields. The static inflate and bind methods resolve the same layout resource and use the
 * default component from DataBindingUtil when none is given.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.widgets.comparativestats.FeaturedDualComparativeListItemViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewComparativeStatsFeaturedDualItemBinding extends ViewDataBinding {
  /**
   * This is the binding of an included donut layout, not a plain view; it takes its own variables
   * and is bound along with this one.
   */
  @NonNull
  public final ViewComparativeStatsFeaturedDualItemDonutBinding leftDonut;

  @NonNull
  public final ImageView leftTeamLogo;

  @NonNull
  public final ViewComparativeStatsFeaturedDualItemDonutBinding rightDonut;

  @NonNull
  public final ImageView rightTeamLogo;

  @NonNull
  public final TextView title;

  /**
   * Passed to the logo, title and donut binders during a pass; it stays null until set.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Source of every value shown in the row; when it is null, every model handed to the views and
   * donuts is null too.
   */
  @Bindable
  protected FeaturedDualComparativeListItemViewModel mViewModel;

  /**
   * Views arrive already mapped by the subclass, and the local field count sizes the parent's
   * tracking of observed fields.
   */
  protected ViewComparativeStatsFeaturedDualItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewComparativeStatsFeaturedDualItemDonutBinding leftDonut,
      ImageView leftTeamLogo, ViewComparativeStatsFeaturedDualItemDonutBinding rightDonut,
      ImageView rightTeamLogo, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftDonut = leftDonut;
    this.leftTeamLogo = leftTeamLogo;
    this.rightDonut = rightDonut;
    this.rightTeamLogo = rightTeamLogo;
    this.title = title;
  }

  /**
   * The implementation must mark the change and request a rebind, because assigning the field
   * alone does not refresh the row.
   */
  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable FeaturedDualComparativeListItemViewModel viewModel);

  @Nullable
  public FeaturedDualComparativeListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewComparativeStatsFeaturedDualItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewComparativeStatsFeaturedDualItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ViewComparativeStatsFeaturedDualItemBinding>inflateInternal(inflater, R.layout.view_comparative_stats_featured_dual_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewComparativeStatsFeaturedDualItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewComparativeStatsFeaturedDualItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewComparativeStatsFeaturedDualItemBinding>inflateInternal(inflater, R.layout.view_comparative_stats_featured_dual_item, null, false, component);
  }

  public static ViewComparativeStatsFeaturedDualItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewComparativeStatsFeaturedDualItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewComparativeStatsFeaturedDualItemBinding)bind(component, view, R.layout.view_comparative_stats_featured_dual_item);
  }
}
