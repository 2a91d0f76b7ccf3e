/*
 * Typed binding class for the view_widget_bio layout, holding a lifecycle wrapper and a list
 * widget view model. The static inflate and bind overloads all pass the layout resource id to the
 * data binding base, using DataBindingUtil's default component when none is given. The generated
 * implementation supplies the two setters, and the getters return the stored fields.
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

import com.evtara.media.sdk.viewmodel.widgets.list.ListWidgetViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetBioBinding extends ViewDataBinding {
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected ListWidgetViewModel mViewModel;

  @NonNull
  public static ViewWidgetBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWidgetBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates view_widget_bio and, when attachToRoot is true, adds it to root.
    return ViewDataBinding.<ViewWidgetBioBinding>inflateInternal(inflater, R.layout.view_widget_bio, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWidgetBioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWidgetBioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no layout params from a container.
    return ViewDataBinding.<ViewWidgetBioBinding>inflateInternal(inflater, R.layout.view_widget_bio, null, false, component);
  }

  public static ViewWidgetBioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetBioBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view already inflated from view_widget_bio; the cast fails if the
    // view came from a different layout.
    return (ViewWidgetBioBinding)bind(component, view, R.layout.view_widget_bio);
  }

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Implementations must mark the wrapper dirty and schedule a rebind, not only store it.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public ListWidgetViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable ListWidgetViewModel viewModel);

  /**
   * The local field count sizes the base's table of observed fields.
   */
  protected ViewWidgetBioBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
