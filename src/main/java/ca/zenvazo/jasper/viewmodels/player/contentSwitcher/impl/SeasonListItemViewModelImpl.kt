/*
 * Builds one row of the season picker from a single season. The row holds a check icon, a label
 * made of a translated prefix and the season number, a tap action that calls the given callback,
 * and the season id as its comparable id. Every property is a one-value publisher fixed at
 * construction, so the selection look (icon and colour) never changes on an existing row. A change
 * of selection needs new rows, which the overlay builds on each selected-season emission.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.api.model.JasperSeason
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperSeasonListItemViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
internal class SeasonListItemViewModelImpl(i18n: I18N, season: JasperSeason, isSelected: Boolean, onSelection: () -> Unit) : MutableListItemViewModel(), JasperSeasonListItemViewModel {
    /**
     * hidden is the negation of isSelected, so the check icon shows only on the selected row and
     * stays hidden on all others.
     */
    override val selectedIcon: MutableImageViewModel = image(JasperImageResource.SETTINGS_SELECTED_OPTION_ICON).apply { hidden = (!isSelected).just() }
    /**
     * The label builder passes the new label as this, and configureSeasonLabel sets its text and
     * colour once from the arguments.
     */
    override val seasonName: MutableLabelViewModel = label { configureSeasonLabel(i18n, season, isSelected, this) }
    /**
     * Tapping only calls onSelection; the row does not mark itself selected, since its look is
     * fixed at construction.
     */
    override var action: Publisher<ViewModelAction> = ViewModelAction { onSelection() }.just()
    /**
     * The overlay falls back to the first row's comparableId when no season is selected.
     */
    override var comparableId: String = season.id

    private fun configureSeasonLabel(i18n: I18N, season: JasperSeason, isSelected: Boolean, label: MutableLabelViewModel) {
        // For season number 3 the text is the translated prefix, a space, then 3.
        label.text = (i18n.get(JasperKWordTranslation.CONTENT_SWITCHER_SEASON_PREFIX) + " " + season.number).just()
        // The selected row gets white text and every other row gets gray.
        label.textColor = StateSelector(if (isSelected) JasperColors.white else JasperColors.gray).just()
    }
}
