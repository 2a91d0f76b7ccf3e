/*
 * Declares the binding for the last-game result row. It exposes six views: two team logos, two
 * betting labels, the score and the over/under label. It also holds two bindable variables, a
 * LifecycleOwnerWrapper and a LastGameWidgetResultViewModel. The setters are abstract so the
 * concrete subclass records each change and schedules a rebind, while the getters return the
 * stored fields. The static inflate and bind factories build or attach the binding for
 * view_widget_last_game_result, and the shorter overloads pass DataBindingUtil's default
 * component.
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

import com.evtara.media.sdk.viewmodel.widgets.lastgames.LastGameWidgetResultViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetLastGameResultBinding extends ViewDataBinding {
  /**
   * These six views are final and non-null; the subclass fills them from its mapped slots once, so
   * they stay the same for the binding's whole life.
   */
  @NonNull
  public final TextView firstTeamBetting;

  @NonNull
  public final ImageView firstTeamLogo;

  @NonNull
  public final TextView overUnder;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView secondTeamBetting;

  @NonNull
  public final ImageView secondTeamLogo;

  /**
   * Both variables start null; only the subclass setters write them, and each write also sets a
   * dirty bit there.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected LastGameWidgetResultViewModel mViewModel;

  /**
   * The parameter order differs from the slot order; the subclass passes slot 5 as
   * firstTeamBetting, 1 as firstTeamLogo, 4 as overUnder, 3 as score, 6 as secondTeamBetting and 2
   * as secondTeamLogo.
   */
  protected ViewWidgetLastGameResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView firstTeamBetting, ImageView firstTeamLogo, TextView overUnder,
      TextView score, TextView secondTeamBetting, ImageView secondTeamLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTeamBetting = firstTeamBetting;
    this.firstTeamLogo = firstTeamLogo;
    this.overUnder = overUnder;
    this.score = score;
    this.secondTeamBetting = secondTeamBetting;
    this.secondTeamLogo = secondTeamLogo;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable LastGameWidgetResultViewModel viewModel);

  @Nullable
  public LastGameWidgetResultViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewWidgetLastGameResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetLastGameResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetLastGameResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates this layout resource and returns the binding subclass registered
    // for it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_last_game_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewWidgetLastGameResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Not attached to any parent; the caller must add getRoot() to a hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_last_game_result, null, false, component);
  }

  public static ViewWidgetLastGameResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetLastGameResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of view_widget_last_game_result; the result is cast to
    // this binding type.
    return (ViewWidgetLastGameResultBinding)ViewDataBinding.bind(component, view, R.layout.view_widget_last_game_result);
  }
}
