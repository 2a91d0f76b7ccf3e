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

// The base of the view_scoreboard_team_game layout's binding (what the data-binding compiler writes beside
// ViewScoreboardTeamGameBindingImpl): its views and variables.
public abstract class ViewScoreboardTeamGameBinding extends ViewDataBinding {
  @NonNull
  public final ca.talveno.mobile.android.common.view.BaseballDiamondsView baseballDiamondsContainer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomContainer;

  @NonNull
  public final android.widget.TextView bottomTeamCriticalCondition;

  @NonNull
  public final android.widget.ImageView bottomTeamLogo;

  @NonNull
  public final android.widget.FrameLayout bottomTeamLogoContainer;

  @NonNull
  public final android.widget.TextView bottomTeamName;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier bottomTeamNameBarrier;

  @NonNull
  public final android.widget.TextView bottomTeamPlace;

  @NonNull
  public final android.widget.ImageView bottomTeamPossessionImage;

  @NonNull
  public final android.widget.TextView bottomTeamRecord;

  @NonNull
  public final android.widget.TextView bottomTeamScore;

  @NonNull
  public final android.widget.TextView bottomTeamScoreShootout;

  @NonNull
  public final android.widget.TextView bottomTeamSpecialCondition;

  @NonNull
  public final android.widget.ImageView broadcasterLogo;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentRoot;

  @NonNull
  public final android.widget.TextView eventOdds;

  @NonNull
  public final android.widget.TextView eventTitle;

  @NonNull
  public final android.widget.LinearLayout rightContainer;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier scoreBarrier;

  @NonNull
  public final android.widget.TextView seriesStatus;

  @NonNull
  public final android.widget.FrameLayout timeContainer;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier topContentBarrier;

  @NonNull
  public final android.widget.TextView topTeamCriticalCondition;

  @NonNull
  public final android.widget.ImageView topTeamLogo;

  @NonNull
  public final android.widget.FrameLayout topTeamLogoContainer;

  @NonNull
  public final android.widget.TextView topTeamName;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier topTeamNameBarrier;

  @NonNull
  public final android.widget.TextView topTeamPlace;

  @NonNull
  public final android.widget.ImageView topTeamPossessionImage;

  @NonNull
  public final android.widget.TextView topTeamRecord;

  @NonNull
  public final android.widget.TextView topTeamScore;

  @NonNull
  public final android.widget.TextView topTeamScoreShootout;

  @NonNull
  public final android.widget.TextView topTeamSpecialCondition;

  @NonNull
  public final android.view.View verticalSeparator;

  @NonNull
  public final android.widget.TextView viewVideoHighlightThumbnailA;

  @NonNull
  public final android.widget.TextView watchLiveButton;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModel mViewModel;

  protected ViewScoreboardTeamGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ca.talveno.mobile.android.common.view.BaseballDiamondsView baseballDiamondsContainer,
      androidx.constraintlayout.widget.ConstraintLayout bottomContainer,
      android.widget.TextView bottomTeamCriticalCondition,
      android.widget.ImageView bottomTeamLogo,
      android.widget.FrameLayout bottomTeamLogoContainer,
      android.widget.TextView bottomTeamName,
      androidx.constraintlayout.widget.Barrier bottomTeamNameBarrier,
      android.widget.TextView bottomTeamPlace,
      android.widget.ImageView bottomTeamPossessionImage,
      android.widget.TextView bottomTeamRecord,
      android.widget.TextView bottomTeamScore,
      android.widget.TextView bottomTeamScoreShootout,
      android.widget.TextView bottomTeamSpecialCondition,
      android.widget.ImageView broadcasterLogo,
      androidx.constraintlayout.widget.ConstraintLayout contentRoot,
      android.widget.TextView eventOdds,
      android.widget.TextView eventTitle,
      android.widget.LinearLayout rightContainer,
      androidx.constraintlayout.widget.Barrier scoreBarrier,
      android.widget.TextView seriesStatus,
      android.widget.FrameLayout timeContainer,
      androidx.constraintlayout.widget.Barrier topContentBarrier,
      android.widget.TextView topTeamCriticalCondition,
      android.widget.ImageView topTeamLogo,
      android.widget.FrameLayout topTeamLogoContainer,
      android.widget.TextView topTeamName,
      androidx.constraintlayout.widget.Barrier topTeamNameBarrier,
      android.widget.TextView topTeamPlace,
      android.widget.ImageView topTeamPossessionImage,
      android.widget.TextView topTeamRecord,
      android.widget.TextView topTeamScore,
      android.widget.TextView topTeamScoreShootout,
      android.widget.TextView topTeamSpecialCondition,
      android.view.View verticalSeparator,
      android.widget.TextView viewVideoHighlightThumbnailA,
      android.widget.TextView watchLiveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseballDiamondsContainer = baseballDiamondsContainer;
    this.bottomContainer = bottomContainer;
    this.bottomTeamCriticalCondition = bottomTeamCriticalCondition;
    this.bottomTeamLogo = bottomTeamLogo;
    this.bottomTeamLogoContainer = bottomTeamLogoContainer;
    this.bottomTeamName = bottomTeamName;
    this.bottomTeamNameBarrier = bottomTeamNameBarrier;
    this.bottomTeamPlace = bottomTeamPlace;
    this.bottomTeamPossessionImage = bottomTeamPossessionImage;
    this.bottomTeamRecord = bottomTeamRecord;
    this.bottomTeamScore = bottomTeamScore;
    this.bottomTeamScoreShootout = bottomTeamScoreShootout;
    this.bottomTeamSpecialCondition = bottomTeamSpecialCondition;
    this.broadcasterLogo = broadcasterLogo;
    this.contentRoot = contentRoot;
    this.eventOdds = eventOdds;
    this.eventTitle = eventTitle;
    this.rightContainer = rightContainer;
    this.scoreBarrier = scoreBarrier;
    this.seriesStatus = seriesStatus;
    this.timeContainer = timeContainer;
    this.topContentBarrier = topContentBarrier;
    this.topTeamCriticalCondition = topTeamCriticalCondition;
    this.topTeamLogo = topTeamLogo;
    this.topTeamLogoContainer = topTeamLogoContainer;
    this.topTeamName = topTeamName;
    this.topTeamNameBarrier = topTeamNameBarrier;
    this.topTeamPlace = topTeamPlace;
    this.topTeamPossessionImage = topTeamPossessionImage;
    this.topTeamRecord = topTeamRecord;
    this.topTeamScore = topTeamScore;
    this.topTeamScoreShootout = topTeamScoreShootout;
    this.topTeamSpecialCondition = topTeamSpecialCondition;
    this.verticalSeparator = verticalSeparator;
    this.viewVideoHighlightThumbnailA = viewVideoHighlightThumbnailA;
    this.watchLiveButton = watchLiveButton;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModel viewModel);

  @NonNull
  public static ViewScoreboardTeamGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewScoreboardTeamGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewScoreboardTeamGameBinding>inflateInternal(inflater, R.layout.view_scoreboard_team_game, root, attachToRoot, component);
  }

  @NonNull
  public static ViewScoreboardTeamGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewScoreboardTeamGameBinding bind(@NonNull View view) {
    return (ViewScoreboardTeamGameBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_scoreboard_team_game);
  }
}
