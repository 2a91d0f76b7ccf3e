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

// The base of the activity_web_view_model layout's binding (what the data-binding compiler writes beside
// ActivityWebViewModelBindingImpl): its views and variables.
public abstract class ActivityWebViewModelBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbar;

  @NonNull
  public final android.widget.ProgressBar loading;

  @NonNull
  public final ca.talveno.mobile.android.common.webview.CustomWebView webview;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.components.WebViewModel mViewModel;

  protected ActivityWebViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appbar,
      android.widget.ProgressBar loading,
      ca.talveno.mobile.android.common.webview.CustomWebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.loading = loading;
    this.webview = webview;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.components.WebViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.components.WebViewModel viewModel);

  @NonNull
  public static ActivityWebViewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebViewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebViewModelBinding>inflateInternal(inflater, R.layout.activity_web_view_model, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebViewModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWebViewModelBinding bind(@NonNull View view) {
    return (ActivityWebViewModelBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_web_view_model);
  }
}
