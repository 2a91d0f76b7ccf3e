/*
 * Camera-group button whose Lottie frame shows which channel of its group is playing. The group
 * view model streams channelId and isGroupEnabled into setters, which redraw through updateFrame
 * only when a value changes. updateFrame also runs when the composition loads, because it needs
 * the three named markers. While the group is selected, the channel's position is mapped onto the
 * frames between the Active-Start and Active-End markers, with the default channel at the centre.
 * updateCameraGroupImage moves that frame for another channel index, using the range cached by the
 * last selected updateFrame.
 */
package ca.talveno.mobile.android.players.zaldenex

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.databinding.ViewPlayerTimesliceCameraGroupBinding
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.model.Marker
import com.evtara.media.sdk.viewmodel.player.timeslice.grouping.GroupDataChannel
import com.evtara.media.sdk.viewmodel.player.timeslice.grouping.TimeSliceCameraGroupViewModel
import com.evtara.media.sdk.viewmodel.player.timeslice.grouping.TimeSliceCameraGroupingViewModel
import com.google.android.material.math.MathUtils
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import kotlin.math.roundToInt

class CameraGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewPlayerTimesliceCameraGroupBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
    )

    /**
     * The markers are read from the composition loaded at the time of the call, and all of them
     * are null until one is loaded.
     */
    private val composition: LottieComposition? get() = binding.playerTimesliceCameraGroupImage.composition
    private val markerActiveEnd: Marker? get() = composition?.getMarker(MARKER_ACTIVE_END)
    private val markerActiveStart: Marker? get() = composition?.getMarker(MARKER_ACTIVE_START)
    private val markerInactive: Marker? get() = composition?.getMarker(MARKER_INACTIVE)

    /**
     * Starts at -1 before the first channelId emission, so the first value counts as a change
     * unless it is also -1.
     */
    private var channelId = -1

    /**
     * Cached only in the selected branch of updateFrame. getChannelFrame reads these fields, so
     * they stay at 0 or null until that branch has run.
     */
    private var activeStartFrame = 0

    private var activeEndFrame = 0

    private var defaultChannelPosition: Int? = null

    private var groupEnabled = false

    private var groupingViewModel: TimeSliceCameraGroupingViewModel? = null


    private var groupViewModel: TimeSliceCameraGroupViewModel? = null

    /**
     * A disabled group is drawn at half opacity. The frame is redrawn only when the flag flips.
     */
    private fun setEnabledGroup(value: Boolean) {
        val hasChanged = groupEnabled != value
        groupEnabled = value
        isEnabled = value
        alpha = if (groupEnabled) ENABLED_ALPHA else DISABLED_ALPHA

        if (hasChanged) updateFrame()
    }

    private fun setChannelId(value: Int) {
        val hasChanged = channelId != value
        channelId = value
        isSelected = GroupDataChannel.isGroupSelected(channelId)

        if (hasChanged) updateFrame()
    }

    /**
     * Returns without drawing if any marker or the group data is missing. The listener for the
     * loaded composition calls it again once the markers exist.
     */
    private fun updateFrame() {
        val activeEndFrame = markerActiveEnd?.startFrame?.toInt() ?: return
        val activeStartFrame = markerActiveStart?.startFrame?.toInt() ?: return
        val inactiveFrame = markerInactive?.startFrame?.toInt() ?: return
        val groupData = groupViewModel?.groupData ?: return

        when {
            !groupEnabled -> {
                binding.playerTimesliceCameraGroupImage.setFrame(inactiveFrame)
            }
            // Only the selected group gets a channel-dependent frame. Enabled but unselected
            // groups show the same inactive frame as disabled ones.
            GroupDataChannel.isGroupSelected(channelId) -> {
                this.activeStartFrame = activeStartFrame
                this.activeEndFrame = activeEndFrame
                // Becomes null when the default channel has no index. getChannelFrame then returns
                // null for groups with more than one channel.
                this.defaultChannelPosition =
                        groupData.getChannelIndex(groupData.defaultChannel.id)?.let { defaultChannelIndex ->
                            groupData.getChannelPosition(defaultChannelIndex)
                        }

                groupData.getChannelIndex(channelId)?.let { channelIndex ->
                    getChannelFrame(channelIndex)?.also { frame ->
                        binding.playerTimesliceCameraGroupImage.setFrame(frame)
                    }
                }
            }
            else -> {
                binding.playerTimesliceCameraGroupImage.setFrame(inactiveFrame)
            }
        }
    }

    private fun getChannelFrame(channelIndex: Int): Int? {
        val groupData = groupViewModel?.groupData ?: return null

        return when {
            // A single channel always shows the start frame, with no position maths.
            groupData.channelList.size == 1 -> activeStartFrame
            else -> {
                groupData.getChannelPosition(channelIndex)?.let { channelPosition ->
                    defaultChannelPosition?.let { defaultChannelPosition ->
                        val centerFrame = activeStartFrame + (activeEndFrame - activeStartFrame) / 2f
                        when {
                            // Positions before the default fill the lower half: position 1 with
                            // default 2 gives lerp(10, 30, 0.5) = 20, and position 0 gives 10.
                            channelPosition < defaultChannelPosition -> MathUtils.lerp(
                                activeStartFrame.toFloat(),
                                centerFrame,
                                channelPosition.toFloat() / defaultChannelPosition.toFloat()
                            )
                            // Positions after the default fill the upper half: with 5 channels
                            // (last index 4) and default 2, position 3 gives lerp(30, 50, 0.5) =
                            // 40, and position 4 reaches 50.
                            channelPosition > defaultChannelPosition -> MathUtils.lerp(
                                centerFrame,
                                activeEndFrame.toFloat(),
                                (channelPosition - defaultChannelPosition).toFloat() / (groupData.channelList.lastIndex - defaultChannelPosition).toFloat()
                            )
                            else -> centerFrame
                        }?.roundToInt()
                    }
                }
            }
        }
    }

    /**
     * Both view models are stored before the observers are attached, because an emission calls
     * updateFrame, which reads groupViewModel.
     */
    fun bindGroupViewModel(
        viewModel: TimeSliceCameraGroupViewModel,
        viewModelGrouping: TimeSliceCameraGroupingViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        groupViewModel = viewModel
        groupingViewModel = viewModelGrouping
        bindViewModel(viewModel, lifecycleOwnerWrapper)
        binding.setVariables(viewModel, lifecycleOwnerWrapper)

        viewModel.channelId.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            setChannelId(it)
        }

        viewModel.isGroupEnabled.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            setEnabledGroup(it)
        }

        // Covers a composition that loads after the first emissions, which would otherwise leave
        // the frame unset.
        binding.playerTimesliceCameraGroupImage.addLottieOnCompositionLoadedListener {
            updateFrame()
        }
    }


    fun bindLifecycleOwnerWrapper(lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
    }

    /**
     * Removes the composition listeners so a detached view is not redrawn; bindGroupViewModel has
     * to run again to add one.
     */
    override fun onDetachedFromWindow() {
        binding.playerTimesliceCameraGroupImage.removeAllLottieOnCompositionLoadedListener()
        super.onDetachedFromWindow()
    }

    /**
     * Ignored when the group is not selected. Relies on the frame range and default position
     * cached by the last selected updateFrame.
     */
    fun updateCameraGroupImage(channelIndex: Int) {
        if (!GroupDataChannel.isGroupSelected(channelId)) return
        getChannelFrame(channelIndex)?.also { frame ->
            binding.playerTimesliceCameraGroupImage.setFrame(frame)
        }
    }

    companion object {
        const val ENABLED_ALPHA = 1.0f
        const val DISABLED_ALPHA = 0.5f
        const val MARKER_ACTIVE_END = "Active-End"
        const val MARKER_ACTIVE_START = "Active-Start"
        const val MARKER_INACTIVE = "Inactive"
    }
}
