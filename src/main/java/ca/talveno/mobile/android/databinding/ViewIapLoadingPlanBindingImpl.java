/*
 * Backs the loading-plan layout, whose only view is a shimmer container found in slot 0. The view
 * model and wrapper setters store their values without marking flags or requesting a rebind, and
 * executeBindings only clears the flags. Nothing in the layout is driven by these variables, and
 * the one pass scheduled by the constructor is all the pending work there is.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ListItemViewModel;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewIapLoadingPlanBindingImpl extends ViewIapLoadingPlanBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final ShimmerFrameLayout shimmerLayout;
  /**
   * Starts with all bits set, and the constructor's invalidateAll then sets it to 0x4 until the
   * first pass clears it.
   */
  private long mDirtyFlags = -1L;

  public ViewIapLoadingPlanBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // One slot: the shimmer layout at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ViewIapLoadingPlanBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
    );
    this.shimmerLayout = (com.facebook.shimmer.ShimmerFrameLayout) bindings[0];
    this.shimmerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (13 == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    } else if (25 == variableId) {
      setViewModel((ListItemViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    // Only stored for the getter. No flag is set and no rebind is requested, so hasPendingBindings
    // is unaffected.
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
  }

  @Override
  public void setViewModel(@Nullable ListItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    // Reset under the lock so hasPendingBindings reports false after the pass.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
