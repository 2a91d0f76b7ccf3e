/*
 * Concrete binding that maps the three views of the restart-button layout, the root
 * ConstraintLayout, the ImageButton and a TextView, and pushes the item's label and button view
 * models into them. Each setter stores its value, sets a dirty bit (0x1 for item, 0x2 for wrapper)
 * and requests a rebind, while the constructor and invalidateAll set bit 0x4. executeBindings
 * snapshots and clears the flags under the lock, then, if any of the three bits is set, reads both
 * child view models from the item and hands each, with the wrapper, to its binder. Because every
 * bit leads to the same work, any change rebinds both views.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.common.ui.binding.RestartButtonAndroidViewModel;

import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@SuppressWarnings(value = {"unchecked", "deprecation"})
@Instrumented
public class ViewRelatedContentRestartButtonItemBindingImpl extends ViewRelatedContentRestartButtonItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final TextView mboundView2;
  // Starts at -1 (every bit set) so bindings count as pending until the constructor's
  // invalidateAll narrows it to 0x4; always read and written under this object's lock.
  private long mDirtyFlags = -1L;

  public ViewRelatedContentRestartButtonItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 3 is the number of views mapped from the layout: bindings[0] is the root, [1] the
    // button, [2] the label.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ViewRelatedContentRestartButtonItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Zero observed fields, which matches onFieldChange reporting no change.
    super(bindingComponent, root, 0
        , (ImageButton) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clearing each tag removes the layout's binding marker once the view is mapped, and
    // setRootTag then links the root to this binding.
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.restartButton.setTag(null);
    setRootTag(root);
    // Marks the views dirty so the first pass binds them even if neither variable is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, replacing any pending bits with 0x4, which the 0x7 test in
      // executeBindings still catches.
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
    // Returns false for any id other than these two, so a caller can tell the variable was
    // ignored; a value of the wrong type fails the cast.
    if (BR.item == variableId) {
      setItem((RestartButtonAndroidViewModel) variable);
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
  public void setItem(@Nullable RestartButtonAndroidViewModel Item) {
    this.mItem = Item;
    synchronized(this) {
      // Example: flags 0x0 become 0x1 here, and a following setLifecycleOwnerWrapper makes them
      // 0x3 before the next pass.
      mDirtyFlags |= 0x1L;
    }
    // Observers are told of the change before the rebind is scheduled.
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.lifecycleOwnerWrapper);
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
      // Reading and clearing in one locked step means a setter running at the same time either
      // lands in this pass or leaves its bit for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ButtonViewModel itemButtonViewModel = null;
    LifecycleOwnerWrapper LifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    RestartButtonAndroidViewModel Item = mItem;
    LabelViewModel itemLabelViewModel = null;

    // 0x7 covers all three bits. Example: only the wrapper changed, so flags are 0x2, 0x2 & 0x7 =
    // 0x2, and both child view models are still read.
    if ((dirtyFlags & 0x7L) != 0) {
                // A null item leaves both view models null, and those nulls still go to the
                // binders below.
                if (Item != null) {
                    // read item.buttonViewModel
                    itemButtonViewModel = Item.getButtonViewModel();
                    // read item.labelViewModel
                    itemLabelViewModel = Item.getLabelViewModel();
                }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      LabelViewModelBinder.bind(this.mboundView2, itemLabelViewModel, LifecycleOwnerWrapper);
      ButtonViewModelBinder.bind(this.restartButton, itemButtonViewModel, LifecycleOwnerWrapper);
    }
  }
}
