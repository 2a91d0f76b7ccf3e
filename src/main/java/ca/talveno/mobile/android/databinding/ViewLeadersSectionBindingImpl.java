package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.BR;
import ca.talveno.mobile.android.R;

/**
 * The view_leaders_section binding: a stat's section of the leaders page: its header, the leader (photo, name,
 * number, position, stat, team logo), the next leaders' rows and the footer button.
 */
public class ViewLeadersSectionBindingImpl extends ViewLeadersSectionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.leaderImage, 2);
    sViewsWithIds.put(R.id.leaderFirstName, 3);
    sViewsWithIds.put(R.id.leaderLastName, 4);
    sViewsWithIds.put(R.id.leaderPlayerNumber, 5);
    sViewsWithIds.put(R.id.leaderPosition, 6);
    sViewsWithIds.put(R.id.leaderStatName, 7);
    sViewsWithIds.put(R.id.leaderStatValue, 8);
    sViewsWithIds.put(R.id.leaderTeamLogo, 9);
    sViewsWithIds.put(R.id.subLeaders, 10);
    sViewsWithIds.put(R.id.footer, 11);
  }
  @NonNull
  private final android.view.View mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewLeadersSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ViewLeadersSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.widget.TextView) bindings[11]);
    this.mboundView0 = (android.view.View) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.lifecycleOwnerWrapper == variableId) {
      setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.evtara.media.sdk.viewmodel.leagues.LeagueLeadersSectionViewModel) variable);
    }
    else {
      return false;
    }
    return true;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = lifecycleOwnerWrapper;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.lifecycleOwnerWrapper);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.leagues.LeagueLeadersSectionViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    com.evtara.media.sdk.viewmodel.leagues.LeagueLeadersSectionViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelHeader = null;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelLeaderImage = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelLeaderFirstName = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelLeaderLastName = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelLeaderPlayerNumber = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelLeaderPosition = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelLeaderStatName = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelLeaderStatValue = null;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelLeaderTeamLogo = null;
    com.dralanor.trikot.viewmodels.ListViewModel viewModelSubLeaders = null;
    com.dralanor.trikot.viewmodels.ButtonViewModel viewModelFooter = null;

    // 0x7 is lifecycleOwnerWrapper, viewModel or full invalidation: every binder takes both.
    if ((dirtyFlags & 0x7L) != 0) {
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      if (viewModel != null) {
        viewModelHeader = viewModel.getHeader();
        viewModelLeaderImage = viewModel.getLeader().getImage();
        viewModelLeaderFirstName = viewModel.getLeader().getFirstName();
        viewModelLeaderLastName = viewModel.getLeader().getLastName();
        viewModelLeaderPlayerNumber = viewModel.getLeader().getPlayerNumber();
        viewModelLeaderPosition = viewModel.getLeader().getPosition();
        viewModelLeaderStatName = viewModel.getLeader().getStatName();
        viewModelLeaderStatValue = viewModel.getLeader().getStatValue();
        viewModelLeaderTeamLogo = viewModel.getLeader().getTeamLogo();
        viewModelSubLeaders = viewModel.getSubLeaders();
        viewModelFooter = viewModel.getFooter();
      }
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.header, viewModelHeader, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.leaderImage, viewModelLeaderImage, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.leaderFirstName, viewModelLeaderFirstName, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.leaderLastName, viewModelLeaderLastName, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.leaderPlayerNumber, viewModelLeaderPlayerNumber, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.leaderPosition, viewModelLeaderPosition, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.leaderStatName, viewModelLeaderStatName, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.leaderStatValue, viewModelLeaderStatValue, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.leaderTeamLogo, viewModelLeaderTeamLogo, lifecycleOwnerWrapper);
      if (lifecycleOwnerWrapper != null) {
        ca.talveno.mobile.android.common.binding.ListBinding.bindListWithAdapter(this.subLeaders, viewModelSubLeaders, R.layout.view_leaders_subleader_list_item, lifecycleOwnerWrapper);
      }
      com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.footer, viewModelFooter, lifecycleOwnerWrapper);
    }
  }
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
  flag mapping end*/
}
