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
 * Base of the view_scoreboard_tennis_game layout's binding: the views its view model fills, and its variables.
 */
public abstract class ViewScoreboardTennisGameBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView eventTitle;

  @NonNull
  public final android.widget.ImageView liveLogo;

  @NonNull
  public final android.widget.TextView gameStatus;

  @NonNull
  public final android.widget.ImageView brandLogo;

  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewScoreboardTennisGamePlayerBinding firstPlayer;

  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewScoreboardTennisGamePlayerBinding secondPlayer;

  @NonNull
  public final android.widget.LinearLayout timeSection;

  @NonNull
  public final android.widget.TextView time;

  @NonNull
  public final android.widget.ImageView broadcasterLogo;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.gamestatus.TennisGameViewModel mViewModel;

  protected ViewScoreboardTennisGameBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView eventTitle, android.widget.ImageView liveLogo, android.widget.TextView gameStatus, android.widget.ImageView brandLogo, ca.talveno.mobile.android.databinding.ViewScoreboardTennisGamePlayerBinding firstPlayer, ca.talveno.mobile.android.databinding.ViewScoreboardTennisGamePlayerBinding secondPlayer, android.widget.LinearLayout timeSection, android.widget.TextView time, android.widget.ImageView broadcasterLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventTitle = eventTitle;
    this.liveLogo = liveLogo;
    this.gameStatus = gameStatus;
    this.brandLogo = brandLogo;
    this.firstPlayer = firstPlayer;
    this.secondPlayer = secondPlayer;
    this.timeSection = timeSection;
    this.time = time;
    this.broadcasterLogo = broadcasterLogo;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.gamestatus.TennisGameViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.gamestatus.TennisGameViewModel viewModel);

  @NonNull
  public static ViewScoreboardTennisGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewScoreboardTennisGameBinding>inflateInternal(inflater, R.layout.view_scoreboard_tennis_game, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewScoreboardTennisGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewScoreboardTennisGameBinding bind(@NonNull View view) {
    return (ViewScoreboardTennisGameBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_scoreboard_tennis_game);
  }
}
