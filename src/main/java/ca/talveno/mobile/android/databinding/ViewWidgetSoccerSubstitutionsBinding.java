/*
 * Declares the typed binding for the soccer substitutions widget layout. It holds the list's
 * RecyclerView and two bindable variables, a lifecycle-owner wrapper and a list view model. A
 * concrete subclass implements the setters that store those variables and schedule a rebind. The
 * static inflate and bind methods go through ViewDataBinding with this layout's resource id, and
 * the shorter overloads fill in DataBindingUtil's default component before delegating to the
 * longer ones.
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
public abstract class ViewWidgetSoccerSubstitutionsBinding extends ViewDataBinding {
  /**
   * The subclass fills this list with rows from the item layout. It is final and assigned once in
   * the constructor.
   */
  @NonNull
  public final RecyclerView items;

  /**
   * The subclass setter writes this field and its binding pass reads it. The getter only returns
   * it.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected ListWidgetViewModel mViewModel;

  protected ViewWidgetSoccerSubstitutionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView items) {
    super(_bindingComponent, _root, _localFieldCount);
    this.items = items;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so the views change only
   * when the bindings next run.
   */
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
  public static ViewWidgetSoccerSubstitutionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers without a custom binding component can use the
    // short form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetSoccerSubstitutionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetSoccerSubstitutionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which layout is inflated. attachToRoot decides whether the new view is
    // added to root or only uses root for layout parameters.
    return ViewDataBinding.<ViewWidgetSoccerSubstitutionsBinding>inflateInternal(inflater, R.layout.view_widget_soccer_substitutions, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewWidgetSoccerSubstitutionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view detached, so the caller must
    // add getRoot() to a parent itself.
    return ViewDataBinding.<ViewWidgetSoccerSubstitutionsBinding>inflateInternal(inflater, R.layout.view_widget_soccer_substitutions, null, false, component);
  }

  public static ViewWidgetSoccerSubstitutionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetSoccerSubstitutionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view. The view is expected to be the root of this layout, because
    // the result is cast to this binding type.
    return (ViewWidgetSoccerSubstitutionsBinding)bind(component, view, R.layout.view_widget_soccer_substitutions);
  }
}
