/*
 * Declares the typed binding for one row of the horizontal highlights list, the layout that the
 * list binding passes to ListBinding.bindListWithAdapter. It exposes five child views of that
 * layout as final fields and holds a lifecycle owner wrapper and a per-item
 * VideoHighlightSelectableItemViewModel as bindable variables. Instances come from the inflate
 * overloads, which all reach ViewDataBinding.inflateInternal with
 * R.layout.view_highlights_horizontal_selectable_list_item, or from bind on an existing view. The
 * setters are abstract, leaving dirty tracking and rebinding to a subclass.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.highlights.item.VideoHighlightSelectableItemViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewHighlightsHorizontalSelectableListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView thumbnailLabel;

  @NonNull
  public final TextView title;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected VideoHighlightSelectableItemViewModel mViewModel;

  public ViewHighlightsHorizontalSelectableListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout imageContainer, ImageView playIcon,
      ImageView thumbnail, TextView thumbnailLabel, TextView title) {
    // The child views are assigned once after super returns and are final, so each stays the same
    // instance for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageContainer = imageContainer;
    this.playIcon = playIcon;
    this.thumbnail = thumbnail;
    this.thumbnailLabel = thumbnailLabel;
    this.title = title;
  }

  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable VideoHighlightSelectableItemViewModel viewModel);

  @Nullable
  public VideoHighlightSelectableItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewHighlightsHorizontalSelectableListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHighlightsHorizontalSelectableListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the caller supply a parent so the row's layout parameters are resolved against it; pass
    // attachToRoot false when the parent adds the view itself, as a RecyclerView does with its
    // rows.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHighlightsHorizontalSelectableListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ViewHighlightsHorizontalSelectableListItemBinding>inflateInternal(inflater, R.layout.view_highlights_horizontal_selectable_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewHighlightsHorizontalSelectableListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the layout root's layout attributes are not applied as layout
    // parameters, and the root is returned unattached.
    return ViewDataBinding.<ViewHighlightsHorizontalSelectableListItemBinding>inflateInternal(inflater, R.layout.view_highlights_horizontal_selectable_list_item, null, false, component);
  }

  public static ViewHighlightsHorizontalSelectableListItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHighlightsHorizontalSelectableListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call receives this item layout's id to create the binding, and the result is
    // cast to the row binding type.
    return (ViewHighlightsHorizontalSelectableListItemBinding)bind(component, view, R.layout.view_highlights_horizontal_selectable_list_item);
  }
}
