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
 * Base for the view_widget_ad_label_bottom layout: the ad widget whose label sits below the banner.
 * The included ad_label_bottom binding is exposed as ad; the subclass hands it the widget's ad view
 * model and the lifecycle owner wrapper.
 */
@Instrumented
public abstract class ViewWidgetAdLabelBottomBinding extends ViewDataBinding {
  @NonNull
  public final AdLabelBottomBinding ad;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected AdWidgetViewModel mViewModel;

  protected ViewWidgetAdLabelBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdLabelBottomBinding ad) {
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
  public static ViewWidgetAdLabelBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetAdLabelBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewWidgetAdLabelBottomBinding>inflateInternal(inflater, R.layout.view_widget_ad_label_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWidgetAdLabelBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetAdLabelBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewWidgetAdLabelBottomBinding>inflateInternal(inflater, R.layout.view_widget_ad_label_bottom, null, false, component);
  }

  public static ViewWidgetAdLabelBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetAdLabelBottomBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewWidgetAdLabelBottomBinding)bind(component, view, R.layout.view_widget_ad_label_bottom);
  }
}
