/*
 * Gives typed access to the views of the view_home_loading_linear layout and holds its two
 * bindable variables, a LifecycleOwnerWrapper and a LoadingViewModel, which a concrete subclass
 * pushes into those views. Every inflate overload ends in inflateInternal with that single layout
 * id, and both bind overloads wrap a view that is already inflated. The setters are abstract,
 * while the getters only return the protected fields the subclass writes.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
public abstract class ViewHomeLoadingLinearBinding extends ViewDataBinding {
  /**
   * Binding of the included event layout, fixed at construction and never replaced.
   */
  @NonNull
  public final ViewLeagueEventLoadingBinding event;

  /**
   * Container of the loading placeholders; the subclass binds the view model into it.
   */
  @NonNull
  public final LinearLayout loadingContent;

  /**
   * Written only through the subclass setter; null until a value is set.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected LoadingViewModel mViewModel;

  protected ViewHomeLoadingLinearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewLeagueEventLoadingBinding event, LinearLayout loadingContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.event = event;
    this.loadingContent = loadingContent;
  }

  /**
   * Abstract so the implementation can mark the change and schedule a rebind instead of only
   * storing the field.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable LoadingViewModel viewModel);

  @Nullable
  public LoadingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewHomeLoadingLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHomeLoadingLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHomeLoadingLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters, as
    // with LayoutInflater.inflate.
    return ViewDataBinding.<ViewHomeLoadingLinearBinding>inflateInternal(inflater, R.layout.view_home_loading_linear, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewHomeLoadingLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root itself.
    return ViewDataBinding.<ViewHomeLoadingLinearBinding>inflateInternal(inflater, R.layout.view_home_loading_linear, null, false, component);
  }

  public static ViewHomeLoadingLinearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHomeLoadingLinearBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from view_home_loading_linear, the layout id passed
    // to the lookup.
    return (ViewHomeLoadingLinearBinding) bind(component, view, R.layout.view_home_loading_linear);
  }
}
