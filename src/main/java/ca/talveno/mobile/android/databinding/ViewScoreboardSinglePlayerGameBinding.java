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
 * Base of the view_scoreboard_single_player_game layout's binding: the views its view model fills, and its variables.
 */
public abstract class ViewScoreboardSinglePlayerGameBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView eventTitle;

  @NonNull
  public final android.widget.TextView date;

  @NonNull
  public final android.widget.TextView topLeftAdditionalInfo1;

  @NonNull
  public final android.widget.TextView topLeftAdditionalInfo2;

  @NonNull
  public final android.widget.TextView topRightAdditionalInfo;

  @NonNull
  public final android.widget.TextView watchLiveButton;

  @NonNull
  public final android.widget.ImageView brandLogo;

  @NonNull
  public final android.widget.TextView positionLabel;

  @NonNull
  public final android.widget.TextView playerLabel;

  @NonNull
  public final android.widget.TextView dataColumn1Label;

  @NonNull
  public final android.widget.TextView dataColumn2Label;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView playerList;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.scoreboard.listitems.SinglePlayerGameViewModel mViewModel;

  protected ViewScoreboardSinglePlayerGameBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView eventTitle, android.widget.TextView date, android.widget.TextView topLeftAdditionalInfo1, android.widget.TextView topLeftAdditionalInfo2, android.widget.TextView topRightAdditionalInfo, android.widget.TextView watchLiveButton, android.widget.ImageView brandLogo, android.widget.TextView positionLabel, android.widget.TextView playerLabel, android.widget.TextView dataColumn1Label, android.widget.TextView dataColumn2Label, androidx.recyclerview.widget.RecyclerView playerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventTitle = eventTitle;
    this.date = date;
    this.topLeftAdditionalInfo1 = topLeftAdditionalInfo1;
    this.topLeftAdditionalInfo2 = topLeftAdditionalInfo2;
    this.topRightAdditionalInfo = topRightAdditionalInfo;
    this.watchLiveButton = watchLiveButton;
    this.brandLogo = brandLogo;
    this.positionLabel = positionLabel;
    this.playerLabel = playerLabel;
    this.dataColumn1Label = dataColumn1Label;
    this.dataColumn2Label = dataColumn2Label;
    this.playerList = playerList;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.scoreboard.listitems.SinglePlayerGameViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.scoreboard.listitems.SinglePlayerGameViewModel viewModel);

  @NonNull
  public static ViewScoreboardSinglePlayerGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewScoreboardSinglePlayerGameBinding>inflateInternal(inflater, R.layout.view_scoreboard_single_player_game, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewScoreboardSinglePlayerGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewScoreboardSinglePlayerGameBinding bind(@NonNull View view) {
    return (ViewScoreboardSinglePlayerGameBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_scoreboard_single_player_game);
  }
}
