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
 * A podium row: the place, the team's colour, headshot and logo, the car number, the driver's name, the gap to the
 * winner and the trophy.
 */
public class ViewWidgetPodiumListItemBindingImpl extends ViewWidgetPodiumListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.place, 1);
    sViewsWithIds.put(R.id.color_accent, 2);
    sViewsWithIds.put(R.id.headshot, 3);
    sViewsWithIds.put(R.id.team_logo, 4);
    sViewsWithIds.put(R.id.number, 5);
    sViewsWithIds.put(R.id.first_name, 6);
    sViewsWithIds.put(R.id.last_name, 7);
    sViewsWithIds.put(R.id.time_difference, 8);
    sViewsWithIds.put(R.id.trophy, 9);
  }
  // views
  @NonNull
  private final View mboundView0;

  public ViewWidgetPodiumListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ViewWidgetPodiumListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[9]);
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
      setViewModel((com.evtara.media.sdk.viewmodel.widgets.podium.PodiumCompetitorViewModel) variable);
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
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.podium.PodiumCompetitorViewModel viewModel) {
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
    com.evtara.media.sdk.viewmodel.widgets.podium.PodiumCompetitorViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelPlace = null;
    com.dralanor.trikot.viewmodels.properties.Color viewModelColorAccent = null;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelHeadshot = null;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelTeamLogo = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelNumber = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelFirstName = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelLastName = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelTimeDifference = null;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelTrophy = null;

    // read the members on a new owner, a new view model or a full rebind
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.place
        viewModelPlace = viewModel.getPlace();
        // read viewModel.colorAccent
        viewModelColorAccent = viewModel.getColorAccent();
        // read viewModel.headshot
        viewModelHeadshot = viewModel.getHeadshot();
        // read viewModel.teamLogo
        viewModelTeamLogo = viewModel.getTeamLogo();
        // read viewModel.number
        viewModelNumber = viewModel.getNumber();
        // read viewModel.firstName
        viewModelFirstName = viewModel.getFirstName();
        // read viewModel.lastName
        viewModelLastName = viewModel.getLastName();
        // read viewModel.timeDifference
        viewModelTimeDifference = viewModel.getTimeDifference();
        // read viewModel.trophy
        viewModelTrophy = viewModel.getTrophy();
      }
    }
    // the views follow their view models with the owner
    if ((dirtyFlags & 0x7L) != 0 && lifecycleOwnerWrapper != null) {
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.place, viewModelPlace, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.binding.ViewBinding.bindBackground(this.colorAccent, viewModelColorAccent, (com.dralanor.trikot.viewmodels.properties.Color) null);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.headshot, viewModelHeadshot, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.teamLogo, viewModelTeamLogo, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.number, viewModelNumber, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.firstName, viewModelFirstName, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.lastName, viewModelLastName, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.timeDifference, viewModelTimeDifference, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.trophy, viewModelTrophy, lifecycleOwnerWrapper);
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
