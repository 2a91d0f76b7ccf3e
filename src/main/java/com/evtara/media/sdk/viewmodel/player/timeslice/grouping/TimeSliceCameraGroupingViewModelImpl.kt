/*
 * Presents the time-slice camera grouping: it turns the incoming camera-group info into three
 * group view models (left, right, bottom), keeps the active group and channel in step with the
 * channel index the player reports, and works out which group and channel come next when stepping
 * past the edge of a group. State is shared through two behavior subjects and three atomic
 * references. `activeGroupSubject` holds what is playing and `requestedGroupSubject` holds what
 * the user asked for. The references are filled only in `onReady`, so channel tracking and edge
 * transitions do nothing until the first grouping has arrived. Each change of active group or
 * tracker value is reported to analytics.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.grouping

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.model.zaldenex.FDCameraGroup
import com.evtara.media.sdk.model.zaldenex.FDCameraGroupInfo
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.player.PlayerAnalyticsUseCase
import com.evtara.media.sdk.viewmodel.player.common.VideoPlayer
import com.evtara.media.sdk.viewmodel.player.common.VideoTracker
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

class TimeSliceCameraGroupingViewModelImpl(
    groupingsValue: Publisher<FDCameraGroupInfo>,
    isTutorialShownPublisher: Publisher<Boolean>,
    private val cancellableManager: CancellableManager,
    shouldHideCameraGrouping: Boolean,
    sportType: Sport?,
    private val videoPlayer: VideoPlayer,
    timeSliceVideoTracker: Publisher<VideoTracker.Value>,
    private val playerAnalyticsUseCase: PlayerAnalyticsUseCase
) :
    MutableViewModel(),
    TimeSliceCameraGroupingViewModel {

    // region properties & constructor

    private val groupingsPublisher: Publisher<FDCameraGroupInfo> = groupingsValue

    private val videoTrackerPublisher: Publisher<VideoTracker.Value> = timeSliceVideoTracker

    /**
     * `activeGroupSubject` is set only by `updateChannelIndexFromFDPlayer`.
     * `requestedGroupSubject` is set only by `requestGroupChange`. A selection therefore never
     * marks a group active by itself; the player has to report the new channel first.
     */
    private val activeGroupSubject = Publishers.behaviorSubject<GroupDataChannel>()
    private val requestedGroupSubject = Publishers.behaviorSubject<GroupDataChannel>()

    /**
     * Emits true when the tutorial is shown or when the constructor flag asks to hide the
     * grouping. The setter replaces the whole publisher, so the tutorial mapping is lost once it
     * is used.
     */
    private var hiddenPublisher: Publisher<Boolean> =
        isTutorialShownPublisher.map { isTutorialShown ->
            isTutorialShown || shouldHideCameraGrouping
        }

    /**
     * Any sport other than basketball, including null, uses the hockey images.
     */
    private val sport: Sport = if (sportType == Sport.BASKETBALL) {
        Sport.BASKETBALL
    } else {
        Sport.HOCKEY
    }

    /**
     * `activeGroup` reads `activeGroupSubject` through its getter, so this initializer and the one
     * below must stay after that subject's declaration.
     */
    private val totalChannelsPublisher: Publisher<Int> = activeGroup.map { it.groupData.channelList.size }

    /**
     * This is the index of the active group's first channel. For example, channels with indices
     * 12..17 give 12, and an empty channel list gives 0.
     */
    private val startingChannelPublisher: Publisher<Int> = activeGroup.map { it.groupData.channelList.firstOrNull()?.index ?: 0 }

    /**
     * These three references stay null until the first grouping emission is handled in `onReady`.
     */
    private val leftGroupRef = AtomicReference<GroupData?>(null)

    private val rightGroupRef = AtomicReference<GroupData?>(null)

    private val birdGroupRef = AtomicReference<GroupData?>(null)

    /**
     * Groups marked as extra are dropped. Exactly three view models are then built, always in the
     * order left, right, bottom. Each grouping emission creates fresh view model instances.
     */
    private val groupViewModelsPublisher: Publisher<List<MutableTimeSliceCameraGroupViewModel>> =
        groupingsValue.map { it.groups.filter { group -> !group.isExtra } }.map { groups ->
            buildCameraGroupViewModels(
                groups,
                GROUP_LEFT,
                GROUP_RIGHT,
                GROUP_BOTTOM
            )
        }
    /**
     * This only widens the element type to the public interface; the instances are the same.
     */
    private val cameraGroupsPublisher: Publisher<List<TimeSliceCameraGroupViewModel>> =
        groupViewModelsPublisher.map { list -> list.map { it } }

    // endregion

    // region TimeSliceCameraGroupingViewModel interface

    override val requestedGroupDataChannel: BehaviorSubject<GroupDataChannel>
        get() = requestedGroupSubject

    override var hidden: Publisher<Boolean>
        get() = hiddenPublisher
        set(value) {
            hiddenPublisher = value
        }

    override val cameraGroups: Publisher<List<TimeSliceCameraGroupViewModel>>
        get() = cameraGroupsPublisher

    override val startingChannel: Publisher<Int>
        get() = startingChannelPublisher

    override val totalChannels: Publisher<Int>
        get() = totalChannelsPublisher

    override val activeGroup: BehaviorSubject<GroupDataChannel>
        get() = activeGroupSubject

    // endregion

    // region builders

    private fun createDisabledGroupViewModel(groupId: Int): MutableTimeSliceCameraGroupViewModel =
        MutableTimeSliceCameraGroupViewModel(
            GroupData.disabledGroupData(groupId),
            cameraImageFor(groupId),
            activeGroup,
            videoPlayer,
            false,
            { universe -> onGroupSelected(universe) }
        )

    /**
     * The callback turns a tap into a request for the group's default channel, through
     * `onGroupSelected`.
     */
    private fun createGroupViewModel(viewShot: FDCameraGroup): MutableTimeSliceCameraGroupViewModel =
        MutableTimeSliceCameraGroupViewModel(
            viewShot.toGroupData(),
            cameraImageFor(viewShot.id),
            activeGroup,
            videoPlayer,
            true,
            { groupData -> onGroupSelected(groupData) }
        )

    private fun buildCameraGroupViewModels(
        groups: List<FDCameraGroup>,
        vararg ids: Int
    ): List<MutableTimeSliceCameraGroupViewModel> {
        // A missing id, or a group with no channels, becomes a disabled placeholder. For example,
        // groups 1 (with channels) and 3 (empty) give [enabled 1, disabled 2, disabled 3]. With
        // duplicate ids, the first matching group wins.
        return ids.map { id ->
            groups.firstOrNull { it.id == id && it.channelList.isNotEmpty() }
                ?.let { g -> createGroupViewModel(g) }
                ?: createDisabledGroupViewModel(id)
        }
    }

    // endregion

    // region business logic

    private fun findGroupWithChannel(
        channelIndex: Int,
        leftGroup: GroupData,
        rightGroup: GroupData,
        birdGroup: GroupData,
    ): GroupData? {
        // The checks run in order, so a channel index found in several groups resolves to left,
        // then right, then the bird group.
        return when {
            leftGroup.isChannelInGroup(channelIndex) -> leftGroup
            rightGroup.isChannelInGroup(channelIndex) -> rightGroup
            birdGroup.isChannelInGroup(channelIndex) -> birdGroup
            else -> null
        }
    }

    /**
     * Edges are found by comparing channel indices, but the result carries a channel id. All three
     * groups need non-empty channel lists, because `first()` and `last()` throw on an empty list.
     */
    private fun birdViewChannelTransition(
        activeGroup: GroupData,
        leftGroup: GroupData,
        rightGroup: GroupData,
        currentChannelIndex: Int?,
        increaseChannel: Boolean,
    ): GroupDataChannel? = when {
        // Make sure that when we reach the end channel of the birds eye view group, we wrap around video to first channel of left group
        increaseChannel && currentChannelIndex == activeGroup.channelList.last().index -> {
            GroupDataChannel(
                leftGroup,
                leftGroup.channelList.first().id
            )
        }
        // Stepping backward off the bird group lands on the right group's last channel, so the
        // wrap runs through the groups in the order left, right, bird.
        !increaseChannel && currentChannelIndex == activeGroup.channelList.first().index -> {
            GroupDataChannel(
                rightGroup,
                rightGroup.channelList.last().id
            ) // Make sure that when we reach the first channel of the birds eye view group, we wrap around video to last channel of right group
        }
        else -> null
    }

    private fun sideChannelTransition(
        activeGroup: GroupData,
        leftGroup: GroupData,
        rightGroup: GroupData,
        currentChannelIndex: Int?,
        increaseChannel: Boolean,
    ): GroupDataChannel? {

        // When the left group is active, transition to the right group; otherwise transition to the left group.
        val adjGroupId = when {
            activeGroup.id == 1 -> rightGroup
            else -> leftGroup
        }

        // Both edges of a side group lead to the same other side group. For example, if the right
        // group holds indices 5..8, stepping forward at 8 goes to the left group's first channel
        // and stepping backward at 5 goes to its last channel. Any index not at an edge gives
        // null.
        return when {
            increaseChannel && currentChannelIndex == activeGroup.channelList.last().index -> {
                GroupDataChannel(
                    adjGroupId,
                    adjGroupId.channelList.first().id
                )
            }
            !increaseChannel && currentChannelIndex == activeGroup.channelList.first().index -> {
                GroupDataChannel(
                    adjGroupId,
                    adjGroupId.channelList.last().id
                )
            }
            else -> null
        }
    }

    /**
     * The group id and sport are matched as a pair. An unknown id falls back to the bottom hockey
     * image, whatever the sport.
     */
    private fun cameraImageFor(groupID: Int): ZenvaZoImageResources {
        return when (groupID to sport) {
            GROUP_LEFT to Sport.HOCKEY -> ZenvaZoImageResources.CAMERA_LEFT_HOCKEY
            GROUP_RIGHT to Sport.HOCKEY -> ZenvaZoImageResources.CAMERA_RIGHT_HOCKEY
            GROUP_BOTTOM to Sport.HOCKEY -> ZenvaZoImageResources.CAMERA_BOTTOM_HOCKEY

            GROUP_LEFT to Sport.BASKETBALL -> ZenvaZoImageResources.CAMERA_LEFT_BASKET
            GROUP_RIGHT to Sport.BASKETBALL -> ZenvaZoImageResources.CAMERA_RIGHT_BASKET
            GROUP_BOTTOM to Sport.BASKETBALL -> ZenvaZoImageResources.CAMERA_BOTTOM_BASKET

            else -> ZenvaZoImageResources.CAMERA_BOTTOM_HOCKEY
        }
    }

    /**
     * Handles camera group selection coming from the camera group views.
     */
    private fun onGroupSelected(groupData: GroupData) {
        // The group is only requested here, starting from its default channel; `activeGroup`
        // changes later, when the player reports the channel.
        requestGroupChange(groupData.toDefaultGroupDataChannel())
    }

    // endregion

    // region lifecycle

    override fun onReady() {

        // Observe groupings to prepare left/right/bird data
        groupingsPublisher.first().subscribe(cancellableManager) { fdCameraGroupInfo ->
            // parse the available groups, only care about the ones we need (left, right, bird)
            fdCameraGroupInfo.groups
                .map { group -> group.toGroupData() }
                .forEach { group ->
                    when (group.type) {
                        // `setOrThrow` is given the value it just read as the expected one, so if
                        // several groups share a type, the last one replaces the earlier ones.
                        // This loop covers all groups, extras included, unlike the view-model
                        // list. Only the first grouping emission is used.
                        ViewGroupType.LEFT -> leftGroupRef.setOrThrow(
                            leftGroupRef.value,
                            group
                        )
                        ViewGroupType.RIGHT -> rightGroupRef.setOrThrow(
                            rightGroupRef.value,
                            group
                        )
                        ViewGroupType.BIRDVIEW -> birdGroupRef.setOrThrow(
                            birdGroupRef.value,
                            group
                        )
                        else -> Unit
                    }
                }
        }

        // Subscribe to video changes to track switching from one camera group to an other
        activeGroup.safeCombine(videoTrackerPublisher).subscribe(cancellableManager) {
            // `it` is the combined pair. Every combined emission, whether from a group change or a
            // tracker change, sends one analytics event carrying the tracker id and the active
            // group type.
            val activeGroupData = it.first
            val videoTrackerValue = it.second
            playerAnalyticsUseCase.trackImmersiveViewGroupChanged(
                videoTrackerValue.id,
                activeGroupData.groupData.type
            )
        }
    }

    override fun requestGroupChange(groupDataChannel: GroupDataChannel) {
        // This only publishes the request on `requestedGroupDataChannel`; the active state is left
        // alone.
        requestedGroupSubject.value = groupDataChannel
    }

    override fun resetToDefaultGroup() {
        // Only the first grouping is read. If no group has the default id, nothing is requested.
        groupingsPublisher.first().subscribe(cancellableManager) { cameraGroupInfo ->
            val defaultGroup =
                cameraGroupInfo.groups.firstOrNull { it.id == cameraGroupInfo.defaultGroupId }
            defaultGroup?.let { group -> requestGroupChange(group.toDefaultGroupDataChannel()) }
        }
    }

    /**
     * This runs the first emitted action of the left group's button, just as a tap would. If the
     * left view model has no button or action, nothing happens.
     */
    override fun setFirstGroupActive() {
        groupViewModelsPublisher.first().subscribe(cancellableManager) { groups ->
            groups.firstOrNull { it.groupData.id == GROUP_LEFT }?.button?.action?.first()
                ?.subscribe(cancellableManager) { it.execute() }
        }
    }

    override fun updateChannelIndexFromFDPlayer(currentChannelIndex: Int) {
        // if the current active channel is not equal to the one being selected, update active group,channel
        val leftGroup = leftGroupRef.value
        val rightGroup = rightGroupRef.value
        val birdsEyeView = birdGroupRef.value

        // All three references must be set; until `onReady` has filled them, reported indices are
        // ignored.
        if (leftGroup != null && rightGroup != null && birdsEyeView != null) {
            val group =
                findGroupWithChannel(currentChannelIndex, leftGroup, rightGroup, birdsEyeView) ?: return
            // The player reports a channel index, which is turned here into the group's channel
            // id. An index the group cannot map leaves the state unchanged.
            val channelInGroup = group.getChannelId(currentChannelIndex)

            if (channelInGroup != null) {
                val currentGroup = activeGroup.value
                // only if the data has changed
                if (currentGroup == null || group.id != currentGroup.groupData.id || channelInGroup != currentGroup.channelId) {
                    activeGroup.value = GroupDataChannel(group, channelInGroup)
                }
            }
        }
    }

    /**
     * Returns the group and channel to transition to when the current channel is at the edge of its group,
     * or null otherwise.
     */
    override fun getAdjacentSideTransitionGroup(
        currentChannelIndex: Int,
        increaseChannel: Boolean
    ): GroupDataChannel? {

        val leftGroup = leftGroupRef.value
        val rightGroup = rightGroupRef.value
        val birdsEyeView = birdGroupRef.value

        // This returns null when a reference is still unset, when the index belongs to no group,
        // or when the index is not at a group edge.
        return if (leftGroup != null && rightGroup != null && birdsEyeView != null) {
            val currentGroup = findGroupWithChannel(
                currentChannelIndex,
                leftGroup,
                rightGroup,
                birdsEyeView
            ) ?: return null

            // The bottom group wraps to left or right. Any other id is treated as a side group.
            when (currentGroup.id) {
                GROUP_BOTTOM -> {
                    birdViewChannelTransition(
                        currentGroup,
                        leftGroup,
                        rightGroup,
                        currentChannelIndex,
                        increaseChannel
                    )
                }
                else -> {
                    sideChannelTransition(
                        currentGroup,
                        leftGroup,
                        rightGroup,
                        currentChannelIndex,
                        increaseChannel
                    )
                }
            }
        } else null
    }

    // endregion

    companion object {
        /**
         * These ids fix the view-model order and the image choice. `sideChannelTransition`
         * compares against the literal 1, which equals `GROUP_LEFT`.
         */
        private const val GROUP_LEFT = 1
        private const val GROUP_RIGHT = 2
        private const val GROUP_BOTTOM = 3
    }
}
