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
 * Base of the view_widget_test layout's binding: the views and variables its callers use.
 */
public abstract class ViewWidgetTestBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView timestamp;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.test.TestWidgetViewModel mViewModel;

  protected ViewWidgetTestBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView timestamp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timestamp = timestamp;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.test.TestWidgetViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.test.TestWidgetViewModel viewModel);

  @NonNull
  public static ViewWidgetTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewWidgetTestBinding>inflateInternal(inflater, R.layout.view_widget_test, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewWidgetTestBinding bind(@NonNull View view) {
    return (ViewWidgetTestBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_widget_test);
  }
}
