/*
 * Declares the binding contract for the starting lineup widget layout. It exposes two included
 * player-details bindings, top and bottom, plus a lifecycle owner wrapper and a lineup view model
 * as bindable variables. Setters are left to a subclass, and the getters return whatever was last
 * stored. All static inflate and bind overloads target view_widget_starting_lineup and fall back
 * to the default binding component when none is given.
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

import com.evtara.media.sdk.viewmodel.widgets.startinglineup.StartingLineupWidgetViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetStartingLineupBinding extends ViewDataBinding {
  /**
   * Included bindings are exposed as public final fields, so callers can reach each player panel's
   * views without a lookup.
   */
  @NonNull
  public final ViewWidgetPlayerDetailsBinding bottomPlayerDetails;

  @NonNull
  public final ViewWidgetPlayerDetailsBinding topPlayerDetails;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected StartingLineupWidgetViewModel mViewModel;

  /**
   * The bottom binding comes before the top one in the parameter list. A subclass that passes them
   * in the other order swaps the two panels.
   */
  protected ViewWidgetStartingLineupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewWidgetPlayerDetailsBinding bottomPlayerDetails,
      ViewWidgetPlayerDetailsBinding topPlayerDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomPlayerDetails = bottomPlayerDetails;
    this.topPlayerDetails = topPlayerDetails;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Implemented by a subclass, which is what marks the change and requests a rebind.
   */
  public abstract void setViewModel(@Nullable StartingLineupWidgetViewModel viewModel);

  @Nullable
  public StartingLineupWidgetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewWidgetStartingLineupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetStartingLineupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWidgetStartingLineupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is created detached.
    return ViewDataBinding.<ViewWidgetStartingLineupBinding>inflateInternal(inflater, R.layout.view_widget_starting_lineup, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ViewWidgetStartingLineupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewWidgetStartingLineupBinding>inflateInternal(inflater, R.layout.view_widget_starting_lineup, root, attachToRoot, component);
  }

  public static ViewWidgetStartingLineupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetStartingLineupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view tree, and the cast requires that tree to come from the lineup layout.
    return (ViewWidgetStartingLineupBinding)bind(component, view, R.layout.view_widget_starting_lineup);
  }
}
