package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.BR;
import ca.talveno.mobile.android.R;
import com.evtara.media.sdk.viewmodel.leagues.LeaguesViewModel;

/**
 * The view_leagues_bottom_sheet binding: hands the leagues' (its view model's) group details to the group details
 * include; the sheet binds both lists itself.
 */
public class ViewLeaguesBottomSheetBindingImpl extends ViewLeaguesBottomSheetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
  static {
    sIncludes.setIncludes(0, new String[] {"view_leagues_bottom_sheet_group_details", "view_leagues_bottom_sheet_leagues"},
        new int[] {2, 3},
        new int[] {R.layout.view_leagues_bottom_sheet_group_details, R.layout.view_leagues_bottom_sheet_leagues});
  }

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.content, 1);
  }

  // dirty flags: 0x1 lifecycleOwnerWrapper, 0x2 viewModel, 0x4 invalidate all
  private long mDirtyFlags = -1L;

  public ViewLeaguesBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    this(bindingComponent, roots[0], mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
  }

  private ViewLeaguesBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (ca.talveno.mobile.android.databinding.ViewLeaguesBottomSheetGroupDetailsBinding) bindings[2]
        , (ca.talveno.mobile.android.databinding.ViewLeaguesBottomSheetLeaguesBinding) bindings[3]);
    ((View) bindings[0]).setTag(null);
    setContainedBinding(this.groupDetailsContainer);
    setContainedBinding(this.leaguesContainer);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    groupDetailsContainer.invalidateAll();
    leaguesContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (groupDetailsContainer.hasPendingBindings()) {
      return true;
    }
    if (leaguesContainer.hasPendingBindings()) {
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
      setViewModel((com.dralanor.trikot.viewmodels.ViewModel) variable);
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
  public void setViewModel(@Nullable com.dralanor.trikot.viewmodels.ViewModel viewModel) {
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
    groupDetailsContainer.setLifecycleOwner(lifecycleOwner);
    leaguesContainer.setLifecycleOwner(lifecycleOwner);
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
    com.dralanor.trikot.viewmodels.ViewModel viewModel = mViewModel;
    if ((dirtyFlags & 0x5L) != 0) {
      this.groupDetailsContainer.setLifecycleOwnerWrapper(mLifecycleOwnerWrapper);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.groupDetailsContainer.setViewModel(viewModel instanceof LeaguesViewModel ? ((LeaguesViewModel) viewModel).getGroupDetails() : null);
    }
    executeBindingsOn(groupDetailsContainer);
    executeBindingsOn(leaguesContainer);
  }
}
