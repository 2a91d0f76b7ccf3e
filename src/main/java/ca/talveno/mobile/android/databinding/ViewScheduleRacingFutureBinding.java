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

/**
 * Base of the view_schedule_racing_future layout's binding: the views its view model fills, and its variables.
 */
public abstract class ViewScheduleRacingFutureBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView startDate;

  @NonNull
  public final android.widget.ImageView flagIcon;

  @NonNull
  public final android.widget.TextView eventName;

  @NonNull
  public final android.widget.ImageView mapIcon;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.leagueseasondetails.schedule.ScheduleFutureEventViewModel mViewModel;

  protected ViewScheduleRacingFutureBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView startDate, android.widget.ImageView flagIcon, android.widget.TextView eventName, android.widget.ImageView mapIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startDate = startDate;
    this.flagIcon = flagIcon;
    this.eventName = eventName;
    this.mapIcon = mapIcon;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.leagueseasondetails.schedule.ScheduleFutureEventViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.leagueseasondetails.schedule.ScheduleFutureEventViewModel viewModel);

  @NonNull
  public static ViewScheduleRacingFutureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewScheduleRacingFutureBinding>inflateInternal(inflater, R.layout.view_schedule_racing_future, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewScheduleRacingFutureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewScheduleRacingFutureBinding bind(@NonNull View view) {
    return (ViewScheduleRacingFutureBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_schedule_racing_future);
  }
}
