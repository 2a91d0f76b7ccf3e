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
 * Base of the view_widget_schedule_other_game layout's binding: the views and variables its callers use.
 */
public abstract class ViewWidgetScheduleOtherGameBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView broadcasterLogo;

  @NonNull
  public final android.widget.TextView date;

  @NonNull
  public final android.widget.TextView gameScore;

  @NonNull
  public final android.widget.TextView gameTime;

  @NonNull
  public final android.widget.ImageView teamLogo;

  @NonNull
  public final android.widget.TextView versusLabel;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.schedule.ScheduleOtherGameViewModel mViewModel;

  protected ViewWidgetScheduleOtherGameBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView broadcasterLogo, android.widget.TextView date, android.widget.TextView gameScore, android.widget.TextView gameTime, android.widget.ImageView teamLogo, android.widget.TextView versusLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.broadcasterLogo = broadcasterLogo;
    this.date = date;
    this.gameScore = gameScore;
    this.gameTime = gameTime;
    this.teamLogo = teamLogo;
    this.versusLabel = versusLabel;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.schedule.ScheduleOtherGameViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.schedule.ScheduleOtherGameViewModel viewModel);

  @NonNull
  public static ViewWidgetScheduleOtherGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewWidgetScheduleOtherGameBinding>inflateInternal(inflater, R.layout.view_widget_schedule_other_game, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetScheduleOtherGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewWidgetScheduleOtherGameBinding bind(@NonNull View view) {
    return (ViewWidgetScheduleOtherGameBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_widget_schedule_other_game);
  }
}
