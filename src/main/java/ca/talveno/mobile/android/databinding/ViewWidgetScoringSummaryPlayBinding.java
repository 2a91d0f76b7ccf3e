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

// The base of the view_widget_scoring_summary_play layout's binding (what the data-binding compiler writes beside
// ViewWidgetScoringSummaryPlayBindingImpl): its views and variables.
public abstract class ViewWidgetScoringSummaryPlayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView conversionPlay;

  @NonNull
  public final android.widget.TextView firstTeam;

  @NonNull
  public final android.widget.ImageView goalImage;

  @NonNull
  public final android.widget.TextView play;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout score;

  @NonNull
  public final android.widget.TextView secondTeam;

  @NonNull
  public final android.widget.ImageView team;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout teamContainer;

  @NonNull
  public final android.widget.TextView teamSeparator;

  @NonNull
  public final android.widget.TextView time;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryPlayViewModel mViewModel;

  protected ViewWidgetScoringSummaryPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView conversionPlay,
      android.widget.TextView firstTeam,
      android.widget.ImageView goalImage,
      android.widget.TextView play,
      androidx.constraintlayout.widget.ConstraintLayout score,
      android.widget.TextView secondTeam,
      android.widget.ImageView team,
      androidx.constraintlayout.widget.ConstraintLayout teamContainer,
      android.widget.TextView teamSeparator,
      android.widget.TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conversionPlay = conversionPlay;
    this.firstTeam = firstTeam;
    this.goalImage = goalImage;
    this.play = play;
    this.score = score;
    this.secondTeam = secondTeam;
    this.team = team;
    this.teamContainer = teamContainer;
    this.teamSeparator = teamSeparator;
    this.time = time;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryPlayViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryPlayViewModel viewModel);

  @NonNull
  public static ViewWidgetScoringSummaryPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetScoringSummaryPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewWidgetScoringSummaryPlayBinding>inflateInternal(inflater, R.layout.view_widget_scoring_summary_play, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWidgetScoringSummaryPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewWidgetScoringSummaryPlayBinding bind(@NonNull View view) {
    return (ViewWidgetScoringSummaryPlayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_widget_scoring_summary_play);
  }
}
