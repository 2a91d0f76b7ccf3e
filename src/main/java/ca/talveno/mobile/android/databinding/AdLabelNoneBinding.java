/*
 * Declares the binding for the ad_label_none layout, whose only exposed view is the ad container,
 * together with a lifecycle owner wrapper and an AdViewModel as bindable variables that a subclass
 * sets through the abstract setters. The static inflate overloads build views from
 * R.layout.ad_label_none, and the bind overloads wrap a root that is already inflated. Overloads
 * without a component use DataBindingUtil's default component and delegate to the deprecated ones
 * that accept it.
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

import com.evtara.media.ads.BMAdContainer;
import com.evtara.media.sdk.viewmodel.ad.AdViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class AdLabelNoneBinding extends ViewDataBinding {
  @NonNull
  public final BMAdContainer adContainerLayout;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected AdViewModel mViewModel;

  /**
   * The subclass passes its observable field count and the ad container, already cast from its
   * binding array.
   */
  protected AdLabelNoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BMAdContainer adContainerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainerLayout = adContainerLayout;
  }

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @Nullable
  public AdViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  public abstract void setViewModel(@Nullable AdViewModel viewModel);

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add the
   * returned root itself.
   */
  @NonNull
  public static AdLabelNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdLabelNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdLabelNoneBinding>inflateInternal(inflater, R.layout.ad_label_none, root, attachToRoot, component);
  }

  /**
   * No parent is given, so no parent's layout parameters are applied to the new root.
   */
  @NonNull
  public static AdLabelNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdLabelNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdLabelNoneBinding>inflateInternal(inflater, R.layout.ad_label_none, null, false, component);
  }

  /**
   * The view must be the root of an ad_label_none layout; the returned binding is cast to this
   * type.
   */
  public static AdLabelNoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdLabelNoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdLabelNoneBinding)bind(component, view, R.layout.ad_label_none);
  }
}
