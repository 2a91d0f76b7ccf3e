/*
 * Concrete binding for the loading layout: it maps the layout's views into an array, keeps the
 * shimmer root, and tracks changed variables in a bit mask. Each setter sets its bit, notifies
 * property observers and requests a rebind. executeBindings later takes and clears the mask under
 * the lock, and if any bit was set, binds the current view model and lifecycle wrapper to the root
 * shimmer view. All reads and writes of the mask are synchronized on the binding, so a setter that
 * runs while bindings execute cannot lose its bit.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetWinProbabilityLoadingBindingImpl extends ViewWidgetWinProbabilityLoadingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Maps view ids to slots in the bindings array: slot 0 is the root, slot 1 the content layout,
    // slot 2 the graph.
    sViewsWithIds.put(R.id.loading_content, 1);
    sViewsWithIds.put(R.id.win_probability_loading_graph, 2);
  }

  @NonNull
  private final com.facebook.shimmer.ShimmerFrameLayout mRootShimmer;

  public ViewWidgetWinProbabilityLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root plus the two views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds));
  }
  private ViewWidgetWinProbabilityLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (ca.talveno.mobile.android.widgets.WinProbabilityGraphView) bindings[2]
        );
    // The root in slot 0 is a shimmer layout, and it is the only view the view model is bound to.
    this.mRootShimmer = (com.facebook.shimmer.ShimmerFrameLayout) bindings[0];
    this.mRootShimmer.setTag(null);
    // Associates the root view with this binding so a later bind on the same view finds this
    // instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 means rebind everything. executeBindings tests the mask against 0x7, so this bit
        // alone forces a full rebind.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the all-ones value the field starts with.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 13 selects the lifecycle wrapper and 25 the view model. Any other id returns false, telling
    // the caller this layout has no such variable.
    if (13 == variableId) {
      setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
    }
    else if (25 == variableId) {
      setViewModel((com.evtara.media.sdk.viewmodel.components.LoadingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
      // Bit 0x1 marks the wrapper as changed until the next executeBindings clears it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.components.LoadingViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 marks the view model as changed.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The binding watches no observable fields, since the field count is 0, so a field change
    // never triggers a rebind here.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then zeroing under the lock means a setter that runs after this point sets a
      // fresh bit, which leads to another rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    com.evtara.media.sdk.viewmodel.components.LoadingViewModel viewModel = mViewModel;
    // Any of the three bits rebinds both values together. For example, if only the wrapper changed
    // (mask 0x1), 0x1 & 0x7 is nonzero, so bindViewModel runs with the new wrapper and the current
    // view model.
    if ((dirtyFlags & 0x7L) != 0) {
        com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mRootShimmer, viewModel, lifecycleOwnerWrapper);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
