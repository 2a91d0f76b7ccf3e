/*
 * Runs a full-screen, multi-camera video player screen and links the player SDK to the immersive
 * view model in both directions. Player callbacks for state, time, content info, buffering, errors
 * and dropped frames are written into the view model. The view model's control and navigation
 * requests are forwarded to the players controller owned by the multiview container. On an
 * orientation change, the new orientation is published, every entry in orientationAwareSet re-lays
 * itself (including this activity, which moves the camera scroll view and timeslice button between
 * containers), and the caption painter's area is recomputed from the main camera bounds minus
 * overlay offsets. onCreate must fill orientationAwareSet before the first orientation update, and
 * the players are shut down synchronously before the screen finishes or is destroyed.
 */
package ca.talveno.mobile.android.players.nexplayer

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.activity.BaseViewModelActivity
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utility.WebHelper
import ca.talveno.mobile.android.common.utils.*
import ca.talveno.mobile.android.databinding.ActivityNexplayerBinding
import ca.talveno.mobile.android.players.common.MultiviewNexVideoPlayer
import ca.talveno.mobile.android.players.common.OrientationAware
import ca.talveno.mobile.android.players.common.PauseAnimation
import ca.talveno.mobile.android.players.common.PermissionAware
import ca.talveno.mobile.android.players.common.TelephonyPermissionHelper
import com.evtara.media.sdk.PermissionState
import com.evtara.media.sdk.extensions.observe
import com.evtara.media.sdk.model.configuration.sports.TeamIdentifier
import com.evtara.media.sdk.viewmodel.common.Orientation
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayerPlaybackState
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerNavigationDelegate
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersivePlayerViewModelController
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersiveVideoPlayerViewModel
import com.evtara.media.sdk.viewmodel.scoreindicator.ScoreIndicatorViewModel.DisplayLocation
import com.dralanor.coffeeshop.extensions.*
import com.dralanor.coffeeshop.util.screen.DimenUtils
import com.dralanor.trikot.streams.reactive.processors.safeCombine

class NexPlayerActivity : BaseViewModelActivity<ImmersivePlayerNavigationDelegate, ImmersiveVideoPlayerViewModel>(), ImmersivePlayerNavigationDelegate, PermissionAware, OrientationAware {

  companion object {

    /**
     * The launch intent carries the serialized navigation data as an extra added by
     * extraSerializedData.
     */
    fun intent(context: Context, navigationData: String): Intent {
      return Intent(context, NexPlayerActivity::class.java)
        .extraSerializedData(navigationData)
    }
  }

  /**
   * Every view that re-lays itself per orientation, this activity included. It is lateinit and
   * assigned at the start of onCreate, so updateOrientationAwares must not run before that.
   */
  private lateinit var orientationAwareSet: Set<OrientationAware>

  /**
   * True between an ACTION_DOWN and the following UP or CANCEL; onTouchEvent uses it to recognise
   * a tap.
   */
  private var touchPressed = false
  /**
   * Built in onCreate around the main camera container and started when playback becomes PAUSED;
   * the safe call covers the time before onCreate.
   */
  private var pauseAnimation: PauseAnimation? = null
  private val bindingLazy = lazy { ActivityNexplayerBinding.inflate(layoutInflater) }
  /**
   * The dimension is read from resources once, on first use, then reused by both caption offsets
   * and the side margins.
   */
  private val closedCaptionMarginLazy = lazy { resDimen(R.dimen.multiview_closed_captions_margin) }

  override val viewModelController: ImmersivePlayerViewModelController by lazy {
    getViewModelController(ImmersivePlayerViewModelController::class)
  }

  override val binding: ActivityNexplayerBinding
    get() = bindingLazy.value

  private val telephonyPermissionHelper = TelephonyPermissionHelper(this)

  override fun getPhoneNetworkStatePermission(): PermissionState =
    telephonyPermissionHelper.getPhonePermissionState()

  /**
   * Derived from the overlay root's visibility each time, so the translations below follow the
   * overlay's current state.
   */
  private val isOverlayHidden: Boolean
    get() = !binding.overlay.root.isVisible

  /**
   * Registered as a property initializer, so registration happens before the activity is started,
   * as registerForActivityResult requires.
   */
  override val permissionResultLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isPermissionGranted ->
    telephonyPermissionHelper.onRequestPermissionResult(isPermissionGranted)
  }

  @ColorInt
  override fun getDefaultNavigationBarColor(): Int {
    return 0
  }

  @ColorInt
  override fun getDefaultStatusBarColor(): Int {
    return 0
  }

  override fun setLayoutOrientation(): Boolean {
    return false
  }

  override fun seek(position: Int) {
    nexVideoPlayersController.seek(position)
  }

  /**
   * Only this listener publishes a user-facing playerError; the base error listener below just
   * reports the code and extra for tracking.
   */
  private val errorListener = MultiviewNexVideoPlayer.OnErrorListener { player, code ->
    viewModel.playerError.value = code.toPlayerError()
  }

  private val baseErrorListener = MultiviewNexVideoPlayer.OnBaseErrorListener { player, code, extra ->
    viewModel.trackError(code.toPlayerError(), extra)
  }

  private val droppedFramesListener = MultiviewNexVideoPlayer.OnDroppedFramesListener { player, frames, videoCodecID ->
    viewModel.trackDroppedFrames(frames, videoCodecID)
  }

  /**
   * Writes the same playbackState as the buffering listener, so whichever callback fires last sets
   * the shown state.
   */
  private val stateChangeListener = MultiviewNexVideoPlayer.OnStateChangeListener { player, prevState, state ->
    viewModel.videoPlayerControls.videoPlayer.playbackState.value = state.toCommonPlaybackState()
  }

  private val timeChangeListener = MultiviewNexVideoPlayer.OnTimeChangeListener { player, timeStamp ->
    viewModel.videoPlayerControls.videoPlayer.setPlaybackTimeMs(timeStamp.toLong())
  }

  /**
   * Both closed-caption availability and total duration come from the one content-info callback.
   */
  private val infoChangeListener = MultiviewNexVideoPlayer.OnInfoChangeListener { player, contentInfo ->
    viewModel.videoPlayerControls.videoPlayer.setHasClosedCaption(contentInfo.hasClosedCaption)
    viewModel.videoPlayerControls.videoPlayer.setTotalPlaybackTimeMs(contentInfo.mMediaDuration)
  }

  /**
   * Buffering start sets BUFFERING; buffering end always sets PLAYING.
   */
  private val bufferingListener = MultiviewNexVideoPlayer.OnBufferingListener { isBuffering ->
    viewModel.videoPlayerControls.videoPlayer.playbackState.value = if (isBuffering) VideoPlayerPlaybackState.BUFFERING else VideoPlayerPlaybackState.PLAYING
  }

  /**
   * Used to defer the caption painter's invalidate to a later main-loop pass, after
   * setRenderingArea has run.
   */
  private val mainHandler = Handler(Looper.getMainLooper())

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)

    // Configuration changes that keep the same orientation (such as size or keyboard changes) are
    // ignored here, so nothing is re-laid out for them.
    if (orientation == viewModel.orientationStatePublisher.value) {
      return
    }

    viewModel.orientationStatePublisher.value = orientation
    updateOrientationAwares(orientation)
    // Registers a new caption observer for the new orientation; observers from earlier
    // orientations stay bound but return early on their orientation check.
    configureCaptionPainter(orientation)
  }

  /**
   * This activity's own orientation step. Main container constraints come first, then the overlay,
   * visibility, translations, padding, and finally the reparenting of the scroll view and
   * timeslice button.
   */
  override fun updateConstraints(orientation: Orientation) {
    binding.multiviewMainContainer.applyConstraints { set ->
      when (orientation) {
        Orientation.LANDSCAPE -> constrainLandscape(set)
        Orientation.PORTRAIT -> constrainPortrait(set)
      }
    }
    updateOverlayConstraints()
    binding.background.isVisible = orientation == Orientation.PORTRAIT
    binding.scrollViewContainerPortrait.isVisible = orientation == Orientation.PORTRAIT
    updateTranslations()
    // In portrait the padding is the timeslice background height minus the camera item margin, for
    // example 80 minus 8 gives 72; in landscape it is 0.
    binding.scrollView.setPaddingBottom(when (orientation) {
      Orientation.PORTRAIT -> resDimen(R.dimen.multiview_timeslice_background_height) - resDimen(R.dimen.multiview_camera_item_margin)
      Orientation.LANDSCAPE -> 0
    })

    // Moves the scroll view into the container for the new orientation; if it has no ViewGroup
    // parent, it is left where it is.
    binding.scrollView.apply {
      (parent as? ViewGroup)?.let {
        it.removeView(this)
        when (orientation) {
          Orientation.LANDSCAPE -> {
            binding.scrollViewContainerLandscape.addView(this)
          }
          Orientation.PORTRAIT -> {
            binding.scrollViewContainerPortrait.addView(this)
          }
        }
      }
    }

    // Reinserts the button into the root just after a sibling so it draws above it: after
    // overlayContainer in landscape and after its own background in portrait.
    binding.timesliceButton.root.apply {
      (parent as? ViewGroup)?.let {
        it.removeView(this)
        when (orientation) {
          Orientation.LANDSCAPE -> {
            (binding.root as ViewGroup).let { root -> root.addView(this, root.indexOfChild(binding.overlayContainer) + 1) }
          }
          Orientation.PORTRAIT -> {
            (binding.root as ViewGroup).let { root -> root.addView(this, root.indexOfChild(binding.timesliceButtonBackground) + 1) }
          }
        }
      }
    }
  }

  /**
   * Sets the translations immediately for a relayout, whereas bindViewModel animates the same
   * values when the controls are hidden or shown. Negative offsets lift views up; the score
   * indicator's top-left offset is positive and pushes it down.
   */
  private fun updateTranslations() {
    val translationOffset = getInterruptionToastOffset(isOverlayHidden)
    binding.timesliceButton.root.translationY = when (orientation) {
      Orientation.LANDSCAPE -> translationOffset
      Orientation.PORTRAIT -> 0f
    }
    binding.nexPlayerInterruptionToast.translationY = translationOffset

    if (orientation == Orientation.LANDSCAPE) {
      // Only landscape moves the score indicator; in portrait its translationY keeps its previous
      // value.
      binding.scoreIndicator.translationY = when (viewModel.shared.scoreIndicator.displayLocation) {
        DisplayLocation.TOP_LEFT -> getScoreIndicatorOffset(isOverlayHidden)
        DisplayLocation.BOTTOM_LEFT -> getInterruptionToastOffset(isOverlayHidden)
      }
    }
  }

  /**
   * Because the set contains this activity, this also calls updateConstraints above.
   */
  private fun updateOrientationAwares(orientation: Orientation) {
    orientationAwareSet.forEach { it.updateConstraints(orientation) }
  }

  /**
   * The camera container fills the parent with no ratio and is biased to the start edge. Its width
   * percent starts at 1 and is then narrowed to the drawer's left edge.
   */
  private fun constrainLandscape(constraintSet: ConstraintSet) {
    binding.mainCameraContainer.apply {
      constrainWithParent(constraintSet)
      dimensionRatio(null, constraintSet)
      horizontalBias(0f, constraintSet)
      percentWidth(1f, constraintSet)

      // Match the camera width to the drawer position once the root is laid out
      binding.root.let { root ->
        if (ViewCompat.isLaidOut(root) && !root.isLayoutRequested) {
          binding.drawer.contentLeft?.let { updateCameraWidthPercent(it.toInt()) }
        } else {
          root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
              view: View,
              left: Int,
              top: Int,
              right: Int,
              bottom: Int,
              oldLeft: Int,
              oldTop: Int,
              oldRight: Int,
              oldBottom: Int
            ) {
              view.removeOnLayoutChangeListener(this)
              binding.drawer.contentLeft?.let { updateCameraWidthPercent(it.toInt()) }
            }
          })
        }
      }
    }
    // In landscape the button has no background. It is raised to overlay elevation and pinned to
    // the bottom-end corner of the camera container, with the bottom margin used as its end
    // margin.
    binding.timesliceButtonBackground.isVisible = false
    binding.timesliceButton.root.elevation = resDimen(R.dimen.player_overlay_elevation).toFloat()
    binding.timesliceButton.root.apply {
      clear(ConstraintSet.TOP, constraintSet)
      clear(ConstraintSet.START, constraintSet)
      endToEndOf(binding.mainCameraContainer, constraintSet, resDimen(R.dimen.multiview_bottom_margin))
      bottomToBottomOf(binding.mainCameraContainer, constraintSet)
    }
  }

  /**
   * Clearing the unused anchors keeps a single vertical and a single horizontal anchor per
   * location. BOTTOM_LEFT stacks the indicator above the interruption toast and falls back to a
   * zero bottom margin when the toast is GONE.
   */
  private fun updateOverlayConstraints() {
    binding.overlayContainer.applyConstraints { constraintSet ->
      val scoreIndicator = binding.scoreIndicator
      val startMargin = scoreIndicator.resDimen(R.dimen.score_indicator_start_margin)
      val bottomMargin = scoreIndicator.resDimen(R.dimen.score_indicator_bottom_margin)

      when (viewModel.shared.scoreIndicator.displayLocation) {
        DisplayLocation.TOP_LEFT -> {
          scoreIndicator.topToTopOfParent(constraintSet)
          scoreIndicator.startToStartOfParent(constraintSet)
          scoreIndicator.clear(ConstraintSet.END, constraintSet)
          scoreIndicator.clear(ConstraintSet.BOTTOM, constraintSet)
        }
        DisplayLocation.BOTTOM_LEFT -> {
          scoreIndicator.bottomToTopOf(binding.nexPlayerInterruptionToast, constraintSet, bottomMargin)
          scoreIndicator.goneMargin(0, ConstraintSet.BOTTOM, constraintSet)
          scoreIndicator.startToStartOfParent(constraintSet, startMargin)
          scoreIndicator.clear(ConstraintSet.END, constraintSet)
          scoreIndicator.clear(ConstraintSet.TOP, constraintSet)
        }
      }
    }
  }

  /**
   * In portrait the container sits below the game status at 16:9, centred and full width. The
   * timeslice button lies flat on its visible background with zero margin.
   */
  private fun constrainPortrait(constraintSet: ConstraintSet) {
    binding.mainCameraContainer.apply {
      topToBottomOf(binding.gameStatus.root, constraintSet)
      startToStartOfParent(constraintSet)
      endToEndOfParent(constraintSet)
      clear(ConstraintSet.BOTTOM, constraintSet)
      dimensionRatio("16:9", constraintSet)
      horizontalBias(0.5f, constraintSet)
      percentWidth(1f, constraintSet)
    }
    binding.timesliceButtonBackground.isVisible = true
    binding.timesliceButton.root.elevation = 0f
    binding.timesliceButton.root.constrainWith(binding.timesliceButtonBackground, constraintSet, 0)
  }

  private fun registerBackPressedCallback() {
    // Tied to this activity's lifecycle. If the view model reports the back press as unhandled,
    // finish runs, which shuts the players down first.
    onBackPressedDispatcher.addCallback(this) {
      // Give the VM the first shot at handling the back button event
      val backButtonHandled = viewModel.onBackPressed()
      if (!backButtonHandled) {
        finish()
      }
    }
  }

  /**
   * The width percent is the offset divided by the root width. For example, 720 on a 1080-pixel
   * root gives about 0.667. A root width of 0 (not yet laid out) falls back to 1, meaning full
   * width.
   */
  private fun updateCameraWidthPercent(offset: Int) {
    binding.mainCameraContainer.apply {
      val params = binding.mainCameraContainer.layoutParams as ConstraintLayout.LayoutParams
      val totalWidth = binding.root.width.takeIf { it > 0 }
      params.matchConstraintPercentWidth = totalWidth?.let {
        offset.toFloat() / it
      } ?: 1F
      layoutParams = params
    }
  }

  /**
   * Uses the view animator's default duration and interpolator, starting from the current
   * translation.
   */
  private fun animateTranslationY(view: View, value: Float) {
    view.animate().translationY(value).start()
  }

  private fun bindViewModel() {
    // Captions are switched in the players and the painter is cleared before showing or hiding, so
    // no old caption text remains.
    viewModel.closeCaptionEnabled.observe(this) { isCloseCaptionEnable ->
      nexVideoPlayersController.setClosedCaptionEnabled(isCloseCaptionEnable)
      binding.nexCaptionPainter.clear()
      binding.nexCaptionPainter.isVisible = isCloseCaptionEnable
    }

    viewModel.multiViews.cameras.elements.observe(this) { elements ->
      binding.multiviewMainContainer.bindItems(viewModel, elements, lifecycleOwnerWrapper, analyticsProviders)
    }
    // Only PAUSED has an effect here, by playing the pause animation; every other state is
    // ignored.
    viewModel.videoPlayerControls.videoPlayer.playbackState.observe(this) { playbackState ->
      when (playbackState) {
        VideoPlayerPlaybackState.PAUSED -> pauseAnimation?.start()
        else -> {}
      }
    }
    // Animated counterpart of updateTranslations, driven by the controls' hidden flag instead of
    // the overlay's visibility.
    viewModel.videoPlayerControls.hidden.observe(this) { isHidden ->
      val translationOffset = getInterruptionToastOffset(isHidden)
      animateTranslationY(binding.nexPlayerInterruptionToast, translationOffset)
      if (orientation == Orientation.LANDSCAPE) {
        animateTranslationY(binding.timesliceButton.root, translationOffset)
        when (viewModel.shared.scoreIndicator.displayLocation) {
          DisplayLocation.TOP_LEFT -> animateTranslationY(binding.scoreIndicator, getScoreIndicatorOffset(isHidden))
          DisplayLocation.BOTTOM_LEFT -> animateTranslationY(binding.scoreIndicator, translationOffset)
        }
      }
    }
  }

  /**
   * Shuts the players down synchronously before finishing; onDestroy and navigateToTimeSlice also
   * call shutdownSync.
   */
  override fun finish() {
    nexVideoPlayersController.shutdownSync()
    super.finish()
  }

  /**
   * Each call adds an observer that captures the given orientation. The observer recomputes the
   * caption area whenever either hidden flag changes, but only while that orientation is current.
   * If the camera container still needs layout, the work is deferred to a one-shot layout
   * listener. That listener checks the orientation again, because it may have changed before
   * layout finished.
   */
  private fun configureCaptionPainter(orientation: Orientation) {
    val mainView = binding.mainCameraContainer
    viewModel.videoPlayerControls.hidden.safeCombine(viewModel.shared.scoreIndicator.hidden).observe(this) { (videoPlayerControlsHidden, scoreIndicatorHidden) ->
      if (orientation != viewModel.orientationStatePublisher.value) {
        return@observe
      }
      if (!ViewCompat.isLaidOut(mainView) || mainView.isLayoutRequested) {
        mainView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
          override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
          ) {
            view.removeOnLayoutChangeListener(this)
            if (orientation != viewModel.orientationStatePublisher.value) {
              return
            }
            binding.nexCaptionPainter.run {
              // The area is the camera container's bounds, inset by the caption margin on both
              // sides and by the computed top and bottom offsets.
              setRenderingArea(
                Rect(
                  view.left + getClosedCaptionMargin(),
                  view.top + getCaptionTopOffset(videoPlayerControlsHidden, scoreIndicatorHidden, orientation),
                  view.right - getClosedCaptionMargin(),
                  view.bottom - getCaptionBottomOffset(videoPlayerControlsHidden, scoreIndicatorHidden, orientation),
                ), 1f
              )
              applyCaptionDefaultSettings()
              // The invalidate is posted so that it runs after the current layout pass instead of
              // inside it.
              mainHandler.post { invalidate() }
            }
          }
        })
        return@observe
      }
      binding.nexCaptionPainter.run {
        setRenderingArea(
          Rect(
            mainView.left + getClosedCaptionMargin(),
            mainView.top + getCaptionTopOffset(videoPlayerControlsHidden, scoreIndicatorHidden, orientation),
            mainView.right - getClosedCaptionMargin(),
            mainView.bottom - getCaptionBottomOffset(videoPlayerControlsHidden, scoreIndicatorHidden, orientation),
          ), 1f
        )
        applyCaptionDefaultSettings()
        mainHandler.post { invalidate() }
      }
    }
  }

  /**
   * Attaches all seven listener fields above to the players controller; onCreate calls this before
   * any caption or view model binding.
   */
  private fun bindPlayerListeners() {
    nexVideoPlayersController.apply {
      setOnStateChangeListener(stateChangeListener)
      setOnTimeChangeListener(timeChangeListener)
      setOnInfoChangeListener(infoChangeListener)
      setOnBufferingListener(bufferingListener)
      setOnErrorListener(errorListener)
      setOnBaseErrorListener(baseErrorListener)
      setOnDroppedFramesListener(droppedFramesListener)
    }
  }

  private fun configureImmersiveWindow() {
    configureImmersiveFullscreenWindowSettings()
    configureImmersiveVisibilityListener()
  }

  /**
   * Positive offset: with the overlay hidden it is the indicator's top margin; with the overlay
   * shown it is the back button size, which pushes the indicator below the button.
   */
  private fun getScoreIndicatorOffset(isOverlayHidden: Boolean): Float =
    resDimen(if (isOverlayHidden) R.dimen.score_indicator_top_margin else R.dimen.player_overlay_back_button_size).toFloat()

  /**
   * Always negative. For example, a 16-pixel bottom margin gives -16f, so views rise above the
   * bottom edge or above the visible overlay.
   */
  private fun getInterruptionToastOffset(isOverlayHidden: Boolean): Float =
    resDimen(if (isOverlayHidden) R.dimen.multiview_bottom_margin else R.dimen.multiview_overlay_visible_bottom_view_offset).toFloat() * -1

  fun getClosedCaptionMargin(): Int = closedCaptionMarginLazy.value

  /**
   * Sum of two terms. The first is zero if either element is hidden, and otherwise the overlay top
   * offset plus the margin. The second applies only to landscape with TOP_LEFT: the screen inset
   * if the indicator is hidden, otherwise the margin plus its top margin and height. With a margin
   * of 8, an offset of 40, a top margin of 12 and a height of 30, the result is 48 + 50 = 98.
   */
  fun getCaptionTopOffset(videoPlayerControlsHidden: Boolean, scoreViewModelHidden: Boolean, orientation: Orientation): Int {
    return (if (videoPlayerControlsHidden || scoreViewModelHidden) 0 else resDimen(R.dimen.multiview_overlay_visible_top_view_offset) + getClosedCaptionMargin()) +
        (
            if (orientation == Orientation.LANDSCAPE && viewModel.shared.scoreIndicator.displayLocation == DisplayLocation.TOP_LEFT) {
              when (scoreViewModelHidden) {
                true -> getScreenAspectInset()
                false -> getClosedCaptionMargin() + resDimen(R.dimen.score_indicator_top_margin) + resDimen(R.dimen.score_indicator_height)
              }
            } else 0
            )
  }

  /**
   * Mirrors the top offset for BOTTOM_LEFT. For example, a margin of 8, an overlay offset of 40, a
   * bottom margin of 16 and a height of 30 give 48 + 46 = 94 when both elements are visible in
   * landscape.
   */
  fun getCaptionBottomOffset(videoPlayerControlsHidden: Boolean, scoreViewModelHidden: Boolean, orientation: Orientation): Int {
    return (
        if (videoPlayerControlsHidden || scoreViewModelHidden) {
          0
        } else {
          getClosedCaptionMargin() + resDimen(R.dimen.multiview_overlay_visible_bottom_view_offset)
        }
        ) + (
        if (orientation == Orientation.LANDSCAPE && viewModel.shared.scoreIndicator.displayLocation == DisplayLocation.BOTTOM_LEFT) {
          when (scoreViewModelHidden) {
            true -> getScreenAspectInset()
            false -> resDimen(R.dimen.multiview_bottom_margin) + resDimen(R.dimen.score_indicator_height)
          }
        } else 0
        )
  }

  /**
   * On a screen at least as wide as 16:9, the result is 0.16 of the screen height; for example,
   * 2400x1080 gives 172. On a narrower screen, it is half the vertical space left around a
   * full-width 16:9 video plus 0.16 of that video's height; for example, 1600x1200 gives 150 + 144
   * = 294.
   */
  private fun getScreenAspectInset(): Int {
    val deviceWidth = DimenUtils.getScreenWidth(this).toFloat()
    val deviceHeight = DimenUtils.getScreenHeight(this).toFloat()
    val deviceAspectRatio = deviceWidth / deviceHeight
    val playerAspectRatio = 16f / 9

    return if (deviceAspectRatio >= playerAspectRatio) {
      deviceHeight * 0.16f
    } else {
      val paddingForOurAspectRatio = (deviceHeight - (deviceWidth / playerAspectRatio)) / 2f
      paddingForOurAspectRatio + (DimenUtils.getScreenWidth(this) / playerAspectRatio) * 0.16f
    }.toInt()
  }

  /**
   * Resolved through the binding on every access, so the players themselves are owned by the
   * multiview container.
   */
  private val nexVideoPlayersController
    get() = binding.multiviewMainContainer.nexVideoPlayersController

  override fun onStart() {
    // Publishes this activity as the app's current video player owner while it is started; onStop
    // clears it with null before calling super.
    super.onStart()
    App.instance.videoPlayerOwner.tryEmit(this)
  }

  override fun onStop() {
    App.instance.videoPlayerOwner.tryEmit(null)
    super.onStop()
  }

  /**
   * The navigation delegate's playback controls are forwarded directly to the players controller.
   */
  override fun stop() {
    nexVideoPlayersController.stop()
  }

  override fun start() {
    nexVideoPlayersController.start()
  }

  override fun play() {
    nexVideoPlayersController.play()
  }

  override fun pause() {
    nexVideoPlayersController.pause()
  }

  override fun seekToLive() {
    nexVideoPlayersController.seekToLive()
  }

  override fun onDestroy() {
    nexVideoPlayersController.shutdownSync()
    super.onDestroy()
  }

  /**
   * The order matters: the orientation-aware set is filled first, orientation is published and
   * applied, and only then are player listeners, the first caption observer and view model
   * observers bound.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    orientationAwareSet = setOf(
      this,
      binding.multiviewMainContainer,
      binding.fullscreenViews.streamingDataUsage,
      binding.fullscreenViews.fullscreenError,
      binding.fullscreenViews.phoneNetworkPermission,
      binding.fullscreenViews.retryableError,
      binding.fullscreenViews.streamingNetworkPermission,
      binding.nexPlayerInterruptionToast)

    // Initial orientation update
    val initialOrientation = orientation
    viewModel.orientationStatePublisher.value = initialOrientation
    updateOrientationAwares(initialOrientation)
    pauseAnimation = PauseAnimation(binding.mainCameraContainer)

    configureImmersiveWindow()
    bindPlayerListeners()
    configureCaptionPainter(initialOrientation)

    bindViewModel()

    // Dragging the drawer resizes the camera container live; the landscape layout path reads the
    // drawer position only once, after layout.
    binding.drawer.listener = (object : MultiviewDrawer.Listener {
      override fun onPositionChanged(offset: Int) {
        updateCameraWidthPercent(offset)
      }
    })

    // Initialize the game status view and bind to visibility state
    binding.gameStatus.init(this)
    // The game status view is shown or hidden by the view model's gameStatus.hidden flag, within
    // the wrapped lifecycle.
    binding.gameStatus.root.bindHidden(viewModel.gameStatus.hidden, lifecycleOwnerWrapper)

    registerBackPressedCallback()
  }

  override fun onResume() {
    // Fullscreen settings and the phone permission state are refreshed on every resume, so a
    // permission changed in system settings meanwhile is picked up.
    super.onResume()

    // Re-apply fullscreen settings
    configureImmersiveFullscreenWindowSettings()

    // Update phone state permission
    viewModel.phoneNetworkPermissionState.value = telephonyPermissionHelper.getPhonePermissionState()
  }

  /**
   * Called with the result of the permission request made through the telephony helper.
   */
  override fun onPermissionResult(permissionState: PermissionState) {
    viewModel.phoneNetworkPermissionState.value = permissionState
  }

  override fun askUserForPhoneNetworkStatePermission() {
    telephonyPermissionHelper.requirePhoneState()
  }

  /**
   * Both permission routes open the same application details settings with the same key.
   */
  override fun navigateToPhoneNetworkStateSystemSettings() {
    navigateToApplicationDetailsSettings("permission_settings")
  }

  override fun openSystemPermissionSettings() {
    navigateToApplicationDetailsSettings("permission_settings")
  }

  /**
   * The location result arrives asynchronously through the callback and is then published to the
   * view model.
   */
  override fun getLatestUserLocation() {
    userLocationHelper.getUserCurrentLocation(this) { result ->
      viewModel.userLocationRequestResult.value = result
    }
  }

  override fun navigateToTeamDetails(teamIdentifier: TeamIdentifier) {
    NavigationUtils.navigateToSportTemplate(this, parentAnalyticsContext, teamIdentifier)
  }

  override fun navigateToWebPage(url: String, title: String) {
    WebHelper.launchUrl(this, url)
  }

  /**
   * Shuts the players down, finishes this screen and launches the timeslice player, passing on the
   * navigation data.
   */
  override fun navigateToTimeSlice(navigationData: String) {
    nexVideoPlayersController.shutdownSync()
    finish()
    NavigationUtils.navigateToTimesliceVideo(this, navigationData)
  }

  override fun requireActivity(): AppCompatActivity {
    return this
  }

  /**
   * The super implementation handles the event first. A tap is counted only when an ACTION_UP that
   * super did not consume follows an ACTION_DOWN; CANCEL discards the press.
   */
  override fun onTouchEvent(event: MotionEvent): Boolean {
    val eventConsumed = super.onTouchEvent(event)

    when (event.action) {
      MotionEvent.ACTION_DOWN -> touchPressed = true
      // A tap is an unconsumed release that follows a press
      MotionEvent.ACTION_UP -> {
        if (!eventConsumed && touchPressed) {
          viewModel.didTapOnScreen()
        }
        touchPressed = false
      }

      MotionEvent.ACTION_CANCEL -> touchPressed = false
    }

    return eventConsumed
  }
}
