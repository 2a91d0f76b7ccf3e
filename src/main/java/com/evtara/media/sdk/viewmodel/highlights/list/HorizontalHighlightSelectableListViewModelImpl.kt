/*
 * Turns a stream of event video infos into a horizontal list of selectable highlight items and
 * drives a blurred background image from the highlight that is playing. Two shared
 * BehaviorSubjects hold the selection state. playingHighlightIndex feeds each item's selected and
 * previous-selected flags and the background. Tapping an item writes the tapped index to both
 * subjects and then sends an analytics event. The background's URL and visibility come from
 * combining the info list with the playing index, so either stream changing refreshes the image.
 */
package com.evtara.media.sdk.viewmodel.highlights.list

import com.evtara.media.sdk.constants.AnalyticsConst
import com.evtara.media.sdk.helper.viewmodel.dynamicImageFlowProvider
import com.evtara.media.sdk.model.datacrunch.EventVideoInfo
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.viewmodel.components.list
import com.evtara.media.sdk.viewmodel.highlights.item.VideoHighlightSelectableItemViewModel
import com.evtara.media.sdk.viewmodel.highlights.item.VideoHighlightSelectableItemViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class HorizontalHighlightSelectableListViewModelImpl(
    override var comparableId: String,
    override var hidden: Publisher<Boolean>,
    override val playingHighlightIndex: BehaviorSubject<Int>,
    override val mostRecentlySelectedHighlight: BehaviorSubject<Int>,
    private val eventVideoInfos: Publisher<List<EventVideoInfo.Value>>,
    private val isVideoPlaying: Publisher<Boolean>,
    private val analyticsUseCase: AnalyticsUseCase,
    genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    i18N: I18N
) : MutableListItemViewModel(), HorizontalHighlightSelectableListViewModel {

    /**
     * The list is filled by configureList, which maps every emission of eventVideoInfos to a fresh
     * set of item view models.
     */
    override val list: ListViewModel<VideoHighlightSelectableItemViewModel> = list {
        configureList(this@HorizontalHighlightSelectableListViewModelImpl, genericTeamGameStatusUseCase, i18N, this)
    }

    override val blurredBackgroundThumbnail: MutableImageViewModel

    /**
     * Re-emits the thumbnail URL whenever either the video info list or the playing index emits.
     */
    private val thumbnailUrls: Publisher<String> = eventVideoInfos.safeCombine(playingHighlightIndex).map {
        selectedThumbnailUrl(it)
    }

    /**
     * This block must come after thumbnailUrls. Kotlin runs property initializers and init blocks
     * in declaration order, so placed earlier it would read a property that is not yet set.
     */
    init {
        blurredBackgroundThumbnail = MutableImageViewModel(dynamicImageFlowProvider(thumbnailUrls)).apply {
            hidden = playingHighlightIndex.safeCombine(thumbnailUrls).map {
                isBackgroundHidden(it)
            }
        }
    }

    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) {
            return true
        }

        // Compares the eventVideoInfos publishers with equals, not the lists they emit. So two
        // instances match only when their publishers compare equal.
        return other is HorizontalHighlightSelectableListViewModelImpl && eventVideoInfos == other.eventVideoInfos
    }

    companion object {
        /**
         * Hides the background when nothing is playing or no URL was found. For example, an index
         * of -1 hides it, and so does index 2 with an empty URL.
         */
        private fun isBackgroundHidden(pair: Pair<Int, String>) = pair.first < 0 || pair.second.isEmpty()

        private fun selectedThumbnailUrl(pair: Pair<List<EventVideoInfo.Value>, Int>): String {
            // getOrNull turns an out-of-range index into an empty string. With three infos, index
            // 5 or -1 yields "", which isBackgroundHidden then treats as hidden.
            return pair.first.getOrNull(pair.second)?.thumbnailUrl ?: ""
        }

        private fun configureList(
            viewModel: HorizontalHighlightSelectableListViewModelImpl,
            genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
            i18N: I18N,
            list: MutableListViewModel<VideoHighlightSelectableItemViewModel>
        ) {
            with(list) {
                // Reassigns the list's own hidden publisher
                hidden = list.hidden
                elements = viewModel.eventVideoInfos.map {
                    buildItems(viewModel, genericTeamGameStatusUseCase, i18N, it)
                }
            }
        }

        private fun buildItems(
            viewModel: HorizontalHighlightSelectableListViewModelImpl,
            genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
            i18N: I18N,
            eventVideoInfoList: List<EventVideoInfo.Value>
        ): List<VideoHighlightSelectableItemViewModel> {
            // Each item captures its own index. Its flags are separate maps over the same
            // playingHighlightIndex subject, so a single index change updates every item.
            return eventVideoInfoList.mapIndexed { index, value ->
                val action = ViewModelAction { onItemSelected(viewModel, index, value, it) }
                val isVideoPlaying = viewModel.isVideoPlaying
                val isSelected = viewModel.playingHighlightIndex.map {
                    isSelectedIndex(index, it)
                }
                val isPreviousSelected = viewModel.playingHighlightIndex.map {
                    isPreviousIndex(index, it)
                }

                VideoHighlightSelectableItemViewModelImpl(
                    value,
                    genericTeamGameStatusUseCase,
                    action,
                    isVideoPlaying,
                    isSelected,
                    isPreviousSelected,
                    i18N
                )
            }
        }

        private fun onItemSelected(
            viewModel: HorizontalHighlightSelectableListViewModelImpl,
            index: Int,
            value: EventVideoInfo.Value,
            actionContext: Any?
        ) {
            // Both subjects take the tapped index. Only playingHighlightIndex feeds the item flags
            // and the background in this code.
            viewModel.mostRecentlySelectedHighlight.value = index
            viewModel.playingHighlightIndex.value = index
            viewModel.trackHighlightPlay(value.title)
        }

        /**
         * A negative value means no highlight is playing, so no item is selected. With selected =
         * 2, only the item at index 2 returns true.
         */
        private fun isSelectedIndex(index: Int, selected: Int) = selected >= 0 && selected == index

        // True when the playing highlight is the one right before this item
        private fun isPreviousIndex(index: Int, selected: Int) = selected >= 0 && selected == index - 1
    }

    /**
     * Only the highlight title varies between events. Every other argument is a fixed label for
     * the game page highlight player.
     */
    private fun trackHighlightPlay(name: String) {
        analyticsUseCase.onCallToActionClicked(
            "play highlight",
            name,
            "Game Page",
            "other",
            "Game Page Highlight Player",
            AnalyticsConst.AnalyticsPosition.TOP
        )
    }
}
