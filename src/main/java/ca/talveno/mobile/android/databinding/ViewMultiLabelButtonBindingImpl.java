/*
 * Implements the multi-label button binding: the two setters mark a dirty bit and request a
 * rebind. executeBindings pulls the first and second label view models out of the button view
 * model and binds each to its TextView with the lifecycle owner wrapper. The layout yields several
 * root views, so construction maps bindings across an array of roots and passes the first root to
 * the base class. The arrow view is located and its tag cleared, but no binding step touches it
 * afterwards.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evtara.media.sdk.viewmodel.components.MultiLabelButtonViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewMultiLabelButtonBindingImpl extends ViewMultiLabelButtonBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Bits: 0x1 lifecycle owner wrapper, 0x2 view model, 0x4 full refresh; -1 marks everything
   * pending until the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1;

  public ViewMultiLabelButtonBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // Three slots are filled from all roots: 0 first label, 1 second label, 2 arrow, matching the
    // casts below.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
  }

  private ViewMultiLabelButtonBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // roots[0] serves as the binding's root view, while setRootTag below tags every root so each
    // can be traced back to this binding.
    super(bindingComponent, roots[0], 0
        , (ImageView) bindings[2]
        , (TextView) bindings[0]
        , (TextView) bindings[1]
        );
    this.arrow.setTag(null);
    this.firstLabel.setTag(null);
    this.secondLabel.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The full-refresh bit falls inside the 0x7 check in executeBindings, so the next pass
      // rebinds both labels.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 13 routes to the lifecycle setter and 25 to the view model setter; any other id returns
    // false.
    if (13 == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (25 == variableId) {
      setViewModel((MultiLabelButtonViewModel) variable);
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
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable MultiLabelButtonViewModel viewModel) {
    this.mViewModel = viewModel;
    // Setting the bit under the lock keeps it from being wiped by a concurrent read-and-clear in
    // executeBindings.
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields nothing is observed, so this never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    MultiLabelButtonViewModel viewModel = mViewModel;
    LabelViewModel viewModelFirstLabel = null;
    LabelViewModel viewModelSecondLabel = null;

    // 0x7 covers every bit, so any change, even only a new lifecycle owner, rebinds both labels
    // together.
    if ((dirtyFlags & 0x7L) != 0) {
      viewModelFirstLabel = null;
      viewModelSecondLabel = null;
      // A null view model leaves both label models null, and they are still passed to the binder,
      // so the labels are bound with no model.
      if (viewModel != null) {
        // read viewModel.getFirstLabel()
        viewModelFirstLabel = viewModel.getFirstLabel();
        // read viewModel.getSecondLabel()
        viewModelSecondLabel = viewModel.getSecondLabel();
      }
      LabelViewModelBinder.bind(this.firstLabel, viewModelFirstLabel, lifecycleOwnerWrapper);
      LabelViewModelBinder.bind(this.secondLabel, viewModelSecondLabel, lifecycleOwnerWrapper);
    }
  }
}
