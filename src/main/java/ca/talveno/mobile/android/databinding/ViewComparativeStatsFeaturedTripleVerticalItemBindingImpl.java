package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.binding.ImageViewModelBinder;
import ca.talveno.mobile.android.common.view.VerticalComparativeStatsView;

import com.evtara.media.sdk.viewmodel.widgets.comparativestats.FeaturedTripleVerticalComparativeListItemViewModel;
import com.evtara.media.sdk.viewmodel.widgets.comparativestats.RegularComparativeStatListItemViewModel;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ListViewModel;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * The view_comparative_stats_featured_triple_vertical_item binding: the two teams' logos and names,
 * and the row's stats side by side in its VerticalComparativeStatsView.
 */
@Instrumented
public class ViewComparativeStatsFeaturedTripleVerticalItemBindingImpl extends ViewComparativeStatsFeaturedTripleVerticalItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider, 1);
    sViewsWithIds.put(R.id.first_team_logo, 2);
    sViewsWithIds.put(R.id.first_team_name, 3);
    sViewsWithIds.put(R.id.items, 4);
    sViewsWithIds.put(R.id.second_team_logo, 5);
    sViewsWithIds.put(R.id.second_team_name, 6);
    sViewsWithIds.put(R.id.teams, 7);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  public ViewComparativeStatsFeaturedTripleVerticalItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ViewComparativeStatsFeaturedTripleVerticalItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (VerticalComparativeStatsView) bindings[4]
        , (ImageView) bindings[5]
        , (TextView) bindings[6]
        , (ConstraintLayout) bindings[7]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 13 is the wrapper's id and 25 the view model's; any other id is not declared here.
    if (13 == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (25 == variableId) {
      setViewModel((FeaturedTripleVerticalComparativeListItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FeaturedTripleVerticalComparativeListItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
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
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    FeaturedTripleVerticalComparativeListItemViewModel viewModel = mViewModel;
    ImageViewModel viewModelTopTeamLogo = null;
    ImageViewModel viewModelBottomTeamLogo = null;
    LabelViewModel viewModelTopTeamName = null;
    LabelViewModel viewModelBottomTeamName = null;
    ListViewModel<RegularComparativeStatListItemViewModel> viewModelComparativeStats = null;

    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
            viewModelTopTeamLogo = viewModel.getTopTeamLogo();
            viewModelBottomTeamLogo = viewModel.getBottomTeamLogo();
            viewModelTopTeamName = viewModel.getTopTeamName();
            viewModelBottomTeamName = viewModel.getBottomTeamName();
            viewModelComparativeStats = viewModel.getComparativeStats();
        }
        ImageViewModelBinder.bind(this.firstTeamLogo, viewModelTopTeamLogo, lifecycleOwnerWrapper);
        ImageViewModelBinder.bind(this.secondTeamLogo, viewModelBottomTeamLogo, lifecycleOwnerWrapper);
        LabelViewModelBinder.bind(this.firstTeamName, viewModelTopTeamName, lifecycleOwnerWrapper);
        LabelViewModelBinder.bind(this.secondTeamName, viewModelBottomTeamName, lifecycleOwnerWrapper);
        // The stats are observed through the wrapper's owner, so they wait for both variables.
        if (viewModelComparativeStats != null && lifecycleOwnerWrapper != null) {
            this.items.bind(viewModelComparativeStats, lifecycleOwnerWrapper);
        }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): lifecycleOwnerWrapper
      flag 2 (0x4L): null
  flag mapping end*/
}
