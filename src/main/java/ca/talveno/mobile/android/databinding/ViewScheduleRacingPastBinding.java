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
 * Base of the view_schedule_racing_past layout's binding: the views its view model fills, and its variables.
 */
public abstract class ViewScheduleRacingPastBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView round;

  @NonNull
  public final android.widget.ImageView flagIcon;

  @NonNull
  public final android.widget.TextView eventName;

  @NonNull
  public final android.widget.TextView winner;

  @NonNull
  public final android.widget.TextView championShortName;

  @NonNull
  public final android.widget.TextView results;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.leagueseasondetails.schedule.SchedulePastEventViewModel mViewModel;

  protected ViewScheduleRacingPastBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView round, android.widget.ImageView flagIcon, android.widget.TextView eventName, android.widget.TextView winner, android.widget.TextView championShortName, android.widget.TextView results) {
    super(_bindingComponent, _root, _localFieldCount);
    this.round = round;
    this.flagIcon = flagIcon;
    this.eventName = eventName;
    this.winner = winner;
    this.championShortName = championShortName;
    this.results = results;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.leagueseasondetails.schedule.SchedulePastEventViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.leagueseasondetails.schedule.SchedulePastEventViewModel viewModel);

  @NonNull
  public static ViewScheduleRacingPastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewScheduleRacingPastBinding>inflateInternal(inflater, R.layout.view_schedule_racing_past, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewScheduleRacingPastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewScheduleRacingPastBinding bind(@NonNull View view) {
    return (ViewScheduleRacingPastBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_schedule_racing_past);
  }
}
