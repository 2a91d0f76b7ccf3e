/*
 * Declares the typed binding for the team-leaders widget layout, which exposes one RecyclerView of
 * items and two bindable values: a lifecycle-owner wrapper and a team-leaders widget view model.
 * The abstract setters are provided by a concrete subclass, and the getters return the last stored
 * values. The static inflate and bind overloads all resolve to this layout resource, using the
 * default binding component unless one is passed.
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

import com.evtara.media.sdk.viewmodel.widgets.teamleaders.TeamLeadersWidgetViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetTeamLeadersBinding extends ViewDataBinding {
  /**
   * The list view from the layout, passed in by the subclass constructor once the view lookup has
   * located it.
   */
  @NonNull
  public final RecyclerView items;

  /**
   * Written directly by the subclass setters, which also record the change for the next binding
   * pass.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected TeamLeadersWidgetViewModel mViewModel;

  protected ViewWidgetTeamLeadersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView items) {
    super(_bindingComponent, _root, _localFieldCount);
    this.items = items;
  }

  /**
   * Declared abstract so each concrete binding decides which views react when the wrapper changes.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable TeamLeadersWidgetViewModel viewModel);

  @Nullable
  public TeamLeadersWidgetViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates into an optional parent. attachToRoot controls whether the new root is added to it at
   * once.
   */
  @NonNull
  public static ViewWidgetTeamLeadersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetTeamLeadersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent given, layout parameters from a container are not applied, and the caller
   * attaches the root itself.
   */
  @Deprecated
  @NonNull
  public static ViewWidgetTeamLeadersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewWidgetTeamLeadersBinding>inflateInternal(inflater, R.layout.view_widget_team_leaders, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewWidgetTeamLeadersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewWidgetTeamLeadersBinding>inflateInternal(inflater, R.layout.view_widget_team_leaders, root, attachToRoot, component);
  }

  /**
   * Binds an existing view of this layout. The cast in the overload below assumes the view was
   * inflated from this resource.
   */
  public static ViewWidgetTeamLeadersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetTeamLeadersBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewWidgetTeamLeadersBinding)bind(component, view, R.layout.view_widget_team_leaders);
  }
}
