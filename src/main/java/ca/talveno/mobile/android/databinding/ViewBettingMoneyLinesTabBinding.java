/*
 * Typed handle for the view_betting_money_lines_tab layout, exposing three text views, a spacer,
 * the titles container and three nested row bindings. It also holds two bindable inputs, a
 * MoneyLinesTabViewModel and a LifecycleOwnerWrapper. Instances come from the static inflate and
 * bind methods via ViewDataBinding. Callers set both inputs through the abstract setters, the
 * subclass fills the views, and the getters return the stored fields.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.widgets.betting.MoneyLinesTabViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewBettingMoneyLinesTabBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeValue;

  /**
   * A nested binding rather than a view: the draw, first team and second team rows all share the
   * ViewBettingMoneyLinesTabRowBinding type, so one row layout serves all three.
   */
  @NonNull
  public final ViewBettingMoneyLinesTabRowBinding drawRow;

  @NonNull
  public final Space emptySpaceTitle;

  @NonNull
  public final ViewBettingMoneyLinesTabRowBinding firstTeamRow;

  @NonNull
  public final TextView movementValue;

  @NonNull
  public final TextView openValue;

  @NonNull
  public final ViewBettingMoneyLinesTabRowBinding secondTeamRow;

  @NonNull
  public final ConstraintLayout titles;

  /**
   * Read back by getViewModel; written only by the subclass setter, and may be null.
   */
  @Bindable
  protected MoneyLinesTabViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Parameters follow alphabetical field order, so the three row bindings are interleaved with the
   * plain views.
   */
  protected ViewBettingMoneyLinesTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView closeValue, ViewBettingMoneyLinesTabRowBinding drawRow,
      Space emptySpaceTitle, ViewBettingMoneyLinesTabRowBinding firstTeamRow,
      TextView movementValue, TextView openValue, ViewBettingMoneyLinesTabRowBinding secondTeamRow,
      ConstraintLayout titles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeValue = closeValue;
    this.drawRow = drawRow;
    this.emptySpaceTitle = emptySpaceTitle;
    this.firstTeamRow = firstTeamRow;
    this.movementValue = movementValue;
    this.openValue = openValue;
    this.secondTeamRow = secondTeamRow;
    this.titles = titles;
  }

  /**
   * Implementations store the model in mViewModel, which getViewModel returns unchanged.
   */
  public abstract void setViewModel(@Nullable MoneyLinesTabViewModel viewModel);

  @Nullable
  public MoneyLinesTabViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static ViewBettingMoneyLinesTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; because attachToRoot may be false, the parent can serve only to
    // supply layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBettingMoneyLinesTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBettingMoneyLinesTabBinding>inflateInternal(inflater, R.layout.view_betting_money_lines_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBettingMoneyLinesTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBettingMoneyLinesTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root to a
    // container itself.
    return ViewDataBinding.<ViewBettingMoneyLinesTabBinding>inflateInternal(inflater, R.layout.view_betting_money_lines_tab, null, false, component);
  }

  public static ViewBettingMoneyLinesTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBettingMoneyLinesTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result for view_betting_money_lines_tab; the default-component overload
    // forwards here.
    return (ViewBettingMoneyLinesTabBinding)bind(component, view, R.layout.view_betting_money_lines_tab);
  }
}
