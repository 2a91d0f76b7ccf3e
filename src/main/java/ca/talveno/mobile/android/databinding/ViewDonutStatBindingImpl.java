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
 * A ranked stat: its donut with the main and secondary labels inside, the stat's name and its ranking under it.
 */
public class ViewDonutStatBindingImpl extends ViewDonutStatBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
  static {
    sIncludes.setIncludes(0, new String[] {"view_comparative_stats_featured_dual_item_donut"},
        new int[] {1},
        new int[] {R.layout.view_comparative_stats_featured_dual_item_donut});
  }

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.stat_name, 2);
    sViewsWithIds.put(R.id.ranking, 3);
  }
  // views
  @NonNull
  private final View mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;

  public ViewDonutStatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ViewDonutStatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedDualItemDonutBinding) bindings[1]);
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView3 = (android.widget.TextView) bindings[3];
    setContainedBinding(this.comparativeStat);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    comparativeStat.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (comparativeStat.hasPendingBindings()) {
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
      setViewModel((com.evtara.media.sdk.viewmodel.widgets.comparativestats.RankedComparativeStatDonutChartViewModel) variable);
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
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.comparativestats.RankedComparativeStatDonutChartViewModel viewModel) {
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
    comparativeStat.setLifecycleOwner(lifecycleOwner);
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
    com.evtara.media.sdk.viewmodel.widgets.comparativestats.RankedComparativeStatDonutChartViewModel viewModel = mViewModel;
    com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatDonutChartViewModel viewModelStatDonutChart = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelMainDonutLabel = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelSecondaryDonutLabel = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelStatNameLabel = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelRankingLabel = null;

    // read the members on a new view model, a new owner or a full rebind
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.statDonutChart
        viewModelStatDonutChart = viewModel.getStatDonutChart();
        // read viewModel.mainDonutLabel
        viewModelMainDonutLabel = viewModel.getMainDonutLabel();
        // read viewModel.secondaryDonutLabel
        viewModelSecondaryDonutLabel = viewModel.getSecondaryDonutLabel();
        // read viewModel.statNameLabel
        viewModelStatNameLabel = viewModel.getStatNameLabel();
        // read viewModel.rankingLabel
        viewModelRankingLabel = viewModel.getRankingLabel();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.comparativeStat.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.comparativeStat.setDonutViewModel(viewModelStatDonutChart);
      this.comparativeStat.setPercentageViewModel(viewModelMainDonutLabel);
      this.comparativeStat.setValueViewModel(viewModelSecondaryDonutLabel);
    }
    // the views follow their view models with the owner
    if ((dirtyFlags & 0x7L) != 0 && lifecycleOwnerWrapper != null) {
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView2, viewModelStatNameLabel, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView3, viewModelRankingLabel, lifecycleOwnerWrapper);
    }
    executeBindingsOn(comparativeStat);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
  flag mapping end*/
}
