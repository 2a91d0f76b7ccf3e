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
 * The view_league_event_motion binding: finds its views (by id, includes by their layout) and keeps its
 * variables; the game status's parts go to the included layouts (team game to the content, loading to the loading).
 */
public class ViewLeagueEventMotionBindingImpl extends ViewLeagueEventMotionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
  static {
    sIncludes.setIncludes(0, new String[] {"view_league_event_details_header_loading", "view_league_event_content"},
        new int[] {2, 4},
        new int[] {R.layout.view_league_event_details_header_loading, R.layout.view_league_event_content});
  }

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.eventContainer, 1);
    sViewsWithIds.put(R.id.motion_layout, 3);
  }

  private long mDirtyFlags = -1L;

  public ViewLeagueEventMotionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ViewLeagueEventMotionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (ca.talveno.mobile.android.databinding.ViewLeagueEventDetailsHeaderLoadingBinding) bindings[2]
        , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[3]
        , (ca.talveno.mobile.android.databinding.ViewLeagueEventContentBinding) bindings[4]);
    ((View) bindings[0]).setTag(null);
    setContainedBinding(this.loading);
    setContainedBinding(this.viewLeagueEventContent);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    loading.invalidateAll();
    viewLeagueEventContent.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (loading.hasPendingBindings()) {
      return true;
    }
    if (viewLeagueEventContent.hasPendingBindings()) {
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
      setViewModel((com.evtara.media.sdk.viewmodel.eventdetails.GameStatusViewModel) variable);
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
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.eventdetails.GameStatusViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    loading.setLifecycleOwner(lifecycleOwner);
    viewLeagueEventContent.setLifecycleOwner(lifecycleOwner);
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
    com.evtara.media.sdk.viewmodel.eventdetails.GameStatusViewModel viewModel = mViewModel;
    if ((dirtyFlags & 0x1L) != 0) {
      this.loading.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
      this.loading.setViewModel(viewModel != null ? viewModel.getLoading() : null);
      this.viewLeagueEventContent.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
      this.viewLeagueEventContent.setViewModel(viewModel != null ? viewModel.getTeamGame() : null);
    }
    executeBindingsOn(loading);
    executeBindingsOn(viewLeagueEventContent);
  }
}
