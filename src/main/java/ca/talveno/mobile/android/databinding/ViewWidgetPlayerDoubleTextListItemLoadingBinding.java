/*
 * Binds the view_widget_player_double_text_list_item_loading layout and exposes its date and
 * description elements as plain Views rather than TextViews. It also holds a
 * DoubleTextListItemViewModel and a LifecycleOwnerWrapper. The inflate and bind overloads all end
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and those
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The concrete subclass
 * supplies the two views to the constructor and implements the setters that fill the protected
 * fields the getters read.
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

import com.evtara.media.sdk.viewmodel.widgets.list.DoubleTextListItemViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetPlayerDoubleTextListItemLoadingBinding extends ViewDataBinding {
  /**
   * Typed as View, so callers cannot set text through this field; it receives the view at index 1
   * of the subclass's mapped array.
   */
  @NonNull
  public final View date;

  @NonNull
  public final View description;

  /**
   * Uses the same view model type as the non-loading list item, so one instance can be handed to
   * either binding.
   */
  @Bindable
  protected DoubleTextListItemViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  protected ViewWidgetPlayerDoubleTextListItemLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View date, View description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.description = description;
  }

  public abstract void setViewModel(@Nullable DoubleTextListItemViewModel viewModel);

  @Nullable
  public DoubleTextListItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static ViewWidgetPlayerDoubleTextListItemLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetPlayerDoubleTextListItemLoadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetPlayerDoubleTextListItemLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must attach the returned root.
    return ViewDataBinding.<ViewWidgetPlayerDoubleTextListItemLoadingBinding>inflateInternal(inflater, R.layout.view_widget_player_double_text_list_item_loading, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewWidgetPlayerDoubleTextListItemLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ViewWidgetPlayerDoubleTextListItemLoadingBinding>inflateInternal(inflater, R.layout.view_widget_player_double_text_list_item_loading, root, attachToRoot, component);
  }

  public static ViewWidgetPlayerDoubleTextListItemLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetPlayerDoubleTextListItemLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout for the cast to hold.
    return (ViewWidgetPlayerDoubleTextListItemLoadingBinding)bind(component, view, R.layout.view_widget_player_double_text_list_item_loading);
  }
}
