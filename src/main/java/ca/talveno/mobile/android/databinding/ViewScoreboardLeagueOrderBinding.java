/*
 * Declares the bindable surface of the league-order row layout. It exposes four public views (drag
 * handle, logo, star icon and title), protected fields for the lifecycle owner wrapper and a
 * ScoreboardDraggableViewModel, abstract setters and getters. The static inflate and bind
 * overloads all end in ViewDataBinding calls with the view_scoreboard_league_order layout ID. They
 * use the default binding component when the caller gives none.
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

import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardDraggableViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewScoreboardLeagueOrderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final TextView title;

  /**
   * Both variables stay null until their setters run, and the getters return them as stored.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected ScoreboardDraggableViewModel mViewModel;

  /**
   * The four views are stored as final fields, so each field names the same view for the binding's
   * whole life.
   */
  protected ViewScoreboardLeagueOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView dragHandle, ImageView logo, ImageView starIcon,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dragHandle = dragHandle;
    this.logo = logo;
    this.starIcon = starIcon;
    this.title = title;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  public abstract void setViewModel(@Nullable ScoreboardDraggableViewModel viewModel);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @Nullable
  public ScoreboardDraggableViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewScoreboardLeagueOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the overload that takes an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewScoreboardLeagueOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root. With false, root only supplies layout
    // params.
    return ViewDataBinding.<ViewScoreboardLeagueOrderBinding>inflateInternal(inflater, R.layout.view_scoreboard_league_order, root, attachToRoot, component);
  }

  @NonNull
  public static ViewScoreboardLeagueOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewScoreboardLeagueOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the row is inflated detached and without parent layout params.
    return ViewDataBinding.<ViewScoreboardLeagueOrderBinding>inflateInternal(inflater, R.layout.view_scoreboard_league_order, null, false, component);
  }

  public static ViewScoreboardLeagueOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewScoreboardLeagueOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view was built from this layout.
    return (ViewScoreboardLeagueOrderBinding)bind(component, view, R.layout.view_scoreboard_league_order);
  }
}
