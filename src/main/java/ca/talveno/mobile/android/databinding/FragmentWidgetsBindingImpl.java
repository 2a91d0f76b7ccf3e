package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.BR;
import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.binding.RefreshBinding;
import ca.talveno.mobile.android.common.view.SwipeRefreshLayoutWithEmptyView;

/**
 * The fragment_widgets binding: the page's (its view model's) loading, error and refresh into the swipe layout around
 * the widgets, which the fragment's renderer lays out.
 */
public class FragmentWidgetsBindingImpl extends FragmentWidgetsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
    sViewsWithIds.put(R.id.widgetsContainer, 2);
  }

  // dirty flags: 0x1 lifecycleOwnerWrapper, 0x2 viewModel, 0x4 refreshPageViewModelController, 0x8 invalidate all
  private long mDirtyFlags = -1L;

  public FragmentWidgetsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentWidgetsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[2]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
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
      setViewModel((com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModel) variable);
    }
    else if (BR.refreshPageViewModelController == variableId) {
      setRefreshPageViewModelController((com.evtara.media.sdk.viewmodel.page.RefreshPageViewModelController) variable);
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
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setRefreshPageViewModelController(@Nullable com.evtara.media.sdk.viewmodel.page.RefreshPageViewModelController refreshPageViewModelController) {
    this.mRefreshPageViewModelController = refreshPageViewModelController;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.refreshPageViewModelController);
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
    com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModel viewModel = mViewModel;
    com.evtara.media.sdk.viewmodel.page.RefreshPageViewModelController refreshPageViewModelController = mRefreshPageViewModelController;
    if ((dirtyFlags & 0xfL) != 0 && viewModel != null && refreshPageViewModelController != null && lifecycleOwnerWrapper != null) {
      RefreshBinding.bindRefreshLayout((SwipeRefreshLayoutWithEmptyView) this.swipeRefreshLayout, viewModel, refreshPageViewModelController, lifecycleOwnerWrapper);
    }
  }
}
