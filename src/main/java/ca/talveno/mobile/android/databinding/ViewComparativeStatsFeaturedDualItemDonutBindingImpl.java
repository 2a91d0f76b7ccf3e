package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.BR;
import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.widgets.ComparativeStatsDonutView;
import ca.talveno.mobile.android.widgets.ComparativeStatsDonutViewKt;

import com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatDonutChartViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * The view_comparative_stats_featured_dual_item_donut binding: one team's donut, with its
 * percentage and value labels in the middle.
 */
public class ViewComparativeStatsFeaturedDualItemDonutBindingImpl extends ViewComparativeStatsFeaturedDualItemDonutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.stat_donut, 1);
    sViewsWithIds.put(R.id.percentage, 2);
    sViewsWithIds.put(R.id.value, 3);
  }

  private long mDirtyFlags = -1L;

  public ViewComparativeStatsFeaturedDualItemDonutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ViewComparativeStatsFeaturedDualItemDonutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ComparativeStatsDonutView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x20L;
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
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.dralanor.trikot.viewmodels.ViewModel) variable);
    }
    else if (BR.donutViewModel == variableId) {
      setDonutViewModel((ComparativeStatDonutChartViewModel) variable);
    }
    else if (BR.percentageViewModel == variableId) {
      setPercentageViewModel((LabelViewModel) variable);
    }
    else if (BR.valueViewModel == variableId) {
      setValueViewModel((LabelViewModel) variable);
    }
    else {
      return false;
    }
    return true;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = lifecycleOwnerWrapper;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.lifecycleOwnerWrapper);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable com.dralanor.trikot.viewmodels.ViewModel viewModel) {
    this.mViewModel = viewModel;
    notifyPropertyChanged(BR.viewModel);
  }

  @Override
  public void setDonutViewModel(@Nullable ComparativeStatDonutChartViewModel donutViewModel) {
    this.mDonutViewModel = donutViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.donutViewModel);
    super.requestRebind();
  }

  @Override
  public void setPercentageViewModel(@Nullable LabelViewModel percentageViewModel) {
    this.mPercentageViewModel = percentageViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.percentageViewModel);
    super.requestRebind();
  }

  @Override
  public void setValueViewModel(@Nullable LabelViewModel valueViewModel) {
    this.mValueViewModel = valueViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.valueViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    // 0x22: the chart or a full rebind.
    if ((dirtyFlags & 0x22L) != 0) {
      ComparativeStatsDonutViewKt.bindComparativeStatsDonutView(this.statDonut, mDonutViewModel);
    }
    // The labels are observed through the wrapper, so they rebind when it changes too.
    if ((dirtyFlags & 0x25L) != 0) {
      LabelViewModelBinder.bind(this.percentage, mPercentageViewModel, lifecycleOwnerWrapper);
    }
    if ((dirtyFlags & 0x29L) != 0) {
      LabelViewModelBinder.bind(this.value, mValueViewModel, lifecycleOwnerWrapper);
    }
  }
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): donutViewModel
      flag 2 (0x4L): percentageViewModel
      flag 3 (0x8L): valueViewModel
      flag 5 (0x20L): null
  flag mapping end*/
}
