/*
 * Declares the binding for the immersive player overlay layout: five public view references set
 * once by the constructor, plus two bindable variables, a LifecycleOwnerWrapper and an
 * ImmersiveVideoPlayerViewModel, whose setters are left to a subclass. Callers get an instance
 * through the static inflate or bind methods. The overloads without a component argument fetch
 * DataBindingUtil's default component and pass it on to the deprecated overloads, which inflate or
 * bind against view_player_immersive_overlay.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.player.immersive.ImmersiveVideoPlayerViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class ViewPlayerImmersiveOverlayBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView immersiveOverlayBack;

  @NonNull
  public final ImageView immersiveOverlayClosedCaption;

  @NonNull
  public final TextView immersiveOverlayLive;

  @NonNull
  public final MaterialProgressBar immersiveOverlayLoading;

  @NonNull
  public final AppCompatImageView immersiveOverlayPlayPause;

  /**
   * Returned by getLifecycleOwnerWrapper; the subclass setter stores it, marks it dirty and
   * schedules a rebind.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected ImmersiveVideoPlayerViewModel mViewModel;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding; the views are stored as given, in the
   * order the subclass pulls them from its bindings array.
   */
  protected ViewPlayerImmersiveOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView immersiveOverlayBack,
      ImageView immersiveOverlayClosedCaption, TextView immersiveOverlayLive,
      MaterialProgressBar immersiveOverlayLoading, AppCompatImageView immersiveOverlayPlayPause) {
    super(_bindingComponent, _root, _localFieldCount);
    this.immersiveOverlayBack = immersiveOverlayBack;
    this.immersiveOverlayClosedCaption = immersiveOverlayClosedCaption;
    this.immersiveOverlayLive = immersiveOverlayLive;
    this.immersiveOverlayLoading = immersiveOverlayLoading;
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
  public static ViewPlayerImmersiveOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated view is not added to root, which then only supplies
    // layout parameters.
    return ViewDataBinding.<ViewPlayerImmersiveOverlayBinding>inflateInternal(inflater, R.layout.view_player_immersive_overlay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewPlayerImmersiveOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<ViewPlayerImmersiveOverlayBinding>inflateInternal(inflater, R.layout.view_player_immersive_overlay, null, false, component);
  }

  /**
   * The view must come from view_player_immersive_overlay, because the two-argument overload casts
   * the result to this type.
   */
  public static ViewPlayerImmersiveOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPlayerImmersiveOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves to ViewDataBinding's static bind(Object, View, int), and the result is cast to this
    // binding type.
    return (ViewPlayerImmersiveOverlayBinding)bind(component, view, R.layout.view_player_immersive_overlay);
  }

  @NonNull
  public static ViewPlayerImmersiveOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPlayerImmersiveOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
