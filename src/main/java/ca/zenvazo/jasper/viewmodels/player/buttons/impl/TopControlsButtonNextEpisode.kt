/*
 * The next-episode top control button. The comparable id, up-next tooltip view model,
 * custom-tooltip flag and accessibility role come straight from the constructor. The tooltip text
 * publisher is wrapped in a label view model. upNextTooltipViewModel and
 * shouldShowCustomUpNextTooltip are read-only, while comparableId, accessibilityRole and tooltip
 * remain reassignable vars.
 */
package ca.zenvazo.jasper.viewmodels.player.buttons.impl

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTopControlsButtonNextEpisode
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextTooltipViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@JasperInternalAPI
@Instrumented
internal class TopControlsButtonNextEpisode(
    override var comparableId: String,
    override val upNextTooltipViewModel: JasperUpNextTooltipViewModel,
    override val shouldShowCustomUpNextTooltip: Publisher<Boolean>,
    override var accessibilityRole: Publisher<String>,
    tooltipText: Publisher<String>,
) : MutableButtonListItemViewModel(), JasperTopControlsButtonNextEpisode {
    override var tooltip: LabelViewModel = label { text = tooltipText }
}
