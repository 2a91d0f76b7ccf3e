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
 * A team leaders row: the stat's title between both teams' leaders.
 */
public class ViewWidgetTeamLeadersItemBindingImpl extends ViewWidgetTeamLeadersItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0,
        new String[] {"view_widget_team_leaders_left_player", "view_widget_team_leaders_right_player"},
        new int[] {2, 3},
        new int[] {R.layout.view_widget_team_leaders_left_player, R.layout.view_widget_team_leaders_right_player});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
  }
  // views
  @NonNull
  private final View mboundView0;

  public ViewWidgetTeamLeadersItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ViewWidgetTeamLeadersItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ca.talveno.mobile.android.databinding.ViewWidgetTeamLeadersLeftPlayerBinding) bindings[2]
        , (ca.talveno.mobile.android.databinding.ViewWidgetTeamLeadersRightPlayerBinding) bindings[3]
        , (android.widget.TextView) bindings[1]);
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.leftPlayer);
    setContainedBinding(this.rightPlayer);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    leftPlayer.invalidateAll();
    rightPlayer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (leftPlayer.hasPendingBindings()) {
      return true;
    }
    if (rightPlayer.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.lifecycleOwnerWrapper == variableId) {
      setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.evtara.media.sdk.viewmodel.widgets.teamleaders.TeamLeadersStatViewModel) variable);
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
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.teamleaders.TeamLeadersStatViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    leftPlayer.setLifecycleOwner(lifecycleOwner);
    rightPlayer.setLifecycleOwner(lifecycleOwner);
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
    com.evtara.media.sdk.viewmodel.widgets.teamleaders.TeamLeadersStatViewModel viewModel = mViewModel;
    com.evtara.media.sdk.viewmodel.widgets.teamleaders.TeamLeadersStatPlayerViewModel viewModelLeftPlayer = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
    com.evtara.media.sdk.viewmodel.widgets.teamleaders.TeamLeadersStatPlayerViewModel viewModelRightPlayer = null;

    // read the members on a new view model, a new owner or a full rebind
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.leftPlayer
        viewModelLeftPlayer = viewModel.getLeftPlayer();
        // read viewModel.title
        viewModelTitle = viewModel.getTitle();
        // read viewModel.rightPlayer
        viewModelRightPlayer = viewModel.getRightPlayer();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.leftPlayer.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
      this.rightPlayer.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.leftPlayer.setViewModel(viewModelLeftPlayer);
      this.rightPlayer.setViewModel(viewModelRightPlayer);
    }
    // the views follow their view models with the owner
    if ((dirtyFlags & 0x7L) != 0 && lifecycleOwnerWrapper != null) {
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
    }
    executeBindingsOn(leftPlayer);
    executeBindingsOn(rightPlayer);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
  flag mapping end*/
}
