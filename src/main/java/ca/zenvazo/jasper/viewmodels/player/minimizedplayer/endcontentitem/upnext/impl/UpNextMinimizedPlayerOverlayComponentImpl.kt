/*
 * Turns a stream of overlay content items into an up-next countdown overlay that plays the next
 * item when the countdown runs out. The first content item passes on only if it is an up-next
 * item. A start offset worked out from metadata and content duration is handed to the base class's
 * monitoring. The remaining seconds come from visibility, player state, rejection, end state and
 * accessibility, and they feed both the view model and the auto-play. None of this runs until
 * startMonitoring subscribes the streams to the caller's cancellable manager.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext.impl

import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.utils.RepeatableTimerPublisher
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayContext
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlayContentItem
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlayContentItems
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext.JasperUpNextMinimizedPlayerOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext.UpNextMinimizedPlayerOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.impl.BaseMinimizedPlayerOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.impl.MinimizedPlayerUserInteractionType

import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.math.max
import kotlin.time.Duration.Companion.seconds

import org.reactivestreams.Publisher

@Instrumented
internal class UpNextMinimizedPlayerOverlayComponentImpl(
    i18N: I18N,
    contentItems: Publisher<MinimizedPlayerOverlayContentItems>,
    private val context: MinimizedPlayerOverlayContext,
    actionDelegate: MinimizedPlayerOverlayActionDelegate
) : BaseMinimizedPlayerOverlayComponentImpl(
    i18N = i18N,
    context = context,
    actionDelegate = actionDelegate
),
    UpNextMinimizedPlayerOverlayComponent {

    private var cancellableManagerProvider = CancellableManagerProvider()
    /**
     * The countdown timer at 76 is built on this manager, so it is created first.
     */
    private var cancellableManager = cancellableManagerProvider.cancelPreviousAndCreate()

    /**
     * Its values are read as elapsed seconds by remainingSeconds, and
     * resetTimerWhenOutsideOfThreshold sets it back to 0.
     */
    private val countdownTimer = RepeatableTimerPublisher(delay = 1.seconds, cancellableManager = cancellableManager)
    /**
     * Drops emissions with an empty item list and looks only at the first item, so an up-next item
     * placed later in the list is never used.
     */
    private val upNextItems = contentItems
        .filterNotNull { it.items.firstOrNull() }
        .filter { it is MinimizedPlayerOverlayContentItem.UpNext }
        .map { it as MinimizedPlayerOverlayContentItem.UpNext }

    /**
     * The countdown length, which falls back to 15 seconds when the configuration gives none.
     */
    private val displayDurationSeconds = context.upNextConfiguration.durationInSeconds?.toLong() ?: 15L

    /**
     * The offset from the end, used only when the content metadata has no upNextOffsetFromEnd.
     */
    private val endOffsetSeconds = context.upNextConfiguration.endOffsetInSeconds ?: 15

    /**
     * The offset is capped so that a full countdown fits before the end. For example, with a 600 s
     * duration, a metadata offset of 10 and a 15 s display, 590 is capped to 585 s. With no
     * metadata offset and the defaults, the result is 600 − 15 = 585.
     */
    private val startOffset = context.player.contentMetadata
        .filterIsData()
        .safeCombine(
            context.player.contentDuration.filterNotNull { it.value }
        )
        .map { (metadata, contentDuration) ->
            val metadataUpNextOffsetFromEnd = metadata.value.upNextOffsetFromEnd
            (
                if (metadataUpNextOffsetFromEnd != null) {
                    contentDuration - metadataUpNextOffsetFromEnd.seconds
                } else {
                    contentDuration - endOffsetSeconds.seconds
                }
                ).inWholeSeconds.coerceAtMost(
                contentDuration.inWholeSeconds - displayDurationSeconds
            )
                .seconds
        }

    // Seconds left before the up next item plays; negative once the countdown is over.
    private val remainingSeconds: Publisher<Long> = isOverlayVisible
        .safeCombine(
            context.player.playerState,
            upNextItems,
            hasBeenRejected,
            isEnded,
            context.isAccessibilityActive
        )
        .distinctUntilChanged()
        .switchMap { (isOverlayVisible, playerState, upNextItem, hasBeenRejected, isEnded, isAccessibilityActive) ->
            if (isOverlayVisible && ((hasBeenRejected && isEnded) || upNextItem.item.isLocked)) {
                // Holds the value at the full duration while visible if the item is locked or was
                // rejected after the content ended, so the countdown never goes below zero and
                // nothing auto-plays. The distinctUntilChanged above stops an identical combined
                // state from switching to a new inner publisher.
                just(displayDurationSeconds)
            } else if (isAccessibilityActive) {
                just(displayDurationSeconds)
            } else if (isOverlayVisible && playerState != JasperPlayerState.PAUSED && !upNextItem.item.isLocked) {
                // The timer drives the countdown only while the overlay is visible, the player is
                // not paused and the item is unlocked. The map below turns a tick of 3 into 12
                // with a 15 s display, and clamps anything past 15 to -1.
                countdownTimer
            } else {
                // Emits nothing in every other case, and switchMap drops any running timer.
                Publishers.never()
            }
        }
        .map { seconds -> max(displayDurationSeconds - seconds, -1L) }
        .distinctUntilChanged()

    /**
     * Because remainingSeconds is clamped at -1 and deduplicated, ticks 16 and 17 both map to -1,
     * so this fires once each time the countdown runs out.
     */
    private val countdownEnded = remainingSeconds.filter { it < 0L }

    /**
     * Shares the same streams with the view model; hidden is simply the inverse of overlay
     * visibility.
     */
    override val viewModel: JasperUpNextMinimizedPlayerOverlayViewModel = UpNextMinimizedPlayerOverlayViewModelImpl(
        i18N = i18N,
        context = context,
        actionDelegate = actionDelegate,
        contentItem = upNextItems,
        isOverlayVisible = isOverlayVisible,
        remainingTimeInSeconds = remainingSeconds,
        onExitAction = ::onExitAction,
        onPlayAction = ::onPlayAction,
        minimizedPlayer = minimizedPlayer,
    ).apply {
        hidden = isOverlayVisible.reverse()
    }

    /**
     * Adds a condition to the base class's initial visibility check that depends on the up-next
     * display type.
     */
    override fun isInitialOverlayVisibleAdditionalConditions(cancellableManager: CancellableManager): Promise<Boolean> =
        Promise.from(
            context.upNextDisplayType.safeCombine(
                upNextItems,
                context.player.currentTimestamp,
                context.player.contentDuration.filterNotNull { it.value }
            ),
            cancellableManager
        ).onSuccessReturn { (upNextDisplayType, upNextItems, currentTimestamp, contentDuration) ->
            when (upNextDisplayType) {
                // For example, with a duration of 600000 ms, a timestamp of 596000 is past 595000,
                // so the result is false unless the item is locked.
                JasperUpNextDisplayType.ENABLED_WITH_UI_WITHOUT_END_SCREEN -> {
                    // Not shown within the last five seconds of the content unless the item is locked
                    Promise.resolve(
                        !(
                            currentTimestamp.inWholeMilliseconds > contentDuration.inWholeMilliseconds - 5000 &&
                                !upNextItems.item.isLocked
                            )
                    )
                }

                // Always allowed with the full UI; every other display type blocks the overlay.
                JasperUpNextDisplayType.ENABLED_WITH_UI -> Promise.resolve(true)
                else -> Promise.resolve(false)
            }
        }

    /**
     * The base monitoring gets startOffset before the countdown subscriptions are added, and the
     * cancellable is renewed last.
     */
    override fun startMonitoring(cancellableManager: CancellableManager) {
        super.startMonitoring(startOffset, cancellableManager)
        handelCountdownEnds(cancellableManager)
        resetTimerWhenOutsideOfThreshold(cancellableManager)
        monitorThreshHold(cancellableManager)
        renewCancellable(cancellableManager)
    }

    /**
     * On each countdown end, reads the current rejection flag and item once. It plays only when
     * the item was not rejected and has a content id, tagging the session as coming from up next.
     */
    private fun handelCountdownEnds(cancellableManager: CancellableManager) {
        countdownEnded.subscribe(cancellableManager) {
            Promise.from(hasBeenRejected.safeCombine(upNextItems), cancellableManager)
                .onSuccess { (hasBeenRejected, upNextItem) ->
                    if (hasBeenRejected.not()) {
                        upNextItem.item.contentId?.let { upNextContentId -> onPlayAction(upNextContentId, JasperPlaybackSessionContextComingFrom.UP_NEXT) }
                    }
                }
        }
    }

    /**
     * Only changes in threshold membership pass through. Leaving the zone sets the timer to 0, so
     * the next entry counts down from the full duration.
     */
    private fun resetTimerWhenOutsideOfThreshold(cancellableManager: CancellableManager) {
        isCurrentlyInThresholdZone
            .distinctUntilChanged()
            .subscribe(cancellableManager) { isInThreshHold ->
                if (isInThreshHold.not()) {
                    countdownTimer.setValue(0L)
                }
            }
    }

    override fun handleUserInteraction(type: MinimizedPlayerUserInteractionType) {
        when (type) {
            MinimizedPlayerUserInteractionType.BACK -> Unit
            MinimizedPlayerUserInteractionType.EXIT -> Unit
            MinimizedPlayerUserInteractionType.PLAY -> Unit
        }
    }

    /**
     * Swaps in a new provider and manager, and adds the provider to the caller's manager so that
     * it shares that manager's lifetime.
     */
    private fun renewCancellable(cancellableManager: CancellableManager) {
        cancellableManagerProvider = CancellableManagerProvider()
        this@UpNextMinimizedPlayerOverlayComponentImpl.cancellableManager = cancellableManagerProvider.cancelPreviousAndCreate()
        cancellableManager.add(cancellableManagerProvider)
    }
}
