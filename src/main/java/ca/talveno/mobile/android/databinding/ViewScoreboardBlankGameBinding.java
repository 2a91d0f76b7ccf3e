/*
 * Abstract binding type for the view_scoreboard_blank_game layout. It holds a lifecycle owner
 * wrapper and a blank-game view model as bindable variables. Its static factories inflate or
 * attach that layout and return a concrete binding. Callers get an instance from inflate or bind,
 * then set both variables. The subclass supplies the setters, so it decides whether setting a
 * variable updates any view.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardBlankGameViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewScoreboardBlankGameBinding extends ViewDataBinding {
  /**
   * Protected so the subclass setter can assign it; the getter returns whatever was last stored,
   * and null until then.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected ScoreboardBlankGameViewModel mViewModel;

  protected ViewScoreboardBlankGameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable ScoreboardBlankGameViewModel viewModel);

  @Nullable
  public ScoreboardBlankGameViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component registered with DataBindingUtil, which is null unless one
   * was registered.
   */
  @NonNull
  public static ViewScoreboardBlankGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root is not attached and its layout params are not resolved
   * against a container.
   */
  @NonNull
  public static ViewScoreboardBlankGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewScoreboardBlankGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource fixes which view hierarchy is built; a different layout would not match
    // this binding type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_scoreboard_blank_game, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewScoreboardBlankGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_scoreboard_blank_game, null, false, component);
  }

  /**
   * Attaches to a view that is already inflated instead of creating one; the cast assumes that
   * view came from view_scoreboard_blank_game.
   */
  public static ViewScoreboardBlankGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewScoreboardBlankGameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewScoreboardBlankGameBinding)bind(component, view, R.layout.view_scoreboard_blank_game);
  }
}
