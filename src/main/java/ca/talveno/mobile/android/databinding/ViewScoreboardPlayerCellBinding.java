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
 * Base of the view_scoreboard_player_cell layout's binding: the views its view model fills, and its variables.
 */
public abstract class ViewScoreboardPlayerCellBinding extends ViewDataBinding {
  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewScoreboardPlayerFlagBinding playerFlagImages;

  @NonNull
  public final android.widget.TextView playerDataColumn1;

  @NonNull
  public final android.widget.TextView playerDataColumn2;

  @NonNull
  public final android.widget.TextView playerName;

  @NonNull
  public final android.widget.TextView playerPosition;

  @NonNull
  public final android.widget.TextView playerSubName;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.scoreboard.listitems.PlayerListViewModel mViewModel;

  protected ViewScoreboardPlayerCellBinding(Object _bindingComponent, View _root, int _localFieldCount, ca.talveno.mobile.android.databinding.ViewScoreboardPlayerFlagBinding playerFlagImages, android.widget.TextView playerDataColumn1, android.widget.TextView playerDataColumn2, android.widget.TextView playerName, android.widget.TextView playerPosition, android.widget.TextView playerSubName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerFlagImages = playerFlagImages;
    this.playerDataColumn1 = playerDataColumn1;
    this.playerDataColumn2 = playerDataColumn2;
    this.playerName = playerName;
    this.playerPosition = playerPosition;
    this.playerSubName = playerSubName;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.scoreboard.listitems.PlayerListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.scoreboard.listitems.PlayerListViewModel viewModel);

  @NonNull
  public static ViewScoreboardPlayerCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewScoreboardPlayerCellBinding>inflateInternal(inflater, R.layout.view_scoreboard_player_cell, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewScoreboardPlayerCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewScoreboardPlayerCellBinding bind(@NonNull View view) {
    return (ViewScoreboardPlayerCellBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_scoreboard_player_cell);
  }
}
