/*
 * Binds the view_widget_player_double_text_list_item layout and exposes its two TextViews, date
 * and description. It holds a DoubleTextListItemViewModel and a LifecycleOwnerWrapper for the
 * concrete subclass to apply. Instances come from the inflate overloads or from bind on an
 * existing view. All of them resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout id, and overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). The constructor receives the two TextViews from the
 * subclass, which takes them from its mapped views array.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
public abstract class ViewWidgetPlayerDoubleTextListItemBinding extends ViewDataBinding {
  /**
   * The subclass binds the view model's text1 label to this view; the field is set once in the
   * constructor and never replaced.
   */
  @NonNull
  public final TextView date;

  /**
   * The subclass binds the view model's text2 label to this view.
   */
  @NonNull
  public final TextView description;

  @Bindable
  protected DoubleTextListItemViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  protected ViewWidgetPlayerDoubleTextListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView date, TextView description) {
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
  public static ViewWidgetPlayerDoubleTextListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetPlayerDoubleTextListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetPlayerDoubleTextListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the returned root has no parent.
    return ViewDataBinding.<ViewWidgetPlayerDoubleTextListItemBinding>inflateInternal(inflater, R.layout.view_widget_player_double_text_list_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewWidgetPlayerDoubleTextListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewWidgetPlayerDoubleTextListItemBinding>inflateInternal(inflater, R.layout.view_widget_player_double_text_list_item, root, attachToRoot, component);
  }

  public static ViewWidgetPlayerDoubleTextListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetPlayerDoubleTextListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the view to come from this layout.
    return (ViewWidgetPlayerDoubleTextListItemBinding)bind(component, view, R.layout.view_widget_player_double_text_list_item);
  }
}
