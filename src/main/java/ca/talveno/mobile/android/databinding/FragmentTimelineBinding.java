/*
 * Declares the typed handle for the timeline screen layout: five non-null view references, three
 * bindable variables with getters, and static entry points that inflate or bind that layout. The
 * setters are abstract and are supplied by a subclass. The getters only return the protected
 * fields those setters write, so each is null until its setter has run. Every inflate and bind
 * overload ends in a library call tied to R.layout.fragment_timeline, so the object returned
 * always belongs to that one layout.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.view.SwipeRefreshLayoutWithEmptyView;

import com.evtara.media.sdk.viewmodel.page.RefreshPageViewModelController;
import com.evtara.media.sdk.viewmodel.timeline.TimelinePageViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class FragmentTimelineBinding extends ViewDataBinding {
  /**
   * The view references are final and assigned once in the constructor from views the subclass has
   * already located, so a caller can keep a reference for the binding's whole life.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView notablePlays;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayoutWithEmptyView swipeRefreshLayout;

  @NonNull
  public final FrameLayout timelineFrame;

  /**
   * These fields are protected so the implementing class can write them in its setters, while
   * outside code reads them through the getters below.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected RefreshPageViewModelController mRefreshPageViewModelController;

  @Bindable
  protected TimelinePageViewModel mViewModel;

  /**
   * Receives views already found in the inflated tree. _localFieldCount goes to the base class
   * unchanged and counts observed fields; the timeline implementation passes zero.
   */
  protected FragmentTimelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout content, RecyclerView notablePlays, NestedScrollView scrollView,
      SwipeRefreshLayoutWithEmptyView swipeRefreshLayout, FrameLayout timelineFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.notablePlays = notablePlays;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.timelineFrame = timelineFrame;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setRefreshPageViewModelController(@Nullable RefreshPageViewModelController refreshPageViewModelController);

  @Nullable
  public RefreshPageViewModelController getRefreshPageViewModelController() {
    return mRefreshPageViewModelController;
  }

  public abstract void setViewModel(@Nullable TimelinePageViewModel viewModel);

  @Nullable
  public TimelinePageViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Supplies the process-wide default binding component. With attachToRoot false, root only
   * provides layout parameters and the inflated tree is not added to it.
   */
  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_timeline and returns the binding for its root,
    // typed through the explicit type argument.
    return ViewDataBinding.<FragmentTimelineBinding>inflateInternal(inflater, R.layout.fragment_timeline, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated root is created detached and without parent layout
   * parameters.
   */
  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTimelineBinding>inflateInternal(inflater, R.layout.fragment_timeline, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_timeline, using the default component.
   */
  public static FragmentTimelineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTimelineBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call resolves a binding for the view and this layout id; the cast narrows the
    // general binding type to this one.
    return (FragmentTimelineBinding)bind(component, view, R.layout.fragment_timeline);
  }
}
