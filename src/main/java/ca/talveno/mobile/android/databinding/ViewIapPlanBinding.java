/*
 * Declares the typed binding for a plan tile layout. It exposes a banner with its text, an
 * included content binding, a terms text and the tile container, along with bindable
 * PlanListItemViewModel and lifecycle owner wrapper variables whose setters subclasses implement.
 * Each static inflate and bind overload ends in ViewDataBinding with R.layout.view_iap_plan, using
 * the default binding component when none is passed.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.iap.list.PlanListItemViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewIapPlanBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout banner;

  @NonNull
  public final TextView bannerText;

  /**
   * Binding of the included content layout, not a plain view. Its variables are set through that
   * binding.
   */
  @NonNull
  public final ViewIapPlanContentBinding content;

  @NonNull
  public final TextView termsCondition;

  @NonNull
  public final ConstraintLayout tile;

  @Bindable
  protected PlanListItemViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Subclasses supply views and the include binding already resolved from the layout, and the
   * constructor only stores them.
   */
  protected ViewIapPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout banner, TextView bannerText, ViewIapPlanContentBinding content,
      TextView termsCondition, ConstraintLayout tile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.bannerText = bannerText;
    this.content = content;
    this.termsCondition = termsCondition;
    this.tile = tile;
  }

  public abstract void setViewModel(@Nullable PlanListItemViewModel viewModel);

  @Nullable
  public PlanListItemViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static ViewIapPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument form, which inflates
    // R.layout.view_iap_plan.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewIapPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewIapPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached (null root, attachToRoot false), so parent layout params are not applied.
    return ViewDataBinding.<ViewIapPlanBinding>inflateInternal(inflater, R.layout.view_iap_plan, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ViewIapPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewIapPlanBinding>inflateInternal(inflater, R.layout.view_iap_plan, root, attachToRoot, component);
  }

  /**
   * Uses the default component for a view that is already inflated.
   */
  public static ViewIapPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewIapPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to come from view_iap_plan.
    return (ViewIapPlanBinding)bind(component, view, R.layout.view_iap_plan);
  }
}
