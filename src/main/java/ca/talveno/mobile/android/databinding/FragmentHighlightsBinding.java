/*
 * Declares the typed handle for the highlights layout. It holds a RecyclerView for highlight items
 * inside a SwipeRefreshLayoutWithEmptyView, plus three bindable variables: a lifecycle owner
 * wrapper, a highlights view model and a refresh page controller. Static inflate and bind methods
 * all resolve to R.layout.fragment_highlights. The setters are abstract so a subclass can flag and
 * schedule rebinding; the getters return the last stored value, which is null before any set.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.view.SwipeRefreshLayoutWithEmptyView;

import com.evtara.media.sdk.viewmodel.eventdetails.immersive.HighlightsViewModel;
import com.evtara.media.sdk.viewmodel.page.RefreshPageViewModelController;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class FragmentHighlightsBinding extends ViewDataBinding {
  /**
   * Bindable fields are protected so subclass setters can write them directly before marking them
   * dirty.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected HighlightsViewModel mViewModel;

  /**
   * Controller that the subclass passes to the refresh layout binding together with the view model
   * and wrapper.
   */
  @Bindable
  protected RefreshPageViewModelController mRefreshPageViewModelController;

  @NonNull
  public final RecyclerView highlightsRecyclerView;

  /**
   * Supplied non-null by the subclass constructor and fixed once set.
   */
  @NonNull
  public final SwipeRefreshLayoutWithEmptyView swipeRefreshLayout;

  protected FragmentHighlightsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView highlightsRecyclerView, SwipeRefreshLayoutWithEmptyView swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.highlightsRecyclerView = highlightsRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public HighlightsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable HighlightsViewModel viewModel);

  @Nullable
  public RefreshPageViewModelController getRefreshPageViewModelController() {
    return mRefreshPageViewModelController;
  }

  public abstract void setRefreshPageViewModelController(@Nullable RefreshPageViewModelController refreshPageViewModelController);

  @NonNull
  public static FragmentHighlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component; attachToRoot decides whether
    // the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentHighlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentHighlightsBinding>inflateInternal(inflater, R.layout.fragment_highlights, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentHighlightsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentHighlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentHighlightsBinding>inflateInternal(inflater, R.layout.fragment_highlights, null, false, bindingComponent);
  }

  /**
   * Binds a view already inflated from fragment_highlights instead of inflating a new one.
   */
  public static FragmentHighlightsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentHighlightsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes view was inflated from fragment_highlights.
    return (FragmentHighlightsBinding)bind(bindingComponent, view, R.layout.fragment_highlights);
  }
}
