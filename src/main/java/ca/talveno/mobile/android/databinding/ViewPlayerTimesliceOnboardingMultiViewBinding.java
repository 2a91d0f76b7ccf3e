/*
 * Holds final references to the guideline and the two text views of the timeslice onboarding
 * multi-view layout. It also holds the bindable lifecycle owner wrapper and the multi-view view
 * model. Instances come from the inflate or bind factories, which use DataBindingUtil's default
 * component when none is given and delegate to ViewDataBinding with this layout id. The subclass
 * implements the setters, and the getters return the protected fields.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.player.timeslice.onboarding.TimeSliceOnboardingMultiViewViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewPlayerTimesliceOnboardingMultiViewBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guide;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView title;

  /**
   * Both variables stay null until the matching subclass setter assigns them.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected TimeSliceOnboardingMultiViewViewModel mViewModel;

  /**
   * guide is passed in alongside the text views, so callers can reach the guideline through the
   * binding.
   */
  protected ViewPlayerTimesliceOnboardingMultiViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guide, TextView next, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guide = guide;
    this.next = next;
    this.title = title;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable TimeSliceOnboardingMultiViewViewModel viewModel);

  @Nullable
  public TimeSliceOnboardingMultiViewViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default component; root supplies layout parameters, and attachToRoot
   * decides whether the inflated view is added to it.
   */
  @NonNull
  public static ViewPlayerTimesliceOnboardingMultiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPlayerTimesliceOnboardingMultiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPlayerTimesliceOnboardingMultiViewBinding>inflateInternal(inflater, R.layout.view_player_timeslice_onboarding_multi_view, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPlayerTimesliceOnboardingMultiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent means the returned root view has no parent layout parameters yet.
   */
  @NonNull
  @Deprecated
  public static ViewPlayerTimesliceOnboardingMultiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewPlayerTimesliceOnboardingMultiViewBinding>inflateInternal(inflater, R.layout.view_player_timeslice_onboarding_multi_view, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static ViewPlayerTimesliceOnboardingMultiViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPlayerTimesliceOnboardingMultiViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from view_player_timeslice_onboarding_multi_view.
    return (ViewPlayerTimesliceOnboardingMultiViewBinding)bind(component, view, R.layout.view_player_timeslice_onboarding_multi_view);
  }
}
