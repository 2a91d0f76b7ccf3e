// Written by the project as the data-binding compiler writes a binding from its layout's expressions
// (view_account_footer keeps none): the legal footer's texts and links, bound with trikot's binders, and its logo (a url)
// with user management's image binding.
package com.evtara.media.um.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evtara.media.um.android.BR;
import com.evtara.media.um.android.R;

public class ViewAccountFooterBindingImpl extends ViewAccountFooterBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider, 1);
    sViewsWithIds.put(R.id.left_label, 2);
    sViewsWithIds.put(R.id.left_button, 3);
    sViewsWithIds.put(R.id.right_label, 4);
    sViewsWithIds.put(R.id.right_button, 5);
    sViewsWithIds.put(R.id.logo_image, 6);
  }

  public ViewAccountFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ViewAccountFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.view.View) bindings[1], (android.widget.TextView) bindings[3],
        (android.widget.TextView) bindings[2], (android.widget.ImageView) bindings[6], (android.widget.TextView) bindings[5],
        (android.widget.TextView) bindings[4]);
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
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.evtara.media.um.viewmodel.common.UmLegalFooterViewModel) variable);
    }
    else if (BR.lifecycleOwnerWrapper == variableId) {
      setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.evtara.media.um.viewmodel.common.UmLegalFooterViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = lifecycleOwnerWrapper;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.lifecycleOwnerWrapper);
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
    com.evtara.media.um.viewmodel.common.UmLegalFooterViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    // Bound again when the footer gets another view model or another owner, and only with both.
    if ((dirtyFlags & 0x7L) != 0 && viewModel != null && lifecycleOwnerWrapper != null) {
      // read viewModel.divider, viewModel.logoImage, viewModel.leftLabel, viewModel.leftButton, viewModel.rightLabel, viewModel.rightButton
      com.dralanor.trikot.viewmodels.ViewModelBinder.bind(this.divider, viewModel.getDivider(), lifecycleOwnerWrapper);
      com.evtara.media.um.common.BaseViewModelActivityKt.bindImage(this.logoImage, viewModel.getLogoImage(), lifecycleOwnerWrapper.getLifecycleOwner());
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.leftLabel, viewModel.getLeftLabel(), lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.leftButton, viewModel.getLeftButton(), lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.rightLabel, viewModel.getRightLabel(), lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.rightButton, viewModel.getRightButton(), lifecycleOwnerWrapper);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): lifecycleOwnerWrapper
      flag 2 (0x4L): invalidate all
  flag mapping end*/
}
