/*
 * Abstract binding for the pilot widget content layout, exposing its ComposePilotWidgetView as
 * composeView. It holds a PilotWidgetContentViewModel and a LifecycleOwnerWrapper as bindable
 * state. Subclasses implement the two setters and the bind pass. The static methods inflate the
 * layout or attach to an existing view, using the default binding component unless one is given.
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
import ca.talveno.mobile.android.binding.ComposePilotWidgetView;

import com.evtara.media.sdk.viewmodel.widgets.PilotWidgetContentViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewWidgetPilotContentBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass located, and never reassigned, since it
   * is final.
   */
  @NonNull
  public final ComposePilotWidgetView composeView;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected PilotWidgetContentViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; composeView must
   * already be the inflated view.
   */
  public ViewWidgetPilotContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposePilotWidgetView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  public abstract void setViewModel(@Nullable PilotWidgetContentViewModel viewModel);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @Nullable
  public PilotWidgetContentViewModel getViewModel() {
    // Returns the last stored model, or null if none has been stored.
    return mViewModel;
  }

  @NonNull
  public static ViewWidgetPilotContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetPilotContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWidgetPilotContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewWidgetPilotContentBinding>inflateInternal(inflater, R.layout.view_widget_pilot_content, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewWidgetPilotContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ViewWidgetPilotContentBinding>inflateInternal(inflater, R.layout.view_widget_pilot_content, null, false, component);
  }

  public static ViewWidgetPilotContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetPilotContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view and this layout id, then casts the result to this type.
    return (ViewWidgetPilotContentBinding)bind(component, view, R.layout.view_widget_pilot_content);
  }
}
