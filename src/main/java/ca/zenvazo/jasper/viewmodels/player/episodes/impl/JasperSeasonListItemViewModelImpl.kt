/*
 * Builds the view model for one row of a season picker: a checkmark icon and a season label, both
 * styled from a fixed selected flag. Every value is wrapped once with just at construction, so a
 * change in selection needs a new item instead of an update to this one.
 */
package ca.zenvazo.jasper.viewmodels.player.episodes.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.api.capi.models.JasperSeason
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.episodes.JasperSeasonListItemViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

class JasperSeasonListItemViewModelImpl(
    i18n: I18N,
    season: JasperSeason,
    isSelected: Boolean,
    onSelection: () -> Unit
) : MutableListItemViewModel(), JasperSeasonListItemViewModel {

    override val selectedIcon: MutableImageViewModel

    override val seasonName: MutableLabelViewModel

    /**
     * Each time the row's action is run, it calls onSelection; the row does not change its own
     * selected state.
     */
    override var action: Publisher<ViewModelAction> = just(ViewModelAction { onSelection() })

    /**
     * The season id serves as the row identity, and the overlay's selectedSeasonId fallback reads
     * it from the first row.
     */
    override var comparableId: String = season.id

    init {
        selectedIcon = image(JasperImageResource.SETTINGS_SELECTED_OPTION_ICON).apply {
            // The icon is visible only when isSelected is true.
            hidden = just(isSelected.not())
        }
        seasonName = label {
            // The localized prefix, a space and the season number are joined; a prefix P and
            // number 2 give "P 2".
            text = just("${i18n[JasperKWordTranslation.EPISODE_SELECTOR_SEASON_PREFIX]} ${season.number}")
            // Selected rows are white and others gray, set only for the normal state.
            textColor =
                just(StateSelector(normal = if (isSelected) JasperColors.white else JasperColors.gray))
        }
    }
}
