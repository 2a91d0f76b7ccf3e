/*
 * Holds typed references to the views of the win-probability loading layout and to two bindable
 * variables, a lifecycle owner wrapper and a loading view model, that drive it. The static inflate
 * and bind methods create or attach a binding for that one layout resource. The shorter overloads
 * fill in the default binding component. Storing either variable is left to a subclass, which
 * writes the protected field the matching getter reads and schedules a rebind.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.widgets.WinProbabilityGraphView;

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetWinProbabilityLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout loadingContent;

  @NonNull
  public final WinProbabilityGraphView winProbabilityLoadingGraph;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected LoadingViewModel mViewModel;

  /**
   * Takes views that the subclass has already located in the layout. The field count passed to the
   * base class is the number of observable fields the binding watches.
   */
  protected ViewWidgetWinProbabilityLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout loadingContent,
      WinProbabilityGraphView winProbabilityLoadingGraph) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingContent = loadingContent;
    this.winProbabilityLoadingGraph = winProbabilityLoadingGraph;
  }

  /**
   * getLifecycleOwnerWrapper reads mLifecycleOwnerWrapper, so an implementation has to assign that
   * field here for the getter to reflect the call.
   */
  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * As with the wrapper, an implementation must store the value in mViewModel for getViewModel to
   * return it.
   */
  public abstract void setViewModel(@Nullable LoadingViewModel viewModel);

  @Nullable
  public LoadingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned root view to a parent itself.
   */
  @NonNull
  public static ViewWidgetWinProbabilityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetWinProbabilityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one.
   */
  public static ViewWidgetWinProbabilityLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetWinProbabilityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource and returns its binding, typed as this
    // class.
    return ViewDataBinding.<ViewWidgetWinProbabilityLoadingBinding>inflateInternal(inflater, R.layout.view_widget_win_probability_loading, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewWidgetWinProbabilityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewWidgetWinProbabilityLoadingBinding>inflateInternal(inflater, R.layout.view_widget_win_probability_loading, null, false, component);
  }

  @Deprecated
  public static ViewWidgetWinProbabilityLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for the given view using this layout's id, then casts it.
    return (ViewWidgetWinProbabilityLoadingBinding)bind(component, view, R.layout.view_widget_win_probability_loading);
  }
}
