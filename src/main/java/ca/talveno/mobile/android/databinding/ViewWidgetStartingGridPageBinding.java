/*
 * Declares the binding contract for the starting-grid page layout. Its single bound view is a
 * touch-disabled RecyclerView, exposed as items. It holds a lifecycle owner wrapper and a group
 * view model as bindable variables whose setters a subclass supplies. All static inflate and bind
 * overloads target view_widget_starting_grid_page, and the short forms supply the default binding
 * component.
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
import ca.talveno.mobile.android.common.view.TouchDisabledRecyclerView;

import com.evtara.media.sdk.viewmodel.widgets.startinggrid.StartingGridListItemGroupViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetStartingGridPageBinding extends ViewDataBinding {
  /**
   * Public and final, set once by the constructor from the mapped views, so callers can reach the
   * list directly.
   */
  @NonNull
  public final TouchDisabledRecyclerView items;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected StartingGridListItemGroupViewModel mViewModel;

  protected ViewWidgetStartingGridPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TouchDisabledRecyclerView items) {
    super(_bindingComponent, _root, _localFieldCount);
    this.items = items;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * The subclass's setter is what schedules the list to be rebound; writing mViewModel directly
   * would not.
   */
  public abstract void setViewModel(@Nullable StartingGridListItemGroupViewModel viewModel);

  @Nullable
  public StartingGridListItemGroupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewWidgetStartingGridPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetStartingGridPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWidgetStartingGridPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewWidgetStartingGridPageBinding>inflateInternal(inflater, R.layout.view_widget_starting_grid_page, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ViewWidgetStartingGridPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null nothing is attached, whatever attachToRoot says.
    return ViewDataBinding.<ViewWidgetStartingGridPageBinding>inflateInternal(inflater, R.layout.view_widget_starting_grid_page, root, attachToRoot, component);
  }

  public static ViewWidgetStartingGridPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetStartingGridPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast means the view passed in must have been inflated from the page layout.
    return (ViewWidgetStartingGridPageBinding)bind(component, view, R.layout.view_widget_starting_grid_page);
  }
}
