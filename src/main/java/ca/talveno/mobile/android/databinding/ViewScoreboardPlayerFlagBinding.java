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
 * Base of the view_scoreboard_player_flag layout's binding: the views its view model fills, and its variables.
 */
public abstract class ViewScoreboardPlayerFlagBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView playerImage;

  @NonNull
  public final android.widget.ImageView flagImage;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.scoreboard.listitems.PlayerFlagImagesViewModel mViewModel;

  protected ViewScoreboardPlayerFlagBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView playerImage, android.widget.ImageView flagImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerImage = playerImage;
    this.flagImage = flagImage;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.scoreboard.listitems.PlayerFlagImagesViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.scoreboard.listitems.PlayerFlagImagesViewModel viewModel);

  @NonNull
  public static ViewScoreboardPlayerFlagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewScoreboardPlayerFlagBinding>inflateInternal(inflater, R.layout.view_scoreboard_player_flag, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewScoreboardPlayerFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewScoreboardPlayerFlagBinding bind(@NonNull View view) {
    return (ViewScoreboardPlayerFlagBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_scoreboard_player_flag);
  }
}
