/*
 * Builds the skip-break view model for non-TV players. It filters the current break stream to
 * active breaks, maps each one to a translated intro or recap label, and shares the result among
 * subscribers. The skip action and that label feed a button view model, whose visibility is the
 * negation of hidden. Invoking the action calls the inherited skipBreak.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks.impl

import ca.zenvazo.jasper.api.model.JasperBreak
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
internal class SkipBreaksViewModelImpl(
    private val currentBreak: Publisher<JasperBreak>,
    override var hidden: Publisher<Boolean>,
    private val i18n: I18N,
    useShortText: Publisher<Boolean>,
    seekAction: (JasperBreak) -> Unit
) : BaseSkipBreaksViewModel(currentBreak, seekAction), JasperSkipBreaksViewModel {
    override val skipAction: Publisher<ViewModelAction> = just(ViewModelAction(::performSkip))
    override val skipMessage: Publisher<String> = createSkipMessage()
    /**
     * skipAction and skipMessage are declared above this line, so they are already initialized
     * when they are passed here. hidden.reverse() gives the button a flag that is true when it
     * should show.
     */
    override val skipButton: JasperSkipBreaksButtonViewModel = SkipBreaksButtonViewModelImpl(
        i18n,
        useShortText,
        skipAction,
        skipMessage,
        hidden.reverse()
    )

    /**
     * No label is emitted for JasperBreak.inactive. shared() lets every subscriber of skipMessage
     * reuse one upstream subscription instead of each running its own filter and map.
     */
    private fun createSkipMessage() = currentBreak.filter(::isActiveBreak).map(::translateSkipLabel).shared()

    private fun isActiveBreak(it: JasperBreak) = it != JasperBreak.inactive

    /**
     * The when has no else branch, so a new break type fails to compile until it is given a label
     * here.
     */
    private fun translateSkipLabel(it: JasperBreak): String =
        when (it.type) {
            JasperBreak.Type.INTRO -> i18n.get(JasperKWordTranslation.SKIP_INTRO)
            JasperBreak.Type.RECAP -> i18n.get(JasperKWordTranslation.SKIP_RECAP)
        }

    private fun performSkip(@Suppress("UNUSED_PARAMETER") action: Any?) = skipBreak()
}
