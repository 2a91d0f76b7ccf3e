/*
 * Builds the player's episode overlay from reactive inputs: the playing content id, the selected
 * season, and the season and episode lists. Episode rows, the current-episode index and the season
 * label come from mapping or combining these publishers, and user actions go back out through the
 * supplied callbacks. The private seasonsHidden subject tracks whether the season overlay is
 * showing. The season label's action sets it false, and both season overlay callbacks set it true,
 * so the label and close button leave accessibility while seasons are open. Moving between the two
 * overlays goes through a weakly held delegate that may be null.
 */
package ca.zenvazo.jasper.viewmodels.player.episodes.impl

import ca.zenvazo.jasper.api.capi.models.JasperEpisodeContent
import ca.zenvazo.jasper.api.capi.models.JasperSeason
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.safeCombineDataState
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.episodes.JasperEpisodeOverlayNavigationDelegate
import ca.zenvazo.jasper.viewmodels.player.episodes.JasperEpisodeOverlayViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class JasperEpisodeOverlayViewModelImpl(
    i18n: I18N,
    currentlyPlayingContentId: Publisher<DataState<String, Throwable>>,
    selectedSeason: Publisher<JasperOptional<JasperSeason>>,
    seasonList: Publisher<DataState<List<JasperSeason>, Throwable>>,
    episodeContentList: Publisher<DataState<List<JasperEpisodeContent>, Throwable>>,
    isAuthenticated: Publisher<Boolean>,
    isFloating: Publisher<Boolean>,
    onSeasonSelection: (JasperSeason) -> Unit,
    onEpisodeSelection: (String) -> Unit,
    closeOverlayAction: () -> Unit
) : MutableViewModel(), JasperEpisodeOverlayViewModel {
    /**
     * Held through a weak reference, so every call uses ?. and does nothing when no delegate is
     * set or it has been released.
     */
    override var episodeOverlayNavigationDelegate: JasperEpisodeOverlayNavigationDelegate? by weakAtomicReference()
    /**
     * The overlay is hidden whenever isFloating emits true.
     */
    override var hidden: Publisher<Boolean> = isFloating

    // True while the season overlay is not shown; drives the accessibility of the overlay elements
    private val seasonsHidden = Publishers.behaviorSubject(true)
    override val currentSeasonLabel = label {
        accessibilityElement = seasonsHidden
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_CHOOSE_SEASON_BUTTON))
        // With no selected season the text is empty, and the hidden binding below then hides the
        // label; season 3 gives the translated prefix, a space, then 3.
        text = selectedSeason.map { season ->
            season.value?.let { "${i18n.get(JasperKWordTranslation.EPISODE_SELECTOR_SEASON_PREFIX)} ${it.number}" } ?: ""
        }
        hidden = text.map { it.isBlank() }
        action = just(ViewModelAction {
            episodeOverlayNavigationDelegate?.showSeasons()
            // Set after asking the delegate to show seasons, so the label and close button stay
            // out of accessibility until the season overlay calls back.
            seasonsHidden.value = false
        })
    }

    /**
     * Both streams are combined, so the rows are rebuilt when either one changes. Each row is
     * marked as playing only when its id equals the current content id.
     */
    private val episodeItems = safeCombineDataState(currentlyPlayingContentId, episodeContentList)
        .mapData { (contentId, episodes) ->
            episodes.map {
                JasperEpisodeListItemViewModelImpl(
                    i18n,
                    it,
                    contentId == it.id,
                    isAuthenticated,
                    { id ->
                        onEpisodeSelection(id)
                        // Picking an episode reports it first and then closes the whole overlay.
                        closeOverlayAction()
                    }
                )
            }
        }

    override val episodeList = MutableListViewModel<ListItemViewModel>().apply {
        // Any state other than Data yields an empty list, so loading or errors show no rows.
        elements = episodeItems.map { dataState ->
            if (dataState is DataState.Data) dataState.value else emptyList()
        }
    }

    /**
     * indexOfFirst yields -1 when the playing id is absent; for example, ids a, b, c with d
     * playing.
     */
    override val currentContentIndex = safeCombineDataState(currentlyPlayingContentId, episodeContentList)
        .mapData { (contentId, episodes) ->
            episodes.indexOfFirst { it.id == contentId }
        }.filterValue()

    override val closeButton = button {
        accessibilityElement = seasonsHidden
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_CLOSE_EPISODES_BUTTON))
        action = just(ViewModelAction {
            closeOverlayAction()
        })
        imageResource = just(
            StateSelector(
                JasperImageResource.CLOSE_BUTTON,
                JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED
            )
        )
    }
    /**
     * Both the selection and the dismissal callbacks hide the season overlay and set seasonsHidden
     * back to true. Only the selection callback forwards the chosen season.
     */
    override val seasonOverlayViewModel = JasperSeasonOverlayViewModelImpl(
        i18n,
        selectedSeason,
        seasonList,
        { season ->
            onSeasonSelection(season)
            episodeOverlayNavigationDelegate?.hideSeasons()
            seasonsHidden.value = true
        },
        {
            episodeOverlayNavigationDelegate?.hideSeasons()
            seasonsHidden.value = true
        }
    )
    /**
     * The overlay's own action closes it, the same as the close button.
     */
    override var action: Publisher<ViewModelAction> = just(ViewModelAction {
        closeOverlayAction()
    })
}
