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
 * A scoring summary period's title: the team's logo, the title and details, both teams' names and scores, and the
 * button that collapses the period (the owner shows the divider).
 */
public class ViewWidgetScoringSummaryPeriodTitleBindingImpl extends ViewWidgetScoringSummaryPeriodTitleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider, 1);
    sViewsWithIds.put(R.id.team_logo, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.details, 4);
    sViewsWithIds.put(R.id.team1_name, 5);
    sViewsWithIds.put(R.id.team1_score, 6);
    sViewsWithIds.put(R.id.team2_name, 7);
    sViewsWithIds.put(R.id.team2_score, 8);
    sViewsWithIds.put(R.id.collapse_indicator, 9);
  }
  // views
  @NonNull
  private final View mboundView0;

  public ViewWidgetScoringSummaryPeriodTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ViewWidgetScoringSummaryPeriodTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]);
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
      setViewModel((com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryPeriodTitleViewModel) variable);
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
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryPeriodTitleViewModel viewModel) {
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
    com.evtara.media.sdk.viewmodel.widgets.scoringsummary.ScoringSummaryPeriodTitleViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelTeamLogo = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelDetails = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelTeam1Name = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelTeam1Score = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelTeam2Name = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelTeam2Score = null;
    com.dralanor.trikot.viewmodels.ButtonViewModel viewModelCollapseIndicator = null;

    // read the members on a new view model, a new owner or a full rebind
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.teamLogo
        viewModelTeamLogo = viewModel.getTeamLogo();
        // read viewModel.title
        viewModelTitle = viewModel.getTitle();
        // read viewModel.details
        viewModelDetails = viewModel.getDetails();
        // read viewModel.team1Name
        viewModelTeam1Name = viewModel.getTeam1Name();
        // read viewModel.team1Score
        viewModelTeam1Score = viewModel.getTeam1Score();
        // read viewModel.team2Name
        viewModelTeam2Name = viewModel.getTeam2Name();
        // read viewModel.team2Score
        viewModelTeam2Score = viewModel.getTeam2Score();
        // read viewModel.collapseIndicator
        viewModelCollapseIndicator = viewModel.getCollapseIndicator();
      }
    }
    // the views follow their view models with the owner
    if ((dirtyFlags & 0x7L) != 0 && lifecycleOwnerWrapper != null) {
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.teamLogo, viewModelTeamLogo, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.details, viewModelDetails, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.team1Name, viewModelTeam1Name, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.team1Score, viewModelTeam1Score, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.team2Name, viewModelTeam2Name, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.team2Score, viewModelTeam2Score, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.collapseIndicator, viewModelCollapseIndicator, lifecycleOwnerWrapper);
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
