/*
 * Builds one camera card per multiview item and arranges the cards in a constraint grid with two
 * columns in portrait and one in landscape. bindItems removes any earlier cards, creates and binds
 * new ones, lays them out for the current orientation, then subscribes to the view model.
 * updateConstraints can run again later to re-chain the existing cards for a new orientation. When
 * the analytics config arrives, each card is paired by position with its item. A tracker is
 * created for that pair, and its id is written to the card's player, the item view model and the
 * view model's videoTrackers list.
 */
package ca.talveno.mobile.android.players.nexplayer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.analytics.AndroidAnalyticsProviders
import ca.talveno.mobile.android.analytics.tracker.NexPlayerNewRelicTracker
import ca.talveno.mobile.android.common.utils.applyConstraints
import ca.talveno.mobile.android.common.utils.endToEndOfParent
import ca.talveno.mobile.android.common.utils.endToStartOf
import ca.talveno.mobile.android.common.utils.orientation
import ca.talveno.mobile.android.common.utils.startToEndOf
import ca.talveno.mobile.android.common.utils.startToStartOfParent
import ca.talveno.mobile.android.common.utils.topToBottomOf
import ca.talveno.mobile.android.common.utils.topToTopOfParent
import ca.talveno.mobile.android.players.common.OrientationAware
import ca.talveno.mobile.android.players.common.makeNexLogConfig
import com.evtara.media.sdk.extensions.observeFirst
import com.evtara.media.sdk.viewmodel.common.Orientation
import com.evtara.media.sdk.viewmodel.common.OrientationValue
import com.evtara.media.sdk.viewmodel.player.common.VideoTracker
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersiveVideoPlayerViewModel
import com.evtara.media.sdk.viewmodel.player.immersive.multiview.MultiViewListItemViewModel
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.coffeeshop.extensions.setPaddingHorizontal
import com.dralanor.coffeeshop.extensions.setPaddingLeft
import com.dralanor.coffeeshop.extensions.setPaddingRight
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.nexstreaming.nexplayerengine.NexCaptionPainter
import com.nexstreaming.nexplayerengine.NexVideoRenderer

class MultiviewCamerasContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OrientationAware {

    companion object {
        /**
         * With one landscape column, every card sits in its own row, so the cards stack
         * vertically.
         */
        private val columnsByOrientation = OrientationValue(
            portrait = 2,
            landscape = 1
        )
    }

    /**
     * Every child must be a MultiviewCameraItemView, or the cast throws.
     */
    private fun getCameraItemViews(): List<MultiviewCameraItemView> {
        return children.map { it as MultiviewCameraItemView }.toList()
    }

    private fun observeViewModel(
        viewModel: ImmersiveVideoPlayerViewModel,
        items: List<MultiViewListItemViewModel>,
        analyticsProviders: AndroidAnalyticsProviders,
        lifecycleOwner: LifecycleOwner
    ) {
        // Each emitted name is pushed to the players of whatever cards are attached at that
        // moment.
        viewModel.cameraIdentifier.observe(lifecycleOwner) { name ->
            getCameraItemViews().forEach { it.multiViewNexPlayer.cameraIdentifier = name }
        }
        // zip pairs cards and items by index and stops at the shorter list, so unmatched cards or
        // items get no tracker; the resulting list replaces videoTrackers.value.
        viewModel.nexPlayerAnalyticsConfig.observeFirst(lifecycleOwner) { playerAnalyticsConfig ->
            viewModel.videoTrackers.value = getCameraItemViews()
                .zip(items)
                .map { (itemView, itemViewModel) ->
                    val id = analyticsProviders.setupVideoTracker(
                        videoTracker = NexPlayerNewRelicTracker(itemView.multiViewNexPlayer),
                        videoPlayer = itemView.multiViewNexPlayer,
                        isMainStream = itemView.multiViewNexPlayer.isMainStream,
                        analyticsConfig = playerAnalyticsConfig
                    )
                    // The same id goes to both the player and the item view model so each side
                    // refers to the same tracker.
                    itemView.multiViewNexPlayer.trackerId = id
                    itemViewModel.trackerId.value = id
                    VideoTracker.Value(
                        id = id,
                        isMainStream = itemView.multiViewNexPlayer.isMainStream
                    )
                }
        }
    }

    fun bindItems(
        viewModel: ImmersiveVideoPlayerViewModel,
        items: List<MultiViewListItemViewModel>,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        analyticsProviders: AndroidAnalyticsProviders,
        nexVideoPlayersController: NexVideoPlayersController,
        captionPainter: NexCaptionPainter,
        selectedCameraIndex: Int?,
        onCameraSelected: (camera: NexVideoRenderer) -> Unit
    ) {
        // Clearing first keeps repeated binds from stacking cards next to the previous ones.
        removeAllViews()

        // Only a main-stream item receives the caption painter; other cards get null.
        items
            .mapIndexed { index, itemViewModel ->
                MultiviewCameraItemView(
                    context = context,
                    playersController = nexVideoPlayersController,
                    captionPainter = captionPainter.takeIf { itemViewModel.playerData.isMainStream },
                    nexVideoPlayerLogConfig = viewModel.nexDebugLogs.makeNexLogConfig(),
                    isSecure = viewModel.preventVideoCapture
                ).apply {
                    // Constraints address views by id, so each card needs a unique one before the
                    // layout is built.
                    id = View.generateViewId()
                    setViewModel(itemViewModel, lifecycleOwnerWrapper)
                    // Only the card at the selected index gives up its renderer; a null index
                    // selects none, and a null renderer skips the callback.
                    if (selectedCameraIndex != null && index == selectedCameraIndex) {
                        detachVideoRenderer()?.let(onCameraSelected)
                    }
                }
            }
            .forEach { view ->
                addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT))
            }

        // Runs after every card is added, because each constraint refers to neighbouring cards.
        updateConstraints(context.orientation)

        observeViewModel(viewModel, items, analyticsProviders, lifecycleOwnerWrapper.lifecycleOwner)
    }

    override fun updateConstraints(orientation: Orientation) {
        val itemMargin = resDimen(R.dimen.multiview_camera_item_margin)
        when (orientation) {
            Orientation.PORTRAIT -> setPaddingHorizontal(itemMargin)
            Orientation.LANDSCAPE -> {
                setPaddingLeft(0)
                setPaddingRight(itemMargin)
            }
            else -> {}
        }
        val cameras = getCameraItemViews()
        // The padding above is still applied when there are no cards; only the grid work is
        // skipped.
        if (cameras.isEmpty()) return
        cameras.forEach { it.updateConstraints(orientation) }

        val columns = columnsByOrientation[orientation]
        val horizontalCardMargin = itemMargin / 2

        applyConstraints { constraintSet ->
            cameras.forEachIndexed { i, cameraView ->
                // Vertical constraints
                val currentRow = i / columns
                // Row 0 is pinned to the parent top; any later card sits below the card one row
                // up. In portrait, card 3 is in row 1 under card 1.
                if (currentRow == 0) {
                    cameraView.topToTopOfParent(constraintSet, 0)
                } else {
                    val topRowView = cameras[i - columns]
                    cameraView.topToBottomOf(topRowView, constraintSet, itemMargin)
                }

                // Horizontal constraints
                val columnIndex = i % columns
                // Column 0 starts at the parent edge; later columns chain after the previous card
                // with half the margin on each side of the gap.
                if (columnIndex == 0) {
                    cameraView.startToStartOfParent(constraintSet, 0)
                } else {
                    val startView = cameras[i - 1]
                    cameraView.startToEndOf(startView, constraintSet, horizontalCardMargin)
                }
                // This gives the same value as columnIndex above.
                val firstPositionInCurrentRow = currentRow * columns
                val columnIndexInCurrentRow = i - firstPositionInCurrentRow

                val isLastColumnInRow = columnIndexInCurrentRow == (columns - 1)
                val hasExtraViewInNextRow = (i + 1) < cameras.size
                val hasViewsInPreviousRow = currentRow > 0
                // Cards in the last column end at the parent, and a card with a follower ends at
                // that follower. A lone card in a lower row ends where the column above it ends.
                // With three portrait cards, card 2 is in column 0 of row 1, has no follower and
                // ends at card 1's start with the full margin, matching card 0's width. A single
                // card falls through to the parent and spans the full width.
                if (isLastColumnInRow) {
                    cameraView.endToEndOfParent(constraintSet, 0)
                } else if (hasExtraViewInNextRow) {
                    cameraView.endToStartOf(cameras[i + 1], constraintSet, horizontalCardMargin)
                } else if (hasViewsInPreviousRow) {
                    cameraView.endToStartOf(cameras[i - columns + 1], constraintSet, itemMargin)
                } else {
                    cameraView.endToEndOfParent(constraintSet, 0)
                }
            }
        }
    }
}
