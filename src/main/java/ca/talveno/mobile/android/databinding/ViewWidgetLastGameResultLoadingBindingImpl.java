/*
 * Concrete binding for the loading placeholder. It finds its six child views by resource id
 * through sViewsWithIds, while the root is found as slot 0. It has no variables, so
 * executeBindings only clears the single dirty bit. invalidateAll and hasPendingBindings still
 * follow that bit, so the binding reports pending work until its first pass runs.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetLastGameResultLoadingBindingImpl extends ViewWidgetLastGameResultLoadingBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id maps to a slot; for example, R.id.score maps to 3, which the constructor then passes
    // as score.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.first_team_logo, 1);
    sViewsWithIds.put(R.id.second_team_logo, 2);
    sViewsWithIds.put(R.id.score, 3);
    sViewsWithIds.put(R.id.over_under, 4);
    sViewsWithIds.put(R.id.first_team_betting, 5);
    sViewsWithIds.put(R.id.second_team_betting, 6);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ViewWidgetLastGameResultLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root at 0 and the six id-mapped views at 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ViewWidgetLastGameResultLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[5]
        , (View) bindings[1]
        , (View) bindings[4]
        , (View) bindings[3]
        , (View) bindings[6]
        , (View) bindings[2]
        );
    // Only the root's tag is cleared; the six children are located through sViewsWithIds.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag this binding uses.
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
    // Returns true for every id without storing anything, because the binding holds no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to bind; clearing the flag only ends the pending state reported by
      // hasPendingBindings.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
