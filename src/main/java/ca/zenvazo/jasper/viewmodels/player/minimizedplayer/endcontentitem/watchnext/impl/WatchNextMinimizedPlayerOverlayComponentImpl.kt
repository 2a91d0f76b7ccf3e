/*
 * Drives the watch-next overlay of the minimized player by filtering watch-next recommendations
 * from the incoming content items and tracking a selected index and item. Index and item live in
 * behavior subjects: the navigation callbacks change both, and a subscription re-derives the item
 * whenever the list or index emits. Selection, visibility reporting and index resets only happen
 * after startMonitoring. That method also hands the base class a threshold computed from metadata
 * and duration. Interactions and displays are sent to the context's user interaction monitor as
 * pairs of the playing item and the recommended item.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.impl

import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayContext
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlayContentItem
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlayContentItems
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.JasperWatchNextMinimizedPlayerOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.WatchNextMinimizedPlayerOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.impl.BaseMinimizedPlayerOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.impl.MinimizedPlayerUserInteractionType

import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

@Instrumented
internal class WatchNextMinimizedPlayerOverlayComponentImpl(
    i18N: I18N,
    contentItems: Publisher<MinimizedPlayerOverlayContentItems>,
    private val context: MinimizedPlayerOverlayContext,
    actionDelegate: MinimizedPlayerOverlayActionDelegate
) :
    BaseMinimizedPlayerOverlayComponentImpl(i18N, context, actionDelegate),
    WatchNextMinimizedPlayerOverlayComponent {
    /**
     * Shared so canNavigate, the selection subscription and the index callbacks reuse one filtered
     * upstream instead of each running the filter.
     */
    private val watchNextItems = contentItems.map { filterWatchNextItems(it) }.shared()
    /**
     * Selected position in watchNextItems; starts at 0 and is set back to 0 each time the overlay
     * becomes visible.
     */
    private val index = Publishers.behaviorSubject(0)

    /**
     * Holds null until a list and index produce a selection or a navigation callback sets one.
     */
    private val currentItem = Publishers.behaviorSubject<MinimizedPlayerOverlayContentItem.WatchNext>(null)

    /**
     * True only with two or more watch-next items; distinctUntilChanged stops repeated list
     * updates from re-emitting the same flag.
     */
    private val canNavigate = watchNextItems.map { hasMultipleItems(it) }.distinctUntilChanged()
    
    /**
     * The view model reads the selection from currentItem and calls back into this class for
     * navigation, exit and play.
     */
    override val viewModel: JasperWatchNextMinimizedPlayerOverlayViewModel =
        WatchNextMinimizedPlayerOverlayViewModelImpl(
            i18N = i18N,
            context = context,
            actionDelegate = actionDelegate,
            contentItem = currentItem,
            isRecommendedListEnabled = canNavigate,
            isOverlayVisible = isOverlayVisible,

            incrementIndex = ::incrementIndex,
            decrementIndex = ::decrementIndex,
            onExitAction = ::onExitAction,
            onPlayAction = ::onPlayAction,
            minimizedPlayer = minimizedPlayer
        ).apply {
            // hidden is the inverse of isOverlayVisible, so the view model is hidden whenever the
            // overlay is not shown.
            hidden = isOverlayVisible.reverse()
        }

    /**
     * Point in the content where the threshold falls: the duration minus the metadata offset in
     * seconds. For example, 30:00 with an offset of 20 gives 29:40. Emits only once both a data
     * metadata value and a non-null duration have arrived.
     */
    private val remainingTimeThreshold = context.player.contentMetadata.filterIsData()
        .safeCombine(context.player.contentDuration.filterNotNull { it.contentDuration() })
        .map { (metadata, duration) ->
            val contentMetadata = metadata.value
            // Defaults to 15 seconds before the end of the content when no offset is provided
            contentMetadata.upNextOffsetFromEnd?.let { duration - it.toInt().toDuration(DurationUnit.SECONDS) }
                ?: (duration - 15.toDuration(DurationUnit.SECONDS))
        }
    /**
     * Playing item in reporting form; distinctUntilChanged drops consecutive equal items when
     * metadata re-emits.
     */
    private val currentContentItem = context.player.contentMetadata
        .filterIsData()
        .map { metadata ->
            fromContentMetadata(metadata.value)
        }
        .distinctUntilChanged()
    /**
     * Selected recommendation in reporting form, re-emitted on every currentItem change.
     */
    private val selectedContentItem = currentItem.map { it.toContentItemFromOverlayItem() }

    /**
     * The base monitoring receives the threshold, and the other subscriptions share the same
     * cancellableManager, so cancelling it stops them all.
     */
    override fun startMonitoring(cancellableManager: CancellableManager) {
        super.startMonitoring(remainingTimeThreshold, cancellableManager)
        monitorThreshHold(cancellableManager)
        subscribeSelection(cancellableManager)
        observeOverlayVisibility(cancellableManager)
    }

    /**
     * Adds no condition beyond the base class's own checks for initial visibility.
     */
    override fun isInitialOverlayVisibleAdditionalConditions(cancellableManager: CancellableManager): Promise<Boolean> =
        Promise.resolve(true)

    /**
     * Waits for both the playing item and the selected item, then reports exactly one event for
     * the given type, carrying that pair.
     */
    override fun handleUserInteraction(type: MinimizedPlayerUserInteractionType) {
        Promise.from(currentContentItem.safeCombine(selectedContentItem)).onSuccess { pair ->
            pair.apply {
                when (type) {
                    MinimizedPlayerUserInteractionType.BACK -> context.userInteractionMonitor.onUserInteraction(
                        userInteraction = UserInteractionFactory.WatchNext.back(
                            currentlyPlayingContentItem = first,
                            recommendationContentItem = second
                        )
                    )
                    MinimizedPlayerUserInteractionType.EXIT -> context.userInteractionMonitor.onUserInteraction(
                        userInteraction = UserInteractionFactory.WatchNext.exit(
                            currentlyPlayingContentItem = first,
                            recommendationContentItem = second
                        )
                    )
                    MinimizedPlayerUserInteractionType.PLAY -> context.userInteractionMonitor.onUserInteraction(
                        userInteraction = UserInteractionFactory.WatchNext.contentStart(
                            currentlyPlayingContentItem = first,
                            recommendationContentItem = second
                        )
                    )
                }
            }
        }
    }

    /**
     * Re-evaluates the selection whenever the list or the index emits, so a new list at an
     * unchanged index picks the new item at that position.
     */
    private fun subscribeSelection(cancellableManager: CancellableManager) {
        watchNextItems.safeCombine(index)
            .subscribe(cancellableManager) { (items, currentIndex) ->
                updateSelectedItem(currentIndex, items)
            }
    }

    /**
     * The first subscription reports a display each time the overlay is visible with a new
     * recommendation, including when navigation changes the selection while it is shown.
     */
    private fun observeOverlayVisibility(cancellableManager: CancellableManager) {
        isOverlayVisible
            .safeCombine(selectedContentItem)
            .distinctUntilChanged()
            .subscribe(cancellableManager) { (isOverlayVisible, recommendedContentItem) ->
                reportDisplayedWhenVisible(isOverlayVisible, recommendedContentItem)
            }

        // Kept as a separate stream so the index resets only on a visibility change, not on every
        // selection change.
        isOverlayVisible
            .distinctUntilChanged()
            .subscribe(cancellableManager) { isVisible ->
                resetIndexWhenVisible(isVisible)
            }
    }

    /**
     * Setting 0 triggers subscribeSelection, which puts the first item back into currentItem when
     * the list is not empty.
     */
    private fun resetIndexWhenVisible(visible: Boolean) {
        if (visible) {
            index.value = 0
        }
    }

    private fun reportDisplayedWhenVisible(
        isOverlayVisible: Boolean,
        recommendedContentItem: UserInteractionFactory.WatchNext.ContentItem
    ) {
        // Emissions while hidden report nothing; the position sent is 1 whatever the current
        // index.
        if (isOverlayVisible) {
            Promise.from(currentContentItem).onSuccess { currentContentItem ->
                context.userInteractionMonitor.onUserInteraction(
                    UserInteractionFactory.WatchNext.recommendationDisplayed(
                        currentlyPlayingContentItem = currentContentItem,
                        recommendationContentItem = recommendedContentItem,
                        position = 1
                    )
                )
            }
        }
    }

    /**
     * Reads the latest list and index once, then advances with wrap-around: with 3 items, index 2
     * becomes (2 + 1) % 3 = 0.
     */
    fun incrementIndex() {
        Promise.from(watchNextItems.safeCombine(index)).onSuccess { (items, currentIndex) ->
            val newIndex = (currentIndex + 1) % items.size
            index.value = newIndex
            // Set directly here and also through subscribeSelection, which derives the same item
            // for the new index.
            currentItem.value = items[newIndex]
        }
    }

    /**
     * With 3 items, index 0 becomes (0 - 1 + 3) % 3 = 2; adding items.size keeps the dividend
     * non-negative.
     */
    fun decrementIndex() {
        Promise.from(watchNextItems.safeCombine(index)).onSuccess { (items, currentIndex) ->
            // Wraps around to the last item when moving back from the first one
            val newIndex = (currentIndex - 1 + items.size) % items.size
            index.value = newIndex
            currentItem.value = items[newIndex]
        }
    }

    private fun updateSelectedItem(
        currentIndex: Int,
        items: List<MinimizedPlayerOverlayContentItem.WatchNext>
    ) {
        // If the list has shrunk below the index, currentItem keeps its previous value instead of
        // throwing.
        if (currentIndex in items.indices) {
            currentItem.value = items[currentIndex]
        }
    }

    private companion object {
        /**
         * Keeps only watch-next entries, in their original order; other item kinds are dropped.
         */
        private fun filterWatchNextItems(
            contentItems: MinimizedPlayerOverlayContentItems
        ): List<MinimizedPlayerOverlayContentItem.WatchNext> =
            contentItems.items.filterIsInstance<MinimizedPlayerOverlayContentItem.WatchNext>()

        private fun hasMultipleItems(items: List<Any>): Boolean = items.size > 1

        /**
         * A missing title or media id becomes an empty string; the content id is copied as is.
         */
        private fun fromContentMetadata(
            metadata: JasperContentMetadata
        ) = UserInteractionFactory.WatchNext.ContentItem(
            contentId = metadata.contentId,
            contentTitle = metadata.mainTitle.orEmpty(),
            mediaId = metadata.mediaId.orEmpty()
        )

        /**
         * Returns the optional's value so that filterNotNull can drop durations that have none.
         */
        private fun JasperOptional<Duration>.contentDuration() = value
        /**
         * Any missing id, title or media id on the recommendation becomes an empty string.
         */
        private fun MinimizedPlayerOverlayContentItem.WatchNext.toContentItemFromOverlayItem() =
            UserInteractionFactory.WatchNext.ContentItem(
                contentId = item.contentId.orEmpty(),
                contentTitle = item.title.orEmpty(),
                mediaId = item.mediaId.orEmpty()
            )
    }
}
