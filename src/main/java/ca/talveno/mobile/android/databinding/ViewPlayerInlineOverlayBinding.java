/*
 * Declares the binding for the inline overlay layout, which exposes one view, a play/pause image.
 * It holds the same two bindable variables as the immersive overlay, a LifecycleOwnerWrapper and
 * an ImmersiveVideoPlayerViewModel. The setters are abstract and the getters return the stored
 * fields. Static inflate and bind methods create instances, and the overloads without a component
 * forward to the deprecated ones with DataBindingUtil's default component.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.player.immersive.ImmersiveVideoPlayerViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewPlayerInlineOverlayBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView immersiveOverlayPlayPause;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected ImmersiveVideoPlayerViewModel mViewModel;

  /**
   * Takes a single view and passes _localFieldCount unchanged to ViewDataBinding.
   */
  protected ViewPlayerInlineOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView immersiveOverlayPlayPause) {
    super(_bindingComponent, _root, _localFieldCount);
    this.immersiveOverlayPlayPause = immersiveOverlayPlayPause;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable ImmersiveVideoPlayerViewModel viewModel);

  @Nullable
  public ImmersiveVideoPlayerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  @Deprecated
  public static ViewPlayerInlineOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates view_player_inline_overlay; with attachToRoot false, root only supplies layout
    // parameters and does not receive the view.
    return ViewDataBinding.<ViewPlayerInlineOverlayBinding>inflateInternal(inflater, R.layout.view_player_inline_overlay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewPlayerInlineOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewPlayerInlineOverlayBinding>inflateInternal(inflater, R.layout.view_player_inline_overlay, null, false, component);
  }

  /**
   * The view must belong to the inline overlay layout, because the two-argument overload casts the
   * result to this type.
   */
  public static ViewPlayerInlineOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPlayerInlineOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewPlayerInlineOverlayBinding)bind(component, view, R.layout.view_player_inline_overlay);
  }

  @NonNull
  public static ViewPlayerInlineOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, called with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPlayerInlineOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
