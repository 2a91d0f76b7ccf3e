/*
 * Implements the transactions binding with a bit mask: each setter sets one bit (0x1 wrapper, 0x2
 * sections view model, 0x4 refresh controller), and invalidateAll sets 0x8. executeBindings
 * applies only the bindings whose mask overlaps its snapshot of those bits. Values read from the
 * sections view model go to three included layouts for error, empty and loading states. The
 * flattened item list goes to the RecyclerView, and all three variables go to the refresh layout.
 * Views come from a six-slot array built once at construction.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.binding.RefreshBinding;
import ca.talveno.mobile.android.common.binding.ListBinding;
import ca.talveno.mobile.android.common.view.SwipeRefreshLayoutWithEmptyView;

import com.evtara.media.sdk.viewmodel.components.EmptyViewModel;
import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.evtara.media.sdk.viewmodel.components.RetryableErrorViewModel;
import com.evtara.media.sdk.viewmodel.page.RefreshPageViewModelController;
import com.evtara.media.sdk.viewmodel.teamdetails.SectionsViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ListItemViewModel;
import com.dralanor.trikot.viewmodels.ListViewModel;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class FragmentTransactionsBindingImpl extends FragmentTransactionsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // The error, empty and loading layouts are all included inside the view at slot 1 (the content
    // container) and fill slots 3 to 5.
    sIncludes.setIncludes(1,
        new String[] {"view_retryable_error_generic", "empty_scrollable_view", "view_injuries_loading"},
        new int[] {3, 4, 5},
        new int[] {R.layout.view_retryable_error_generic, R.layout.empty_scrollable_view, R.layout.view_injuries_loading});
    // No view is looked up by id alone, so the array holds only the root, the container, the list
    // and the three included bindings.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final ViewRetryableErrorGenericBinding retryableErrorBinding;
  @NonNull
  private final EmptyScrollableViewBinding emptyScrollableBinding;
  @NonNull
  private final ViewInjuriesLoadingBinding loadingBinding;

  /**
   * Every bit is set at first; the constructor's invalidateAll overwrites this with 0x8.
   */
  private long dirtyFlags = -1L;

  public FragmentTransactionsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentTransactionsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is the root refresh layout, slot 1 the container and slot 2 the list; no fields are
    // observed.
    super(bindingComponent, root, 0,
        (FrameLayout) bindings[1],
        (RecyclerView) bindings[2],
        (SwipeRefreshLayoutWithEmptyView) bindings[0]
        );
    this.contentContainer.setTag(null);
    this.list.setTag(null);
    this.retryableErrorBinding = (ViewRetryableErrorGenericBinding) bindings[3];
    // Each child binding is registered with this one before the first invalidation, so its rebind
    // requests go through this binding.
    setContainedBinding(this.retryableErrorBinding);
    this.emptyScrollableBinding = (EmptyScrollableViewBinding) bindings[4];
    setContainedBinding(this.emptyScrollableBinding);
    this.loadingBinding = (ViewInjuriesLoadingBinding) bindings[5];
    setContainedBinding(this.loadingBinding);
    this.swipeRefreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is set on its own; every mask includes it, so the next pass rebinds all views and
      // children.
      dirtyFlags = 0x8L;
    }
    // Each child keeps its own dirty state and is invalidated here so that the executeBindingsOn
    // calls at the end of the pass have work to do.
    retryableErrorBinding.invalidateAll();
    emptyScrollableBinding.invalidateAll();
    loadingBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true if this binding or any of its three children still has unapplied changes; the
    // first one found returns.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (retryableErrorBinding.hasPendingBindings()) {
      return true;
    }
    if (emptyScrollableBinding.hasPendingBindings()) {
      return true;
    }
    if (loadingBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 25 expects a SectionsViewModel here; a non-null value of another type fails the cast with
    // ClassCastException.
    if (13 == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (25 == variableId) {
      setViewModel((SectionsViewModel) variable);
    }
    else if (18 == variableId) {
      setRefreshPageViewModelController((RefreshPageViewModelController) variable);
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
      // Sets bit 0x1 under the lock, then notifies listeners and schedules a pass.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable SectionsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 reaches the list, all three children's view models and the refresh layout.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setRefreshPageViewModelController(@Nullable RefreshPageViewModelController RefreshPageViewModelController) {
    this.mRefreshPageViewModelController = RefreshPageViewModelController;
    synchronized(this) {
      // Only mask 0xf contains 0x4, so a new controller rebinds just the refresh layout.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Forwards the owner to each child so all of them observe with the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    retryableErrorBinding.setLifecycleOwner(lifecycleOwner);
    emptyScrollableBinding.setLifecycleOwner(lifecycleOwner);
    loadingBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed through fields (the count is 0), so there are never field changes to
    // report.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The snapshot is taken and cleared under the lock; setters that run during the pass set new
      // bits for a later pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    EmptyViewModel viewModelEmpty = null;
    ListViewModel<ListItemViewModel> viewModelFlattenedSectionItems = null;
    RetryableErrorViewModel viewModelRetryableError = null;
    SectionsViewModel viewModel = mViewModel;
    LoadingViewModel viewModelLoadingViewModel = null;
    RefreshPageViewModelController refreshPageViewModelController = mRefreshPageViewModelController;

    if ((dirtyFlags & 0xfL) != 0) {
      // The empty, loading and error view models are read only when the view model changed or
      // everything was invalidated. With a null view model they stay null, and the children
      // receive null.
      if ((dirtyFlags & 0xaL) != 0) {

          if (viewModel != null) {
            // read viewModel.empty
            viewModelEmpty = viewModel.getEmpty();
            // read viewModel.loadingViewModel
            viewModelLoadingViewModel = viewModel.getLoadingViewModel();
            // read viewModel.retryableError
            viewModelRetryableError = viewModel.getRetryableError();
          }
      }
      // The list also depends on the wrapper, so its mask is 0xb. Example: only the wrapper
      // changed, giving flags 0x1. This branch runs but the 0xa branch does not, so the children
      // keep their view models while the list is rebound with items read from the current view
      // model.
      if ((dirtyFlags & 0xbL) != 0) {

          if (viewModel != null) {
            // read viewModel.flattenedSectionItems
            viewModelFlattenedSectionItems = viewModel.getFlattenedSectionItems();
          }
      }
    }
    if ((dirtyFlags & 0xbL) != 0) {

      ListBinding.bindList(this.list, viewModelFlattenedSectionItems, lifecycleOwnerWrapper);
    }
    // The children are given the wrapper only on 0x1 or 0x8.
    if ((dirtyFlags & 0x9L) != 0) {

      this.retryableErrorBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
      this.emptyScrollableBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
      this.loadingBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      this.retryableErrorBinding.setViewModel(viewModelRetryableError);
      this.emptyScrollableBinding.setViewModel(viewModelEmpty);
      this.loadingBinding.setViewModel(viewModelLoadingViewModel);
    }
    if ((dirtyFlags & 0xfL) != 0) {

      // Any of the four bits reruns the refresh binding with all three current variables.
      RefreshBinding.bindRefreshLayout(this.swipeRefreshLayout, viewModel, refreshPageViewModelController, lifecycleOwnerWrapper);
    }
    // The children execute last, so they see the wrapper and view models set above.
    executeBindingsOn(retryableErrorBinding);
    executeBindingsOn(emptyScrollableBinding);
    executeBindingsOn(loadingBinding);
  }
}
