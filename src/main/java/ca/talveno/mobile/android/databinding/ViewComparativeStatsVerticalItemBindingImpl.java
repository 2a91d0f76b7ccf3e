/*
 * Concrete binding for the vertical comparative stat item. It finds the title and bar views,
 * tracks which inputs changed in a bit mask, and pushes the view model and lifecycle wrapper into
 * both views when the library runs a binding pass. Each setter stores its value, sets its own bit,
 * notifies listeners and requests a rebind. executeBindings later takes and clears the mask under
 * the same lock. Because the whole mask 0x7 is tested, any change rebinds the bar and the title
 * together.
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

import ca.talveno.mobile.android.widgets.ComparativeStatsVerticalBarView;

import com.evtara.media.sdk.viewmodel.widgets.comparativestats.RegularComparativeStatListItemViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewComparativeStatsVerticalItemBindingImpl extends ViewComparativeStatsVerticalItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bit 0x1 is the lifecycle wrapper, 0x2 the view model and 0x4 a full invalidation. Starting at
   * -1L sets every bit until the constructor's invalidateAll replaces the value with 4.
   */
  private long mDirtyFlags = -1L;

  public ViewComparativeStatsVerticalItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root for three views: index 0 is the root layout, 1 the title and 2
    // the bar, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ViewComparativeStatsVerticalItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ComparativeStatsVerticalBarView) bindings[2]
        , (TextView) bindings[1]
        );
    // Clears the tags that were used to locate these views once they have been found.
    this.comparativeBar.setTag(null);
    this.comparativeTitle.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so it can be found from that view later. invalidateAll
    // then schedules the first binding pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, replacing any per-variable bits, since bit 0x4 alone already
        // makes the next pass rebind everything.
        mDirtyFlags = 4;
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
      setViewModel((RegularComparativeStatListItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = lifecycleOwnerWrapper;
    // Only the mask is guarded and the field is written outside the lock. A call made during a
    // binding pass therefore sets its bit again after executeBindings has cleared it, and the
    // rebind request schedules another pass.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable RegularComparativeStatListItemViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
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
    // Snapshot and clear under the lock, so that changes made while binding are kept for the next
    // pass instead of lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LifecycleOwnerWrapper viewModelLifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    RegularComparativeStatListItemViewModel viewModel = mViewModel;
    LabelViewModel viewModelTitle = null;

    // For example, setViewModel alone leaves the mask at 0x2, and 0x2 & 0x7 is nonzero, so the
    // title is read. With a null view model the title stays null, and both binders below still
    // receive the null values.
    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        // read viewModel.title
        viewModelTitle = viewModel.getTitle();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      ComparativeStatsVerticalBarView.bindViewModel(this.comparativeBar, viewModel, viewModelLifecycleOwnerWrapper);
      LabelViewModelBinder.bind(this.comparativeTitle, viewModelTitle, viewModelLifecycleOwnerWrapper);
    }
  }
}
