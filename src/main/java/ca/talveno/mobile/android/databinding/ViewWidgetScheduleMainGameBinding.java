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
 * Base of the view_widget_schedule_main_game layout's binding: the views and variables its callers use.
 */
public abstract class ViewWidgetScheduleMainGameBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView broadcasterLogo;

  @NonNull
  public final ca.talveno.mobile.android.widgets.CarouselScalableContainer container;

  @NonNull
  public final android.widget.TextView date;

  @NonNull
  public final android.widget.TextView gamePageLabel;

  @NonNull
  public final android.widget.TextView gameScore;

  @NonNull
  public final android.widget.TextView gameStatus;

  @NonNull
  public final android.widget.TextView gameTime;

  @NonNull
  public final android.widget.ImageView leftTeamLogo;

  @NonNull
  public final android.widget.ImageView rightTeamLogo;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.schedule.ScheduleMainGameViewModel mViewModel;

  protected ViewWidgetScheduleMainGameBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView broadcasterLogo, ca.talveno.mobile.android.widgets.CarouselScalableContainer container, android.widget.TextView date, android.widget.TextView gamePageLabel, android.widget.TextView gameScore, android.widget.TextView gameStatus, android.widget.TextView gameTime, android.widget.ImageView leftTeamLogo, android.widget.ImageView rightTeamLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.broadcasterLogo = broadcasterLogo;
    this.container = container;
    this.date = date;
    this.gamePageLabel = gamePageLabel;
    this.gameScore = gameScore;
    this.gameStatus = gameStatus;
    this.gameTime = gameTime;
    this.leftTeamLogo = leftTeamLogo;
    this.rightTeamLogo = rightTeamLogo;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.schedule.ScheduleMainGameViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.schedule.ScheduleMainGameViewModel viewModel);

  @NonNull
  public static ViewWidgetScheduleMainGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewWidgetScheduleMainGameBinding>inflateInternal(inflater, R.layout.view_widget_schedule_main_game, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetScheduleMainGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewWidgetScheduleMainGameBinding bind(@NonNull View view) {
    return (ViewWidgetScheduleMainGameBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_widget_schedule_main_game);
  }
}
