/*
 * Declares the views and two bindable variables of the legal-terms layout, plus static entry
 * points that inflate that layout or attach to an existing view. The public view fields are fixed
 * at construction. The variables are read through getters and written only through abstract
 * setters, which a subclass implements to trigger rebinding. The inflate overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads, which
 * do the actual inflation.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.webview.CustomWebView;

import com.evtara.media.sdk.viewmodel.iap.legal.IAPLegalWebViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ActivityIapTermsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ComposeView composeToolbar;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final CustomWebView webview;

  /**
   * These fields are protected so the implementing subclass can assign them in its setters; the
   * getters return whatever was last set, possibly null.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected IAPLegalWebViewModel mViewModel;

  /**
   * The local field count goes straight to the base class, and the four views are stored
   * unchanged.
   */
  protected ActivityIapTermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ComposeView composeToolbar, ProgressBar loading, CustomWebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.composeToolbar = composeToolbar;
    this.loading = loading;
    this.webview = webview;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable IAPLegalWebViewModel viewModel);

  @Nullable
  public IAPLegalWebViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityIapTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent given, the layout is inflated with a null root and is not attached.
   */
  @NonNull
  public static ActivityIapTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIapTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIapTermsBinding>inflateInternal(inflater, R.layout.activity_iap_terms, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityIapTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIapTermsBinding>inflateInternal(inflater, R.layout.activity_iap_terms, root, attachToRoot, component);
  }

  /**
   * Attaches to an already inflated view using the default component; the result is cast to this
   * type.
   */
  public static ActivityIapTermsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIapTermsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIapTermsBinding)bind(component, view, R.layout.activity_iap_terms);
  }
}
