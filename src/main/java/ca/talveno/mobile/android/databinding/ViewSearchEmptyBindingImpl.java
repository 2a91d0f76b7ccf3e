/*
 * Implements the empty-search binding for a ConstraintLayout root that holds one TextView. Setters
 * record a dirty bit and request a rebind. executeBindings snapshots and clears the bits and reads
 * the view model's title only when the model is non-null. It then binds the whole model to the
 * root through ViewModelBinderKt and the title to text through LabelViewModelBinder, giving both
 * views the same LifecycleOwnerWrapper. The title is read again on every pass rather than
 * observed, because no local fields are tracked.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtara.media.sdk.viewmodel.leagues.EmptySearchListItemViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewSearchEmptyBindingImpl extends ViewSearchEmptyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  // dirty flags: 0x1 lifecycleOwnerWrapper, 0x2 viewModel, 0x4 invalidate all
  private long mDirtyFlags = -1L;
  public ViewSearchEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two views are collected: index 0 is the root ConstraintLayout and index 1 is the TextView
    // handed to the base constructor as text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ViewSearchEmptyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base constructor stores text before this constructor clears its tag, so this.text is
    // already set when it is used below.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.mboundView0 =  ((ConstraintLayout) bindings[0]);
    this.mboundView0.setTag(null);
    this.text.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings binds both views even if no setter is
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 alone satisfies the 0x7 check, so one invalidate rebinds both the root and the
        // title.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reads under the same lock the setters use when they set bits.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Unknown ids return false and leave the state unchanged.
    if (13 == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (25 == variableId) {
      setViewModel((EmptySearchListItemViewModel) variable);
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
      // Done under the lock executeBindings uses to read and clear the flags, so the bit lands
      // either before or after that snapshot, never in between.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable EmptySearchListItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // notifyPropertyChanged tells listeners on this binding about the change, and requestRebind
    // then schedules executeBindings.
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
      // From here on, setter calls start a new dirty set for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    EmptySearchListItemViewModel viewModel = mViewModel;
    LabelViewModel viewModelTitle = null;
    if ((dirtyFlags & 0x7L) != 0) {
        // With a null view model the title stays null, and null is still passed to both binders.
        if (viewModel != null) {
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
        }
    }
    // Uses the same mask as above, so the title read and the two bind calls always happen in the
    // same passes.
    if ((dirtyFlags & 0x7L) != 0) {
      ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
      LabelViewModelBinder.bind(this.text, viewModelTitle, lifecycleOwnerWrapper);
    }
  }
}
