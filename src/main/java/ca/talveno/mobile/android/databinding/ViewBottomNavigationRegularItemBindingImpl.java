/*
 * Concrete binding for the bottom navigation item layout, which has no variables and no
 * expressions, so its binding work reduces to setting and clearing a single dirty bit. The
 * constructor hands the first root and the two mapped views to the parent, clears their lookup
 * tags, then schedules a first pass that binds nothing.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewBottomNavigationRegularItemBindingImpl extends ViewBottomNavigationRegularItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  /**
   * Starts with every bit set, so the binding reports pending work until the first executeBindings
   * clears it.
   */
  private long mDirtyFlags = -1L;

  // The layout has several root views, so the binding is built from all of them.
  public ViewBottomNavigationRegularItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // Two binding slots are mapped: index 0 is the icon and index 1 is the title.
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
  }
  private ViewBottomNavigationRegularItemBindingImpl(DataBindingComponent bindingComponent,
      View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0], 0
        , (LottieAnimationView) bindings[0]
        , (TextView) bindings[1]
        );
    // Clears the markers left on these views for the lookup.
    this.bottomNavItemIcon.setTag(null);
    this.bottomNavItemTitle.setTag(null);
    // Tags the roots with this binding so that a later lookup of the binding for one of them
    // returns this instance.
    setRootTag(roots);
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
    synchronized(this) {
        // Nothing is bound, so a pass only marks the binding clean.
        mDirtyFlags = 0;
    }
  }
}
