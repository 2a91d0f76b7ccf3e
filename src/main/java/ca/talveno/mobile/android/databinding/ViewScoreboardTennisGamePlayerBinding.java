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
 * Base of the view_scoreboard_tennis_game_player layout's binding: the views its view model fills, and its variables.
 */
public abstract class ViewScoreboardTennisGamePlayerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView seed;

  @NonNull
  public final android.widget.ImageView flagImage;

  @NonNull
  public final android.widget.TextView name;

  @NonNull
  public final android.widget.ImageView hasServe;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView score;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.gamestatus.TennisGamePlayerViewModel mViewModel;

  protected ViewScoreboardTennisGamePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView seed, android.widget.ImageView flagImage, android.widget.TextView name, android.widget.ImageView hasServe, androidx.recyclerview.widget.RecyclerView score) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seed = seed;
    this.flagImage = flagImage;
    this.name = name;
    this.hasServe = hasServe;
    this.score = score;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.gamestatus.TennisGamePlayerViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.gamestatus.TennisGamePlayerViewModel viewModel);

  @NonNull
  public static ViewScoreboardTennisGamePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewScoreboardTennisGamePlayerBinding>inflateInternal(inflater, R.layout.view_scoreboard_tennis_game_player, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewScoreboardTennisGamePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewScoreboardTennisGamePlayerBinding bind(@NonNull View view) {
    return (ViewScoreboardTennisGamePlayerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_scoreboard_tennis_game_player);
  }
}
