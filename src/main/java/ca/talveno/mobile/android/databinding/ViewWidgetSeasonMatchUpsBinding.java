/*
 * Declares the typed binding for the season match-ups widget layout. It exposes the divider and
 * the item RecyclerView, keeps the wrapper and view model that a subclass's setters fill, and
 * offers static inflate and bind entry points. Every inflate overload ends in inflateInternal with
 * the same layout resource; the shorter overloads only add the default binding component.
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

import com.evtara.media.sdk.viewmodel.widgets.seasonmatchups.SeasonMatchUpsWidgetViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetSeasonMatchUpsBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView items;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Written only through the subclass setters; the getters below return whatever was last set,
   * which is null until then.
   */
  @Bindable
  protected SeasonMatchUpsWidgetViewModel mViewModel;

  /**
   * Takes views that the subclass has already located, so the view fields are final and set once.
   */
  protected ViewWidgetSeasonMatchUpsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, RecyclerView items) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.items = items;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  public abstract void setViewModel(@Nullable SeasonMatchUpsWidgetViewModel viewModel);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @Nullable
  public SeasonMatchUpsWidgetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewWidgetSeasonMatchUpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetSeasonMatchUpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight through to inflation of this widget's layout resource.
    return ViewDataBinding.<ViewWidgetSeasonMatchUpsBinding>inflateInternal(inflater, R.layout.view_widget_season_match_ups, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWidgetSeasonMatchUpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewWidgetSeasonMatchUpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ViewWidgetSeasonMatchUpsBinding>inflateInternal(inflater, R.layout.view_widget_season_match_ups, null, false, component);
  }

  public static ViewWidgetSeasonMatchUpsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWidgetSeasonMatchUpsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast expects the binding found for that
    // view to be of this layout's type.
    return (ViewWidgetSeasonMatchUpsBinding)bind(component, view, R.layout.view_widget_season_match_ups);
  }
}
