// Written by the project as the data-binding compiler writes a binding from its layout's expressions
// (view_create_password_rule keeps none): the rule's icon and its title, bound with trikot's binders.
package com.evtara.media.um.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evtara.media.um.android.BR;
import com.evtara.media.um.android.R;

public class ViewCreatePasswordRuleBindingImpl extends ViewCreatePasswordRuleBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.title, 2);
  }

  public ViewCreatePasswordRuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ViewCreatePasswordRuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2]);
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
      setViewModel((com.evtara.media.um.viewmodel.password.UmPasswordRuleViewModel) variable);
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
  public void setViewModel(@Nullable com.evtara.media.um.viewmodel.password.UmPasswordRuleViewModel viewModel) {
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
    com.evtara.media.um.viewmodel.password.UmPasswordRuleViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    // Bound again when the row gets another rule or another owner, and only with both.
    if ((dirtyFlags & 0x7L) != 0 && viewModel != null && lifecycleOwnerWrapper != null) {
      // read viewModel (its accessibility label: the rule with its state), viewModel.icon, viewModel.title
      com.dralanor.trikot.viewmodels.ViewModelBinder.bind(getRoot(), viewModel, lifecycleOwnerWrapper);
      com.evtara.media.um.common.BaseViewModelActivityKt.bindImage(this.icon, viewModel.getIcon(), lifecycleOwnerWrapper.getLifecycleOwner());
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModel.getTitle(), lifecycleOwnerWrapper);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): lifecycleOwnerWrapper
      flag 2 (0x4L): invalidate all
  flag mapping end*/
}
