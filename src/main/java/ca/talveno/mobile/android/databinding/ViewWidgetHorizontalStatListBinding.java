/*
 * Declares the binding for the horizontal stat list layout. It exposes the RecyclerView named
 * items and holds two bindable variables, a LifecycleOwnerWrapper and a ListWidgetViewModel, whose
 * setters are abstract so the concrete subclass decides how a change is recorded and rebound. The
 * getters only return the stored fields. The static factories either inflate
 * view_widget_horizontal_stat_list or attach to an existing view, and each overload without a
 * component argument forwards to the one with it, passing DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.widgets.list.ListWidgetViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetHorizontalStatListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView items;

  /**
   * Stays null until the subclass setter stores a value; both getters read these fields back
   * unchanged.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected ListWidgetViewModel mViewModel;

  /**
   * The caller passes the RecyclerView it already located; _localFieldCount goes to
   * ViewDataBinding as the number of observable-field slots.
   */
  protected ViewWidgetHorizontalStatListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView items) {
    super(_bindingComponent, _root, _localFieldCount);
    this.items = items;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable ListWidgetViewModel viewModel);

  @Nullable
  public ListWidgetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewWidgetHorizontalStatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetHorizontalStatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetHorizontalStatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates this layout resource and returns the binding subclass registered
    // for it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_horizontal_stat_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewWidgetHorizontalStatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_horizontal_stat_list, null, false, component);
  }

  public static ViewWidgetHorizontalStatListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetHorizontalStatListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of view_widget_horizontal_stat_list; the result is cast
    // to this binding type.
    return (ViewWidgetHorizontalStatListBinding)ViewDataBinding.bind(component, view, R.layout.view_widget_horizontal_stat_list);
  }
}
