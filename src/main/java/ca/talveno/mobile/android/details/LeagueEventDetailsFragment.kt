/*
 * Shows a league event's detail screen: an inline video player sits in a collapsing app bar, above
 * a game-status motion header and a tabbed page container. inflateBinding binds the view model
 * from LeagueEventDetailsViewModelController into data bindings and hooks the app bar offset to
 * applyExpandRatio, which resizes, scales and shifts the header as it collapses. Player callbacks
 * switch the layout in and out of fullscreen, and picture-in-picture detaches the offset listener.
 * Both bindings live from inflateBinding until unbindBinding, and listeners added in onResume or
 * inflateBinding are removed in onPause or onDestroyView. The companion getArgs builds the
 * argument bundle, including serialized navigation data.
 */
package ca.talveno.mobile.android.details

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent

import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.activity.BaseActivity
import ca.talveno.mobile.android.common.utility.AppSettings
import ca.talveno.mobile.android.common.utility.DialogUtils
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.authentication.immersive.ImmersiveEligibilityDialogActivity
import ca.talveno.mobile.android.location.AndroidLocationService
import ca.talveno.mobile.android.common.utils.PictureInPictureAware
import ca.talveno.mobile.android.common.utils.extraSerializedData
import ca.talveno.mobile.android.common.utils.getScaleValue
import ca.talveno.mobile.android.common.utils.navigateToApplicationDetailsSettings
import ca.talveno.mobile.android.common.utils.requireBaseActivity
import ca.talveno.mobile.android.common.utils.scale
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.common.view.DynamicTabTabLayout
import ca.talveno.mobile.android.databinding.FragmentLeagueEventDetailsBinding
import ca.talveno.mobile.android.databinding.ViewLeagueEventDetailsImmersiveGameHeaderBinding
import ca.talveno.mobile.android.databinding.ViewLeagueEventMotionBinding
import ca.talveno.mobile.android.extensions.setSportsTopAppBar
import ca.talveno.mobile.android.main.activity.PipFragmentSupport
import ca.talveno.mobile.android.notifications.breakingnews.BreakingNewsCapable
import ca.talveno.mobile.android.notifications.breakingnews.BreakingNewsView

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.extensions.observeFirst
import com.evtara.media.sdk.model.configuration.navigation.page.Page
import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.model.configuration.sports.TeamIdentifier
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.model.nextgensports.EventStatus
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayViewModelController
import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate
import com.evtara.media.sdk.viewmodel.common.BaseSharedViewModelController
import com.evtara.media.sdk.viewmodel.common.BaseViewModelController
import com.evtara.media.sdk.viewmodel.eventdetails.EventTemplates
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsNavigationData
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsNavigationDelegate
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsViewModelController
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationData
import com.evtara.media.sdk.viewmodel.player.ar.ARPlayerNavigationData
import com.google.android.material.appbar.AppBarLayout
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.coffeeshop.extensions.setHeight
import com.dralanor.coffeeshop.extensions.setPaddingBottom
import com.dralanor.trikot.kword.KWord
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import java.util.EnumMap

import kotlin.math.abs
import kotlin.math.max

import org.reactivestreams.Publisher

/**
 * Acts as navigation delegate for the event view model, hosts breaking-news banners and takes part
 * in picture-in-picture through the activity's PipFragmentSupport registration.
 */
class LeagueEventDetailsFragment : BaseTeamDetailsFragment(), LeagueEventDetailsNavigationDelegate,
    BreakingNewsCapable, PictureInPictureAware
{
    override val breakingNews: BreakingNewsView
        get() = binding.breakingNews

    // Binding for the game-status motion header inflated into gameHeader; it is non-null only
    // between inflateBinding and unbindBinding, the same window as _binding.
    private var eventMotionBinding: ViewLeagueEventMotionBinding? = null
    private var _binding: FragmentLeagueEventDetailsBinding? = null
    override val composeToolbar: ComposeView
        get() = binding.composeToolbar

    override val contentTabLayout: DynamicTabTabLayout?
        get() = null

    // Kept so the same listener can be removed while in picture-in-picture, added back afterwards
    // and removed in onDestroyView.
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null
    // Set in onResume and cleared in onPause, so at most one layout listener is attached to
    // videoHeader at a time.
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    // Last height written to the player placeholder, so updatePlayerPlaceholderHeight only
    // relayouts when the player's height really changes.
    private var inlinePlayerHeight: Int = 0
    // Stays null on tablets, where no back-press handling for fullscreen is registered.
    private var backPressedCallback: OnBackPressedCallback? = null

    override val headerAppBar: AppBarLayout
        get() = binding.headerAppBar

    override val pageContainer: ViewGroup
        get() = binding.pageContainer

    // Reads through _binding so it gives null after the view is destroyed, unlike the other view
    // getters, which throw through binding.
    override val tabNavigationBar: ComposeView?
        get() = _binding?.tabNavigationBar

    // Pixel sizes read in onCreateInner; applyExpandRatio and scaleTeamLogos scale between each
    // collapsed and expanded pair, so they must be set before the first expand ratio is applied.
    private var collapsedHeight = 0
    private var expandedHeight = 0
    private var teamLogoCollapsedSize = 0
    private var teamLogoExpandedSize = 0

    override val observeWithDistinctUntilChanged: Boolean = true

    override val classTag = "LeagueEventDetailsFragment"

    override val detailsViewModel get() = eventViewModel

    private val eventViewModel get() = eventViewModelController.viewModel

    // Unchecked cast; it throws if the controller made by createViewModelController is not a
    // LeagueEventDetailsViewModelController.
    private val eventViewModelController get() = viewModelController as LeagueEventDetailsViewModelController

    // Created once, on first access, from getViewModelController; every other view-model getter
    // here goes through this instance.
    override val viewModelController : BaseSharedViewModelController<BaseNavigationDelegate>? by lazy { createViewModelController() }

    // Throws if used before inflateBinding or after unbindBinding; callbacks that may run outside
    // that window use _binding instead.
    private val binding get() = _binding!!

    private val motionBinding get() = eventMotionBinding!!

    class PlayerNotLoggedInException(message: String?) : Exception(message)

    private fun setupToolbar() {
        composeToolbar.setSportsTopAppBar(eventViewModel.topAppBarContent)
    }

    private fun observeAccessibilityActions(
        accessibilityViewData: Publisher<AccessibilityViewData>,
        accessibilityAction: Publisher<ViewModelAction>,
        itemView: View,
        viewLifecycleOwner: LifecycleOwner
    ) {
        // Waits for both the view data and the action, then reacts only to the first combined
        // pair. If that pair has no label, no accessibility action is added.
        accessibilityViewData.safeCombine(accessibilityAction)
            .observeFirst(viewLifecycleOwner) { (viewData, action) ->
                viewData.label?.let {
                    // The custom action executes the view-model action, and returning true reports
                    // the action as handled to the accessibility framework.
                    ViewCompat.addAccessibilityAction(itemView, it) { _, _ ->
                        action.execute()
                        true
                    }
                }
            }
    }

    private fun registerGlobalLayoutListener() {
        // Fires on every layout pass of videoHeader, but only syncs the placeholder once the
        // thumbnail has a drawable. The safe calls cover a layout pass after the binding is gone.
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (_binding?.playerThumbnail?.playerViewThumbnail?.drawable != null) {
                    updatePlayerPlaceholderHeight()
                }
            }
        }
        binding.videoHeader.viewTreeObserver.addOnGlobalLayoutListener(listener)
        globalLayoutListener = listener
    }

    private fun unregisterGlobalLayoutListener() {
        globalLayoutListener?.let {
            binding.videoHeader.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        globalLayoutListener = null
    }

    private fun updatePlayerPlaceholderHeight() {
        // Copies the player's inline height onto the placeholder. Because the check skips equal
        // heights, requestLayout does not trigger an endless chain of layout passes from the
        // global layout listener.
        val height = binding.playerSwipeDismiss.inlinePlayerHeight
        if (height != inlinePlayerHeight) {
            inlinePlayerHeight = height
            binding.playerPlaceholder.setHeight(height)
            binding.root.requestLayout()
        }
    }

    private fun registerBackPressedCallback() {
        // Phones only. Back leaves fullscreen instead of closing the screen, and tying the
        // callback to viewLifecycleOwner removes it with the view.
        if(!AppSettings.isTablet(requireContext())) {
            backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                binding.playerSwipeDismiss.requestFullScreen(false)
            }
            // Disable callback by default, it will be enabled in landscape mode
            backPressedCallback?.isEnabled = requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        }
    }

    private fun applyBlurEffect() {
        binding.highlightsSelectableList.blurredBackgroundThumbnailView.apply {
            // RenderEffect exists only from API 31, so older devices fade the thumbnail with a low
            // alpha instead of blurring it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // BLUR_RADIUS MODIFY AT YOUR OWN RISK
                val radius = 80f
                // The same radius is used horizontally and vertically, and CLAMP repeats edge
                // pixels so the blur does not fade to transparent at the borders.
                val blurEffect = RenderEffect.createBlurEffect(
                    radius, radius,
                    Shader.TileMode.CLAMP
                )
                setRenderEffect(blurEffect)
            } else {
                // TRANSPARENCY MODIFY AT YOUR OWN RISK
                alpha = .04f
            }
        }
    }

    override fun getPagesWithDefaultPage() = eventViewModelController.pagesWithDefaultPage

    override fun getLatestUserLocation() {
        if (isAdded) {
            // Skipped when the fragment is detached. The result reaches the view model only if the
            // controller is an AutoPlayViewModelController; otherwise it is dropped.
            androidLocationService.getUserCurrentLocationResult { locationResult ->
                (viewModelController as? AutoPlayViewModelController<*, *>)?.userLocationRequestResult?.value = locationResult
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // _binding must be assigned first, because every binding access below goes through the
        // non-null accessor.
        _binding = FragmentLeagueEventDetailsBinding.inflate(inflater, container, false)
        binding.setVariables(eventViewModel, viewLifecycleOwner)
        // The immersive game header stands in the video header beside the AR header.
        ViewLeagueEventDetailsImmersiveGameHeaderBinding.inflate(inflater, binding.videoHeader, true)
            .setVariables(eventViewModel.immersiveGameHeader, viewLifecycleOwner)
        // Sizes the thumbnail and placeholder to the player's inline height before the first
        // layout.
        updatePlayerHeights()

        // Inflated before setupInlinePlayer, because the player's onFullScreen callback reads
        // motionBinding.
        eventMotionBinding = ViewLeagueEventMotionBinding.inflate(
            LayoutInflater.from(binding.gameHeader.context),
            binding.gameHeader,
            true
        ).also {
            // Starts on the plain transition; an observer in onViewCreated switches to the
            // diamonds transition when the baseball diamonds are shown.
            it.motionLayout.setTransition(R.id.expanded_to_collapsed)
            it.setVariables(eventViewModel.gameStatus, viewLifecycleOwner)
        }
        
        setupInlinePlayer(binding, savedInstanceState)

        binding.headerAppBar.apply {
            val expandedSize = resDimen(R.dimen.league_event_height_expanded)
            val collapsedSize = resDimen(R.dimen.league_event_height_collapsed)

            // Turns the app bar offset into an expand ratio. Example: expanded 200, collapsed 100,
            // scroll range 300 and offset -150 give ratio 1 - 150/300 = 0.5 and game height 100 +
            // 100 * 0.5 = 150.
            offsetChangedListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                val scrollRange: Float = if(binding.videoHeader.measuredHeight > 0) {
                    totalScrollRange.toFloat() - resDimen(R.dimen.tab_layout_height)
                } else {
                    totalScrollRange.toFloat()
                }

                // max clamps the ratio at 0 when the offset goes past the reduced range, so
                // heights never drop below the collapsed size.
                val gameExpandRatio: Float = max(0f, 1 - abs(verticalOffset) / scrollRange)
                val gameHeight = collapsedSize + (expandedSize - collapsedSize) * gameExpandRatio
                applyExpandRatio(gameHeight, gameExpandRatio)
            }.also {
                addOnOffsetChangedListener(it)
            }

            // A fresh screen starts fully expanded. After recreation, the app bar's restored
            // offset drives the header through the listener instead.
            if (savedInstanceState == null) { //Keep current state (expand/collapse)
                applyExpandRatio(expandedSize.toFloat(), 1f)
            }

            // Both team actions are attached to the same gameHeader view, so accessibility users
            // see up to two custom actions on it.
            eventViewModel.gameStatus.teamGame.firstTeamAccessibilityAction.apply {
                observeAccessibilityActions(
                    this,
                    eventViewModel.gameStatus.teamGame.firstTeamButton.action,
                    binding.gameHeader,
                    viewLifecycleOwner
                )
            }
            eventViewModel.gameStatus.teamGame.secondTeamAccessibilityAction.apply {
                observeAccessibilityActions(
                    this,
                    eventViewModel.gameStatus.teamGame.secondTeamButton.action,
                    binding.gameHeader,
                    viewLifecycleOwner
                )
            }
        }
        return binding.root
    }

    private fun setupInlinePlayer(b: FragmentLeagueEventDetailsBinding, savedInstanceState: Bundle?) {
        // Without an analytics context, the player is not set up, no listener is set and the saved
        // fullscreen request is not restored.
        analyticsContext?.let { context ->
            b.playerSwipeDismiss.setupPlayer(
                lifecycleOwner = viewLifecycleOwner,
                parent = binding.playerPlaceholder,
                analyticsContext = context,
                androidLocationService = androidLocationService,
                userLocationPermissionRequestLauncher = userLocationPermissionRequestLauncher,
                autoPlayViewModelController = eventViewModelController,
                inlinePlayerViewModel = eventViewModelController.viewModel.inlinePlayer
            )
            // Player events are relayed into this fragment: errors show a dialog, setup stops
            // other audio, fullscreen reshapes the layout, and multiplex taps go to the
            // controller.
            b.playerSwipeDismiss.listener = object : InlinePlayerView.PlayerListener {
                override fun onError(message: String) {
                    // The safe call skips the dialog when the error arrives after the fragment has
                    // left its activity.
                    activity?.apply {
                        DialogUtils.showDialog(
                            this,
                            KWord.get(KWordTranslation.GENERIC_ERROR_TITLE_PLAYBACK),
                            message
                        )
                    }
                }

                override fun onSetup() {
                    (activity as? BaseActivity)?.stopAudioPlayback()
                }

                // In fullscreen, every view except the player is hidden, the coordinator is locked
                // and breaking news is disabled. Leaving fullscreen reverses each step.
                override fun onFullScreen(fullscreen: Boolean) {
                    b.tabNavigationBar.isVisible = !fullscreen
                    b.composeToolbar.isVisible = !fullscreen
                    b.pageContainer.isVisible = !fullscreen
                    b.videoHeader.isVisible = !fullscreen
                    motionBinding.root.isVisible = !fullscreen
                    b.eventSpace.isVisible = !fullscreen
                    b.coordinator.setLocked(fullscreen)
                    b.breakingNews.setDisabled(fullscreen)

                    // The placeholder fills the app bar in fullscreen and returns to the player's
                    // current inline height otherwise.
                    b.playerPlaceholder.layoutParams = if (fullscreen) {
                        AppBarLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                    } else {
                        AppBarLayout.LayoutParams(
                            MATCH_PARENT,
                            b.playerSwipeDismiss.inlinePlayerHeight
                        )
                    }.apply {
                        // Zero scroll flags keep the placeholder from scrolling away with the app
                        // bar.
                        scrollFlags = 0
                    }

                    // The app bar must also fill the coordinator, or the full-size placeholder
                    // would be clipped to wrapped content.
                    b.headerAppBar.layoutParams = if (fullscreen) {
                        CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                    } else {
                        CoordinatorLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    }
                }

                override fun onMultiplexTapped() {
                    eventViewModelController.onMultiplexTapped()
                }
            }

            // Uses the same key that onSaveInstanceState writes; the two strings must stay
            // identical for fullscreen to survive recreation.
            val fullScreenRequested =
                savedInstanceState?.getBoolean("FULL_SCREEN_REQUESTED_KEY", false) ?: false
            b.playerSwipeDismiss.fullscreenRequested = fullScreenRequested
        }
    }

    // Called from the offset listener and once at inflation. A ratio of 1 means fully expanded and
    // 0 fully collapsed.
    private fun applyExpandRatio(gameHeight: Float, gameExpandRatio: Float) {
        // Leave the layout untouched while in picture-in-picture
        if (activity?.isInPictureInPictureMode == true) return

        motionBinding.run {
            // Motion progress runs opposite to the ratio: ratio 1 gives progress 0, the expanded
            // start of the transition, and ratio 0 gives 1, the collapsed end.
            motionLayout.progress = 1 - gameExpandRatio

            // The header height comes from getScaleValue over the cached collapsed and expanded
            // pixel heights at the current ratio.
            motionLayout.setHeight(getScaleValue(collapsedHeight.toFloat(), expandedHeight.toFloat(), gameExpandRatio).toInt())

            viewLeagueEventContent.scale(gameExpandRatio)
            scaleTeamLogos(gameExpandRatio)

            // The shift grows as the header collapses: ratio 0.25 passes 0.75 to getScaleValue,
            // between 0 and the collapsed height.
            val appBarOffset = getScaleValue(0f, collapsedHeight.toFloat(), 1f - gameExpandRatio)
            // While fullscreen is requested, the app bar is not shifted, so the player stays at
            // the top of the screen.
            headerAppBar.translationY = if(binding.playerSwipeDismiss.fullscreenRequested) 0f else appBarOffset
            pageContainer.translationY = appBarOffset

            // add paddingBottom because the pageContainer has top translation
            pageContainer.setPaddingBottom(gameHeight.toInt())

            // Update baseball diamonds container height according to expand ratio
            val containerHeight =
                resDimen(R.dimen.baseball_diamonds_container_height_expanded) * gameExpandRatio +
                        resDimen(R.dimen.baseball_diamonds_container_height_collapsed) * (1f - gameExpandRatio)
            // Example: with ratio 0.5, the container height is half the expanded dimension plus
            // half the collapsed one.
            viewLeagueEventContent.baseballDiamondsContainer.updateHeight(containerHeight.toInt())
        }
    }

    private fun scaleTeamLogos(expandRatio: Float) {
        // Both shimmer logos in the loading state stay square, sized between the collapsed and
        // expanded logo dimensions.
        val size = getScaleValue(teamLogoCollapsedSize.toFloat(), teamLogoExpandedSize.toFloat(), expandRatio).toInt()
        // Assigning layoutParams back to the view is what makes Android lay it out again at the
        // new size.
        motionBinding.loading.content.shimmerLeftImage.layoutParams = motionBinding.loading.content.shimmerLeftImage.layoutParams.apply {
            width = size
            height = size
        }
        motionBinding.loading.content.shimmerRightImage.layoutParams = motionBinding.loading.content.shimmerRightImage.layoutParams.apply {
            width = size
            height = size
        }
    }

    // Called at inflation and after each configuration change, so the thumbnail and placeholder
    // follow the player's current inline height.
    private fun updatePlayerHeights() {
        binding.run {
            playerThumbnail.playerViewThumbnail.setHeight(playerSwipeDismiss.inlinePlayerHeight)
            playerPlaceholder.setHeight(playerSwipeDismiss.inlinePlayerHeight)
        }
    }

    override fun goToAppSettings() {
        NavigationUtils.navigateToSettings(
            requireActivity(),
            analyticsContext
        )
    }

    override fun goToSystemNotificationsSettings() {
        activity?.navigateToApplicationDetailsSettings("notification_settings")
    }

    // Returns early only when the player explicitly refuses; with no inline player, the request
    // goes ahead.
    override fun enterPictureInPicture(activity: Activity) {
        val inlinePlayer = getCurrentInlinePlayer()
        if (inlinePlayer?.canEnterPictureInPicture() == false) {
            // Cannot switch in PIP. Exit.
            return
        }

        val binding = _binding ?: return

        // Leave fullscreen before entering picture-in-picture
        binding.playerSwipeDismiss.requestFullScreenForPip(false)

        // The system animates from the player's visible rect into a 16:9 picture-in-picture
        // window.
        val aspectRatio = Rational(16, 9)
        val rect = Rect()
        val player = binding.playerSwipeDismiss
        player.getGlobalVisibleRect(rect)
        val builder = PictureInPictureParams.Builder()
            .setAspectRatio(aspectRatio)
            .setSourceRectHint(rect)

        activity.enterPictureInPictureMode(
            builder.build()
        )
    }

    private fun getCurrentInlinePlayer() = _binding?.playerSwipeDismiss?.inlinePlayer

    // In picture-in-picture, the offset listener is detached and the app bar shift reset, so
    // header scrolling cannot move the small window's content. Leaving picture-in-picture attaches
    // the listener again.
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        _binding?.run {
            playerSwipeDismiss.requestFullScreenForPip(isInPictureInPictureMode)
            if (isInPictureInPictureMode) {
                headerAppBar.removeOnOffsetChangedListener(offsetChangedListener)
                headerAppBar.translationY = 0f
            } else {
                headerAppBar.addOnOffsetChangedListener(offsetChangedListener)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with unregisterGlobalLayoutListener in onPause.
        registerGlobalLayoutListener()
        // Reapplies the stored fullscreen request, including one restored from saved state in
        // setupInlinePlayer.
        binding.playerSwipeDismiss.requestFullScreen(binding.playerSwipeDismiss.fullscreenRequested)
        // The screen stays awake while this screen is resumed; onPause clears the flag.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    // Dimensions are cached in pixels before the base class continues creation.
    override fun onCreateInner(savedInstanceState: Bundle?) {
        collapsedHeight = resources.getDimensionPixelSize(R.dimen.league_event_height_collapsed)
        expandedHeight = resources.getDimensionPixelSize(R.dimen.league_event_height_expanded)
        teamLogoCollapsedSize = resources.getDimensionPixelSize(R.dimen.league_event_team_logo_collapsed)
        teamLogoExpandedSize = resources.getDimensionPixelSize(R.dimen.league_event_team_logo_expanded)
        super.onCreateInner(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflateBinding(inflater,container,savedInstanceState)

    // Observers run for the view's lifetime; each reacts to a hidden flag from the view model.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()

        eventViewModel.gameStatus.errorLabel.hidden.observe(viewLifecycleOwner) {
            // When an error label is shown, the event container keeps at least the expanded header
            // height; when it is hidden, the minimum is dropped.
            motionBinding.eventContainer.minHeight = if (it) 0 else resDimen(R.dimen.league_event_height_expanded)
        }

        eventViewModel.gameStatus.teamGame.baseballDiamondsContainer.hidden.observe(viewLifecycleOwner) {
            // Chooses the motion transition that includes the diamonds only when they are visible.
            motionBinding.motionLayout.setTransition(if (it) R.id.expanded_to_collapsed else R.id.expanded_to_collapsed_diamonds)
        }

        eventViewModel.inlinePlayer.thumbnail.hidden.observe(viewLifecycleOwner) {
            binding.videoHeaderSeparator.isVisible = !it
        }

        eventViewModel.inlinePlayer.highlightSelectableList.hidden.observe(viewLifecycleOwner) {
            binding.highlightsSelectableList.root.isVisible = !it
        }

        applyBlurEffect()

        (activity as? PipFragmentSupport)?.registerPipFragment(this)

        registerBackPressedCallback()

        // Posted so the focus event is sent after the first layout; _binding covers the view being
        // destroyed before the runnable runs.
        binding.gameHeader.post {
            _binding?.gameHeader?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    // Stores whether fullscreen was requested; false when the view is already gone.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(
            "FULL_SCREEN_REQUESTED_KEY",
            _binding?.playerSwipeDismiss?.fullscreenRequested ?: false
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val binding = _binding ?: return
        // Back-press handling is active only in landscape; it does nothing on tablets, where the
        // callback is null.
        backPressedCallback?.isEnabled = activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
        updatePlayerHeights()
        // The player is told of the change after the placeholder and thumbnail heights are
        // refreshed.
        binding.playerSwipeDismiss.onConfigurationChanged()
    }

    // Undoes onResume: removes the layout listener and the keep-screen-on flag, then gives
    // orientation control back to the base activity's layout orientation.
    override fun onPause() {
        unregisterGlobalLayoutListener()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        requireActivity().requestedOrientation = requireBaseActivity().getLayoutOrientation()
        super.onPause()
    }

    override fun launchMultiplex(multiplexNavigationData: MultiplexNavigationData) {
        // Leaves fullscreen before opening multiplex.
        binding.playerSwipeDismiss.requestFullScreen(false)
        NavigationUtils.navigateToMultiplex(
            requireActivity(),
            lifecycleScope,
            multiplexNavigationData
        )
    }

    override fun launchARPlayer(navigationData: ARPlayerNavigationData) {
        NavigationUtils.launchImmersivIO(navigationData, requireBaseActivity())
    }

    // Returns false when there is no inline player; otherwise the picture-in-picture helper gets
    // the placeholder and app bar as the player's container and its parent.
    override fun launchPictureInPicture(): Boolean {
        val playerViewModel = getCurrentInlinePlayer() ?: return false
        return launchPictureInPicture(
            fragment = this,
            playerViewModel = eventViewModel.inlinePlayer,
            inlinePlayer = playerViewModel,
            playerContainerView = binding.playerPlaceholder,
            containerParent = binding.headerAppBar
        )
    }

    override fun navigateToTeamDetails(teamIdentifier: TeamIdentifier) {
        NavigationUtils.navigateToSportTemplate(
            requireBaseActivity(),
            analyticsContext,
            teamIdentifier
        )
    }

    override fun requestLocationPermission() {
        userLocationPermissionRequestLauncher.launch(AndroidLocationService.locationPermissions)
    }

    override fun launchImmersiveVideo(serializedData: String) {
        NavigationUtils.navigateToImmersiveVideo(requireActivity(), serializedData)
    }

    override fun navigateToImmersiveFeatureEligibility(serializedData: String) {
        startActivity(ImmersiveEligibilityDialogActivity.intent(requireActivity(), serializedData))
    }

    override fun navigateToHighlightsPage() {
        // Collapse the header before showing the highlights page
        headerAppBar.setExpanded(false, true)
        navigateToPageOfType("Highlights")
    }

    // After this, binding and motionBinding throw until the view is inflated again; the base class
    // unbinds first.
    override fun unbindBinding() {
        super.unbindBinding()
        binding.unbind()
        eventMotionBinding?.unbind()
        eventMotionBinding = null
        _binding = null
    }

    // Detaches everything that refers to this view: the picture-in-picture registration, the
    // offset listener and the player listener. The callback reference is dropped because its
    // lifecycle owner removes it from the dispatcher.
    override fun onDestroyView() {
        (activity as? PipFragmentSupport)?.unregisterPipFragment(this)
        offsetChangedListener?.let { headerAppBar.removeOnOffsetChangedListener(it) }
        offsetChangedListener = null
        _binding?.playerSwipeDismiss?.listener = null
        backPressedCallback = null
        super.onDestroyView()
    }

    override fun onPagesReceived() {
        super.onPagesReceived()
        // The error view is taken out of its parent once pages arrive, before tab callbacks are
        // wired and the first page is selected.
        val rootError = binding.rootError.root
        with((rootError.parent as? ViewGroup)) {
            this?.removeView(rootError)
        }
        setupTabCallbacks()
        setInitialPage()
    }

    override fun setPages(pages: List<Page>, defaultPageForStatus: Map<EventStatus, String>) =
        eventViewModelController.setPages(pages, defaultPageForStatus)

    private fun createViewModelController() =
        getViewModelController(LeagueEventDetailsViewModelController::class) as BaseViewModelController<BaseNavigationDelegate, *>

    // Selections from the view model and from the tab navigation bar both navigate by page title;
    // the position is ignored.
    private fun setupTabCallbacks() {
        eventViewModelController.setTabSelectedCallback { position, pageTitle ->
            navigateToPageOfTitle(pageTitle)
        }
        setupTabNavigation { position, pageTitle ->
            navigateToPageOfTitle(pageTitle)
        }
    }

    companion object {
        /**
         * Builds the base arguments, then adds serialized league event navigation data with the
         * league id, competitor ids, all page titles and the deep-link page.
         */
        fun getArgs(
            sportIdentifier: SportIdentifier,
            eventId: String,
            parentAnalyticsContext: AnalyticsContext?,
            pages: List<Page>,
            targetPageTitle: String?,
            eventTemplateId: EventTemplates = EventTemplates.GENERIC,
            defaultPageForStatus: Map<EventStatus, String> = EnumMap(EventStatus::class.java),
            homeCompetitorId: Int? = null,
            awayCompetitorId: Int? = null,
        ): Bundle {
            // When no league matches the identifier, an empty league id is serialized.
            val sportLeague = App.instance.serviceLocator.configurationUseCase.getLeague(sportIdentifier)
            val pageTitles = pages.map { it.title }
            // Case-insensitive match on title. For pages "Summary" and "Stats", the target "stats"
            // gives index 1, and the deep-link title becomes "Stats" as spelled on the page. No
            // match gives -1, which becomes null.
            val selectedPage = targetPageTitle?.let {
                pages.indexOfFirst {
                    it.title.equals(targetPageTitle, ignoreCase = true)
                }.takeIf { it >= 0 }
            }
            return BaseTeamDetailsFragment.getArgs(
                parentAnalyticsContext,
                pages,
                sportIdentifier,
                targetPageTitle = targetPageTitle,
                eventId = eventId,
                defaultPageForStatus = defaultPageForStatus
            ).apply {
                extraSerializedData(
                    JsonParserFactory.navigation.encodeToString(
                        LeagueEventDetailsNavigationData.serializer(),
                        LeagueEventDetailsNavigationData(
                            leagueDatacrunchId = sportLeague?.datacrunchId ?: "",
                            eventId = eventId,
                            eventTemplate = eventTemplateId,
                            homeCompetitorId = homeCompetitorId,
                            awayCompetitorId = awayCompetitorId,
                            pageTitles = pageTitles,
                            deeplinkPageTitle = selectedPage?.let {
                                pages[it].title
                            },
                        ),
                    )
                )
            }
        }
    }
}
