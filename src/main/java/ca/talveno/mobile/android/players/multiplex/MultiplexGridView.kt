/*
 * Lays out live video players and an add-item tile inside one constrained container, in a
 * different arrangement for portrait, phone landscape, tablet landscape and fullscreen. A bound
 * grid view model supplies the items, and an orientation flow triggers a fresh layout on each
 * change. Each layout pass first removes views whose identifiers are gone, then builds constraint
 * params per item and passes them to updatePlayerView. updatePlayerView creates the view once,
 * caches it by identifier, and refreshes its params, padding, accessibility and player state.
 * Sibling constraints refer to views by numeric ids parsed from item identifiers, so those
 * identifiers must be integer strings.
 */
package ca.talveno.mobile.android.players.multiplex

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.CHAIN_PACKED
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.CHAIN_SPREAD_INSIDE
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import ca.zenvazo.jasper.analytics.JasperHostApplicationAnalyticsInformation
import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.common.cast.JasperCaster
import ca.zenvazo.jasper.common.player.JasperDrmLevel
import ca.zenvazo.jasper.common.ui.JasperMobilePlayerView
import ca.zenvazo.jasper.player.JasperPlayerEventListener
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.JasperVideoQuality
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utility.VideoPlayerHelper
import ca.talveno.mobile.android.common.utils.findActivity
import ca.talveno.mobile.android.common.utils.orientation
import ca.talveno.mobile.android.common.view.MultiplexPlayerItemView
import ca.talveno.mobile.android.databinding.MultiplexPlayerItemBinding
import ca.talveno.mobile.android.extensions.hideSystemUi
import ca.talveno.mobile.android.extensions.requestMultiplexFullscreenOrientation
import ca.talveno.mobile.android.players.multiplex.drawer.createRouteButtonView
import com.evtara.media.sdk.coroutines.SportsDispatchers
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.viewmodel.common.Orientation
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexViewModel
import com.evtara.media.sdk.viewmodel.multiplex.drawer.MultiplexDrawerViewModel
import com.evtara.media.sdk.viewmodel.multiplex.grid.MultiplexAddGridItemViewModel
import com.evtara.media.sdk.viewmodel.multiplex.grid.MultiplexGridItemContent
import com.evtara.media.sdk.viewmodel.multiplex.grid.MultiplexGridViewModel
import com.evtara.media.sdk.viewmodel.multiplex.grid.MultiplexVideoGridItem
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.resDrawable
import com.dralanor.coffeeshop.extensions.setPaddingHorizontal
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * Hosts a single inner ConstraintLayout that holds every player view, so the container's own size
 * and ratio can change per mode without touching the outer view. bindViewModel must be called
 * before the grid shows anything.
 */
@Instrumented
class MultiplexGridView @JvmOverloads constructor(
    context: Context,
    private val analyticsContext: AnalyticsContext?,
    private val viewLifecycleOwner: LifecycleOwner,
    private val multiplexViewModel: MultiplexViewModel,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Invoked when the user taps a secondary tile or touches the main player; null means
     * interactions are reported nowhere.
     */
    private var playerInteractionCallback: (() -> Unit)? = null

    /**
     * Last bound grid view model; fullscreen toggling reads its current items from here to lay the
     * grid out again.
     */
    private var gridViewModel: MultiplexGridViewModel? = null
    /**
     * Collector of the orientation flow; cancelled and replaced whenever a different view model is
     * bound.
     */
    private var bindJob: Job? = null
    /**
     * Collector of the drawer's route button state; replaced together with bindJob.
     */
    private var routeButtonJob: Job? = null
    /**
     * Read by createStreamingRequest when a new player is set up; only a Value result contributes
     * coordinates.
     */
    private var userLocationResult: UserLocationRequestResult? = null
    /**
     * Chooses the tablet landscape arrangement over the phone one; it has no effect in portrait or
     * fullscreen.
     */
    private var isTablet = false
    /**
     * Local fullscreen flag; it is flipped only by toggleFullscreen and checked first by
     * layoutPlayers.
     */
    private var isFullscreen = false

    /**
     * Views keyed by item identifier; it keeps players alive across relayouts, so switching modes
     * moves existing players instead of recreating and rebuffering them.
     */
    private val playerViews: MutableMap<String, ViewGroup> = mutableMapOf()
    /**
     * Pixel sizes are computed once at construction from dp values; halfSpacing is used where two
     * neighbours each give half of one gap.
     */
    private val spacing = 8.dpToPx
    private val halfSpacing = spacing / 2
    private val largeSpacing = 16.dpToPx
    private val smallSpacing = 6.dpToPx
    private val verticalMargin = 26.dpToPx
    private val twoPlayerMargin = 70.dpToPx
    /**
     * The only child added to this view; every player view and compose tile is added to it, not to
     * this view.
     */
    private val gridLayout = ConstraintLayout(context)

    /**
     * Enabling the CHANGING transition animates children whose bounds change because of new layout
     * params, not only children being added or removed, so players slide into their new slots.
     */
    init {
        val layoutTransition = LayoutTransition()
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        gridLayout.layoutTransition = layoutTransition
        this.addView(gridLayout)
    }

    /**
     * Looks only at direct children and returns the first TextView, which serves as the player's
     * title overlay.
     */
    private fun ViewGroup.findTextView() = children.firstNotNullOfOrNull { it as? TextView }

    /**
     * Flips the flag, reports it to the shared multiplex view model, then switches orientation and
     * system UI and lays out again. Player views reach it through their fullscreen event listener.
     */
    internal fun toggleFullscreen() {
        isFullscreen = !isFullscreen
        multiplexViewModel.setIsFullscreen(isFullscreen)
        applyFullscreen(isFullscreen)
    }

    /**
     * Stretches the main player over the whole container, parks every other player in a tiny box
     * outside the container and pauses it. The players stay attached, so leaving fullscreen
     * resumes the grid without rebuilding them.
     */
    private fun layoutFullscreen(
        playerItems: List<MultiplexGridItemContent>,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // Fresh params clear any ratio or height left by the previous mode before the fullscreen
        // sizing is set.
        resetLayoutParams()
        gridLayout.updateLayoutParams<LayoutParams> {
            this.dimensionRatio = PLAYER_RATIO
            this.height = LayoutParams.MATCH_PARENT
            this.width = LayoutParams.MATCH_PARENT
        }

        // first() throws NoSuchElementException when no item is a main video item, so fullscreen
        // requires exactly one main player in the list.
        val mainPlayerId =
            (playerItems.first { (it as? MultiplexVideoGridItem)?.isMain ?: false } as? MultiplexVideoGridItem)
                ?.identifier

        playerItems.forEach {
            val params: LayoutParams
            val padding = PaddingValues()

            // The main player is pinned to all four parent edges with MATCH_CONSTRAINT, so it
            // fills the whole container.
            if (it.identifier == mainPlayerId) {
                params = LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT)
                    .also { param ->
                        param.topToTop = PARENT_ID
                        param.bottomToBottom = PARENT_ID
                        param.startToStart = PARENT_ID
                        param.endToEnd = PARENT_ID
                    }

                // Tells the player view it is fullscreen; every other layout mode sets this back
                // to false for each item it places.
                playerViews[it.identifier]?.findPlayerView()
                    ?.setIsFullscreen(true)
            } else {
                // A 16 by 9 pixel box whose top sits on the parent's bottom and whose start sits
                // on the parent's end, which puts it outside the container's bounds.
                params = LayoutParams(16, 9)
                    .also { param ->
                        param.topToBottom = PARENT_ID
                        param.startToEnd = PARENT_ID
                    }
            }

            // The PaddingValues defaults to all zeros, which clears any padding left over from a
            // grid layout.
            updatePlayerView(it, lifecycleOwnerWrapper, params, padding)

            // Pausing happens after updatePlayerView, because a player seen for the first time is
            // only created inside that call.
            if (it.identifier != mainPlayerId) {
                playerViews[it.identifier]?.findPlayerView()?.pause()
            }
        }
    }

    /**
     * Entry point for every relayout, called on binding, on each orientation emission and after
     * fullscreen toggles. Fullscreen takes priority over orientation; after that, portrait has one
     * layout for all devices and landscape splits on isTablet.
     */
    internal fun layoutPlayers(
        playerItems: List<MultiplexGridItemContent>,
        orientation: Orientation,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    ) {
        // Stale views go first, so a removed player is destroyed even when fullscreen layout
        // follows.
        removeStaleViews(playerItems)

        if (isFullscreen) {
            layoutFullscreen(playerItems, lifecycleOwnerWrapper)
            return
        }

        if (orientation == Orientation.PORTRAIT) return layoutPortrait(
            playerItems,
            lifecycleOwnerWrapper
        )
        if (isTablet) return layoutTabletLandscape(playerItems, lifecycleOwnerWrapper)
        return layoutLandscape(playerItems, lifecycleOwnerWrapper)
    }

    /**
     * Puts the main player on the left of a wide container and fills the space on its right with
     * computeGridParams. Up to five items are placed, and the list must not be empty, because a
     * size of zero would index the ratio table at -1.
     */
    private fun layoutLandscape(
        playerItems: List<MultiplexGridItemContent>,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        resetLayoutParams()
        /*
        The container ratio depends on the number of players, as listed in
        PhoneLandscapeContainerRatios. Margins and sizing are handled directly in individual children.
         */
        gridLayout.updateLayoutParams<LayoutParams> {
            // Both tables are indexed by player count minus one, capped at five; with three
            // players, for example, the container gets "24:9" and the main player gets 0.6666667
            // as its width percent.
            this.dimensionRatio =
                PhoneLandscapeContainerRatios[playerItems.size.coerceAtMost(5) - 1]
        }

        //region player placement
        playerItems.take(5).forEachIndexed { index, gridItem ->
            if (gridItem.identifier.isEmpty()) return@forEachIndexed
            // The first item is always the main slot, and the rest are laid out relative to its
            // id.
            val params: LayoutParams = when {
                index == 0 -> LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT)
                    .apply {
                        dimensionRatio = PLAYER_RATIO
                        startToStart = PARENT_ID
                        if (playerItems.size == 1) {
                            endToEnd = PARENT_ID
                        } else {
                            // With several players the main player's end is tied to the second
                            // player's start, forming a horizontal pair with it.
                            endToStart = playerItems[1].identifier.toInt()
                        }
                        topToTop = PARENT_ID
                        bottomToBottom = PARENT_ID
                        matchConstraintPercentWidth = PhoneLandscapeMainPlayerWidthPercent[
                            playerItems.size.coerceAtMost(5) - 1
                        ]
                    }

                // Two players sit side by side, the second inset vertically by verticalMargin so
                // it looks smaller than the main player.
                index == 1 && playerItems.size == 2 -> {
                    LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT)
                        .apply {
                            dimensionRatio = PLAYER_RATIO
                            setMargins(spacing, verticalMargin, 0, verticalMargin)
                            startToEnd = playerItems[0].identifier.toInt()
                            endToEnd = PARENT_ID
                            topToTop = PARENT_ID
                            bottomToBottom = PARENT_ID
                        }
                }

                else -> {
                    // Three or five players use two rows on the right and four use three rows;
                    // five adds a second column. For example, four players give three rows, one
                    // column and the tighter smallSpacing.
                    val layoutRows = when (playerItems.size) {
                        3, 5 -> 2
                        else -> 3
                    }

                    computeGridParams(
                        index,
                        layoutRows,
                        if (playerItems.size < 5) 1 else 2,
                        playerItems,
                        if (layoutRows == 2) spacing else smallSpacing
                    )
                }
            }

            // Clears any fullscreen state left on an existing player view before it is moved into
            // its grid slot.
            playerViews[gridItem.identifier]?.findPlayerView()
                ?.setIsFullscreen(false)
            updatePlayerView(gridItem, lifecycleOwnerWrapper, params)
        }
        //endregion
    }

    /**
     * Stacks the main player at full width on top, with the rest below it in a two-column grid, or
     * a single centred player when there are only two. The container wraps its content, and
     * because it stays constrained top and bottom it is centred vertically.
     */
    private fun layoutPortrait(
        playerItems: List<MultiplexGridItemContent>,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    ) {
        resetLayoutParams()
        // Set the container to wrap content since the height depends on the number of players.
        gridLayout.updateLayoutParams {
            height = LayoutParams.WRAP_CONTENT
        }

        playerItems.forEachIndexed { index, gridItem ->
            val padding = PaddingValues()

            // Use 16:9 ratio for the players in grid.
            val params = LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT)
                .also { param -> param.dimensionRatio = PLAYER_RATIO }

            when {
                // The main player starts the vertical chain, and only a lone player also ties its
                // bottom to the parent.
                index == 0 -> {
                    params.topToTop = PARENT_ID
                    params.endToEnd = PARENT_ID
                    params.startToStart = PARENT_ID
                    params.matchConstraintPercentWidth = 1f
                    params.verticalChainStyle = CHAIN_PACKED

                    // With more players, the bottom of the chain is closed by the last player in
                    // the left column.
                    if (playerItems.size == 1) {
                        params.bottomToBottom = PARENT_ID
                    }
                }

                // With two players the second spans nearly the full width under the main player,
                // inset by largeSpacing on both sides.
                playerItems.size == 2 && index == 1 -> {
                    params.setMargins(largeSpacing, spacing, largeSpacing, 0)
                    params.topToBottom = playerItems[0].identifier.toInt()
                    params.endToEnd = PARENT_ID
                    params.startToStart = PARENT_ID
                    params.bottomToBottom = PARENT_ID
                }

                // Odd indices form the left column: index 1 hangs under the main player and index
                // 3 under index 1. For three players, index 1 ends at index 2's start and index 2
                // fills the right half.
                index % 2 == 1 -> {
                    params.startToStart = PARENT_ID

                    //Chaining bottom and top players.
                    val topPlayerId = when (index) {
                        1 -> playerItems[0].identifier.toInt()
                        else -> playerItems[index - 2].identifier.toInt()
                    }

                    // Each left-column player is chained below the previous player in that column,
                    // two positions back in the list.
                    params.topToBottom = topPlayerId

                    // When a right neighbour exists the width is shared through the constraint
                    // with it; otherwise the last odd player takes half the width with padding on
                    // both sides. With four players, index 3 is this case.
                    if (index < playerItems.size - 1) {
                        val nextPlayerId = playerItems[index + 1].identifier.toInt()
                        params.endToStart = nextPlayerId
                        //We have a "next" player in this layout, so let's create horizontal space between next and previous.
                        params.setMargins(0, spacing, halfSpacing, 0)
                    } else {
                        //We do not have a "next" player in this layout, extend width to container end.
                        params.setMargins(0, spacing, 0, 0)
                        //Use padding to give uniform spacing.
                        padding.right = halfSpacing
                        padding.left = halfSpacing
                        params.endToEnd = PARENT_ID
                        //Match constraint to half as there is no "next" player on the vertical row.
                        params.matchConstraintPercentWidth = .5f
                    }

                    // Links the left column downward to close the vertical chain; the last player
                    // in the column attaches to the parent's bottom instead.
                    if (index + 2 < playerItems.size) {
                        val bottomPlayerId = playerItems[index + 2].identifier.toInt()
                        params.bottomToTop = bottomPlayerId

                    } else {
                        params.bottomToBottom = PARENT_ID
                    }
                }

                else -> {
                    //Second column in the grid, aligned with the player to its left.
                    params.setMargins(halfSpacing, 0, 0, 0)
                    // Even indices above 0 fill the right column, aligned top and bottom with
                    // their left neighbour. In portrait with three or more players, any even index
                    // has an odd predecessor in the left column.
                    val previousPlayer = index - 1
                    val previousPlayerId = playerItems[previousPlayer].identifier.toInt()

                    params.topToTop = previousPlayerId
                    params.endToEnd = PARENT_ID
                    params.startToEnd = previousPlayerId
                    //We always have a left neighbour, so align with its bottom.
                    params.bottomToBottom = previousPlayerId
                }
            }

            playerViews[gridItem.identifier]?.findPlayerView()
                ?.setIsFullscreen(false)
            updatePlayerView(gridItem, lifecycleOwnerWrapper, params, padding)
        }
    }

    /**
     * Places up to six players with a tablet ratio per count. Fewer than five give the main player
     * on top with a row of secondary players below. Five or six wrap the secondary players around
     * a main player that takes two thirds of the width.
     */
    private fun layoutTabletLandscape(
        playerItems: List<MultiplexGridItemContent>,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        resetLayoutParams()
        gridLayout.updateLayoutParams<LayoutParams> {
            // Indexed by player count minus one and capped at six, so an empty list would fail
            // here as well.
            dimensionRatio =
                TabletLandscapeContainerRatios[playerItems.size.coerceAtMost(6) - 1]
        }
        // Falls back to id 0 when the first item is not a video item; all constraints that refer
        // to the main player use this value.
        val firstIdentifier = (playerItems[0] as? MultiplexVideoGridItem)?.identifier?.toInt() ?: 0

        playerItems.take(6).forEachIndexed { index, gridItem ->
            val padding = PaddingValues()
            val params = LayoutParams(MATCH_CONSTRAINT, MATCH_CONSTRAINT)
                .also { param -> param.dimensionRatio = PLAYER_RATIO }
            when {
                index == 0 -> {
                    when {
                        // Only one or two players close the main player's bottom constraint; with
                        // three or four the row below closes the vertical layout instead.
                        playerItems.size == 1 -> {
                            params.bottomToBottom = PARENT_ID
                        }
                        playerItems.size == 2 -> {
                            params.bottomToTop = playerItems[1].identifier.toInt()
                        }
                    }

                    params.startToStart = PARENT_ID
                    params.topToTop = PARENT_ID

                    // Fewer than five players let the main player span the full width; five or six
                    // restrict it to two thirds and pad it so its gaps match those of the
                    // surrounding tiles.
                    if (playerItems.size < 5) {
                        params.endToEnd = PARENT_ID
                    } else {
                        // Two thirds of the width, the same value the phone landscape table uses
                        // for three players.
                        params.matchConstraintPercentWidth = 0.6666667f
                        padding.setAll(halfSpacing)
                    }
                }

                // The second of two players sits under the main player, aligned to its edges and
                // shrunk by twoPlayerMargin on each side.
                playerItems.size == 2 && index == 1 -> {
                    params.setMargins(twoPlayerMargin, spacing, twoPlayerMargin, 0)
                    params.startToStart = firstIdentifier
                    params.endToEnd = firstIdentifier
                    params.topToBottom = firstIdentifier
                    params.bottomToBottom = PARENT_ID
                }

                // Three or four players: indices 1 onward form a horizontal chain under the main
                // player, and the spread-inside style on the chain head pushes the outer tiles to
                // the container edges.
                playerItems.size < 5 -> {
                    params.horizontalChainStyle = CHAIN_SPREAD_INSIDE
                    when (index) {
                        1 -> {
                            params.topToBottom = firstIdentifier
                            params.bottomToBottom = PARENT_ID
                            params.setMargins(0, spacing, 0, 0)
                            params.startToStart = PARENT_ID
                            // Index 1 is the chain head; it links forward to index 2, which exists
                            // because the two-player case was handled above.
                            params.endToStart = playerItems[index + 1].identifier.toInt()
                        }
                        else -> {
                            val previousPlayer = index - 1
                            val previousPlayerId = playerItems[previousPlayer].identifier.toInt()
                            params.topToTop = previousPlayerId
                            params.bottomToBottom = previousPlayerId
                            params.setMargins(spacing, 0, 0, 0)

                            // The last tile in the row ends at the parent's end, closing the
                            // horizontal chain; the others link forward to their right neighbour.
                            if (index == playerItems.size - 1) {
                                params.endToEnd = PARENT_ID
                            } else {
                                params.endToStart = playerItems[index + 1].identifier.toInt()
                            }
                            params.startToEnd = previousPlayerId
                        }
                    }
                }

                else -> {
                    // For five or six players every tile gets equal padding on all sides, so the
                    // padding inside neighbouring tiles forms the visible gaps instead of margins.
                    padding.setAll(halfSpacing)
                    //5 or 6 players, placed around the main player.
                    when (index) {
                        // First tile of the bottom row under the main player, starting at the main
                        // player's start.
                        1 -> {
                            params.startToStart = firstIdentifier
                            params.topToBottom = firstIdentifier
                            params.endToStart = playerItems[index + 1].identifier.toInt()
                            params.bottomToBottom = PARENT_ID
                        }
                        // The second bottom tile ends at the sixth player's start when there are
                        // six, or lines up with the main player's end when there are five.
                        2 -> {
                            val previousPlayer = index - 1
                            val previousPlayerId = playerItems[previousPlayer].identifier.toInt()
                            params.startToEnd = previousPlayerId
                            params.topToTop = previousPlayerId
                            params.bottomToBottom = previousPlayerId

                            // With six players the bottom row is index 1, index 2, then index 5
                            // under the right column.
                            if (playerItems.size == 6) {
                                val lastPlayerId = playerItems[5].identifier.toInt()
                                params.endToStart = lastPlayerId
                            } else {
                                params.endToEnd = firstIdentifier
                            }
                        }
                        // Top of the right column beside the main player, chained down to index 4.
                        3 -> {
                            params.startToEnd = firstIdentifier
                            params.endToEnd = PARENT_ID
                            params.topToTop = firstIdentifier
                            params.bottomToTop = playerItems[index + 1].identifier.toInt()
                        }
                        // Below index 3 in the same column, its bottom tied to the main player's
                        // bottom, so the column matches the main player's height.
                        4 -> {
                            val previousPlayer = index - 1
                            val previousPlayerId = playerItems[previousPlayer].identifier.toInt()
                            params.startToStart = previousPlayerId
                            params.endToEnd = previousPlayerId
                            params.topToBottom = previousPlayerId
                            params.bottomToBottom = firstIdentifier
                        }
                        // The sixth tile takes its column from index 4 and its row from index 2,
                        // which places it in the bottom-right corner.
                        5 -> {
                            val topIdentifier = playerItems[4].identifier.toInt()
                            val bottomIdentifier = playerItems[2].identifier.toInt()

                            params.startToStart = topIdentifier
                            params.endToEnd = topIdentifier
                            params.topToTop = bottomIdentifier
                            params.bottomToBottom = bottomIdentifier
                        }
                    }
                }
            }

            playerViews[gridItem.identifier]?.findPlayerView()
                ?.setIsFullscreen(false)
            updatePlayerView(gridItem, lifecycleOwnerWrapper, params, padding)
        }
    }

    /**
     * Builds the view for an item the first time it is seen, adds it to gridLayout and assigns the
     * numeric id that sibling constraints refer to. A video item gets an inflated player layout;
     * the add-item tile gets an empty ComposeView whose content updatePlayerView sets.
     */
    private fun createPlayerView(
        viewModel: MultiplexGridItemContent,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        params: LayoutParams
    ): ViewGroup {
        return when (viewModel) {
            is MultiplexVideoGridItem -> {
                MultiplexPlayerItemBinding.inflate(LayoutInflater.from(context)).apply {
                    // The trailing block runs after the playback request is set, so the player
                    // state is applied again once the player is configured.
                    setupPlayer(
                        jasperPlayerView = jasperPlayer,
                        contentId = viewModel.identifier,
                        playbackLanguage = viewModel.videoViewData.playbackLanguage,
                        lifecycleOwnerWrapper = lifecycleOwnerWrapper,
                        isHangingAction = viewModel.isHanging,
                        setOverlayVisibility = viewModel.setOverlayVisibility,
                        onErrorManifestConstraints = viewModel.onErrorManifestConstraints
                    ) {
                        updatePlayerState(
                            jasperMobilePlayerView = jasperPlayer,
                            multiplexPlayerItemView = container,
                            titleOverlay = titleOverlay,
                            viewModel = viewModel
                        )
                    }
                }.root.let { it as ViewGroup }.apply {
                    // The view is added with the params chosen by the caller, and updatePlayerView
                    // assigns the same params again right after.
                    gridLayout.addView(this, params)
                    // The id must be set because other items' constraints name this view through
                    // identifier.toInt(); a non-numeric identifier throws NumberFormatException.
                    id = viewModel.identifier.toInt()
                }
            }
            is MultiplexAddGridItemViewModel -> {
                val composeView = ComposeView(context)
                gridLayout.addView(composeView, params)
                composeView.id = viewModel.identifier.toInt()
                composeView
            }
        }
    }

    /**
     * Drops views whose identifiers no longer appear in the item list, destroying the player
     * first, and removes them from gridLayout.
     */
    private fun removeStaleViews(playerItems: List<MultiplexGridItemContent>) {
        val itemIds = playerItems.map { it.identifier }.toSet()
        // These are the identifiers still tracked in playerViews but absent from the new list;
        // duplicate identifiers in the list are merged by the set.
        val staleIds = playerViews.keys.subtract(itemIds)

        staleIds.forEach { id ->
            playerViews.remove(id)?.let { view ->
                view.findPlayerView()?.destroy() // Destroy player
                // The player is destroyed before its view is detached, and remove() also drops the
                // cache entry, so a later item with the same identifier gets a new view.
                gridLayout.removeView(view)
            }
        }
    }

    /**
     * Builds phone landscape params for the players to the right of the main player, arranged in
     * layoutRows rows and one or two columns of vertical chains. With five players, rows=2 and
     * columns=2: indices 1 and 2 form the first column and indices 3 and 4 the second.
     */
    private fun computeGridParams(
        playerIndex: Int, layoutRows: Int, layoutColumns: Int,
        playerItems: List<MultiplexGridItemContent>, margin: Int,
    ): LayoutParams {
        // Falls back to id 0 when the first item is not a video item.
        val firstIdentifier = (playerItems[0] as? MultiplexVideoGridItem)?.identifier?.toInt() ?: 0

        return LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT).apply {
            dimensionRatio = PLAYER_RATIO

            // Indices 1 to layoutRows belong to the first column; larger indices go to the second
            // column.
            val isFirstLayoutRow = playerIndex <= layoutRows
            // A remainder of 1 marks the top of a column and 0 marks the bottom; with three rows,
            // index 2 leaves remainder 2 and becomes the middle tile.
            val posRatio = (playerIndex % layoutRows)
            val isTopPlayer = posRatio == 1
            val isBottomPlayer = posRatio == 0

            verticalChainStyle = CHAIN_SPREAD_INSIDE
            when {
                isTopPlayer -> {
                    setMargins(margin, 0, 0, 0)
                    topToTop = firstIdentifier

                    if (isFirstLayoutRow) {
                        startToEnd = firstIdentifier
                        if (layoutColumns == 1) {
                            endToEnd = PARENT_ID
                        } else {
                            // In a two-column layout the first column ends where the second
                            // column's top player starts, which is list index layoutRows + 1.
                            endToStart = playerItems[layoutRows + 1].identifier.toInt()
                        }
                    } else {
                        // The second column starts after the top player of the first column, which
                        // is layoutRows positions earlier in the list.
                        startToEnd = playerItems[playerIndex - layoutRows].identifier.toInt()
                        endToEnd = PARENT_ID
                    }

                    // A top player always has a player below it, so index + 1 must exist in the
                    // list.
                    bottomToTop = playerItems[playerIndex + 1].identifier.toInt()
                }
                else -> {
                    setMargins(0, margin, 0, 0)
                    val previousPlayerId = playerItems[playerIndex - 1].identifier.toInt()
                    topToBottom = previousPlayerId
                    startToStart = previousPlayerId
                    endToEnd = previousPlayerId

                    // The bottom of a column is tied to the main player's bottom, so the columns
                    // span the same height as the main player.
                    when {
                        isBottomPlayer -> bottomToBottom = firstIdentifier
                        else -> bottomToTop = playerItems[playerIndex + 1].identifier.toInt()
                    }
                }
            }
        }
    }

    /**
     * Returns the cached view for the item or creates it, then applies the new params and padding,
     * binds the item state and requests a layout. All layout modes place every item through this
     * function.
     */
    private fun updatePlayerView(
        viewModel: MultiplexGridItemContent,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        params: LayoutParams,
        padding: PaddingValues = PaddingValues()
    ) {
        // getOrPut creates the view only for an identifier not yet cached; later passes reuse the
        // view with its running player.
        val view = playerViews.getOrPut(viewModel.identifier) {
            createPlayerView(viewModel = viewModel, lifecycleOwnerWrapper = lifecycleOwnerWrapper, params = params)
        }
        view.apply {
            // Replacing the params object swaps every constraint at once, so none of the previous
            // mode's constraints remain.
            layoutParams = params
            /*
            Always set the padding: a view keeps its previous padding when it is given new
            layout params, so it has to be reset each time.
             */
            updatePadding(
                left = padding.left,
                top = padding.top,
                right = padding.right,
                bottom = padding.bottom
            )
        }

        // Each call rebinds the latest item model, so state such as isMain or showOverlay follows
        // the list that was passed in.
        when (viewModel) {
            is MultiplexVideoGridItem -> {
                updatePlayerState(
                    jasperMobilePlayerView = view.findPlayerView(),
                    multiplexPlayerItemView = view as? MultiplexPlayerItemView,
                    titleOverlay = view.findTextView(),
                    viewModel = viewModel
                )

                // The delegate is replaced on every pass, so the spoken description follows the
                // current item name.
                ViewCompat.setAccessibilityDelegate(
                    view,
                    object : AccessibilityDelegateCompat() {
                        override fun onInitializeAccessibilityNodeInfo(
                            host: View,
                            info: AccessibilityNodeInfoCompat
                        ) {
                            super.onInitializeAccessibilityNodeInfo(host, info)
                            info.contentDescription = viewModel.videoViewData.name
                        }
                    }
                )
                // Replaces only the label of the click action, with accessibilityHint, so
                // assistive technology announces what a tap does.
                ViewCompat.replaceAccessibilityAction(
                    view,
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK,
                    viewModel.accessibilityHint,
                    null
                )
                // A secondary tile acts as one button: a tap runs the item's action and reports
                // the interaction, and its children are hidden from accessibility. The main player
                // instead exposes its children, so its own controls stay reachable.
                if (!viewModel.isMain) {
                    view.setOnClickListener {
                        viewModel.actionBlock()
                        playerInteractionCallback?.invoke()
                    }
                    view.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                    view.children.forEach {
                        it.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                    }
                } else {
                    view.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                    view.children.forEach {
                        it.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_AUTO
                    }
                }
            }

            is MultiplexAddGridItemViewModel -> {
                (view as? ComposeView)?.setContent {
                    MultiplexAddGridItemView(viewModel)
                }
            }
        }

        view.requestLayout()
    }

    /**
     * Applies an item model to one player view, its item container and its title overlay; any of
     * them may be null, and that part is then skipped. Only the main player plays sound, at full
     * quality and with controls.
     */
    private fun updatePlayerState(
        jasperMobilePlayerView: JasperMobilePlayerView?,
        multiplexPlayerItemView: MultiplexPlayerItemView?,
        titleOverlay: TextView?,
        viewModel: MultiplexVideoGridItem
    ) {
        // Compared before showOverlay is overwritten below; with no item view the comparison is
        // null against a Boolean, so it is false.
        val stateNotChanged = multiplexPlayerItemView?.showOverlay == viewModel.showOverlay

        multiplexPlayerItemView?.isMain = viewModel.isMain
        multiplexPlayerItemView?.showOverlay = viewModel.showOverlay

        jasperMobilePlayerView?.apply {
            // Secondary players are muted, capped at the lowest quality and have no controls; null
            // quality is passed for the main player.
            setMute(!viewModel.isMain)
            handleOverlayTouches = viewModel.isMain
            setVideoQuality(if (viewModel.isMain) null else JasperVideoQuality.LOWEST)
            setOverlaysAndControlsDisabled(!viewModel.isMain)

            // A secondary player jumps back to the live edge only when its overlay state did not
            // change in this update.
            if (!viewModel.isMain && stateNotChanged) {
                seekToLive()
            }

            // Returning false lets the touch continue to the player, so the interaction is
            // reported without consuming the player's own gestures.
            if (viewModel.isMain) {
                setOnTouchListener { _, _ ->
                    playerInteractionCallback?.invoke()
                    return@setOnTouchListener false
                }
            }
        }

        // The description is cleared so the title is not read twice next to the tile's description
        // set in updatePlayerView.
        titleOverlay?.apply {
            this.contentDescription = null
            text = viewModel.videoViewData.name
            // Only secondary tiles get the gradient behind their title; the main player's title
            // has no background.
            background = when {
                !viewModel.isMain -> this@MultiplexGridView.resDrawable(R.drawable.background_multiplex_gradient)
                else -> null
            }

            animateOverlay(titleOverlay, visible = viewModel.showOverlay)
        }
    }

    /**
     * Fades the title in or out over 300 ms.
     */
    private fun animateOverlay(textView: TextView, visible: Boolean) {
        if (visible) {
            // Alpha is reset to 0 before the view is shown, so the fade starts from transparent
            // whatever state the view was in.
            textView.alpha = 0F
            textView.visibility = View.VISIBLE
            textView.animate()
                .alpha(1f)
                .setDuration(300)
                .setListener(null)
        } else {
            // Becomes INVISIBLE rather than GONE once the fade ends, so the title keeps its space
            // in the layout.
            textView.animate()
                .alpha(0F)
                .setDuration(300)
                .withEndAction { textView.visibility = View.INVISIBLE }
        }
    }

    /**
     * Builds the live stream request for one content id with the language and, when known, the
     * user's coordinates.
     */
    private fun createStreamingRequest(contentId: String, playbackLanguage: String?): JasperPlaybackRequest.Streaming {
        // Without a language on the item, the code of JasperUILanguage.EN is used.
        val language = playbackLanguage ?: JasperUILanguage.EN.code
        // Any result other than Value, such as a denied or failed request, leaves the location
        // null.
        val location = (userLocationResult as? UserLocationRequestResult.Value)?.let {
            JasperLocation(latitude = it.latitude, longitude = it.longitude)
        }

        // The last three arguments are positional after named ones, so their order must follow the
        // constructor's parameter order.
        return JasperPlaybackRequest.Streaming(
            contentId = contentId,
            playbackLanguage = language,
            location = location,
            null,
            null,
            false
        )
    }

    /**
     * Like findTextView, this looks only at direct children and returns the first player view.
     */
    private fun ViewGroup.findPlayerView(): JasperMobilePlayerView? =
        children.firstNotNullOfOrNull { it as? JasperMobilePlayerView }

    /**
     * Turns player callbacks into grid actions: a fullscreen request toggles the grid, control
     * overlay visibility is forwarded, a blackout reports the manifest constraint error and
     * buffering that lasts long enough reports a hanging player.
     */
    private data class PlayerEventListener(
        val toggleFullScreenAction: () -> Unit,
        val isHanging: () -> Unit,
        val setOverlayVisibility: (Boolean) -> Unit,
        val onErrorManifestConstraints: () -> Unit,
    ) : JasperPlayerEventListener {
        /**
         * Set when buffering starts and cleared on any cancel; the timer measures elapsed time
         * from this value.
         */
        private var lastInteractionTime: Long? = null
        private var timerScope: CoroutineScope? = null

        /**
         * Restarts the 10 second check; any earlier timer is cancelled first, so only the most
         * recent buffering period counts.
         */
        fun startHangingTimer() {
            cancelHangingTimer()
            lastInteractionTime = System.currentTimeMillis()

            timerScope = CoroutineScope(SportsDispatchers.default).apply {
                launch {
                    // The timer runs on a fresh scope on the default sports dispatcher, not on a
                    // lifecycle scope, so it is stopped only by cancelHangingTimer.
                    delay(10.seconds.inWholeMilliseconds)
                    // After the 10 second delay, for example, a start at t=0 gives
                    // fromLastInteraction of about 10000 ms, which meets the threshold and calls
                    // isHanging.
                    val fromLastInteraction = System.currentTimeMillis() - (lastInteractionTime ?: 0L)
                    if (fromLastInteraction >= 10.seconds.inWholeMilliseconds) {
                        isHanging()
                    }
                }
            }
        }

        /**
         * Cancelling the scope stops a pending check before it reaches isHanging.
         */
        fun cancelHangingTimer() {
            timerScope?.cancel()
            timerScope = null
            lastInteractionTime = null
        }

        /**
         * Buffering arms the hanging timer and a blackout reports the manifest constraint error;
         * every other state, including a blackout, clears the timer.
         */
        override fun onPlayerStateChanged(state: JasperPlayerState) {
            super.onPlayerStateChanged(state)
            when (state) {
                JasperPlayerState.BUFFERING -> startHangingTimer()
                JasperPlayerState.BLACKOUT -> onErrorManifestConstraints()
                else -> cancelHangingTimer()
            }
        }

        /**
         * The player's own fullscreen request toggles the whole grid through toggleFullscreen.
         */
        override fun handleFullscreen() = toggleFullScreenAction()

        /**
         * Passes the visibility on to the item's callback after the default handling.
         */
        override fun onControlsOverlayVisibilityChanged(isVisible: Boolean) {
            super.onControlsOverlayVisibilityChanged(isVisible)
            setOverlayVisibility(isVisible)
        }
    }

    /**
     * Requests the matching orientation, hides system UI in fullscreen or landscape, and lays out
     * the current items again. Without an activity nothing is applied, although the flag and the
     * view model were already updated.
     */
    private fun applyFullscreen(isFullscreen: Boolean) {
        val activity = context.findActivity() ?: return
        activity.requestMultiplexFullscreenOrientation(isFullscreen)
        // The orientation is read right after the request, so it may still be the old one if the
        // rotation has not happened yet; later orientation emissions trigger another layout.
        val hideAllSystemUI = isFullscreen || activity.orientation == Orientation.LANDSCAPE
        activity.hideSystemUi(hide = hideAllSystemUI)
        // Uses the last bound view model's items, or an empty list when none is bound.
        resetLayoutParams()
        layoutPlayers(
            gridViewModel?.gridItems?.elements ?: emptyList(),
            activity.orientation,
            LifecycleOwnerWrapper(viewLifecycleOwner)
        )
    }

    /**
     * Makes gridLayout fill this view on all four sides and removes any ratio, fixed height or
     * horizontal padding from an earlier mode. Each layout mode calls it first and then applies
     * its own sizing.
     */
    private fun resetLayoutParams() {
        gridLayout.layoutParams = LayoutParams(MATCH_CONSTRAINT, MATCH_CONSTRAINT).apply {
            topToTop = PARENT_ID
            endToEnd = PARENT_ID
            startToStart = PARENT_ID
            bottomToBottom = PARENT_ID
        }

        // Horizontal padding is reset to zero here; no layout mode in this class sets it again.
        gridLayout.setPaddingHorizontal(0)
    }

    /**
     * Configures and initializes a [JasperMobilePlayerView] instance with backend configuration,
     * brand configuration, analytics tracking, and custom event listeners.
     *
     * This function handles the complete setup process for a video player including:
     * - Creating brand and backend configurations
     * - Setting up analytics data with the multiplex session ID
     * - Configuring playback requests based on content ID
     * - Applying custom event listeners for player state changes and errors
     *
     * @param jasperPlayerView The [JasperMobilePlayerView] instance to configure
     * @param contentId The unique identifier for the content to be played
     * @param playbackLanguage The preferred language for playback (null for default)
     * @param lifecycleOwnerWrapper Wrapper for the lifecycle owner managing the player
     * @param isHangingAction Callback invoked when the player detects a hanging state
     * @param setOverlayVisibility Callback to control overlay UI visibility
     * @param onErrorManifestConstraints Callback invoked when manifest errors occur
     * @param completion Final callback executed after the playback request is set
     */
    private fun setupPlayer(
        jasperPlayerView: JasperMobilePlayerView,
        contentId: String,
        playbackLanguage: String?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        isHangingAction: () -> Unit,
        setOverlayVisibility: (Boolean) -> Unit,
        onErrorManifestConstraints: () -> Unit,
        completion: (() -> Unit)?
    ) {
        val videoPlayerHelper = VideoPlayerHelper.getInstance()
        val backendConfig = videoPlayerHelper.createBackendConfiguration()

        val playbackRequest = createStreamingRequest(
            contentId = contentId,
            playbackLanguage = playbackLanguage
        )

        // Any active cast session is ended before a new player is set up.
        JasperCaster.getInstance(context)
            .endCurrentSession()

        // The multiplex tiles autoplay with fullscreen, back arrow, picture-in-picture and casting
        // turned off in the player's own UI; fullscreen is handled by the grid instead.
        val brandConfig = videoPlayerHelper.createBrandConfigurationOverride(
            context = jasperPlayerView.context,
            autoPlayEnabled = true,
            fullscreenEnabled = false,
            backArrowEnabled = false,
            pictureInPictureEnabled = false,
            chromecastEnabled = false
        )
        // The session id is sent only when the analytics context is the multiplex kind, and it is
        // null otherwise.
        val multiplexSessionId =
            (analyticsContext as? AnalyticsContext.MultiplexContext)?.multiplexSessionId
        // The playback request is set only inside the configure callback, so the stream starts
        // after configuration completes.
        jasperPlayerView.configure(
            lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner,
            backendConfiguration = backendConfig,
            brandConfigurationOverride = brandConfig,
            analyticsInformation = JasperHostApplicationAnalyticsInformation(
                multiplexSessionId = multiplexSessionId
            ),
            drmLevel = JasperDrmLevel.L3,
        ) {
            jasperPlayerView.setPlaybackRequest(playbackRequest)
            completion?.invoke()
        }

        // The error listener and the event listener share onErrorManifestConstraints, so errors
        // and blackout states report through the same callback.
        jasperPlayerView.setErrorListener(
            PlayerErrorListener(
                onErrorManifestConstraints = onErrorManifestConstraints
            )
        )

        // The bound reference ties each player's fullscreen button to this grid's toggle, so any
        // player can switch the whole grid.
        val toggleFullScreenAction = ::toggleFullscreen
        jasperPlayerView.addPlayerEventListener(
            PlayerEventListener(
                toggleFullScreenAction = toggleFullScreenAction,
                isHanging = isHangingAction,
                setOverlayVisibility = setOverlayVisibility,
                onErrorManifestConstraints = onErrorManifestConstraints
            )
        )
    }

    /**
     * Binds a MultiplexGridViewModel for viewing and handling the view accordingly.
     * @param viewModel the MultiplexGridViewModel to bind
     * @param drawerViewModel the MultiplexDrawerViewModel to bind for media router button updates
     * @param orientationFlow the StateFlow of the Orientation
     * @param lifecycleOwner the LifecycleOwner starting the flow
     * @param userLocationRequestResult the user location used for the playback requests
     * @param isTablet indicates if the viewModel should be handled as a tablet. Used for Landscape
     * layouts.
     */
    fun bindViewModel(
        viewModel: MultiplexGridViewModel,
        drawerViewModel: MultiplexDrawerViewModel,
        orientationFlow: StateFlow<Orientation>,
        lifecycleOwner: LifecycleOwner,
        userLocationRequestResult: UserLocationRequestResult,
        isTablet: Boolean,
    ) {
        // Binding the same view model again, compared with ==, does nothing, so repeated calls
        // keep the current jobs and layout.
        if (gridViewModel == viewModel) return

        this.isTablet = isTablet
        // Previous collectors are stopped before the new view model is stored, so an old
        // orientation flow cannot lay out the new items.
        bindJob?.cancel()
        routeButtonJob?.cancel()
        gridViewModel = viewModel
        userLocationResult = userLocationRequestResult

        // Lays out once right away with the flow's current value, so the grid is filled before the
        // collector starts.
        layoutPlayers(
            viewModel.gridItems.elements,
            orientationFlow.value,
            LifecycleOwnerWrapper(lifecycleOwner)
        )

        // StateFlow delivers its current value to a new collector first, so this pass repeats the
        // layout above, reusing the cached views, and then runs on each orientation change.
        bindJob = lifecycleOwner.lifecycleScope.launch {
            orientationFlow.collect { currentOrientation ->
                layoutPlayers(
                    viewModel.gridItems.elements,
                    currentOrientation,
                    LifecycleOwnerWrapper(lifecycleOwner)
                )
            }
        }

        // Each route button state is passed to the drawer view model together with this view's
        // context.
        routeButtonJob = lifecycleOwner.lifecycleScope.launch {
            drawerViewModel.routeButtonState.collect { routeButtonState ->
                drawerViewModel.createRouteButtonView(context, routeButtonState)
            }
        }
    }

    /**
     * @param callback the callback to invoke when a player is interacted with.
     */
    fun setOnPlayerInteractionCallback(callback: (() -> Unit)?) {
        // Replaces any earlier callback; passing null stops interaction reports.
        this.playerInteractionCallback = callback
    }

    /**
     * Padding in pixels; each layout pass creates a fresh instance per item, so anything left
     * unset stays at zero and overrides older padding.
     */
    private data class PaddingValues(
        var left: Int = 0,
        var top: Int = 0,
        var right: Int = 0,
        var bottom: Int = 0,
    ) {
        /**
         * Used for the five- and six-player tablet layouts, where equal padding on all sides forms
         * the gaps.
         */
        fun setAll(value: Int) {
            left = value
            top = value
            right = value
            bottom = value
        }
    }

    /**
     * The ratio and percent tables are indexed by player count minus one.
     */
    private companion object {
        private const val PHONE_MAX_NUMBER_OF_PLAYERS = 5
        private const val TABLET_MAX_NUMBER_OF_PLAYERS = 6
        private const val PLAYER_RATIO = "16:9"

        /**
         * Phone landscape container ratios for one to five players.
         */
        private val PhoneLandscapeContainerRatios = listOf("28:9", "28:9", "24:9", "64:27", "32:9")
        /**
         * Tablet landscape container ratios for one to six players.
         */
        private val TabletLandscapeContainerRatios = listOf("1:1", "1:1", "128:109", "128:97", "16:9", "16:9")
        /**
         * Main player width percent for the phone landscape mode, set on the main player's params
         * for one to five players.
         */
        private val PhoneLandscapeMainPlayerWidthPercent = listOf(0.57f, 0.57f, 0.6666667f, 0.75f, 0.5f)

        private const val DEBUG = false
    }
}
