/*
 * Declares typed view handles and two bindable variables for a starting-grid list item layout. It
 * also offers static inflate and bind entry points that create the concrete binding or attach it
 * to an existing view. The overloads without a component pass DataBindingUtil's default component.
 * The setters are abstract so that the subclass can mark its state dirty and request a rebind
 * whenever a variable changes, while the getters only return the last stored value.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.widgets.startinggrid.StartingGridListItemViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetStartingGridListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView headshot;

  @NonNull
  public final View horizontalLine;

  /**
   * This is a nested binding for an included accent layout, not a plain view, and the outer
   * binding drives its color and lifecycle.
   */
  @NonNull
  public final ViewContainerAccentBinding marker;

  @NonNull
  public final TextView position;

  @NonNull
  public final ImageView teamLogo;

  @NonNull
  public final View verticalLine;

  /**
   * The getter reads this field, and the subclass setter writes it before requesting a rebind.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected StartingGridListItemViewModel mViewModel;

  protected ViewWidgetStartingGridListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, ImageView headshot, View horizontalLine,
      ViewContainerAccentBinding marker, TextView position, ImageView teamLogo, View verticalLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.headshot = headshot;
    this.horizontalLine = horizontalLine;
    this.marker = marker;
    this.position = position;
    this.teamLogo = teamLogo;
    this.verticalLine = verticalLine;
  }

  /**
   * This is abstract because storing a new wrapper must also flag the layout for rebinding, which
   * the subclass does. Calling the getter below triggers no work.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable StartingGridListItemViewModel viewModel);

  @Nullable
  public StartingGridListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewWidgetStartingGridListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWidgetStartingGridListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the returned root view is not in any hierarchy, so
    // the caller must add it.
    return ViewDataBinding.<ViewWidgetStartingGridListItemBinding>inflateInternal(inflater, R.layout.view_widget_starting_grid_list_item, null, false, component);
  }

  @NonNull
  public static ViewWidgetStartingGridListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWidgetStartingGridListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is given and attachToRoot is false, root is used to build layout parameters but the
    // view is not added to it.
    return ViewDataBinding.<ViewWidgetStartingGridListItemBinding>inflateInternal(inflater, R.layout.view_widget_starting_grid_list_item, root, attachToRoot, component);
  }

  /**
   * This attaches to a view already inflated from this layout instead of inflating a new one.
   */
  public static ViewWidgetStartingGridListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetStartingGridListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the starting grid item layout.
    return (ViewWidgetStartingGridListItemBinding)bind(component, view, R.layout.view_widget_starting_grid_list_item);
  }
}
