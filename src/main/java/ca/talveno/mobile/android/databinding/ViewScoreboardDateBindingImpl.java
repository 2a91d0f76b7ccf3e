/*
 * Concrete binding for the date layout: a ConstraintLayout root holding title and subtitle
 * TextViews. Each setter stores a variable, sets its dirty bit, notifies listeners and requests a
 * rebind. executeBindings snapshots and clears the bits, then pulls the title and subtitle label
 * models out of the view model. It binds the root's action and both labels through the shared
 * binders, all with the same lifecycle wrapper. Dirty bits are read and written only under the
 * instance lock.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtara.media.sdk.viewmodel.scoreboard.listitems.EventDateViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewScoreboardDateBindingImpl extends ViewScoreboardDateBinding  {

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
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ViewScoreboardDateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Collects three views: the root at index 0 and the two text views at indices 1 and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ViewScoreboardDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index 2 is passed as subtitle and index 1 as title, following the parent constructor's
    // parameter order.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.subtitle.setTag(null);
    // Clearing these tags removes the markers that were used to locate the views during mapping.
    this.title.setTag(null);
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
      setViewModel((EventDateViewModel) variable);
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
        // Bit 0x1 marks the wrapper as changed; the OR keeps any bits already pending.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable EventDateViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x2 marks the view model as changed, and 25 is the same property id that setVariable
        // routes here.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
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
        // Copying and then zeroing under the lock lets a setter that runs mid-bind set a new bit
        // and trigger another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    com.evtara.media.sdk.viewmodel.scoreboard.listitems.EventDateViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.LabelViewModel subtitleViewModel = null;
    com.dralanor.trikot.viewmodels.LabelViewModel titleViewModel = null;

    if ((dirtyFlags & 0x7L) != 0) {
        // With a null view model, both label models stay null, so every binder below receives
        // null. For example, setViewModel(null) gives flags 0x2, which passes the 0x7 mask and
        // binds null to the root, title and subtitle.
        if (viewModel != null) {
            // read viewModel.subtitle
            subtitleViewModel = viewModel.getSubtitle();
            // read viewModel.title
            titleViewModel = viewModel.getTitle();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The root gets the whole view model for its action, while each label gets only its
            // own sub-model.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindAction(this.mboundView0, viewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.subtitle, subtitleViewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, titleViewModel, lifecycleOwnerWrapper);
        }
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
