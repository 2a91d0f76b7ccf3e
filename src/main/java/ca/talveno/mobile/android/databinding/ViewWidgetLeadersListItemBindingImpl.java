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
 * A leaders row: the team's colour, the player's image and team logo, name, number and position, and the stat.
 */
public class ViewWidgetLeadersListItemBindingImpl extends ViewWidgetLeadersListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.color, 1);
    sViewsWithIds.put(R.id.image, 2);
    sViewsWithIds.put(R.id.team_logo, 3);
    sViewsWithIds.put(R.id.first_name, 4);
    sViewsWithIds.put(R.id.last_name, 5);
    sViewsWithIds.put(R.id.player_number, 6);
    sViewsWithIds.put(R.id.position, 7);
    sViewsWithIds.put(R.id.stat_name, 8);
    sViewsWithIds.put(R.id.stat_value, 9);
  }
  // views
  @NonNull
  private final View mboundView0;

  public ViewWidgetLeadersListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ViewWidgetLeadersListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[3]);
    this.mboundView0 = (View) bindings[0];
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
      setViewModel((com.evtara.media.sdk.viewmodel.widgets.leaders.LeaderViewModel) variable);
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
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.leaders.LeaderViewModel viewModel) {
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
    com.evtara.media.sdk.viewmodel.widgets.leaders.LeaderViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.properties.Color viewModelColor = null;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelImage = null;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelTeamLogo = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelFirstName = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelLastName = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelPlayerNumber = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelPosition = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelStatName = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelStatValue = null;

    // read the members on a new view model, a new owner or a full rebind
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.color
        viewModelColor = viewModel.getColor();
        // read viewModel.image
        viewModelImage = viewModel.getImage();
        // read viewModel.teamLogo
        viewModelTeamLogo = viewModel.getTeamLogo();
        // read viewModel.firstName
        viewModelFirstName = viewModel.getFirstName();
        // read viewModel.lastName
        viewModelLastName = viewModel.getLastName();
        // read viewModel.playerNumber
        viewModelPlayerNumber = viewModel.getPlayerNumber();
        // read viewModel.position
        viewModelPosition = viewModel.getPosition();
        // read viewModel.statName
        viewModelStatName = viewModel.getStatName();
        // read viewModel.statValue
        viewModelStatValue = viewModel.getStatValue();
      }
    }
    // the views follow their view models with the owner
    if ((dirtyFlags & 0x7L) != 0 && lifecycleOwnerWrapper != null) {
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.binding.ViewBinding.bindBackground(this.color, viewModelColor, (com.dralanor.trikot.viewmodels.properties.Color) null);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.image, viewModelImage, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.teamLogo, viewModelTeamLogo, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.firstName, viewModelFirstName, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.lastName, viewModelLastName, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.playerNumber, viewModelPlayerNumber, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.position, viewModelPosition, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.statName, viewModelStatName, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.statValue, viewModelStatValue, lifecycleOwnerWrapper);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
  flag mapping end*/
}
