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
 * Base of the view_video_loading_indicator layout's binding: the views and variables its callers use.
 */
public abstract class ViewVideoLoadingIndicatorBinding extends ViewDataBinding {
  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  protected ViewVideoLoadingIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  /** A merge layout: root is its parent and must be given with attachToRoot true. */
  @NonNull
  public static ViewVideoLoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewVideoLoadingIndicatorBinding>inflateInternal(inflater, R.layout.view_video_loading_indicator, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ViewVideoLoadingIndicatorBinding bind(@NonNull View view) {
    return (ViewVideoLoadingIndicatorBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_video_loading_indicator);
  }
}
