/*
 * Sets the next-content tooltip label to a fixed translated string.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel

internal class NextContentLabelConfigurator(private val i18n: I18N) : (MutableLabelViewModel) -> Unit {
    override fun invoke(label: MutableLabelViewModel) {
        label.updateNextContentLabel()
    }

    /**
     * The text is looked up once, when configured, and wrapped in just.
     */
    private fun MutableLabelViewModel.updateNextContentLabel() {
        text = just(i18n.get(JasperKWordTranslation.TOOLTIP_NEXT_CONTENT))
    }
}
