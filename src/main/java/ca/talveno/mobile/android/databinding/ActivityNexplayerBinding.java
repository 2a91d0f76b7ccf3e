/*
 * Holds typed references to every view and included layout binding in the activity_nexplayer
 * layout, plus the two @Bindable variables: the view model and the lifecycle wrapper. The
 * constructor stores each view or child binding once into a final field, and a subclass stores
 * those references and pushes the variables into the views. All static inflate and bind methods
 * end in ViewDataBinding.inflateInternal or bind with R.layout.activity_nexplayer. The short
 * overloads use DataBindingUtil.getDefaultComponent() when no component is given. Setters are
 * abstract so the subclass can pair storing a value with scheduling a rebind, and the getters
 * return the last stored value.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.view.ScoreIndicatorView;
import ca.talveno.mobile.android.players.common.InterruptionToast;
import ca.talveno.mobile.android.players.nexplayer.MultiviewCamerasContainer;
import ca.talveno.mobile.android.players.nexplayer.MultiviewContainer;
import ca.talveno.mobile.android.players.nexplayer.MultiviewDrawer;

import com.airbnb.lottie.LottieAnimationView;
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersiveVideoPlayerViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.nexstreaming.nexplayerengine.NexCaptionPainter;

public abstract class ActivityNexplayerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ImageView background;

  @NonNull
  public final MultiviewCamerasContainer camerasContainer;

  @NonNull
  public final TextView camerasTitle;

  @NonNull
  public final MultiviewDrawer drawer;

  @NonNull
  public final View drawerBackground;

  /**
   * Binding of an included layout rather than a plain View; its own views and variables are
   * reached through this object.
   */
  @NonNull
  public final ViewSharedPlayersBinding fullscreenViews;

  @NonNull
  public final ViewLeagueEventBinding gameStatus;

  @NonNull
  public final FrameLayout handle;

  @NonNull
  public final LottieAnimationView handleArrow;

  @NonNull
  public final View handleExtraDragArea;

  @NonNull
  public final ViewMultiViewHeaderBinding header;

  @NonNull
  public final ConstraintLayout mainCameraContainer;

  @NonNull
  public final MultiviewContainer multiviewMainContainer;

  /**
   * View type from the nexplayerengine library; it is only held here, and this class never
   * configures it.
   */
  @NonNull
  public final NexCaptionPainter nexCaptionPainter;

  @NonNull
  public final InterruptionToast nexPlayerInterruptionToast;

  @NonNull
  public final ViewPlayerImmersiveOverlayBinding overlay;

  @NonNull
  public final ConstraintLayout overlayContainer;

  @NonNull
  public final ScoreIndicatorView scoreIndicator;

  @NonNull
  public final ScrollView scrollView;

  /**
   * One of two containers held side by side, this one for landscape; both fields are always
   * assigned, and this class does not choose between them.
   */
  @NonNull
  public final FrameLayout scrollViewContainerLandscape;

  @NonNull
  public final FrameLayout scrollViewContainerPortrait;

  @NonNull
  public final ViewMultiViewTimesliceButtonBinding timesliceButton;

  @NonNull
  public final View timesliceButtonBackground;

  /**
   * Backing field for the lifecycleOwnerWrapper variable; null until a setter runs, and read back
   * by getLifecycleOwnerWrapper.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Backing field for the viewModel variable; the subclass reads it in its binding pass, so
   * writing it directly skips the dirty-flag step done by setViewModel.
   */
  @Bindable
  protected ImmersiveVideoPlayerViewModel mViewModel;

  protected ActivityNexplayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView back, ImageView background, MultiviewCamerasContainer camerasContainer,
      TextView camerasTitle, MultiviewDrawer drawer, View drawerBackground,
      ViewSharedPlayersBinding fullscreenViews, ViewLeagueEventBinding gameStatus,
      FrameLayout handle, LottieAnimationView handleArrow, View handleExtraDragArea,
      ViewMultiViewHeaderBinding header, ConstraintLayout mainCameraContainer,
      MultiviewContainer multiviewMainContainer, NexCaptionPainter nexCaptionPainter,
      InterruptionToast nexPlayerInterruptionToast, ViewPlayerImmersiveOverlayBinding overlay,
      ConstraintLayout overlayContainer, ScoreIndicatorView scoreIndicator, ScrollView scrollView,
      FrameLayout scrollViewContainerLandscape, FrameLayout scrollViewContainerPortrait,
      ViewMultiViewTimesliceButtonBinding timesliceButton, View timesliceButtonBackground) {
    // The base constructor must run before any field is assigned; it records the binding component
    // and the root view.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.background = background;
    this.camerasContainer = camerasContainer;
    this.camerasTitle = camerasTitle;
    this.drawer = drawer;
    this.drawerBackground = drawerBackground;
    this.fullscreenViews = fullscreenViews;
    this.gameStatus = gameStatus;
    this.handle = handle;
    this.handleArrow = handleArrow;
    this.handleExtraDragArea = handleExtraDragArea;
    this.header = header;
    this.mainCameraContainer = mainCameraContainer;
    this.multiviewMainContainer = multiviewMainContainer;
    this.nexCaptionPainter = nexCaptionPainter;
    this.nexPlayerInterruptionToast = nexPlayerInterruptionToast;
    this.overlay = overlay;
    this.overlayContainer = overlayContainer;
    this.scoreIndicator = scoreIndicator;
    this.scrollView = scrollView;
    this.scrollViewContainerLandscape = scrollViewContainerLandscape;
    this.scrollViewContainerPortrait = scrollViewContainerPortrait;
    this.timesliceButton = timesliceButton;
    this.timesliceButtonBackground = timesliceButtonBackground;
  }

  /**
   * Abstract so the implementation can store the value and also mark it dirty; callers should go
   * through this setter so a rebind is scheduled.
   */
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

  /**
   * Inflates the layout under root using the default component; when attachToRoot is false, root
   * only supplies layout params and the tree is returned detached.
   */
  @NonNull
  public static ActivityNexplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and unattached, the same as passing null and false to the overload
   * that takes a component.
   */
  @NonNull
  public static ActivityNexplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view using the default component; view is expected to be the root of
   * an activity_nexplayer layout.
   */
  @NonNull
  public static ActivityNexplayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form with an explicit component; every inflate overload ends here or in the
   * two-argument variant below, with the same layout id.
   */
  @Deprecated
  @NonNull
  public static ActivityNexplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNexplayerBinding>inflateInternal(inflater, R.layout.activity_nexplayer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNexplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the inflated root has no parent to take layout params from.
    return ViewDataBinding.<ActivityNexplayerBinding>inflateInternal(inflater, R.layout.activity_nexplayer, null, false, component);
  }

  @Deprecated
  public static ActivityNexplayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the cast relies on the view's layout being
    // activity_nexplayer.
    return (ActivityNexplayerBinding)bind(component, view, R.layout.activity_nexplayer);
  }
}
