/*
 * Abstract data-binding class for the view_timeslice_debug layout. It keeps the five TextViews
 * found by id as final fields and holds two bindable variables, a LifecycleOwnerWrapper and a
 * TimeSliceDebugViewModel, whose setters a subclass must implement. The plain inflate and bind
 * overloads pass DataBindingUtil's default component to the deprecated overloads. Those overloads
 * hand the layout resource id to ViewDataBinding, so the library builds the matching concrete
 * binding.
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

import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSliceDebugViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewTimesliceDebugBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentPlayInfo;

  @NonNull
  public final TextView currentStreamInfo;

  @NonNull
  public final TextView videoLastSeekInfo;

  @NonNull
  public final TextView videoSeekbarInfo;

  @NonNull
  public final TextView videoStreamInfo;

  /**
   * Read by the getter. The subclass setter writes it, marks it dirty and requests a rebind, so
   * assigning the field directly would not refresh the views.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected TimeSliceDebugViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The TextViews arrive
   * in this fixed order, and the subclass's super call must pass them in the same order.
   */
  protected ViewTimesliceDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView currentPlayInfo, TextView currentStreamInfo, TextView videoLastSeekInfo,
      TextView videoSeekbarInfo, TextView videoStreamInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentPlayInfo = currentPlayInfo;
    this.currentStreamInfo = currentStreamInfo;
    this.videoLastSeekInfo = videoLastSeekInfo;
    this.videoSeekbarInfo = videoSeekbarInfo;
    this.videoStreamInfo = videoStreamInfo;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable TimeSliceDebugViewModel viewModel);

  @Nullable
  public TimeSliceDebugViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewTimesliceDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set globally through DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ViewTimesliceDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ViewTimesliceDebugBinding>inflateInternal(inflater, R.layout.view_timeslice_debug, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewTimesliceDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ViewTimesliceDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attach, so the caller must add the returned root view to a
    // hierarchy.
    return ViewDataBinding.<ViewTimesliceDebugBinding>inflateInternal(inflater, R.layout.view_timeslice_debug, null, false, bindingComponent);
  }

  public static ViewTimesliceDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewTimesliceDebugBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // bind finds or creates the binding for a view inflated from view_timeslice_debug. The cast
    // relies on that layout id mapping to this type.
    return (ViewTimesliceDebugBinding)bind(bindingComponent, view, R.layout.view_timeslice_debug);
  }
}
