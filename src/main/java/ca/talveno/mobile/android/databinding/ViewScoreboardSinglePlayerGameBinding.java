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
 * Base of the view_scoreboard_single_player_game layout's binding: the views and variables its callers use.
 */
public abstract class ViewScoreboardSinglePlayerGameBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView playerList;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.dralanor.trikot.viewmodels.ViewModel mViewModel;

  protected ViewScoreboardSinglePlayerGameBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView playerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerList = playerList;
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
