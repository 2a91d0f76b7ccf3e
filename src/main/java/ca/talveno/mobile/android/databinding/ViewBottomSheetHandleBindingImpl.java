/*
 * Concrete binding for the bottom sheet handle layout: it keeps the root frame and one inner view,
 * and its only binding work is a fixed corner radius of 1.5 dp on that inner view. The constructor
 * maps both views, tags the root and calls invalidateAll, which sets the single dirty bit and
 * requests a rebind. executeBindings then applies the radius and clears the flag.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewBottomSheetHandleBindingImpl extends ViewBottomSheetHandleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;
  /**
   * Target of the corner radius; held only so executeBindings can reach it.
   */
  @NonNull
  private final View mboundView1;
  private long mDirtyFlags = -1L;

  public ViewBottomSheetHandleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots are mapped: index 0 is the root frame and index 1 is the inner view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ViewBottomSheetHandleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (View) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are copied and cleared under the lock and the work runs outside it, so an
        // invalidateAll during the pass sets the bit again and causes one more pass rather than
        // being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Only invalidateAll sets bit 0x1, so the radius is applied on the first pass and again after
    // each full invalidation.
    if ((dirtyFlags & 0x1L) != 0) {
        BindingAdapterPropertyCustom.bindCornerRadiusDp(this.mboundView1, 1.5f);
    }
  }
}
