/*
 * Declares the binding for the ad_label_bottom layout: a public ad container, a label text view
 * and two bindable variables that a subclass fills in through the abstract setters. The static
 * inflate overloads create the views from R.layout.ad_label_bottom, and the bind overloads attach
 * to a root that is already inflated. Overloads without a component fall back to DataBindingUtil's
 * default component and delegate to the deprecated overloads that take one explicitly.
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

import com.evtara.media.ads.BMAdContainer;
import com.evtara.media.sdk.viewmodel.ad.AdViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class AdLabelBottomBinding extends ViewDataBinding {
  @NonNull
  public final BMAdContainer adContainerLayout;

  @NonNull
  public final TextView label;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected AdViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches. The two
   * views arrive already cast by the subclass from its binding array.
   */
  protected AdLabelBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BMAdContainer adContainerLayout, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainerLayout = adContainerLayout;
    this.label = label;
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
   * With attachToRoot true the new views are added to root; with false, root only supplies layout
   * parameters and may be null.
   */
  @NonNull
  public static AdLabelBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdLabelBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdLabelBottomBinding>inflateInternal(inflater, R.layout.ad_label_bottom, root, attachToRoot, component);
  }

  /**
   * Passes no parent and does not attach, so no parent's layout parameters are applied to the new
   * root.
   */
  @NonNull
  public static AdLabelBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdLabelBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdLabelBottomBinding>inflateInternal(inflater, R.layout.ad_label_bottom, null, false, component);
  }

  /**
   * The view must be the root of an ad_label_bottom layout; the returned binding is cast to this
   * type.
   */
  public static AdLabelBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdLabelBottomBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdLabelBottomBinding)bind(component, view, R.layout.ad_label_bottom);
  }
}
