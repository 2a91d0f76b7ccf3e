/*
 * Concrete binding for the details-loading layout, which has one bound view, its root, and no
 * expressions. The constructor maps the root, clears its tag and calls invalidateAll, which sets
 * flag 0x4 and requests a rebind. executeBindings then only clears mDirtyFlags, so
 * hasPendingBindings turns false after the first pass. The view model and lifecycle wrapper
 * setters store their values without marking any flag.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetPlayerDetailsLoadingBindingImpl extends ViewWidgetPlayerDetailsLoadingBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.view.View mboundView0;

  public ViewWidgetPlayerDetailsLoadingBindingImpl(
    @Nullable
    androidx.databinding.DataBindingComponent bindingComponent, @NonNull
    View root) {
    // The count 1 tells mapBindings to find a single view, the root, with no included layouts and
    // no id-only views.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ViewWidgetPlayerDetailsLoadingBindingImpl(
    androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.view.View) bindings[0];
    // Clears the tag that mapBindings used to locate this view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags rather than ORing into them, so the initial all-ones value becomes
        // exactly 0x4 here.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any id other than 13 and 25, which tells the caller this binding has no
    // such variable.
    if (13 == variableId) {
        setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (25 == variableId) {
        setViewModel((com.evtara.media.sdk.viewmodel.components.LoadingViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
  }

  @Override
  public void setViewModel(@Nullable LoadingViewModel ViewModel) {
    this.mViewModel = ViewModel;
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
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
