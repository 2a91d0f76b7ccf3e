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
 * Base of the view_loading_button layout's binding: the views and variables its callers use.
 */
public abstract class ViewLoadingButtonBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView text;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  protected ViewLoadingButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar progressBar, android.widget.TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.text = text;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  /** A merge layout: root is its parent and must be given with attachToRoot true. */
  @NonNull
  public static ViewLoadingButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewLoadingButtonBinding>inflateInternal(inflater, R.layout.view_loading_button, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ViewLoadingButtonBinding bind(@NonNull View view) {
    return (ViewLoadingButtonBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_loading_button);
  }
}
