/*
 * Binds the view_widget_player_news_report layout to a ListWidgetViewModel and a
 * LifecycleOwnerWrapper; the layout nests another layout, whose binding is exposed as content. All
 * inflate and bind overloads resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout id, using DataBindingUtil.getDefaultComponent() when no component is given. The
 * concrete subclass builds the nested binding, passes it to the constructor and implements the
 * setters that fill the protected fields the getters return.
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
public abstract class ViewWidgetPlayerNewsReportBinding extends ViewDataBinding {
  /**
   * A ViewWidgetVerticalListBinding rather than a view, so callers reach the nested layout's views
   * and variables through it.
   */
  @NonNull
  public final ViewWidgetVerticalListBinding content;

  /**
   * Stays null until setViewModel is called on the subclass.
   */
  @Bindable
  protected ListWidgetViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  protected ViewWidgetPlayerNewsReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewWidgetVerticalListBinding content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  public abstract void setViewModel(@Nullable ListWidgetViewModel viewModel);

  @Nullable
  public ListWidgetViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static ViewWidgetPlayerNewsReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetPlayerNewsReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetPlayerNewsReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent or attachment, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<ViewWidgetPlayerNewsReportBinding>inflateInternal(inflater, R.layout.view_widget_player_news_report, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewWidgetPlayerNewsReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewWidgetPlayerNewsReportBinding>inflateInternal(inflater, R.layout.view_widget_player_news_report, root, attachToRoot, component);
  }

  public static ViewWidgetPlayerNewsReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetPlayerNewsReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result, so the view must come from this layout.
    return (ViewWidgetPlayerNewsReportBinding)bind(component, view, R.layout.view_widget_player_news_report);
  }
}
