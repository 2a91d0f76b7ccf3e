/*
 * Implements the tennis set binding for a layout whose only bound view is its root TextView. Each
 * setter stores its value, sets a dirty bit under the object's lock, fires a property change and
 * asks for a rebind. executeBindings later reads and clears the bits together. If any of the three
 * bits is set, it hands the TextView, the view model and the wrapper to LabelViewModelBinder.
 * Construction ends with invalidateAll, so the first pass runs even if no setter has been called.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtara.media.sdk.viewmodel.components.LabelListItemViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewScoreboardTennisGamePlayerSetBindingImpl extends ViewScoreboardTennisGamePlayerSetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final TextView mboundView0;

  // dirty flags: 0x1 lifecycleOwnerWrapper, 0x2 viewModel, 0x4 invalidate all
  private long mDirtyFlags = -1L;
  public ViewScoreboardTennisGamePlayerSetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings collects one view from root, so bindings has length one and holds the root
    // TextView at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ViewScoreboardTennisGamePlayerSetBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Zero local fields means nothing observable is watched, which is why onFieldChange never
    // matches.
    super(bindingComponent, root, 0
        );
    this.mboundView0 =  ((TextView) bindings[0]);
    // The tag has already been used by mapBindings to find the view, so it is cleared here.
    // setRootTag then records this binding on root for later lookups.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning replaces any other bits, but 0x4 alone already passes the 0x7 mask in
        // executeBindings, so every value is rebound.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including the -1 held before the constructor's
        // invalidateAll.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 13 and 25 are the ids this binding maps to its two variables. Any other id returns false, so
    // a caller can tell the variable does not belong here. A wrong object type for a known id
    // fails the cast with ClassCastException.
    if (13 == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (25 == variableId) {
      setViewModel((LabelListItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
      // OR keeps bits set earlier. After setLifecycleOwnerWrapper and then setViewModel, the flags
      // are 0x3 until executeBindings clears them.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable LabelListItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and resetting under one lock means a setter running during the pass sets a fresh
      // bit and gets its own rebind instead of being folded into this one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    LabelListItemViewModel viewModel = mViewModel;
    // Example: flags 0x2 & 0x7 = 0x2, which is nonzero, so the bind runs; with flags 0 it is
    // skipped. viewModel may be null and is passed as it is.
    if ((dirtyFlags & 0x7L) != 0) {
      LabelViewModelBinder.bind(this.mboundView0, viewModel,lifecycleOwnerWrapper);
    }
  }
}
