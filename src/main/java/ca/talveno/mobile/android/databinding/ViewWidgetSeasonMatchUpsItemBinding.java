/*
 * Declares the typed binding for one season match-up row: title and date text views, two team
 * image views, and the wrapper and event view model held for a subclass to bind. The static
 * inflate and bind methods all resolve to the same row layout, which is the layout id the widget
 * binding passes to its list binding. The shorter overloads only add the default binding component
 * before delegating.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.widgets.seasonmatchups.SeasonMatchUpsEventViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetSeasonMatchUpsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView leftTeam;

  @NonNull
  public final ImageView rightTeam;

  @NonNull
  public final TextView title;

  /**
   * Set through the abstract setters. The getters return the last value stored, which is null
   * until a setter runs.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected SeasonMatchUpsEventViewModel mViewModel;

  /**
   * Takes view references already located by the subclass; they stay fixed for the binding's
   * lifetime.
   */
  protected ViewWidgetSeasonMatchUpsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView date, ImageView leftTeam, ImageView rightTeam,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.leftTeam = leftTeam;
    this.rightTeam = rightTeam;
    this.title = title;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  public abstract void setViewModel(@Nullable SeasonMatchUpsEventViewModel viewModel);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @Nullable
  public SeasonMatchUpsEventViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewWidgetSeasonMatchUpsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetSeasonMatchUpsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the row layout with the given parent, attaching to it only when attachToRoot is
    // true.
    return ViewDataBinding.<ViewWidgetSeasonMatchUpsItemBinding>inflateInternal(inflater, R.layout.view_widget_season_match_ups_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWidgetSeasonMatchUpsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetSeasonMatchUpsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row's root view comes back detached and must be added by the
    // caller.
    return ViewDataBinding.<ViewWidgetSeasonMatchUpsItemBinding>inflateInternal(inflater, R.layout.view_widget_season_match_ups_item, null, false, component);
  }

  public static ViewWidgetSeasonMatchUpsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetSeasonMatchUpsItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an existing view inflated from the row layout and casts it to this
    // type.
    return (ViewWidgetSeasonMatchUpsItemBinding)bind(component, view, R.layout.view_widget_season_match_ups_item);
  }
}
