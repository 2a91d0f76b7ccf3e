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
 * The view_leagues_bottom_sheet binding: finds its views (by id, includes by their layout) and keeps its
 * variables; the layout binds no expression of them.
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
      mDirtyFlags = 0x1L;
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
    notifyPropertyChanged(BR.lifecycleOwnerWrapper);
  }

  @Override
  public void setViewModel(@Nullable com.dralanor.trikot.viewmodels.ViewModel viewModel) {
    this.mViewModel = viewModel;
    notifyPropertyChanged(BR.viewModel);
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(groupDetailsContainer);
    executeBindingsOn(leaguesContainer);
  }
}
