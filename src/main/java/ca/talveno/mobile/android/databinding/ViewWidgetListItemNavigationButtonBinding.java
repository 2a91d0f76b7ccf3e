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

/**
 * Base of the view_widget_list_item_navigation_button layout's binding: the views and variables its callers use.
 */
public abstract class ViewWidgetListItemNavigationButtonBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView label;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.components.LabelListItemViewModel mViewModel;

  protected ViewWidgetListItemNavigationButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.components.LabelListItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.components.LabelListItemViewModel viewModel);

  @NonNull
  public static ViewWidgetListItemNavigationButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewWidgetListItemNavigationButtonBinding>inflateInternal(inflater, R.layout.view_widget_list_item_navigation_button, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetListItemNavigationButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewWidgetListItemNavigationButtonBinding bind(@NonNull View view) {
    return (ViewWidgetListItemNavigationButtonBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_widget_list_item_navigation_button);
  }
}
