/*
 * Builds the view model for the player's content switcher overlay by combining streams for the
 * playing content id, the content list, the selected season and the UI language. It produces list
 * item view models, a title, a season label, the index of the playing item and a hidden flag. A
 * shared accessibilityEnabled subject turns off accessibility for the season label container and
 * the close button while the season overlay is shown. The weakly held navigation delegate shows
 * and hides that overlay. Picking a content item reports its id and then closes the overlay.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl

import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.api.model.JasperSeason
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.safeCombineDataState
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayNavigationDelegate
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperTvContentSwitcherSelectedItemAlignment
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class ContentSwitcherOverlayViewModelImpl(
    i18n: I18N,
    upsellingEnabledForLive: Publisher<Boolean>,
    upsellingEnabledForVod: Publisher<Boolean>,
    currentlyPlayingContentId: Publisher<DataState<String, Throwable>>,
    selectedSeason: Publisher<JasperOptional<JasperSeason>>,
    seasonList: Publisher<DataState<List<JasperSeason>, Throwable>>,
    contentList: Publisher<DataState<List<JasperContent>, Throwable>>,
    isAuthenticated: Publisher<Boolean>,
    isFloating: Publisher<Boolean>,
    brandImageFlowProvider: JasperImageFlowProvider,
    onSeasonSelection: (JasperSeason) -> Unit,
    val onContentSelection: (String) -> Unit,
    override val openOverlayAction: () -> Unit,
    override val closeOverlayAction: () -> Unit,
    handleNavigationToSubscription: (String) -> Unit,
    platform: JasperPlatform,
    translationLanguage: Publisher<JasperUILanguage>,
    override val shouldDisableAnimations: Boolean,
    val isLive: Publisher<Boolean>
) : MutableViewModel(), JasperContentSwitcherOverlayViewModel {

    // Turned off while the season overlay is shown
    private val accessibilityEnabled: BehaviorSubject<Boolean> = Publishers.behaviorSubject(true)

    /**
     * Triggering the overlay itself closes it, the same as the close button.
     */
    override var action: Publisher<ViewModelAction> = just(ViewModelAction { onCloseAction() })

    override val title: LabelViewModel = label {
        accessibilityElement = just(false)
        // switchMap drops the season subscription whenever isLive becomes true, so live content
        // always shows the fixed on-air text. Otherwise the title is the season prefix followed by
        // the season number, or an empty string when no season is selected.
        text = isLive.switchMap { live ->
            if (live) {
                just(i18n.get(JasperKWordTranslation.LIVE_CONTENT_SWITCHER_ON_AIR_NOW))
            } else {
                selectedSeason.map { season ->
                    season.value?.let { value ->
                        "${i18n.get(JasperKWordTranslation.CONTENT_SWITCHER_SEASON_PREFIX)} ${value.number}"
                    } ?: ""
                }
            }
        }
    }

    override val currentSeasonLabel = label {
        // The companion helper also hides this label whenever its text is blank, so it disappears
        // when no season is selected.
        configureCurrentSeasonLabel(selectedSeason, i18n, this)
    }

    /**
     * This container carries the season label's accessibility text and hint. Its
     * accessibilityElement follows accessibilityEnabled, so screen readers skip it while the
     * season overlay is open.
     */
    override val currentSeasonLabelContainer = MutableViewModel().apply {
        accessibilityElement = accessibilityEnabled
        accessibilityLabel = currentSeasonLabel.text
        accessibilityHint = just(
            ViewModelAccessibilityHint(i18n.get(JasperKWordTranslation.ACCESSIBILITY_CHOOSE_SEASON_BUTTON))
        )

        // Activating the container opens the season overlay and disables accessibility here and on
        // the close button.
        action = just(ViewModelAction { showSeasonsAction() })
    }

    /**
     * The first callback handles a season pick: it reports the season, hides the season overlay
     * and restores accessibility. The second callback handles dismissal without a pick.
     */
    override val seasonOverlayViewModel: SeasonOverlayViewModelImpl = SeasonOverlayViewModelImpl(
        i18n,
        selectedSeason,
        seasonList,
        { season ->
            onSeasonSelection(season)
            // The delegate is held weakly and may be null; accessibility is still re-enabled on
            // the next line in that case.
            contentSwitcherOverlayNavigationDelegate?.hideSeasons()
            accessibilityEnabled.value = true
        },
        { hideSeasonsAction() }
    )

    /**
     * safeCombineDataState merges the playing id and the content list into one DataState, which is
     * then paired with the language. Every emission rebuilds all item view models, and an item
     * counts as playing when its id equals the current id.
     */
    private val contentListItems: Publisher<DataState<List<JasperContentSwitcherListItemViewModel>, Throwable>> =
        safeCombine(
            safeCombineDataState(currentlyPlayingContentId, contentList),
            translationLanguage
        ).map { (dataState, language) ->
            dataState.mapData { (currentlyPlayingId, contents) ->
                contents.map<JasperContent, JasperContentSwitcherListItemViewModel> { contentItem ->
                    if (contentItem.isLive) {
                        // Live items receive the platform, the current language and the live
                        // upselling flag. VOD items receive the VOD flag and no language.
                        LiveContentSwitcherListItemViewModelImpl(
                            i18n,
                            contentItem,
                            currentlyPlayingId == contentItem.id,
                            platform,
                            language,
                            upsellingEnabledForLive,
                            isAuthenticated,
                            brandImageFlowProvider,
                            ::onContentSelectionAction,
                            handleNavigationToSubscription
                        )
                    } else {
                        VodContentSwitcherListItemViewModelImpl(
                            i18n,
                            contentItem,
                            currentlyPlayingId == contentItem.id,
                            upsellingEnabledForVod,
                            isAuthenticated,
                            brandImageFlowProvider,
                            ::onContentSelectionAction,
                            handleNavigationToSubscription,
                            platform
                        )
                    }
                }
            }
        }.distinctUntilChanged()

    override val contentList: MutableListViewModel<JasperContentSwitcherListItemViewModel> =
        MutableListViewModel<JasperContentSwitcherListItemViewModel>().apply {
            // Any state other than Data becomes an empty list, so the list is cleared rather than
            // keeping stale items. shared() lets the list and the TV hidden flag below use one
            // upstream subscription.
            elements = contentListItems.map { dataState ->
                if (dataState is DataState.Data) {
                    dataState.value
                } else {
                    emptyList()
                }
            }.shared()
        }

    /**
     * On TV the overlay hides when there are no items; elsewhere it hides whenever the player is
     * floating.
     */
    override var hidden: Publisher<Boolean> = if (platform.isTv) {
        this.contentList.elements.map {
            isEmptyList(it)
        }
    } else {
        isFloating
    }

    /**
     * This is computed from the raw id and list streams rather than the built items. Example: with
     * contents [a, b, c] and b playing the index is 1; with d playing, or with no list value, it
     * is -1.
     */
    override val currentContentIndex: Publisher<Int> =
        safeCombine(
            currentlyPlayingContentId.map(::optionalContentId),
            contentList.map(::optionalContentList)
        )
            .map(::indexOfCurrentContent)
            .distinctUntilChanged()

    override val closeButton: MutableButtonViewModel = button {
        accessibilityElement = accessibilityEnabled
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_CLOSE_CONTENT_SWITCHER_BUTTON))
        action = just(ViewModelAction { onCloseButtonAction() })
        imageResource = just(
            StateSelector(
                JasperImageResource.CLOSE_BUTTON,
                JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED
            )
        )
    }

    /**
     * The delegate is held weakly so this view model does not keep it alive; it is null until
     * assigned.
     */
    override var contentSwitcherOverlayNavigationDelegate: JasperContentSwitcherOverlayNavigationDelegate? by weakAtomicReference()

    /**
     * Live lists center the selected item on TV, while VOD lists align it to the left.
     */
    override val tvListItemAlignment: Publisher<JasperTvContentSwitcherSelectedItemAlignment?> =
        isLive.map { live ->
            if (live) {
                JasperTvContentSwitcherSelectedItemAlignment.CENTER
            } else {
                JasperTvContentSwitcherSelectedItemAlignment.LEFT
            }
        }

    private fun isEmptyList(list: List<JasperContentSwitcherListItemViewModel>) = list.isEmpty()

    private fun onCloseAction() {
        closeOverlayAction()
    }

    /**
     * The id is reported before the overlay closes, so the selection is handled while the overlay
     * still exists.
     */
    private fun onContentSelectionAction(contentId: String) {
        onContentSelection(contentId)
        closeOverlayAction()
    }

    private fun onCloseButtonAction() {
        closeOverlayAction()
    }

    /**
     * The delegate call is skipped when it is null, but accessibility is disabled regardless.
     */
    private fun showSeasonsAction() {
        contentSwitcherOverlayNavigationDelegate?.showSeasons()
        accessibilityEnabled.value = false
    }

    private fun hideSeasonsAction() {
        contentSwitcherOverlayNavigationDelegate?.hideSeasons()
        accessibilityEnabled.value = true
    }

    companion object {
        private fun optionalContentId(it: DataState<String, Throwable>) =
            JasperOptional(it.value)

        private fun optionalContentList(it: DataState<List<JasperContent>, Throwable>) =
            JasperOptional(it.value)

        /**
         * indexOfFirst gives -1 when no id matches, and the elvis operator gives -1 when the list
         * has no value. A missing playing id is compared as null, so it matches only an item whose
         * id is null.
         */
        private fun indexOfCurrentContent(pair: Pair<JasperOptional<String>, JasperOptional<List<JasperContent>>>): Int {
            val (currentlyPlayingContentId, contents) = pair

            return contents.value?.indexOfFirst {
                it.id == currentlyPlayingContentId.value
            } ?: -1
        }

        private fun configureCurrentSeasonLabel(
            selectedSeason: Publisher<JasperOptional<JasperSeason>>,
            i18n: I18N,
            label: MutableLabelViewModel
        ) {
            with(label) {
                accessibilityElement = just(false)
                // A missing season maps to an empty string through orEmpty, which the hidden
                // mapping below treats as blank.
                text = selectedSeason.map { season ->
                    season.value ?.let { value ->
                        "${i18n.get(JasperKWordTranslation.CONTENT_SWITCHER_SEASON_PREFIX)} ${value.number}".toString()
                    }.orEmpty()
                }
                hidden = text.map {
                    it.isBlank()
                }
            }
        }
    }
}
