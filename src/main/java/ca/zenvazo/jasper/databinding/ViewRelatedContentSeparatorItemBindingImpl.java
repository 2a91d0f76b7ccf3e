/*
 * Concrete separator binding that maps only the root ConstraintLayout and keeps the two variables
 * without binding either one to a view. Its setters just store the value, with no dirty bit, no
 * change notification and no rebind. executeBindings only clears the flags, so the layout's
 * display does not depend on either variable. The constructor's invalidateAll sets bit 0x4 and
 * requests one rebind, and once that pass runs hasPendingBindings reports false.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.common.ui.binding.RelatedContentSeparatorViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@SuppressWarnings(value = {"unchecked", "deprecation"})
@Instrumented
public class ViewRelatedContentSeparatorItemBindingImpl extends ViewRelatedContentSeparatorItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final ConstraintLayout mboundView0;
  // Starts at -1 so bindings count as pending until the constructor's invalidateAll sets 0x4;
  // guarded by this object's lock.
  private long mDirtyFlags = -1L;

  public ViewRelatedContentSeparatorItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 1 is the number of mapped views, the root alone at bindings[0].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ViewRelatedContentSeparatorItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Zero observed fields, consistent with onFieldChange always returning false.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets 0x4 and requests a rebind; that pass only clears the flags.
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
    // Still returns true for item and wrapper, though storing them has no visible effect.
    if (BR.item == variableId) {
      setItem((RelatedContentSeparatorViewModel) variable);
    }
    else if (BR.lifecycleOwnerWrapper == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable RelatedContentSeparatorViewModel Item) {
    // Stores the value without setting a dirty flag or requesting a rebind, so hasPendingBindings
    // stays false after this call.
    this.mItem = Item;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass, since no view reads either variable.
      mDirtyFlags = 0;
    }
  }
}
