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
 * Base of the view_schedule_racing_main layout's binding: the views its view model fills, and its variables.
 */
public abstract class ViewScheduleRacingMainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView roundAndDate;

  @NonNull
  public final android.widget.ImageView flagIcon;

  @NonNull
  public final android.widget.TextView eventName;

  @NonNull
  public final android.widget.ImageView mapIcon;

  @NonNull
  public final android.widget.TextView status;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.leagueseasondetails.schedule.ScheduleMainEventViewModel mViewModel;

  protected ViewScheduleRacingMainBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView roundAndDate, android.widget.ImageView flagIcon, android.widget.TextView eventName, android.widget.ImageView mapIcon, android.widget.TextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roundAndDate = roundAndDate;
    this.flagIcon = flagIcon;
    this.eventName = eventName;
    this.mapIcon = mapIcon;
    this.status = status;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.leagueseasondetails.schedule.ScheduleMainEventViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.leagueseasondetails.schedule.ScheduleMainEventViewModel viewModel);

  @NonNull
  public static ViewScheduleRacingMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewScheduleRacingMainBinding>inflateInternal(inflater, R.layout.view_schedule_racing_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewScheduleRacingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewScheduleRacingMainBinding bind(@NonNull View view) {
    return (ViewScheduleRacingMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_schedule_racing_main);
  }
}
