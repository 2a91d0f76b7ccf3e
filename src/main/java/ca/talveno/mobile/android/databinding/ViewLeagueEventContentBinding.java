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

// The base of the view_league_event_content layout's binding (what the data-binding compiler writes beside
// ViewLeagueEventContentBindingImpl): its views and variables.
public abstract class ViewLeagueEventContentBinding extends ViewDataBinding {
  @NonNull
  public final ca.talveno.mobile.android.common.view.BaseballDiamondsView baseballDiamondsContainer;

  @NonNull
  public final android.widget.ImageView broadcasterLogo;

  @NonNull
  public final android.widget.TextView eventDate;

  @NonNull
  public final android.widget.TextView eventOdds;

  @NonNull
  public final android.widget.TextView eventTitle;

  @NonNull
  public final android.widget.TextView gameScore;

  @NonNull
  public final android.widget.TextView gameSpecialCondition;

  @NonNull
  public final android.widget.TextView gameStatus;

  @NonNull
  public final android.widget.LinearLayout gameStatusContainer;

  @NonNull
  public final android.view.View leftTeamButton;

  @NonNull
  public final android.widget.TextView leftTeamCriticalCondition;

  @NonNull
  public final android.widget.ImageView leftTeamFootball;

  @NonNull
  public final android.widget.ImageView leftTeamLogo;

  @NonNull
  public final android.widget.TextView leftTeamName;

  @NonNull
  public final android.widget.LinearLayout leftTeamNameContainer;

  @NonNull
  public final android.widget.TextView leftTeamSpecialCondition;

  @NonNull
  public final android.widget.LinearLayout leftTeamTimeoutsGroup;

  @NonNull
  public final android.view.View rightTeamButton;

  @NonNull
  public final android.widget.TextView rightTeamCriticalCondition;

  @NonNull
  public final android.widget.ImageView rightTeamFootball;

  @NonNull
  public final android.widget.ImageView rightTeamLogo;

  @NonNull
  public final android.widget.TextView rightTeamName;

  @NonNull
  public final android.widget.LinearLayout rightTeamNameContainer;

  @NonNull
  public final android.widget.TextView rightTeamSpecialCondition;

  @NonNull
  public final android.widget.LinearLayout rightTeamTimeoutsGroup;

  @NonNull
  public final android.widget.TextView seriesStatus;

  @NonNull
  public final android.widget.TextView venue;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.gamestatus.TeamGameViewModel mViewModel;

  protected ViewLeagueEventContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ca.talveno.mobile.android.common.view.BaseballDiamondsView baseballDiamondsContainer,
      android.widget.ImageView broadcasterLogo,
      android.widget.TextView eventDate,
      android.widget.TextView eventOdds,
      android.widget.TextView eventTitle,
      android.widget.TextView gameScore,
      android.widget.TextView gameSpecialCondition,
      android.widget.TextView gameStatus,
      android.widget.LinearLayout gameStatusContainer,
      android.view.View leftTeamButton,
      android.widget.TextView leftTeamCriticalCondition,
      android.widget.ImageView leftTeamFootball,
      android.widget.ImageView leftTeamLogo,
      android.widget.TextView leftTeamName,
      android.widget.LinearLayout leftTeamNameContainer,
      android.widget.TextView leftTeamSpecialCondition,
      android.widget.LinearLayout leftTeamTimeoutsGroup,
      android.view.View rightTeamButton,
      android.widget.TextView rightTeamCriticalCondition,
      android.widget.ImageView rightTeamFootball,
      android.widget.ImageView rightTeamLogo,
      android.widget.TextView rightTeamName,
      android.widget.LinearLayout rightTeamNameContainer,
      android.widget.TextView rightTeamSpecialCondition,
      android.widget.LinearLayout rightTeamTimeoutsGroup,
      android.widget.TextView seriesStatus,
      android.widget.TextView venue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseballDiamondsContainer = baseballDiamondsContainer;
    this.broadcasterLogo = broadcasterLogo;
    this.eventDate = eventDate;
    this.eventOdds = eventOdds;
    this.eventTitle = eventTitle;
    this.gameScore = gameScore;
    this.gameSpecialCondition = gameSpecialCondition;
    this.gameStatus = gameStatus;
    this.gameStatusContainer = gameStatusContainer;
    this.leftTeamButton = leftTeamButton;
    this.leftTeamCriticalCondition = leftTeamCriticalCondition;
    this.leftTeamFootball = leftTeamFootball;
    this.leftTeamLogo = leftTeamLogo;
    this.leftTeamName = leftTeamName;
    this.leftTeamNameContainer = leftTeamNameContainer;
    this.leftTeamSpecialCondition = leftTeamSpecialCondition;
    this.leftTeamTimeoutsGroup = leftTeamTimeoutsGroup;
    this.rightTeamButton = rightTeamButton;
    this.rightTeamCriticalCondition = rightTeamCriticalCondition;
    this.rightTeamFootball = rightTeamFootball;
    this.rightTeamLogo = rightTeamLogo;
    this.rightTeamName = rightTeamName;
    this.rightTeamNameContainer = rightTeamNameContainer;
    this.rightTeamSpecialCondition = rightTeamSpecialCondition;
    this.rightTeamTimeoutsGroup = rightTeamTimeoutsGroup;
    this.seriesStatus = seriesStatus;
    this.venue = venue;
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
  public static ViewLeagueEventContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLeagueEventContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLeagueEventContentBinding>inflateInternal(inflater, R.layout.view_league_event_content, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLeagueEventContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewLeagueEventContentBinding bind(@NonNull View view) {
    return (ViewLeagueEventContentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_league_event_content);
  }
}
