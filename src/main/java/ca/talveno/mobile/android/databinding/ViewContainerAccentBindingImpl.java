/*
 * Concrete binding for the accent container. It locates the rectangle and both arrows, and each
 * binding pass applies the current color as a tint on the colored arrow and as the rectangle's
 * background. setColor sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings takes and clears the mask under a lock, then applies the color if either bit is
 * set. The background arrow is held only as a handle and receives no binding.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.binding.ViewBinding;
import ca.talveno.mobile.android.common.binding.ImageViewModelBinder;

import com.dralanor.trikot.viewmodels.properties.Color;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewContainerAccentBindingImpl extends ViewContainerAccentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.background_arrow, 3);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ViewContainerAccentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slots are 0 for the root layout, 1 for the rectangle, 2 for the colored arrow and 3 for the
    // background arrow.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ViewContainerAccentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (ImageView) bindings[2]
        , (View) bindings[1]
        );
    this.coloredArrow.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.rectangle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 stands for everything, so assigning it drops any pending 0x1 that it already
        // covers.
        mDirtyFlags = 2;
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
    // Only id 2 is accepted and routed to setColor; any other id returns false.
    if (2 == variableId) {
      setColor((Color) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setColor(@Nullable Color color) {
    this.mColor = color;
    // Only the mask is guarded, so a color set during a binding pass re-marks bit 0x1 and the
    // rebind request schedules another pass.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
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
    Color color = mColor;

    // Mask 0x3 covers both bits, so either a new color or a full invalidation reapplies it. A null
    // color is passed to both binders unchanged.
    if ((dirtyFlags & 0x3L) != 0) {
      ImageViewModelBinder.setTint(this.coloredArrow, color);
      ViewBinding.bindBackground(this.rectangle, color, null);
    }
  }
}
