/*
 * Gives typed access to the arrow, the logo and the rounded container of the time-slice button
 * layout, and holds the two variables that drive it: a lifecycle owner wrapper and a view model.
 * Every bind and inflate entry point ends in one of two deprecated overloads, which pass this
 * layout's id to ViewDataBinding and cast the result to this type, so the cast holds only for that
 * layout. The setters are abstract, and the getters return the protected fields that a subclass
 * writes.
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

import com.evtara.media.sdk.viewmodel.player.immersive.multiview.MultiViewTimeSliceButtonViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewMultiViewTimesliceButtonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ConstraintLayout timeSliceButton;

  @NonNull
  public final ImageView timeSliceLogo;

  /**
   * Protected so that a subclass setter can write it and its binding pass can read it; it stays
   * null until a wrapper is set.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected MultiViewTimeSliceButtonViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the three views
   * arrive already cast from the mapped hierarchy.
   */
  protected ViewMultiViewTimesliceButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrow, ConstraintLayout timeSliceButton,
      ImageView timeSliceLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.timeSliceButton = timeSliceButton;
    this.timeSliceLogo = timeSliceLogo;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable MultiViewTimeSliceButtonViewModel viewModel);

  @Nullable
  public MultiViewTimeSliceButtonViewModel getViewModel() {
    return mViewModel;
  }

  public static ViewMultiViewTimesliceButtonBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which is null unless one has been registered
    // there.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMultiViewTimesliceButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewMultiViewTimesliceButtonBinding)bind(component, view, R.layout.view_multi_view_timeslice_button);
  }

  @NonNull
  public static ViewMultiViewTimesliceButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMultiViewTimesliceButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMultiViewTimesliceButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the layout detached, so no parent layout
    // params are applied to it.
    return (ViewMultiViewTimesliceButtonBinding)inflateInternal(inflater, R.layout.view_multi_view_timeslice_button, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewMultiViewTimesliceButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewMultiViewTimesliceButtonBinding)inflateInternal(inflater, R.layout.view_multi_view_timeslice_button, root, attachToRoot, component);
  }
}
