/*
 * Typed handle for the view_baseball_diamond layout, exposing the three base ImageViews and two
 * bindable inputs, a BaseballDiamondsViewModel and a LifecycleOwnerWrapper. The static inflate and
 * bind methods create the instance through ViewDataBinding. Callers then pass both inputs through
 * the abstract setters, which the subclass implements by marking them dirty and scheduling a
 * rebind. The getters return the last values stored in the protected fields.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.components.BaseballDiamondsViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewBaseballDiamondBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstBase;

  @NonNull
  public final ImageView secondBase;

  @NonNull
  public final ImageView thirdBase;

  /**
   * Written only by the subclass setter and read in its executeBindings; it may be null, and then
   * each base is bound with a null image model.
   */
  @Bindable
  protected BaseballDiamondsViewModel mViewModel;

  /**
   * Handed unchanged to the binder for all three bases; may be null.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  protected ViewBaseballDiamondBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstBase, ImageView secondBase, ImageView thirdBase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstBase = firstBase;
    this.secondBase = secondBase;
    this.thirdBase = thirdBase;
  }

  /**
   * Implementations store the value in mViewModel, which getViewModel returns, and schedule a
   * rebind.
   */
  public abstract void setViewModel(@Nullable BaseballDiamondsViewModel viewModel);

  @Nullable
  public BaseballDiamondsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static ViewBaseballDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBaseballDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates view_baseball_diamond with an explicit component; the other overloads forward here,
    // or to the parentless variant, with the default component.
    return ViewDataBinding.<ViewBaseballDiamondBinding>inflateInternal(inflater, R.layout.view_baseball_diamond, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBaseballDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewBaseballDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewBaseballDiamondBinding>inflateInternal(inflater, R.layout.view_baseball_diamond, null, false, component);
  }

  public static ViewBaseballDiamondBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBaseballDiamondBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewBaseballDiamondBinding)bind(component, view, R.layout.view_baseball_diamond);
  }
}
