/*
 * Abstract binding for the original highlight thumbnail layout, holding the lifecycle wrapper and
 * the view model as bindable state. Its static methods inflate that layout or attach to an already
 * inflated view. It keeps no view references of its own; a subclass supplies the setters and the
 * binding pass. Every factory ends in the data binding library with the same layout resource and
 * uses the default component unless one is passed.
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

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.highlights.thumbnail.VideoHighlightThumbnailViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewVideoHighlightThumbnailOriginalBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter and read back by getLifecycleOwnerWrapper and by the binding
   * pass.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected VideoHighlightThumbnailViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  public ViewVideoHighlightThumbnailOriginalBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  public abstract void setViewModel(@Nullable VideoHighlightThumbnailViewModel viewModel);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @Nullable
  public VideoHighlightThumbnailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewVideoHighlightThumbnailOriginalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewVideoHighlightThumbnailOriginalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root parameters are not resolved against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewVideoHighlightThumbnailOriginalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewVideoHighlightThumbnailOriginalBinding>inflateInternal(inflater, R.layout.view_video_highlight_thumbnail_original, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewVideoHighlightThumbnailOriginalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewVideoHighlightThumbnailOriginalBinding>inflateInternal(inflater, R.layout.view_video_highlight_thumbnail_original, null, false, component);
  }

  public static ViewVideoHighlightThumbnailOriginalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewVideoHighlightThumbnailOriginalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this view and this layout id, then casts the result to this type.
    return (ViewVideoHighlightThumbnailOriginalBinding)bind(component, view, R.layout.view_video_highlight_thumbnail_original);
  }
}
