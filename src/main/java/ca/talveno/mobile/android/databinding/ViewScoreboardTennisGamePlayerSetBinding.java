/*
 * Binds the view_scoreboard_tennis_game_player_set layout to a LabelListItemViewModel and a
 * LifecycleOwnerWrapper. Its static inflate and bind methods create or attach a binding for that
 * layout through ViewDataBinding. When the caller gives no component, they use DataBindingUtil's
 * default one. The two bindable fields are read through plain getters. Their setters are abstract,
 * so a subclass decides how a new value leads to a rebind.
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

import com.evtara.media.sdk.viewmodel.components.LabelListItemViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewScoreboardTennisGamePlayerSetBinding extends ViewDataBinding {
  /**
   * Protected so a subclass setter can store the value. The getter returns it unchanged, and it is
   * null until set.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected LabelListItemViewModel mViewModel;

  @NonNull
  public static ViewScoreboardTennisGamePlayerSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps both three-argument paths on a single implementation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewScoreboardTennisGamePlayerSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding created for it.
    return ViewDataBinding.<ViewScoreboardTennisGamePlayerSetBinding>inflateInternal(inflater, R.layout.view_scoreboard_tennis_game_player_set, root, attachToRoot, component);
  }

  @NonNull
  public static ViewScoreboardTennisGamePlayerSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewScoreboardTennisGamePlayerSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the view is inflated unattached, so no layout params from a
    // parent are applied to it.
    return ViewDataBinding.<ViewScoreboardTennisGamePlayerSetBinding>inflateInternal(inflater, R.layout.view_scoreboard_tennis_game_player_set, null, false, component);
  }

  public static ViewScoreboardTennisGamePlayerSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewScoreboardTennisGamePlayerSetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind works from the layout id, so this cast holds only for a view inflated
    // from this layout.
    return (ViewScoreboardTennisGamePlayerSetBinding) ViewDataBinding.bind(component, view, R.layout.view_scoreboard_tennis_game_player_set);
  }

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Abstract: the subclass stores the value and requests a rebind.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LabelListItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable LabelListItemViewModel viewModel);

  /**
   * _localFieldCount tells the base class how many observable fields this binding watches.
   */
  protected ViewScoreboardTennisGamePlayerSetBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
