/*
 * Declares the binding for the loading placeholder of the last-game result row. It exposes six
 * plain View fields named like the result row's views and has no bindable variables. The inflate
 * and bind factories resolve view_widget_last_game_result_loading, and the overloads without a
 * component pass DataBindingUtil's default one.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetLastGameResultLoadingBinding extends ViewDataBinding {
  /**
   * Typed only as View, so these fields offer no text or image methods; each is final and non-null
   * once constructed.
   */
  @NonNull
  public final View firstTeamBetting;

  @NonNull
  public final View firstTeamLogo;

  @NonNull
  public final View overUnder;

  @NonNull
  public final View score;

  @NonNull
  public final View secondTeamBetting;

  @NonNull
  public final View secondTeamLogo;

  /**
   * The subclass passes slots 5, 1, 4, 3, 6 and 2 in this parameter order.
   */
  protected ViewWidgetLastGameResultLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View firstTeamBetting, View firstTeamLogo, View overUnder, View score,
      View secondTeamBetting, View secondTeamLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTeamBetting = firstTeamBetting;
    this.firstTeamLogo = firstTeamLogo;
    this.overUnder = overUnder;
    this.score = score;
    this.secondTeamBetting = secondTeamBetting;
    this.secondTeamLogo = secondTeamLogo;
  }

  @NonNull
  public static ViewWidgetLastGameResultLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetLastGameResultLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetLastGameResultLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates the loading layout and returns the binding subclass registered for
    // it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_last_game_result_loading, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewWidgetLastGameResultLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Not attached to any parent; the caller must add getRoot() to a hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_last_game_result_loading, null, false, component);
  }

  public static ViewWidgetLastGameResultLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetLastGameResultLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of the loading layout; the result is cast to this
    // binding type.
    return (ViewWidgetLastGameResultLoadingBinding)ViewDataBinding.bind(component, view, R.layout.view_widget_last_game_result_loading);
  }
}
