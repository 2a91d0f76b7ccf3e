/*
 * Gives typed access to the fullscreen player layout: a back image, a title, a description, an
 * actionable description, an error-code text and a container for buttons, plus its lifecycle owner
 * wrapper and view model. The bind and inflate overloads all end in two deprecated methods that
 * pass the layout id and component to ViewDataBinding and cast the result, so the cast holds only
 * for that layout. Setting the variables is abstract and left to a subclass; the getters read the
 * protected fields.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerFullscreenViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewPlayerFullscreenBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView immersiveOverlayBack;

  @NonNull
  public final TextView playerFullscreenActionableDescription;

  @NonNull
  public final LinearLayout playerFullscreenButtonsContainer;

  @NonNull
  public final TextView playerFullscreenDescription;

  @NonNull
  public final TextView playerFullscreenErrorCode;

  @NonNull
  public final TextView playerFullscreenTitle;

  /**
   * Both bindable fields start null and stay null until a subclass setter assigns them.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected VideoPlayerFullscreenViewModel mViewModel;

  /**
   * The subclass must pass the six views in this parameter order, which follows the field order;
   * each is assigned once to its final field.
   */
  protected ViewPlayerFullscreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView immersiveOverlayBack,
      TextView playerFullscreenActionableDescription, LinearLayout playerFullscreenButtonsContainer,
      TextView playerFullscreenDescription, TextView playerFullscreenErrorCode,
      TextView playerFullscreenTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.immersiveOverlayBack = immersiveOverlayBack;
    this.playerFullscreenActionableDescription = playerFullscreenActionableDescription;
    this.playerFullscreenButtonsContainer = playerFullscreenButtonsContainer;
    this.playerFullscreenDescription = playerFullscreenDescription;
    this.playerFullscreenErrorCode = playerFullscreenErrorCode;
    this.playerFullscreenTitle = playerFullscreenTitle;
  }

  /**
   * Declared nullable, so clearing the wrapper is a valid call.
   */
  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable VideoPlayerFullscreenViewModel viewModel);

  @Nullable
  public VideoPlayerFullscreenViewModel getViewModel() {
    return mViewModel;
  }

  public static ViewPlayerFullscreenBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which is null unless one has been registered
    // there.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPlayerFullscreenBinding bind(@NonNull View view, @Nullable Object component) {
    // bind wraps a view that is already inflated; that view has to be this layout's root for the
    // cast to hold.
    return (ViewPlayerFullscreenBinding)bind(component, view, R.layout.view_player_fullscreen);
  }

  @NonNull
  public static ViewPlayerFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPlayerFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPlayerFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout is inflated detached and gets no
    // parent layout params.
    return (ViewPlayerFullscreenBinding)inflateInternal(inflater, R.layout.view_player_fullscreen, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewPlayerFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout params.
    return (ViewPlayerFullscreenBinding)inflateInternal(inflater, R.layout.view_player_fullscreen, root, attachToRoot, component);
  }
}
