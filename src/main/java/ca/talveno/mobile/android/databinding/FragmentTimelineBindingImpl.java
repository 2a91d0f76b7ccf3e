/*
 * Implements the timeline binding by recording which of its three variables changed in a bit mask
 * and applying only the affected bindings when executeBindings runs. Each setter stores its value,
 * sets one bit (0x1 wrapper, 0x2 view model, 0x4 refresh controller) and requests a rebind;
 * invalidateAll sets 0x8, which every mask includes. executeBindings reads sub-objects of the view
 * model and pushes them into two included layouts. It also passes them to static binders for the
 * timeline view, the notable plays list, the frame and the refresh layout, then runs the included
 * bindings. Views are located once in the constructor from an eight-slot array.
 */
package ca.talveno.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.binding.RefreshBinding;
import ca.talveno.mobile.android.common.binding.ListBinding;
import ca.talveno.mobile.android.common.view.SwipeRefreshLayoutWithEmptyView;
import ca.talveno.mobile.android.timeline.TimelineView;

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.evtara.media.sdk.viewmodel.components.RetryableErrorViewModel;
import com.evtara.media.sdk.viewmodel.page.RefreshPageViewModelController;
import com.evtara.media.sdk.viewmodel.timeline.TimelineContentViewModel;
import com.evtara.media.sdk.viewmodel.timeline.TimelinePageViewModel;
import com.evtara.media.sdk.viewmodel.timeline.TimelineViewModel;
import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ListViewModel;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;
import com.newrelic.agent.android.instrumentation.Instrumented;

import org.reactivestreams.Publisher;

@Instrumented
public class FragmentTimelineBindingImpl extends FragmentTimelineBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // Both included layouts sit inside the view mapped to slot 1 (content); their bindings land in
    // slots 5 and 6 of the mapped array.
    sIncludes.setIncludes(1,
        new String[] {"view_timeline_loading", "view_retryable_error_generic"},
        new int[] {5, 6},
        new int[] {R.layout.view_timeline_loading, R.layout.view_retryable_error_generic});
    sViewsWithIds = new SparseIntArray();
    // scroll_view is located by its id and stored in slot 7.
    sViewsWithIds.put(R.id.scroll_view, 7);
  }
  // views
  @NonNull
  private final TimelineView timelineView;
  @NonNull
  private final ViewTimelineLoadingBinding loadingBinding;
  @NonNull
  private final ViewRetryableErrorGenericBinding retryableErrorBinding;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x8 before
   * any binding runs.
   */
  private long dirtyFlags = -1L;

  public FragmentTimelineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and returns eight entries, one for each slot read in the
    // next constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentTimelineBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order: 0 is the root refresh layout, 1 content, 2 the timeline frame, 4 the notable
    // plays list and 7 the scroll view. Zero observed fields matches onFieldChange never reacting.
    super(bindingComponent, root, 0,
        (ConstraintLayout) bindings[1],
        (RecyclerView) bindings[4],
        (NestedScrollView) bindings[7],
        (SwipeRefreshLayoutWithEmptyView) bindings[0],
        (FrameLayout) bindings[2]
        );
    // Mapping is finished, so the lookup tags on the bound views are cleared.
    this.content.setTag(null);
    this.loadingBinding = (ViewTimelineLoadingBinding) bindings[5];
    // Registers the included binding as a child so that its rebind requests go through this
    // binding.
    setContainedBinding(this.loadingBinding);
    this.retryableErrorBinding = (ViewRetryableErrorGenericBinding) bindings[6];
    setContainedBinding(this.retryableErrorBinding);
    this.timelineView = (TimelineView) bindings[3];
    this.timelineView.setTag(null);
    this.notablePlays.setTag(null);
    this.swipeRefreshLayout.setTag(null);
    this.timelineFrame.setTag(null);
    // Stores this binding on the root view so later bind or lookup calls for the same view find
    // it.
    setRootTag(root);
    // Marks everything dirty so that the first executeBindings pushes every value, including ones
    // that are still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The flags are assigned rather than ORed: 0x8 alone matches every mask in executeBindings,
      // so no other bit is needed.
      dirtyFlags = 0x8L;
    }
    // The included layouts keep their own dirty state, so they are invalidated too;
    // executeBindingsOn then has work to do for them.
    loadingBinding.invalidateAll();
    retryableErrorBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Pending changes on this binding are checked under the lock first. Each included binding is
      // then asked, so a change waiting only in a child still counts.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (loadingBinding.hasPendingBindings()) {
      return true;
    }
    if (retryableErrorBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 13, 25 and 18 are the same ids the setters pass to notifyPropertyChanged. Any other id
    // changes nothing and returns false.
    if (13 == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (25 == variableId) {
      setViewModel((TimelinePageViewModel) variable);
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
    // The field is written before its bit is set under the lock, so a pass that sees 0x1 reads the
    // new value.
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies listeners with the id that setVariable accepts, then asks for a pass. Repeated
    // calls before that pass only OR in the same bit again.
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable TimelinePageViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 drives the content, loading and error reads in executeBindings.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setRefreshPageViewModelController(@Nullable RefreshPageViewModelController RefreshPageViewModelController) {
    this.mRefreshPageViewModelController = RefreshPageViewModelController;
    synchronized(this) {
      // Only mask 0xf contains 0x4.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The included bindings get the same owner so they observe on the same lifecycle as this
    // binding.
    super.setLifecycleOwner(lifecycleOwner);
    loadingBinding.setLifecycleOwner(lifecycleOwner);
    retryableErrorBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the count is 0 in the constructor), so there is never a
    // field change to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared in one locked step. A setter that runs during this pass
    // sets fresh bits and triggers another pass, so its change is not lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Each variable is read once into a local, so the whole pass uses one set of values even if a
    // setter runs meanwhile.
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    ListViewModel<NotablePlayViewModel> viewModelNotablePlays = null;
    Publisher<Integer> viewModelSelectedNotablePlayIndex = null;
    RetryableErrorViewModel viewModelRetryableError = null;
    TimelinePageViewModel viewModel = mViewModel;
    RefreshPageViewModelController refreshPageViewModelController = mRefreshPageViewModelController;
    TimelineContentViewModel viewModelContent = null;
    TimelineViewModel viewModelTimeline = null;
    float notablePlaysPeekDistance = 0f;
    LoadingViewModel viewModelLoadingViewModel = null;

    // Example: only setRefreshPageViewModelController ran, so the flags are 0x4. Masks 0xb and 0xa
    // both miss, and only the refresh layout is rebound, using the current values.
    if ((dirtyFlags & 0xfL) != 0) {
      if ((dirtyFlags & 0xbL) != 0) {

          // A null view model leaves content, and every value read from it, null; those nulls are
          // still passed to the binders below.
          if (viewModel != null) {
            // read viewModel.content
            viewModelContent = viewModel.getContent();
          }
        if (viewModelContent != null) {
          // read viewModel.content.notablePlays
          viewModelNotablePlays = viewModelContent.getNotablePlays();
          // read viewModel.content.selectedNotablePlayIndex
          viewModelSelectedNotablePlayIndex = viewModelContent.getSelectedNotablePlayIndex();
          // read viewModel.content.timeline
          viewModelTimeline = viewModelContent.getTimeline();
        }

        // The peek distance is read from resources as a pixel value on each pass that rebinds the
        // list.
        notablePlaysPeekDistance = notablePlays.getResources().getDimension(R.dimen.widget_shots_chart_notable_play_peek_distance);
      }
      // The loading and error view models depend only on the view model, so the wrapper bit is
      // left out of this mask.
      if ((dirtyFlags & 0xaL) != 0) {

          if (viewModel != null) {
            // read viewModel.loadingViewModel
            viewModelLoadingViewModel = viewModel.getLoadingViewModel();
            // read viewModel.retryableError
            viewModelRetryableError = viewModel.getRetryableError();
          }
      }
    }
    if ((dirtyFlags & 0x9L) != 0) {

      // The included layouts get the wrapper only when it changes or on full invalidation (0x9).
      this.loadingBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
      this.retryableErrorBinding.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      this.loadingBinding.setViewModel(viewModelLoadingViewModel);
      this.retryableErrorBinding.setViewModel(viewModelRetryableError);
    }
    if ((dirtyFlags & 0xbL) != 0) {

      // These three binders take the wrapper as an argument, which is why they rerun on 0x1 as
      // well as on view model changes.
      TimelineView.bindViewModel(this.timelineView, viewModelTimeline, lifecycleOwnerWrapper);
      ListBinding.bindList(this.notablePlays, viewModelNotablePlays, viewModelSelectedNotablePlayIndex, notablePlaysPeekDistance, lifecycleOwnerWrapper);
      ViewModelBinderKt.bindViewModel(this.timelineFrame, viewModelContent, lifecycleOwnerWrapper);
    }
    if ((dirtyFlags & 0xfL) != 0) {

      // The refresh binding uses all three variables, so a change to any of them reruns it.
      RefreshBinding.bindRefreshLayout(this.swipeRefreshLayout, viewModel, refreshPageViewModelController, lifecycleOwnerWrapper);
    }
    // The children run after their variables were pushed above, so they bind with this pass's
    // values.
    executeBindingsOn(loadingBinding);
    executeBindingsOn(retryableErrorBinding);
  }
}
