/*
 * Typed binding class for the view_widget_bio_info layout, which the bio widget uses for its list
 * rows. It holds a lifecycle wrapper and a label list item view model. Every inflate and bind
 * overload passes the row layout id to the data binding base, and DataBindingUtil's default
 * component fills in when none is given. The generated implementation provides the setters that
 * mark fields dirty.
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

import com.evtara.media.sdk.viewmodel.components.LabelListItemViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetBioInfoBinding extends ViewDataBinding {
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected LabelListItemViewModel mViewModel;

  @NonNull
  public static ViewWidgetBioInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWidgetBioInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the row layout and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ViewWidgetBioInfoBinding>inflateInternal(inflater, R.layout.view_widget_bio_info, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWidgetBioInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWidgetBioInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent container, as a detached view.
    return ViewDataBinding.<ViewWidgetBioInfoBinding>inflateInternal(inflater, R.layout.view_widget_bio_info, null, false, component);
  }

  public static ViewWidgetBioInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetBioInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from the row layout; a view from another layout fails the
    // cast.
    return (ViewWidgetBioInfoBinding)bind(component, view, R.layout.view_widget_bio_info);
  }

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LabelListItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations store the value and schedule a rebind, so the row updates on the next pass.
   */
  public abstract void setViewModel(@Nullable LabelListItemViewModel viewModel);

  /**
   * The local field count tells the base how many observed fields it must track.
   */
  protected ViewWidgetBioInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
