/*
 * Declares view handles for the loading placeholder of a starting-grid list item, along with
 * static inflate and bind entry points for its layout. Unlike the filled item, it has no bindable
 * variables. Its position field is a plain View rather than a TextView, and marker is the loading
 * variant of the accent binding.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetStartingGridListItemLoadingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView headshot;

  @NonNull
  public final View horizontalLine;

  /**
   * This is a nested binding of the loading accent layout, reached through this field rather than
   * by a view lookup.
   */
  @NonNull
  public final ViewContainerAccentLoadingBinding marker;

  /**
   * Because this is typed as a plain View, code written for the filled item's text cannot read any
   * text here.
   */
  @NonNull
  public final View position;

  @NonNull
  public final ImageView teamLogo;

  @NonNull
  public final View verticalLine;

  protected ViewWidgetStartingGridListItemLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, ImageView headshot, View horizontalLine,
      ViewContainerAccentLoadingBinding marker, View position, ImageView teamLogo,
      View verticalLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.headshot = headshot;
    this.horizontalLine = horizontalLine;
    this.marker = marker;
    this.position = position;
    this.teamLogo = teamLogo;
    this.verticalLine = verticalLine;
  }

  @NonNull
  public static ViewWidgetStartingGridListItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWidgetStartingGridListItemLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false mean the root is returned detached, and the caller must
    // add it to a hierarchy.
    return ViewDataBinding.<ViewWidgetStartingGridListItemLoadingBinding>inflateInternal(inflater, R.layout.view_widget_starting_grid_list_item_loading, null, false, component);
  }

  @NonNull
  public static ViewWidgetStartingGridListItemLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The component defaults here the same way it does in the other non-deprecated overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWidgetStartingGridListItemLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ViewWidgetStartingGridListItemLoadingBinding>inflateInternal(inflater, R.layout.view_widget_starting_grid_list_item_loading, root, attachToRoot, component);
  }

  public static ViewWidgetStartingGridListItemLoadingBinding bind(@NonNull View view) {
    // This attaches to an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetStartingGridListItemLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the loading item layout.
    return (ViewWidgetStartingGridListItemLoadingBinding)bind(component, view, R.layout.view_widget_starting_grid_list_item_loading);
  }
}
