/*
 * Declares the typed handle for the soccer cards loading layout. It has no public view references,
 * only two bindable variables: a lifecycle owner wrapper and a generic loading view model. The
 * implementation fills in the abstract setters for both. The inflate and bind overloads all
 * resolve to the cards loading layout, and the shorter forms pass the library's default component.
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

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetSoccerCardsLoadingBinding extends ViewDataBinding {
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Read by the implementation on each rebind; the getter below only returns it.
   */
  @Bindable
  protected LoadingViewModel mViewModel;

  protected ViewWidgetSoccerCardsLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Only the root and local field count reach the superclass; the layout exposes no views as
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the wrapper, mark it dirty and request a rebind.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Implementations must store the model and request a rebind; the getter alone triggers nothing.
   */
  public abstract void setViewModel(@Nullable LoadingViewModel viewModel);

  @Nullable
  public LoadingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewWidgetSoccerCardsLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWidgetSoccerCardsLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared end point of the three-argument overload, with attachToRoot passed through unchanged.
    return ViewDataBinding.<ViewWidgetSoccerCardsLoadingBinding>inflateInternal(inflater, R.layout.view_widget_soccer_cards_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWidgetSoccerCardsLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWidgetSoccerCardsLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation; the caller must attach the returned root itself.
    return ViewDataBinding.<ViewWidgetSoccerCardsLoadingBinding>inflateInternal(inflater, R.layout.view_widget_soccer_cards_loading, null, false, component);
  }

  public static ViewWidgetSoccerCardsLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetSoccerCardsLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from the cards loading layout.
    return (ViewWidgetSoccerCardsLoadingBinding)bind(component, view, R.layout.view_widget_soccer_cards_loading);
  }
}
