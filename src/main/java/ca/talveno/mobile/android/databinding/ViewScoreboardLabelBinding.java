/*
 * Declares the bindable surface of the scoreboard label layout: protected fields for the lifecycle
 * owner wrapper and a LabelListItemViewModel, abstract setters and getters. Unlike the other
 * layouts here, no view is exposed. The static inflate and bind overloads all end in
 * ViewDataBinding calls with the view_scoreboard_label layout ID. They use the default binding
 * component when none is given.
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
public abstract class ViewScoreboardLabelBinding extends ViewDataBinding {

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected LabelListItemViewModel mViewModel;

  /**
   * Receives no views, since this layout exposes none publicly.
   */
  protected ViewScoreboardLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  public abstract void setViewModel(@Nullable LabelListItemViewModel viewModel);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @Nullable
  public LabelListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewScoreboardLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewScoreboardLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewScoreboardLabelBinding>inflateInternal(inflater, R.layout.view_scoreboard_label, root, attachToRoot, component);
  }

  @NonNull
  public static ViewScoreboardLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewScoreboardLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached, so the caller must add it
    // to a view hierarchy.
    return ViewDataBinding.<ViewScoreboardLabelBinding>inflateInternal(inflater, R.layout.view_scoreboard_label, null, false, component);
  }

  public static ViewScoreboardLabelBinding bind(@NonNull View view) {
    // Used for a view that was already inflated from view_scoreboard_label.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewScoreboardLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes ViewDataBinding returns a binding built for this layout ID.
    return (ViewScoreboardLabelBinding)bind(component, view, R.layout.view_scoreboard_label);
  }
}
