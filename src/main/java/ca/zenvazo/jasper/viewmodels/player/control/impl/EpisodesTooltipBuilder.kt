/*
 * Binds the episode list tooltip label to its translated text, looked up once at bind time and
 * emitted as a single value.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel

internal class EpisodesTooltipBuilder(
    private val i18n: I18N
) {
    fun bindEpisodeListTooltip(label: MutableLabelViewModel) {
        label.text = i18n.get(JasperKWordTranslation.TOOLTIP_EPISODE_LIST).just()
    }
}
