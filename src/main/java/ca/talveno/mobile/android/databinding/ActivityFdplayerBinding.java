/*
 * Declares the typed view handles and bindable variables for the activity_fdplayer layout, a
 * time-slice video player screen with a broadcast feed, camera grouping, onboarding, logo,
 * interruption toast and score indicator. Callers obtain an instance through inflate or bind, then
 * supply a TimeSliceVideoPlayerViewModel and a LifecycleOwnerWrapper through the abstract setters,
 * which a concrete subclass implements to schedule rebinding. The getters only return whatever was
 * last set, so they read null before the first set.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.view.ScoreIndicatorView;
import ca.talveno.mobile.android.players.common.InterruptionToast;
import ca.talveno.mobile.android.players.zaldenex.BroadcastVideoView;
import ca.talveno.mobile.android.players.zaldenex.CameraGroupingView;
import ca.talveno.mobile.android.players.zaldenex.TimeSliceOnboarding;

import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSliceVideoPlayerViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.nexstreaming.nexplayerengine.NexCaptionPainter;

public abstract class ActivityFdplayerBinding extends ViewDataBinding {
  @NonNull
  public final NexCaptionPainter fdplayerBroadcastVideoCaptionPainter;

  @NonNull
  public final BroadcastVideoView fdplayerBroadcastVideoView;

  @NonNull
  public final CameraGroupingView fdplayerCameraGrouping;

  @NonNull
  public final ConstraintLayout fdplayerRoot;

  @NonNull
  public final FrameLayout fdplayerSurfaceContainer;

  @NonNull
  public final TimeSliceOnboarding onboarding;

  /**
   * Handle to the included overlay layout's own binding, not a plain view; the subclass forwards
   * this binding's variables and lifecycle owner to it.
   */
  @NonNull
  public final ViewPlayerTimesliceOverlayBinding overlay;

  @NonNull
  public final InterruptionToast playerInterruptionToast;

  @NonNull
  public final ImageView playerLogo;

  @NonNull
  public final ConstraintLayout playerLogoBackground;

  @NonNull
  public final ScoreIndicatorView scoreIndicator;

  @NonNull
  public final FrameLayout scoreIndicatorContainer;

  /**
   * Written only through setLifecycleOwnerWrapper; protected so the subclass can read it when
   * binding views.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Same pattern as the wrapper: the root view model from which the subclass reads each child view
   * model for the player's views.
   */
  @Bindable
  protected TimeSliceVideoPlayerViewModel mViewModel;

  /**
   * Receives views already located in the inflated hierarchy; _localFieldCount tells the base
   * class how many observable fields it tracks for change callbacks.
   */
  protected ActivityFdplayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NexCaptionPainter fdplayerBroadcastVideoCaptionPainter,
      BroadcastVideoView fdplayerBroadcastVideoView, CameraGroupingView fdplayerCameraGrouping,
      ConstraintLayout fdplayerRoot, FrameLayout fdplayerSurfaceContainer,
      TimeSliceOnboarding onboarding, ViewPlayerTimesliceOverlayBinding overlay,
      InterruptionToast playerInterruptionToast, ImageView playerLogo,
      ConstraintLayout playerLogoBackground, ScoreIndicatorView scoreIndicator,
      FrameLayout scoreIndicatorContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fdplayerBroadcastVideoCaptionPainter = fdplayerBroadcastVideoCaptionPainter;
    this.fdplayerBroadcastVideoView = fdplayerBroadcastVideoView;
    this.fdplayerCameraGrouping = fdplayerCameraGrouping;
    this.fdplayerRoot = fdplayerRoot;
    this.fdplayerSurfaceContainer = fdplayerSurfaceContainer;
    this.onboarding = onboarding;
    this.overlay = overlay;
    this.playerInterruptionToast = playerInterruptionToast;
    this.playerLogo = playerLogo;
    this.playerLogoBackground = playerLogoBackground;
    this.scoreIndicator = scoreIndicator;
    this.scoreIndicatorContainer = scoreIndicatorContainer;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  public abstract void setViewModel(@Nullable TimeSliceVideoPlayerViewModel viewModel);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @Nullable
  public TimeSliceVideoPlayerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the library's default binding component; with attachToRoot false, root only
   * supplies layout parameters and the caller adds the view itself.
   */
  @NonNull
  public static ActivityFdplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root view is detached and the layout parameters of
   * its XML root are not applied until it is added to a container.
   */
  @NonNull
  public static ActivityFdplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The inflate overloads end here or in the next one; the layout id fixes which binding class the
   * library instantiates.
   */
  @Deprecated
  @NonNull
  public static ActivityFdplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFdplayerBinding>inflateInternal(inflater, R.layout.activity_fdplayer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFdplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFdplayerBinding>inflateInternal(inflater, R.layout.activity_fdplayer, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_fdplayer instead of inflating new views; the cast
   * in the next overload assumes the library built this binding type for the layout id.
   */
  public static ActivityFdplayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFdplayerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFdplayerBinding)bind(component, view, R.layout.activity_fdplayer);
  }
}
