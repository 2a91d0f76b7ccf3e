/*
 * Declares the typed binding for the horizontal selectable highlights layout. It exposes two child
 * views of that layout as final fields and holds a lifecycle owner wrapper and a list view model
 * as bindable variables. Callers get an instance from one of the inflate overloads, which all
 * reach ViewDataBinding.inflateInternal with R.layout.view_highlights_horizontal_selectable_list,
 * or from bind on an already inflated view. The setters are abstract, so a subclass decides how
 * setting a variable marks the binding dirty and updates the views; the getters here only return
 * the protected fields.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.highlights.list.HorizontalHighlightSelectableListViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewHighlightsHorizontalSelectableListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView blurredBackgroundThumbnailView;

  @NonNull
  public final RecyclerView highlightsContainer;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected HorizontalHighlightSelectableListViewModel mViewModel;

  public ViewHighlightsHorizontalSelectableListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView blurredBackgroundThumbnailView,
      RecyclerView highlightsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurredBackgroundThumbnailView = blurredBackgroundThumbnailView;
    this.highlightsContainer = highlightsContainer;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable HorizontalHighlightSelectableListViewModel viewModel);

  @Nullable
  public HorizontalHighlightSelectableListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewHighlightsHorizontalSelectableListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component and no parent, so the returned root is
    // not attached to any view hierarchy.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHighlightsHorizontalSelectableListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHighlightsHorizontalSelectableListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ViewHighlightsHorizontalSelectableListBinding>inflateInternal(inflater, R.layout.view_highlights_horizontal_selectable_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewHighlightsHorizontalSelectableListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must add to a
    // hierarchy itself.
    return ViewDataBinding.<ViewHighlightsHorizontalSelectableListBinding>inflateInternal(inflater, R.layout.view_highlights_horizontal_selectable_list, null, false, component);
  }

  public static ViewHighlightsHorizontalSelectableListBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHighlightsHorizontalSelectableListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call receives this layout's id to create the binding, and the result is cast
    // to this type.
    return (ViewHighlightsHorizontalSelectableListBinding)bind(component, view, R.layout.view_highlights_horizontal_selectable_list);
  }
}
