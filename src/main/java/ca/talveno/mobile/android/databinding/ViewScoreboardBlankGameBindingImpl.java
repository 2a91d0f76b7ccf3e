/*
 * Concrete binding for the blank-game layout, whose only bound view is a Space at the root.
 * Construction maps that view, tags the root and marks the binding dirty. Variables are stored,
 * but nothing reads them, so executeBindings only clears the dirty state and never touches a view.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtara.media.sdk.viewmodel.scoreboard.ScoreboardBlankGameViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewScoreboardBlankGameBindingImpl extends ViewScoreboardBlankGameBinding  {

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
  private final android.widget.Space mboundView0;

  public ViewScoreboardBlankGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks the library to collect one view, the root at index 0; with no includes and no ID map,
    // nothing else is located.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ViewScoreboardBlankGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of zero means no observable fields are watched, which matches
    // onFieldChange always returning false.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.Space) bindings[0];
    // Clears the tag the layout used so the mapping step could find this view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the catch-all bit, so hasPendingBindings reports true until the next
        // executeBindings resets it.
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
    // Id 13 routes to the lifecycle wrapper and id 25 to the view model; any other id returns
    // false, telling the caller this binding has no such variable.
    if (13 == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (25 == variableId) {
      setViewModel((ScoreboardBlankGameViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    // Only stores the reference. No dirty bit is set and no rebind is scheduled, because no view
    // in this layout reads the value.
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
  }
  @Override
  public void setViewModel(@Nullable ScoreboardBlankGameViewModel ViewModel) {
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
  /* flag mapping
      flag 0 (0x1L): lifecycleOwnerWrapper
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
