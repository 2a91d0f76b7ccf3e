/*
 * Combines a selected-season stream and a season-list data state into a reactive overlay that
 * lists seasons, marks the selected one and offers a close button. Whenever the selection or the
 * list emits, every row is rebuilt, so each row's fixed styling matches the current selection.
 * Picking a row goes to onSeasonSelection and closing goes to closeOverlayAction. The overlay
 * keeps no selection state of its own; it only reflects what the selectedSeason stream emits.
 */
package ca.zenvazo.jasper.viewmodels.player.episodes.impl

import ca.zenvazo.jasper.api.capi.models.JasperSeason
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.player.episodes.JasperSeasonOverlayViewModel

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

class JasperSeasonOverlayViewModelImpl(
    i18n: I18N,
    selectedSeason: Publisher<JasperOptional<JasperSeason>>,
    seasonList: Publisher<DataState<List<JasperSeason>, Throwable>>,
    onSeasonSelection: (JasperSeason) -> Unit,
    closeOverlayAction: () -> Unit
) : MutableViewModel(), JasperSeasonOverlayViewModel {
    override var accessibilityLabel: Publisher<String> =
        just(i18n[JasperKWordTranslation.ACCESSIBILITY_EPISODE_SELECTOR])

    /**
     * switchMap drops the previous season-list mapping on each new selection and maps the list
     * again with the new selected id.
     */
    private val listItems = selectedSeason switchMap { selectedSeason ->
        seasonList mapData {
            // Rows follow ascending season number whatever the source order, so numbers 3, 1, 2
            // appear as 1, 2, 3.
            it.sortedBy(JasperSeason::number).map {
                JasperSeasonListItemViewModelImpl(
                    i18n,
                    it,
                    it.id == selectedSeason.value?.id
                ) {
                    // Each row's callback captures its own season, so the caller receives the
                    // exact season that was tapped.
                    onSeasonSelection(it)
                }
            }
        }
    }

    /**
     * While the list is loading or has failed, no rows are shown; only a Data state passes its
     * rows through.
     */
    override val elements: Publisher<List<ListItemViewModel>> = listItems map { dataState ->
        if (dataState is DataState.Data) dataState.value else emptyList()
    }

    override val closeButton: MutableButtonViewModel

    // Falls back to the first listed season when none is selected
    override val selectedSeasonId: Publisher<String> = selectedSeason switchMap {
        if (it.value != null) {
            just(it.value.id)
        } else {
            // With no selection, the id of the first sorted row is used, or an empty string while
            // the list is empty or not yet loaded.
            elements map { list -> list.firstOrNull()?.comparableId ?: "" }
        }
    }

    init {
        closeButton = button {
            accessibilityLabel = just(i18n[JasperKWordTranslation.ACCESSIBILITY_CLOSE_SEASONS_BUTTON])
            imageResource =
                just(
                    StateSelector(
                        normal = JasperImageResource.CLOSE_BUTTON,
                        highlighted = JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED
                    )
                )
            // The close button only runs the callback; it does not change the selected season.
            action = just(ViewModelAction { closeOverlayAction() })
        }
    }
}
