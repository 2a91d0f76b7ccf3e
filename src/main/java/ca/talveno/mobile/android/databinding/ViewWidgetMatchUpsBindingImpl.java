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
 * The match-ups widget: its header, the logos and current line, one row a stat, and the loading and error views.
 */
public class ViewWidgetMatchUpsBindingImpl extends ViewWidgetMatchUpsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0,
        new String[] {"view_widget_header", "view_widget_match_ups_header", "view_widget_match_ups_loading", "view_error"},
        new int[] {2, 3, 4, 5},
        new int[] {R.layout.view_widget_header, R.layout.view_widget_match_ups_header, R.layout.view_widget_match_ups_loading, R.layout.view_error});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.stats, 1);
  }
  // views
  @NonNull
  private final View mboundView0;
  @NonNull
  private final ca.talveno.mobile.android.databinding.ViewWidgetHeaderBinding header;
  @NonNull
  private final ca.talveno.mobile.android.databinding.ViewWidgetMatchUpsLoadingBinding loading;
  @NonNull
  private final ca.talveno.mobile.android.databinding.ViewErrorBinding error;

  public ViewWidgetMatchUpsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ViewWidgetMatchUpsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (ca.talveno.mobile.android.databinding.ViewWidgetMatchUpsHeaderBinding) bindings[3]);
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    this.header = (ca.talveno.mobile.android.databinding.ViewWidgetHeaderBinding) bindings[2];
    setContainedBinding(this.header);
    setContainedBinding(this.statsHeader);
    this.loading = (ca.talveno.mobile.android.databinding.ViewWidgetMatchUpsLoadingBinding) bindings[4];
    setContainedBinding(this.loading);
    this.error = (ca.talveno.mobile.android.databinding.ViewErrorBinding) bindings[5];
    setContainedBinding(this.error);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    header.invalidateAll();
    statsHeader.invalidateAll();
    loading.invalidateAll();
    error.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (header.hasPendingBindings()) {
      return true;
    }
    if (statsHeader.hasPendingBindings()) {
      return true;
    }
    if (loading.hasPendingBindings()) {
      return true;
    }
    if (error.hasPendingBindings()) {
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
      setViewModel((com.evtara.media.sdk.viewmodel.widgets.matchups.MatchUpsViewModel) variable);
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
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.matchups.MatchUpsViewModel viewModel) {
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
    header.setLifecycleOwner(lifecycleOwner);
    statsHeader.setLifecycleOwner(lifecycleOwner);
    loading.setLifecycleOwner(lifecycleOwner);
    error.setLifecycleOwner(lifecycleOwner);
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
    com.evtara.media.sdk.viewmodel.widgets.matchups.MatchUpsViewModel viewModel = mViewModel;
    com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel viewModelHeader = null;
    com.evtara.media.sdk.viewmodel.widgets.matchups.MatchUpsHeaderStatsViewModel viewModelStatsHeader = null;
    com.dralanor.trikot.viewmodels.ListViewModel viewModelStats = null;
    com.evtara.media.sdk.viewmodel.components.LoadingViewModel viewModelLoading = null;
    com.evtara.media.sdk.viewmodel.components.ErrorViewModel viewModelError = null;

    // read the members on a new view model, a new owner or a full rebind
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.header
        viewModelHeader = viewModel.getHeader();
        // read viewModel.statsHeader
        viewModelStatsHeader = viewModel.getStatsHeader();
        // read viewModel.stats
        viewModelStats = viewModel.getStats();
        // read viewModel.loading
        viewModelLoading = viewModel.getLoading();
        // read viewModel.error
        viewModelError = viewModel.getError();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.header.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
      this.statsHeader.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
      this.loading.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
      this.error.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.header.setViewModel(viewModelHeader);
      this.statsHeader.setViewModel(viewModelStatsHeader);
      this.loading.setViewModel(viewModelLoading);
      this.error.setViewModel(viewModelError);
    }
    // the views follow their view models with the owner
    if ((dirtyFlags & 0x7L) != 0 && lifecycleOwnerWrapper != null) {
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      ca.talveno.mobile.android.common.binding.ListBinding.bindListWithAdapter(this.stats, viewModelStats, R.layout.view_widget_match_ups_row, lifecycleOwnerWrapper);
      // the placeholder shows while the widget loads
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.loading.getRoot(), viewModelLoading, lifecycleOwnerWrapper);
    }
    executeBindingsOn(header);
    executeBindingsOn(statsHeader);
    executeBindingsOn(loading);
    executeBindingsOn(error);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
  flag mapping end*/
}
