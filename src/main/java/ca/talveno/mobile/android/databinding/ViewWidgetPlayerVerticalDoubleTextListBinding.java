/*
 * Declares the binding contract for a list widget layout whose middle section is an included
 * vertical list, exposed as content. Its bindable variables are a lifecycle owner wrapper and a
 * list widget view model. Getters return the stored fields, while setters are left to the concrete
 * subclass. Every static inflate and bind overload resolves to one layout resource, and the
 * overloads without a component argument fill in the default data binding component.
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
public abstract class ViewWidgetPlayerVerticalDoubleTextListBinding extends ViewDataBinding {
  @NonNull
  public final ViewWidgetVerticalListBinding content;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected ListWidgetViewModel mViewModel;

  protected ViewWidgetPlayerVerticalDoubleTextListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewWidgetVerticalListBinding content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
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
  public static ViewWidgetPlayerVerticalDoubleTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetPlayerVerticalDoubleTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding. With attachToRoot false, root only supplies
    // layout parameters and the view is not added to it.
    return ViewDataBinding.<ViewWidgetPlayerVerticalDoubleTextListBinding>inflateInternal(inflater, R.layout.view_widget_player_vertical_double_text_list, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWidgetPlayerVerticalDoubleTextListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetPlayerVerticalDoubleTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and has no layout
    // parameters from a parent.
    return ViewDataBinding.<ViewWidgetPlayerVerticalDoubleTextListBinding>inflateInternal(inflater, R.layout.view_widget_player_vertical_double_text_list, null, false, component);
  }

  public static ViewWidgetPlayerVerticalDoubleTextListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetPlayerVerticalDoubleTextListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout, casting the base result to this binding
    // type.
    return (ViewWidgetPlayerVerticalDoubleTextListBinding)bind(component, view, R.layout.view_widget_player_vertical_double_text_list);
  }
}
