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
 * The view_schedule_racing_past binding: a past event of a season's carousel: its round, its flag and name, the winner's caption with the champion, and the results' caption; the row shows itself selected while it is the season's selected event, and a
 * tap runs the row's action.
 */
public class ViewScheduleRacingPastBindingImpl extends ViewScheduleRacingPastBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.round, 1);
    sViewsWithIds.put(R.id.flag_icon, 2);
    sViewsWithIds.put(R.id.event_name, 3);
    sViewsWithIds.put(R.id.winner, 4);
    sViewsWithIds.put(R.id.champion_short_name, 5);
    sViewsWithIds.put(R.id.results, 6);
  }
  @NonNull
  private final android.view.View mboundView0;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewScheduleRacingPastBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ViewScheduleRacingPastBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]);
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
      setViewModel((com.evtara.media.sdk.viewmodel.leagueseasondetails.schedule.SchedulePastEventViewModel) variable);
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
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.leagueseasondetails.schedule.SchedulePastEventViewModel viewModel) {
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
    com.evtara.media.sdk.viewmodel.leagueseasondetails.schedule.SchedulePastEventViewModel viewModel = mViewModel;
    org.reactivestreams.Publisher<java.lang.Boolean> viewModelIsSelected = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelRound = null;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelFlagIcon = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelEventName = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelWinner = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelChampionShortName = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelResults = null;

    // 0x7 is lifecycleOwnerWrapper, viewModel or full invalidation: the members are read again.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.isSelected
        viewModelIsSelected = viewModel.isSelected();
        // read viewModel.round
        viewModelRound = viewModel.getRound();
        // read viewModel.flagIcon
        viewModelFlagIcon = viewModel.getFlagIcon();
        // read viewModel.eventName
        viewModelEventName = viewModel.getEventName();
        // read viewModel.winner
        viewModelWinner = viewModel.getWinner();
        // read viewModel.championShortName
        viewModelChampionShortName = viewModel.getChampionShortName();
        // read viewModel.results
        viewModelResults = viewModel.getResults();
      }
    }
    // 0x7 is lifecycleOwnerWrapper, viewModel or full invalidation: every binder takes both.
    if ((dirtyFlags & 0x7L) != 0 && lifecycleOwnerWrapper != null) {
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindAction(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.binding.ViewBinding.bindSelected(this.mboundView0, viewModelIsSelected, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.round, viewModelRound, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.flagIcon, viewModelFlagIcon, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.eventName, viewModelEventName, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.winner, viewModelWinner, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.championShortName, viewModelChampionShortName, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.results, viewModelResults, lifecycleOwnerWrapper);
    }
  }
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
  flag mapping end*/
}
