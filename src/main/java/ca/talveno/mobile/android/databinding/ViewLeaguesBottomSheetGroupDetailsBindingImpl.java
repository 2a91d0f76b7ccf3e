package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.BR;
import ca.talveno.mobile.android.R;
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.evtara.media.sdk.viewmodel.leagues.LeaguesGroupDetailsViewModel;

/**
 * The view_leagues_bottom_sheet_group_details binding: the group's (its view model's) title into the group name, its
 * icon into the header's icon and its back button into the back image; the sheet binds the leagues list itself.
 */
public class ViewLeaguesBottomSheetGroupDetailsBindingImpl extends ViewLeaguesBottomSheetGroupDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.back, 1);
    sViewsWithIds.put(R.id.groupDetailsHeader, 2);
    sViewsWithIds.put(R.id.groupDetailsLeaguesRecyclerView, 3);
    sViewsWithIds.put(R.id.groupName, 4);
    sViewsWithIds.put(R.id.icon, 5);
  }

  // dirty flags: 0x1 lifecycleOwnerWrapper, 0x2 viewModel, 0x4 invalidate all
  private long mDirtyFlags = -1L;

  public ViewLeaguesBottomSheetGroupDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ViewLeaguesBottomSheetGroupDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[5]);
    ((View) bindings[0]).setTag(null);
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
    com.dralanor.trikot.viewmodels.ViewModel viewModel = mViewModel;
    if ((dirtyFlags & 0x7L) != 0 && viewModel instanceof LeaguesGroupDetailsViewModel && lifecycleOwnerWrapper != null) {
      LabelViewModelBinder.bind(this.groupName, ((LeaguesGroupDetailsViewModel) viewModel).getTitle(), lifecycleOwnerWrapper);
      ButtonViewModelBinder.bind(this.back, ((LeaguesGroupDetailsViewModel) viewModel).getBackButton(), lifecycleOwnerWrapper);
      ca.talveno.mobile.android.common.binding.ImageViewModelBinder.bind(this.icon, ((LeaguesGroupDetailsViewModel) viewModel).getIcon(), lifecycleOwnerWrapper, true);
    }
  }
}
