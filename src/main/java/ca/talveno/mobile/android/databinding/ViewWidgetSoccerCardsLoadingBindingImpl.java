/*
 * Implements the loading state of the soccer cards widget: a shimmer root holding a linear layout
 * with two included copies of the placeholder item. Both variables go only to the shimmer root,
 * through bindViewModel. The included placeholder bindings stay in step because invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each also visit both children. Setters
 * follow the same dirty-bit pattern as the item binding, with 0x4 marking a full invalidation.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ViewWidgetSoccerCardsLoadingBindingImpl extends ViewWidgetSoccerCardsLoadingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots: 0 shimmer root, 1 linear layout, 2 and 3 the included placeholders.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // Declares that the view at slot 1 contains two includes of the item loading layout, stored at
    // slots 2 and 3, with their layout names and resource ids in matching order.
    sIncludes.setIncludes(1, 
        new String[] {"view_widget_soccer_cards_item_loading", "view_widget_soccer_cards_item_loading"},
        new int[] {2, 3},
        new int[] {R.layout.view_widget_soccer_cards_item_loading,
                    R.layout.view_widget_soccer_cards_item_loading});
    // Null, so no slot is located by view id alone.
    sViewsWithIds = null;
  }
  @NonNull
  private final com.facebook.shimmer.ShimmerFrameLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @NonNull
  private final ca.talveno.mobile.android.databinding.ViewWidgetSoccerCardsItemLoadingBinding includedLayout2;
  @NonNull
  private final ca.talveno.mobile.android.databinding.ViewWidgetSoccerCardsItemLoadingBinding includedLayout3;

  // 0x1: lifecycleOwnerWrapper, 0x2: viewModel, 0x4: full invalidation
  private long mDirtyFlags = -1L;

  public ViewWidgetSoccerCardsLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ViewWidgetSoccerCardsLoadingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (com.facebook.shimmer.ShimmerFrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.includedLayout2 = (ca.talveno.mobile.android.databinding.ViewWidgetSoccerCardsItemLoadingBinding) bindings[2];
    // Registering each included binding as contained routes its rebind requests through this
    // binding.
    setContainedBinding(this.includedLayout2);
    this.includedLayout3 = (ca.talveno.mobile.android.databinding.ViewWidgetSoccerCardsItemLoadingBinding) bindings[3];
    setContainedBinding(this.includedLayout3);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    // Children are invalidated too, so one full invalidation refreshes both placeholders as well.
    includedLayout2.invalidateAll();
    includedLayout3.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either child counts, so a caller waiting for a settled layout also waits for
    // the placeholders.
    if (includedLayout2.hasPendingBindings()) {
        return true;
    }
    if (includedLayout3.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Same ids as the item binding: 13 is the lifecycle owner wrapper and 25 the view model; any
    // other id returns false.
    if (13 == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (25 == variableId) {
      setViewModel((LoadingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = lifecycleOwnerWrapper;
    synchronized(this) {
      // Either bit alone satisfies mask 0x7 in executeBindings, so a new wrapper also rebinds the
      // view model.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable LoadingViewModel viewModel) {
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear under the lock, as in the item binding, so bits set by setters during
      // the pass survive for the next one.
      mDirtyFlags = 0;
    }
    com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    com.evtara.media.sdk.viewmodel.components.LoadingViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {
        // Both variables go to the shimmer root together; a null view model is still passed
        // through.
        com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
    }
    // Children run on every pass, regardless of this binding's own dirty bits.
    executeBindingsOn(includedLayout2);
    executeBindingsOn(includedLayout3);
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Both children get the same owner, so the whole hierarchy observes under one lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    this.includedLayout2.setLifecycleOwner(lifecycleOwner);
    this.includedLayout3.setLifecycleOwner(lifecycleOwner);
  }
}
