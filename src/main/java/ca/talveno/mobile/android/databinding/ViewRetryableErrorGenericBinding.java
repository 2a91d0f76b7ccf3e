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
 * Base of the view_retryable_error_generic layout's binding: the views its view model fills, and its variables.
 */
public abstract class ViewRetryableErrorGenericBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleLabel;

  @NonNull
  public final android.widget.TextView messageLabel;

  @NonNull
  public final android.widget.TextView retryButton;

  @NonNull
  public final android.widget.TextView cancelButton;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.components.RetryableErrorViewModel mViewModel;

  protected ViewRetryableErrorGenericBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleLabel, android.widget.TextView messageLabel, android.widget.TextView retryButton, android.widget.TextView cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLabel = titleLabel;
    this.messageLabel = messageLabel;
    this.retryButton = retryButton;
    this.cancelButton = cancelButton;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.components.RetryableErrorViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.components.RetryableErrorViewModel viewModel);

  @NonNull
  public static ViewRetryableErrorGenericBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewRetryableErrorGenericBinding>inflateInternal(inflater, R.layout.view_retryable_error_generic, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewRetryableErrorGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewRetryableErrorGenericBinding bind(@NonNull View view) {
    return (ViewRetryableErrorGenericBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_retryable_error_generic);
  }
}
