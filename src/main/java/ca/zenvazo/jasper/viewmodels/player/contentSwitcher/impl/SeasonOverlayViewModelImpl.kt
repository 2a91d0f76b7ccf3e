/*
 * Drives the season overlay: a list of season rows, a close button, and the id of the season to
 * highlight. Each selected-season emission switches to the season list stream and maps each loaded
 * list into fresh rows, sorted by season number and flagged against that selection. Loading or
 * error states give an empty row list. selectedSeasonId emits the selected season's id. With no
 * selection it follows the rows and emits the first row's id, or an empty string when there are no
 * rows.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl

import ca.zenvazo.jasper.api.model.JasperSeason
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperSeasonOverlayViewModel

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
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class SeasonOverlayViewModelImpl(
    i18n: I18N, selectedSeason: Publisher<JasperOptional<JasperSeason>>,
    seasonList: Publisher<DataState<List<JasperSeason>, Throwable>>, onSeasonSelection: (JasperSeason) -> Unit,
    closeOverlayAction: () -> Unit
) : MutableViewModel(), JasperSeasonOverlayViewModel {

    /**
     * switchMap drops the mapping built for the previous selection, so only the latest selection's
     * rows are emitted. Each season list update also rebuilds the rows.
     */
    private val listItems: Publisher<DataState<List<ListItemViewModel>, Throwable>> =
        selectedSeason.switchMap { buildSeasonItems(seasonList, i18n, onSeasonSelection, it) }

    override var accessibilityLabel: Publisher<String> = i18n.get(JasperKWordTranslation.ACCESSIBILITY_CONTENT_SWITCHER).just()
    /**
     * Only a Data state reaches the view. Any other state becomes an empty list, which clears the
     * rows.
     */
    override val elements: Publisher<List<ListItemViewModel>> = listItems.map { dataOrEmpty(it) }

    override val closeButton: MutableButtonViewModel = button { configureCloseButton(i18n, closeOverlayAction, this) }
    /**
     * Reads elements, which is initialised above it. When nothing is selected, the highlighted id
     * tracks the current first row.
     */
    override val selectedSeasonId: Publisher<String> = selectedSeason.switchMap { selectedIdOrFirstItemId(it) }

    private fun configureCloseButton(i18n: I18N, closeOverlayAction: () -> Unit, button: MutableButtonViewModel) {
        button.accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_CLOSE_SEASONS_BUTTON).just()
        // The first image is the normal close icon and the second is the highlighted one.
        button.imageResource =
            StateSelector(JasperImageResource.CLOSE_BUTTON, JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED).just()
        button.action = ViewModelAction { closeOverlayAction() }.just()
    }

    private fun dataOrEmpty(dataState: DataState<List<ListItemViewModel>, Throwable>): List<ListItemViewModel> {
        // Any other state yields an empty list.
        return if (dataState is DataState.Data) dataState.value else emptyList()
    }

    private fun buildSeasonItems(seasonList: Publisher<DataState<List<JasperSeason>, Throwable>>, i18n: I18N,
                                 onSeasonSelection: (JasperSeason) -> Unit,
                                 selectedSeason: JasperOptional<JasperSeason>
    ): Publisher<DataState<List<ListItemViewModel>, Throwable>> {
        // mapData changes only the list held inside a Data state. The selection captured here is
        // used for every list this stream emits until the selection changes.
        return seasonList.mapData { list -> createListItems(i18n, selectedSeason, onSeasonSelection, list) }
    }

    private fun createListItems(i18n: I18N, selectedSeason: JasperOptional<JasperSeason>,
                                onSeasonSelection: (JasperSeason) -> Unit, list: List<JasperSeason>) =
        list.sortedBy { it.number }.map { season ->
            SeasonListItemViewModelImpl(
                i18n, season, season.id == selectedSeason.value?.id, { onSeasonSelection(season) }
            )
        }

    private fun selectedIdOrFirstItemId(selectedSeason: JasperOptional<JasperSeason>): Publisher<String> {
        // With a selection present, this emits its id once. Otherwise it follows elements, so the
        // id changes as the row list changes.
        return selectedSeason.value?.let { it.id.just() } ?: run {
            elements.map { firstItemId(it) }
        }
    }

    private fun firstItemId(list: List<ListItemViewModel>): String {
        // An empty row list gives an empty string.
        return list.firstOrNull()?.comparableId ?: ""
    }
}
