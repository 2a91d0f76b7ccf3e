/*
 * Sets the language tooltip label to localized text. The text is fetched once from I18N at invoke
 * time and published as a fixed value, so later changes are not picked up.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel

internal class LanguageTooltipBinder(
    private val i18n: I18N
) : (MutableLabelViewModel) -> Unit {
    override fun invoke(label: MutableLabelViewModel) {
        configureTooltip(label)
    }

    private fun configureTooltip(label: MutableLabelViewModel) {
        label.text = just(i18n.get(JasperKWordTranslation.TOOLTIP_LANGUAGES))
    }
}
