/*
 * Shows a multiview player: a row of camera thumbnails plus a main area holding the selected
 * camera's video renderer. bindItems rebuilds the thumbnails only when the item list changes.
 * Before rebuilding, it unregisters every player and empties the main area, and the cameras
 * container's callback places the first main renderer. setViewModel watches the selected camera
 * index and swaps renderers: the new selection's renderer moves from its thumbnail into the main
 * area, and the old main renderer goes back to the previous thumbnail. updateConstraints adjusts
 * the title margins for each orientation.
 */
package ca.talveno.mobile.android.players.nexplayer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.analytics.AndroidAnalyticsProviders
import ca.talveno.mobile.android.players.common.OrientationAware
import com.evtara.media.sdk.helper.viewmodel.ListItemDiffUtils
import com.evtara.media.sdk.viewmodel.common.Orientation
import com.evtara.media.sdk.viewmodel.player.immersive.ImmersiveVideoPlayerViewModel
import com.evtara.media.sdk.viewmodel.player.immersive.multiview.MultiViewListItemViewModel
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.coffeeshop.extensions.setMarginEnd
import com.dralanor.coffeeshop.extensions.setMarginStart
import com.dralanor.coffeeshop.extensions.setMarginsHorizontal
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.nexstreaming.nexplayerengine.NexCaptionPainter
import com.nexstreaming.nexplayerengine.NexCaptionSetting
import com.nexstreaming.nexplayerengine.NexVideoRenderer

class MultiviewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OrientationAware {

    private lateinit var camerasTitle: View
    private lateinit var camerasContainer: MultiviewCamerasContainer
    private lateinit var mainCameraContainer: ViewGroup
    val nexVideoPlayersController = NexVideoPlayersController()
    private lateinit var captionPainter: NexCaptionPainter
    private var currentItems: List<MultiViewListItemViewModel> = emptyList()
    /**
     * Index of the camera shown in the main area. It is null until the first selection is
     * observed, and it is passed to the cameras container on every rebind.
     */
    private var selectedCameraIndex: Int? = null

    private var interruptionToast: View? = null

    /**
     * Replaces any caption settings with a new default NexCaptionSetting and redraws. It needs
     * captionPainter, so it must run after onFinishInflate has found it.
     */
    private fun configureCaptionPainter() {
        captionPainter.userCaptionSettings = NexCaptionSetting()
        captionPainter.invalidate()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        camerasTitle = findViewById(R.id.cameras_title)
        camerasContainer = findViewById(R.id.cameras_container)
        mainCameraContainer = findViewById(R.id.main_camera_container)
        interruptionToast = findViewById(R.id.nex_player_interruption_toast)
        captionPainter = findViewById(R.id.nex_caption_painter)
        configureCaptionPainter()
    }

    fun bindItems(
        viewModel: ImmersiveVideoPlayerViewModel,
        items: List<MultiViewListItemViewModel>,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        analyticsProviders: AndroidAnalyticsProviders,
    ) {
        // A list that ListItemDiffUtils treats as the same returns early, so repeated emissions
        // don't tear down running players.
        if (ListItemDiffUtils.areTheSame(currentItems, items)) return

        currentItems = items

        // Players and renderers from the previous list are dropped first, so none of them stay
        // registered or visible after the rebind.
        nexVideoPlayersController.unregisterAll()
        mainCameraContainer.removeAllViews()

        camerasContainer.bindItems(
            viewModel, items, lifecycleOwnerWrapper, analyticsProviders, nexVideoPlayersController, captionPainter, selectedCameraIndex
        ) { nexVideoRenderer ->
            mainCameraContainer.addView(nexVideoRenderer, createMainLayoutParams())
        }

    }

    fun setViewModel(
        viewModel: ImmersiveVideoPlayerViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        viewModel.multiViews.selectedCameraIndex.observe(lifecycleOwnerWrapper.lifecycleOwner) { selectedCameraIndex ->
            val oldSelectionIndex = this.selectedCameraIndex
            this.selectedCameraIndex = selectedCameraIndex

            // With no thumbnails yet, only the index is stored; the next bindItems passes it to
            // the cameras container.
            if (camerasContainer.childCount != 0) {
                val selectedCameraItem: MultiviewCameraItemView = getCameraView(selectedCameraIndex)
                // If the selected thumbnail returns no renderer, the swap stops here, but the new
                // index has already been stored.
                val renderer = selectedCameraItem.detachVideoRenderer() ?: return@observe
                val oldRenderer = mainCameraContainer.children.firstOrNull() as? NexVideoRenderer

                // Lets the previously selected thumbnail save its position before its renderer is
                // handed back below.
                if (oldSelectionIndex != null) {
                    camerasContainer.getChildAt(oldSelectionIndex).let { oldSelection ->
                        (oldSelection as MultiviewCameraItemView).savePositionIfNecessary()
                    }
                }

                // Keeps at most one renderer in the main area.
                if (oldRenderer != null) mainCameraContainer.removeAllViews()
                mainCameraContainer.addView(renderer, createMainLayoutParams())

                selectedCameraItem.restorePositionIfNecessary()

                // Example: moving from camera 0 to camera 2 puts camera 2's renderer in the main
                // area and returns the former main renderer to thumbnail 0. Nothing is returned on
                // the first selection.
                if (oldRenderer != null && oldSelectionIndex != null) {
                    // IMPORTANT: Order is important
                    // We need to ensure that attachVideoRenderer is called after savePositionIfNecessary.
                    getCameraView(oldSelectionIndex).attachVideoRenderer(oldRenderer)
                }
            }
        }
    }

    /**
     * getChildAt gives null for an index with no child, so the non-null cast throws.
     */
    internal fun getCameraView(index: Int) = camerasContainer.getChildAt(index) as MultiviewCameraItemView

    /**
     * Zero width and height with all four edges pinned to the parent make the renderer fill the
     * container while keeping a 16:9 ratio.
     */
    private fun createMainLayoutParams(): LayoutParams {
        return LayoutParams(0, 0).apply {
            topToTop = ConstraintSet.PARENT_ID
            bottomToBottom = ConstraintSet.PARENT_ID
            leftToLeft = ConstraintSet.PARENT_ID
            rightToRight = ConstraintSet.PARENT_ID
            dimensionRatio = "16:9"
        }
    }

    /**
     * Updates the cameras container first. In landscape the title gets only an end margin; in
     * portrait it gets the same margin on both sides.
     */
    override fun updateConstraints(orientation: Orientation) {
        camerasContainer.updateConstraints(orientation)
        val sideMargin = resDimen(R.dimen.multiview_camera_item_margin)

        when (orientation) {
            Orientation.LANDSCAPE -> {
                camerasTitle.apply {
                    setMarginStart(0)
                    setMarginEnd(sideMargin)
                }
            }
            Orientation.PORTRAIT -> {
                camerasTitle.apply {
                    setMarginsHorizontal(sideMargin)
                }
            }
        }
    }
}
