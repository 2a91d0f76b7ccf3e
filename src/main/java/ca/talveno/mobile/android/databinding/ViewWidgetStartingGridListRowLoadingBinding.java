/*
 * Exposes a row of the starting-grid loading list as two nested loading item bindings, startItem
 * and endItem, with static inflate and bind entry points for the row layout. Callers reach each
 * placeholder item and its own views through these fields rather than by looking up views. The row
 * declares no variables of its own.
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
public abstract class ViewWidgetStartingGridListRowLoadingBinding extends ViewDataBinding {
  /**
   * Each item is a full binding of the loading item layout, so its headshot, marker and other
   * fields are reached through it.
   */
  @NonNull
  public final ViewWidgetStartingGridListItemLoadingBinding endItem;

  @NonNull
  public final ViewWidgetStartingGridListItemLoadingBinding startItem;

  protected ViewWidgetStartingGridListRowLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewWidgetStartingGridListItemLoadingBinding endItem,
      ViewWidgetStartingGridListItemLoadingBinding startItem) {
    // The local field count passed here sizes the observers kept by the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.endItem = endItem;
    this.startItem = startItem;
  }

  @NonNull
  public static ViewWidgetStartingGridListRowLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWidgetStartingGridListRowLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // This returns the row root detached from any parent.
    return ViewDataBinding.<ViewWidgetStartingGridListRowLoadingBinding>inflateInternal(inflater, R.layout.view_widget_starting_grid_list_row_loading, null, false, component);
  }

  @NonNull
  public static ViewWidgetStartingGridListRowLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWidgetStartingGridListRowLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ViewWidgetStartingGridListRowLoadingBinding>inflateInternal(inflater, R.layout.view_widget_starting_grid_list_row_loading, root, attachToRoot, component);
  }

  public static ViewWidgetStartingGridListRowLoadingBinding bind(@NonNull View view) {
    // This uses the default component, just as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetStartingGridListRowLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the row loading layout.
    return (ViewWidgetStartingGridListRowLoadingBinding)bind(component, view, R.layout.view_widget_starting_grid_list_row_loading);
  }
}
