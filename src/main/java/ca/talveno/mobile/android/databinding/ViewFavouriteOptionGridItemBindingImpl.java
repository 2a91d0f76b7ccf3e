package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.BR;
import ca.talveno.mobile.android.binding.ViewBinding;
import ca.talveno.mobile.android.common.binding.ImageViewModelBinder;

import com.evtara.media.sdk.viewmodel.favourites.components.TeamFavouriteGridItemViewModel;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;

import org.reactivestreams.Publisher;

/**
 * The view_favourite_option_grid_item binding: a team or league of the favourites grid. The root
 * (binding_0) takes the item's action (a tap toggles the favourite), its accessibility and its
 * selected state (a favourite); the logo (binding_1) and the name (binding_2) come from the item.
 */
public class ViewFavouriteOptionGridItemBindingImpl extends ViewFavouriteOptionGridItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final ImageView mboundView1;
  @NonNull
  private final TextView mboundView2;

  // dirty flags: 0x1 lifecycleOwnerWrapper, 0x2 viewModel, 0x4 invalidate all
  private long mDirtyFlags = -1L;

  public ViewFavouriteOptionGridItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ViewFavouriteOptionGridItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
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
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((TeamFavouriteGridItemViewModel) variable);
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
  public void setViewModel(@Nullable TeamFavouriteGridItemViewModel viewModel) {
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
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    TeamFavouriteGridItemViewModel viewModel = mViewModel;
    ImageViewModel viewModelIcon = null;
    LabelViewModel viewModelTitle = null;
    Publisher<Boolean> viewModelSelected = null;

    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.icon
        viewModelIcon = viewModel.getIcon();
        // read viewModel.title
        viewModelTitle = viewModel.getTitle();
        // read viewModel.selected
        viewModelSelected = viewModel.getSelected();
      }
      ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      ViewModelBinderKt.bindAction(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      ImageViewModelBinder.bind(this.mboundView1, viewModelIcon, lifecycleOwnerWrapper, true);
      LabelViewModelBinder.bind(this.mboundView2, viewModelTitle, lifecycleOwnerWrapper);
      // ViewBinding.bindSelected observes through the wrapper's owner, so it waits for both.
      if (viewModelSelected != null && lifecycleOwnerWrapper != null) {
        ViewBinding.bindSelected(this.mboundView0, viewModelSelected, lifecycleOwnerWrapper);
      }
    }
  }
}
