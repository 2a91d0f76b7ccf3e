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
 * The money lines tab: the open, closed and live columns' titles over the rows of the first team, the draw and the
 * second team.
 */
public class ViewBettingMoneyLinesTabBindingImpl extends ViewBettingMoneyLinesTabBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
  static {
    sIncludes.setIncludes(0, new String[] {"view_betting_money_lines_tab_row", "view_betting_money_lines_tab_row", "view_betting_money_lines_tab_row"},
        new int[] {2, 4, 7},
        new int[] {R.layout.view_betting_money_lines_tab_row, R.layout.view_betting_money_lines_tab_row, R.layout.view_betting_money_lines_tab_row});
  }

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.closeValue, 1);
    sViewsWithIds.put(R.id.emptySpaceTitle, 3);
    sViewsWithIds.put(R.id.movementValue, 5);
    sViewsWithIds.put(R.id.openValue, 6);
    sViewsWithIds.put(R.id.titles, 8);
  }

  // views
  @NonNull
  private final View mboundView0;

  public ViewBettingMoneyLinesTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ViewBettingMoneyLinesTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (ca.talveno.mobile.android.databinding.ViewBettingMoneyLinesTabRowBinding) bindings[2]
        , (android.widget.Space) bindings[3]
        , (ca.talveno.mobile.android.databinding.ViewBettingMoneyLinesTabRowBinding) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (ca.talveno.mobile.android.databinding.ViewBettingMoneyLinesTabRowBinding) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]);
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.drawRow);
    setContainedBinding(this.firstTeamRow);
    setContainedBinding(this.secondTeamRow);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    drawRow.invalidateAll();
    firstTeamRow.invalidateAll();
    secondTeamRow.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (drawRow.hasPendingBindings()) {
      return true;
    }
    if (firstTeamRow.hasPendingBindings()) {
      return true;
    }
    if (secondTeamRow.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((com.evtara.media.sdk.viewmodel.widgets.betting.MoneyLinesTabViewModel) variable);
    }
    else if (BR.lifecycleOwnerWrapper == variableId) {
      setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
    }
    else {
      return false;
    }
    return true;
  }

  @Override
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.betting.MoneyLinesTabViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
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
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    drawRow.setLifecycleOwner(lifecycleOwner);
    firstTeamRow.setLifecycleOwner(lifecycleOwner);
    secondTeamRow.setLifecycleOwner(lifecycleOwner);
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
    com.evtara.media.sdk.viewmodel.widgets.betting.MoneyLinesTabViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelOpenTitle = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelClosedTitle = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelLiveTitle = null;
    com.evtara.media.sdk.viewmodel.widgets.betting.MoneyLinesTabRowViewModel viewModelFirstTeamRowViewModel = null;
    com.evtara.media.sdk.viewmodel.widgets.betting.MoneyLinesTabRowViewModel viewModelDrawRowViewModel = null;
    com.evtara.media.sdk.viewmodel.widgets.betting.MoneyLinesTabRowViewModel viewModelSecondTeamRowViewModel = null;

    // read the members on a new view model, a new owner or a full rebind
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.openTitle
        viewModelOpenTitle = viewModel.getOpenTitle();
        // read viewModel.closedTitle
        viewModelClosedTitle = viewModel.getClosedTitle();
        // read viewModel.liveTitle
        viewModelLiveTitle = viewModel.getLiveTitle();
        // read viewModel.firstTeamRowViewModel
        viewModelFirstTeamRowViewModel = viewModel.getFirstTeamRowViewModel();
        // read viewModel.drawRowViewModel
        viewModelDrawRowViewModel = viewModel.getDrawRowViewModel();
        // read viewModel.secondTeamRowViewModel
        viewModelSecondTeamRowViewModel = viewModel.getSecondTeamRowViewModel();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.firstTeamRow.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
      this.drawRow.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
      this.secondTeamRow.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.firstTeamRow.setViewModel(viewModelFirstTeamRowViewModel);
      this.drawRow.setViewModel(viewModelDrawRowViewModel);
      this.secondTeamRow.setViewModel(viewModelSecondTeamRowViewModel);
    }
    // the views follow their view models with the owner; the tabs share one place, so a hidden tab keeps it
    if ((dirtyFlags & 0x7L) != 0 && lifecycleOwnerWrapper != null) {
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, com.dralanor.trikot.viewmodels.HiddenVisibility.INVISIBLE, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.openValue, viewModelOpenTitle, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.closeValue, viewModelClosedTitle, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.movementValue, viewModelLiveTitle, lifecycleOwnerWrapper);
    }
    executeBindingsOn(drawRow);
    executeBindingsOn(firstTeamRow);
    executeBindingsOn(secondTeamRow);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
  flag mapping end*/
}
