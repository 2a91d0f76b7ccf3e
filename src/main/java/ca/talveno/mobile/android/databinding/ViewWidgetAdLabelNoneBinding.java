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

import com.evtara.media.sdk.viewmodel.widgets.ad.AdWidgetViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Base for the view_widget_ad_label_none layout: the ad widget with no label (a hidden position).
 * The included ad_label_none binding is exposed as ad; the subclass hands it the widget's ad view
 * model and the lifecycle owner wrapper.
 */
@Instrumented
public abstract class ViewWidgetAdLabelNoneBinding extends ViewDataBinding {
  @NonNull
  public final AdLabelNoneBinding ad;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected AdWidgetViewModel mViewModel;

  protected ViewWidgetAdLabelNoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdLabelNoneBinding ad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ad = ad;
  }

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @Nullable
  public AdWidgetViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  public abstract void setViewModel(@Nullable AdWidgetViewModel viewModel);

  @NonNull
  public static ViewWidgetAdLabelNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetAdLabelNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewWidgetAdLabelNoneBinding>inflateInternal(inflater, R.layout.view_widget_ad_label_none, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWidgetAdLabelNoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetAdLabelNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewWidgetAdLabelNoneBinding>inflateInternal(inflater, R.layout.view_widget_ad_label_none, null, false, component);
  }

  public static ViewWidgetAdLabelNoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetAdLabelNoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewWidgetAdLabelNoneBinding)bind(component, view, R.layout.view_widget_ad_label_none);
  }
}
