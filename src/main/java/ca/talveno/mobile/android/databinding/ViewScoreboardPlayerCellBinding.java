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
 * Base of the view_scoreboard_player_cell layout's binding: the views and variables its callers use.
 */
public abstract class ViewScoreboardPlayerCellBinding extends ViewDataBinding {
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
  protected com.dralanor.trikot.viewmodels.ViewModel mViewModel;

  protected ViewScoreboardPlayerCellBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView playerDataColumn1, android.widget.TextView playerDataColumn2, android.widget.TextView playerName, android.widget.TextView playerPosition, android.widget.TextView playerSubName) {
    super(_bindingComponent, _root, _localFieldCount);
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
  public com.dralanor.trikot.viewmodels.ViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.dralanor.trikot.viewmodels.ViewModel viewModel);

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
