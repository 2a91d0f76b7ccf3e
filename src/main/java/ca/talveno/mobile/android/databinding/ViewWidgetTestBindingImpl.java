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
 * The test widget: its header and the timestamp its data carries.
 */
public class ViewWidgetTestBindingImpl extends ViewWidgetTestBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0,
        new String[] {"view_widget_header", "view_error"},
        new int[] {2, 3},
        new int[] {R.layout.view_widget_header, R.layout.view_error});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.timestamp, 1);
  }
  // views
  @NonNull
  private final View mboundView0;
  @NonNull
  private final ca.talveno.mobile.android.databinding.ViewWidgetHeaderBinding header;
  @NonNull
  private final ca.talveno.mobile.android.databinding.ViewErrorBinding error;

  public ViewWidgetTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ViewWidgetTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]);
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    this.header = (ca.talveno.mobile.android.databinding.ViewWidgetHeaderBinding) bindings[2];
    setContainedBinding(this.header);
    this.error = (ca.talveno.mobile.android.databinding.ViewErrorBinding) bindings[3];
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
      setViewModel((com.evtara.media.sdk.viewmodel.widgets.test.TestWidgetViewModel) variable);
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
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.test.TestWidgetViewModel viewModel) {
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
    com.evtara.media.sdk.viewmodel.widgets.test.TestWidgetViewModel viewModel = mViewModel;
    com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel viewModelHeader = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelTimestamp = null;
    com.evtara.media.sdk.viewmodel.components.ErrorViewModel viewModelError = null;

    // read the members on a new view model, a new owner or a full rebind
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.header
        viewModelHeader = viewModel.getHeader();
        // read viewModel.timestamp
        viewModelTimestamp = viewModel.getTimestamp();
        // read viewModel.error
        viewModelError = viewModel.getError();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.header.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
      this.error.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.header.setViewModel(viewModelHeader);
      this.error.setViewModel(viewModelError);
    }
    // the views follow their view models with the owner
    if ((dirtyFlags & 0x7L) != 0 && lifecycleOwnerWrapper != null) {
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.timestamp, viewModelTimestamp, lifecycleOwnerWrapper);
    }
    executeBindingsOn(header);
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
