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
 * A scoring summary period's column titles: the first column, the team, and the teams' score columns when it
 * displays them.
 */
public class ViewWidgetScoringSummaryPeriodHeaderBindingImpl extends ViewWidgetScoringSummaryPeriodHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.time, 1);
    sViewsWithIds.put(R.id.team, 2);
    sViewsWithIds.put(R.id.score, 3);
    sViewsWithIds.put(R.id.firstTeam, 4);
    sViewsWithIds.put(R.id.teamSeparator, 5);
    sViewsWithIds.put(R.id.secondTeam, 6);
    sViewsWithIds.put(R.id.separator, 7);
  }
  // views
  @NonNull
  private final View mboundView0;

  public ViewWidgetScoringSummaryPeriodHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ViewWidgetScoringSummaryPeriodHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]);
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
      setViewModel((com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryPeriodHeaderViewModel) variable);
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
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryPeriodHeaderViewModel viewModel) {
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
    com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryPeriodHeaderViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelFirstColumnTitle = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelTeam = null;
    boolean viewModelDisplayTeams = false;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelFirstTeam = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelTeamSeparator = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelSecondTeam = null;

    // read the members on a new view model, a new owner or a full rebind
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.firstColumnTitle
        viewModelFirstColumnTitle = viewModel.getFirstColumnTitle();
        // read viewModel.team
        viewModelTeam = viewModel.getTeam();
        // read viewModel.displayTeams
        viewModelDisplayTeams = viewModel.getDisplayTeams();
        // read viewModel.firstTeam
        viewModelFirstTeam = viewModel.getFirstTeam();
        // read viewModel.teamSeparator
        viewModelTeamSeparator = viewModel.getTeamSeparator();
        // read viewModel.secondTeam
        viewModelSecondTeam = viewModel.getSecondTeam();
      }
    }
    // the views follow their view models with the owner
    if ((dirtyFlags & 0x7L) != 0 && lifecycleOwnerWrapper != null) {
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.time, viewModelFirstColumnTitle, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.team, viewModelTeam, lifecycleOwnerWrapper);
      this.score.setVisibility(viewModelDisplayTeams ? View.VISIBLE : View.GONE);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.firstTeam, viewModelFirstTeam, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.teamSeparator, viewModelTeamSeparator, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.secondTeam, viewModelSecondTeam, lifecycleOwnerWrapper);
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
