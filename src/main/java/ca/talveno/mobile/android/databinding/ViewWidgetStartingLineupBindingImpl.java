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
 * The view_widget_starting_lineup binding: finds its views (by id, includes by their layout) and keeps its
 * variables; the layout binds no expression of them.
 */
public class ViewWidgetStartingLineupBindingImpl extends ViewWidgetStartingLineupBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
  static {
    sIncludes.setIncludes(0, new String[] {"view_widget_player_details", "view_widget_player_details"},
        new int[] {1, 2},
        new int[] {R.layout.view_widget_player_details, R.layout.view_widget_player_details});
  }

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public ViewWidgetStartingLineupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ViewWidgetStartingLineupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ca.talveno.mobile.android.databinding.ViewWidgetPlayerDetailsBinding) bindings[1]
        , (ca.talveno.mobile.android.databinding.ViewWidgetPlayerDetailsBinding) bindings[2]);
    ((View) bindings[0]).setTag(null);
    setContainedBinding(this.bottomPlayerDetails);
    setContainedBinding(this.topPlayerDetails);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    bottomPlayerDetails.invalidateAll();
    topPlayerDetails.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (bottomPlayerDetails.hasPendingBindings()) {
      return true;
    }
    if (topPlayerDetails.hasPendingBindings()) {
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
      setViewModel((com.evtara.media.sdk.viewmodel.widgets.startinglineup.StartingLineupWidgetViewModel) variable);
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
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.startinglineup.StartingLineupWidgetViewModel viewModel) {
    this.mViewModel = viewModel;
    notifyPropertyChanged(BR.viewModel);
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    bottomPlayerDetails.setLifecycleOwner(lifecycleOwner);
    topPlayerDetails.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(bottomPlayerDetails);
    executeBindingsOn(topPlayerDetails);
  }
}
