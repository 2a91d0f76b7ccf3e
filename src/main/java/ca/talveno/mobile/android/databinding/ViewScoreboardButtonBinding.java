/*
 * Abstract binding type for the view_scoreboard_button layout. It pairs a lifecycle owner wrapper
 * with a button list item view model as bindable variables. Static inflate and bind factories
 * create or attach the layout and return the concrete binding. Callers then set both variables,
 * which the subclass uses to drive the root view.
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

import com.evtara.media.sdk.viewmodel.components.ButtonListItemViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewScoreboardButtonBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter and read back unchanged by the getter; null until the first
   * set.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected ButtonListItemViewModel mViewModel;

  protected ViewScoreboardButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Implemented by the subclass, which decides how a change reaches the view.
   */
  public abstract void setViewModel(@Nullable ButtonListItemViewModel viewModel);

  @Nullable
  public ButtonListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewScoreboardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; when attachToRoot is true, the inflated root is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewScoreboardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewScoreboardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource fixes which hierarchy is built; a different layout would not match this
    // binding type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_scoreboard_button, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewScoreboardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_scoreboard_button, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast assumes it came from view_scoreboard_button.
   */
  public static ViewScoreboardButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewScoreboardButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewScoreboardButtonBinding)bind(component, view, R.layout.view_scoreboard_button);
  }
}
