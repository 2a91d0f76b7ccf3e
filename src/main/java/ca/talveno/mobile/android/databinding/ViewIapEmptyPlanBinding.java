/*
 * Declares the typed binding for the empty-plan layout: a ConstraintLayout root and an image view,
 * plus bindable view model and lifecycle owner wrapper variables that subclasses must apply. The
 * static inflate and bind overloads all funnel into ViewDataBinding with
 * R.layout.view_iap_empty_plan, filling in the default binding component when none is given.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.iap.list.EmptyPlanListItemViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewIapEmptyPlanBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout emptyPlanList;

  @NonNull
  public final ImageView image;

  /**
   * Getters read these fields directly, so they reflect the last setter call even before a binding
   * pass runs.
   */
  @Bindable
  protected EmptyPlanListItemViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Subclasses pass views already resolved from the layout. The local field count tells the base
   * class how many observable fields to track.
   */
  protected ViewIapEmptyPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout emptyPlanList, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyPlanList = emptyPlanList;
    this.image = image;
  }

  public abstract void setViewModel(@Nullable EmptyPlanListItemViewModel viewModel);

  @Nullable
  public EmptyPlanListItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Uses the default component, so callers need not supply one.
   */
  @NonNull
  public static ViewIapEmptyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewIapEmptyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewIapEmptyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view is returned detached, and layout
    // params of a parent are not applied.
    return ViewDataBinding.<ViewIapEmptyPlanBinding>inflateInternal(inflater, R.layout.view_iap_empty_plan, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ViewIapEmptyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewIapEmptyPlanBinding>inflateInternal(inflater, R.layout.view_iap_empty_plan, root, attachToRoot, component);
  }

  /**
   * Binds to an already inflated view. The cast in the overload below assumes the view comes from
   * view_iap_empty_plan.
   */
  public static ViewIapEmptyPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewIapEmptyPlanBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewIapEmptyPlanBinding)bind(component, view, R.layout.view_iap_empty_plan);
  }
}
