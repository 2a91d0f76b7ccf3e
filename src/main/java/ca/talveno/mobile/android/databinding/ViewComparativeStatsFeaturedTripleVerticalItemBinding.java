/*
 * Declares the binding contract for the featured triple vertical comparative item layout. It
 * provides public handles to the divider, the two team logos and names, the teams container and a
 * VerticalComparativeStatsView. It also holds two bindable variables (the item view model and the
 * lifecycle owner wrapper) and static factories for
 * R.layout.view_comparative_stats_featured_triple_vertical_item. The views are final and set once
 * from constructor arguments, while the variables change only through the subclass setters. Each
 * factory overload reaches one of two library calls with this layout id, using the default binding
 * component when none is given.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.view.VerticalComparativeStatsView;

import com.evtara.media.sdk.viewmodel.widgets.comparativestats.FeaturedTripleVerticalComparativeListItemViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewComparativeStatsFeaturedTripleVerticalItemBinding extends ViewDataBinding {
  /**
   * Public and final so callers can reach each view directly once the binding exists; each one is
   * marked non-null.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView firstTeamLogo;

  @NonNull
  public final TextView firstTeamName;

  @NonNull
  public final VerticalComparativeStatsView items;

  @NonNull
  public final ImageView secondTeamLogo;

  @NonNull
  public final TextView secondTeamName;

  @NonNull
  public final ConstraintLayout teams;

  /**
   * These protected fields back the getters; a subclass setter must write them and request a
   * rebind before any view changes.
   */
  @Bindable
  protected FeaturedTripleVerticalComparativeListItemViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * The view arguments come in the same order as the fields, so callers must keep that order.
   * Swapping two of the same type, such as the two logos or the two names, would compile but wire
   * the wrong view.
   */
  protected ViewComparativeStatsFeaturedTripleVerticalItemBinding(Object _bindingComponent,
      View _root, int _localFieldCount, View divider, ImageView firstTeamLogo,
      TextView firstTeamName, VerticalComparativeStatsView items, ImageView secondTeamLogo,
      TextView secondTeamName, ConstraintLayout teams) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.firstTeamLogo = firstTeamLogo;
    this.firstTeamName = firstTeamName;
    this.items = items;
    this.secondTeamLogo = secondTeamLogo;
    this.secondTeamName = secondTeamName;
    this.teams = teams;
  }

  public abstract void setViewModel(@Nullable FeaturedTripleVerticalComparativeListItemViewModel viewModel);

  @Nullable
  public FeaturedTripleVerticalComparativeListItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static ViewComparativeStatsFeaturedTripleVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; with attachToRoot false, the root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewComparativeStatsFeaturedTripleVerticalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root view is detached and must be added by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewComparativeStatsFeaturedTripleVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewComparativeStatsFeaturedTripleVerticalItemBinding)ViewDataBinding.<ViewComparativeStatsFeaturedTripleVerticalItemBinding>inflateInternal(inflater, R.layout.view_comparative_stats_featured_triple_vertical_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewComparativeStatsFeaturedTripleVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewComparativeStatsFeaturedTripleVerticalItemBinding)ViewDataBinding.<ViewComparativeStatsFeaturedTripleVerticalItemBinding>inflateInternal(inflater, R.layout.view_comparative_stats_featured_triple_vertical_item, root, attachToRoot, component);
  }

  public static ViewComparativeStatsFeaturedTripleVerticalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewComparativeStatsFeaturedTripleVerticalItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches a binding to an already inflated view of this layout instead of inflating a new
    // one; the layout id selects the binding.
    return (ViewComparativeStatsFeaturedTripleVerticalItemBinding)bind(component, view, R.layout.view_comparative_stats_featured_triple_vertical_item);
  }
}
