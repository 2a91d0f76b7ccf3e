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
 * Base of the view_leaders_section layout's binding: the views its view model fills, and its variables.
 */
public abstract class ViewLeadersSectionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView header;

  @NonNull
  public final android.widget.ImageView leaderImage;

  @NonNull
  public final android.widget.TextView leaderFirstName;

  @NonNull
  public final android.widget.TextView leaderLastName;

  @NonNull
  public final android.widget.TextView leaderPlayerNumber;

  @NonNull
  public final android.widget.TextView leaderPosition;

  @NonNull
  public final android.widget.TextView leaderStatName;

  @NonNull
  public final android.widget.TextView leaderStatValue;

  @NonNull
  public final android.widget.ImageView leaderTeamLogo;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView subLeaders;

  @NonNull
  public final android.widget.TextView footer;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.leagues.LeagueLeadersSectionViewModel mViewModel;

  protected ViewLeadersSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView header, android.widget.ImageView leaderImage, android.widget.TextView leaderFirstName, android.widget.TextView leaderLastName, android.widget.TextView leaderPlayerNumber, android.widget.TextView leaderPosition, android.widget.TextView leaderStatName, android.widget.TextView leaderStatValue, android.widget.ImageView leaderTeamLogo, androidx.recyclerview.widget.RecyclerView subLeaders, android.widget.TextView footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.leaderImage = leaderImage;
    this.leaderFirstName = leaderFirstName;
    this.leaderLastName = leaderLastName;
    this.leaderPlayerNumber = leaderPlayerNumber;
    this.leaderPosition = leaderPosition;
    this.leaderStatName = leaderStatName;
    this.leaderStatValue = leaderStatValue;
    this.leaderTeamLogo = leaderTeamLogo;
    this.subLeaders = subLeaders;
    this.footer = footer;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.leagues.LeagueLeadersSectionViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.leagues.LeagueLeadersSectionViewModel viewModel);

  @NonNull
  public static ViewLeadersSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewLeadersSectionBinding>inflateInternal(inflater, R.layout.view_leaders_section, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLeadersSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewLeadersSectionBinding bind(@NonNull View view) {
    return (ViewLeadersSectionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_leaders_section);
  }
}
