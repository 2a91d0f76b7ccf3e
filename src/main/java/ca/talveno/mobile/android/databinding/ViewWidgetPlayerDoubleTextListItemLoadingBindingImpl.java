/*
 * Concrete binding for the list-item loading layout, whose views are mapped but never written from
 * a variable. The static table gives date and description fixed slots 1 and 2 so mapBindings can
 * find them by id, and the root takes slot 0. invalidateAll sets bit 0x4 and executeBindings only
 * clears the flags. The two setters store their values without marking flags or requesting a
 * rebind.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.widgets.list.DoubleTextListItemViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetPlayerDoubleTextListItemLoadingBindingImpl extends ViewWidgetPlayerDoubleTextListItemLoadingBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array that mapBindings builds.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.date, 1);
    sViewsWithIds.put(R.id.description, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ViewWidgetPlayerDoubleTextListItemLoadingBindingImpl(
    @Nullable
    androidx.databinding.DataBindingComponent bindingComponent, @NonNull
    View root) {
    // The count 3 sizes the bindings array to hold the root and the two id-mapped views.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ViewWidgetPlayerDoubleTextListItemLoadingBindingImpl(
    androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.view.View) bindings[1]
      , (android.view.View) bindings[2]
      );
    // Only the root's tag is cleared; date and description were located through sViewsWithIds and
    // are left as they are.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (13 == variableId) {
        setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (25 == variableId) {
        setViewModel((com.evtara.media.sdk.viewmodel.widgets.list.DoubleTextListItemViewModel) variable);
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
  public void setViewModel(@Nullable DoubleTextListItemViewModel ViewModel) {
    // Only stores the value; executeBindings reads neither field, so the views stay unchanged.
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
