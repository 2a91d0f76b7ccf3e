/*
 * Turns the current cast skip item into a localized skip label and wraps it in a skip button view
 * model. The label is the recap or intro translation, or an empty string for any other or missing
 * skip message. The button always uses the long text, calls the injected skipBreak callback when
 * pressed, and is an accessibility element only while hidden emits false.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks.impl

import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.i18n.t
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.JasperCastSkipItem
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksViewModel

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class SkipBreaksCastViewModelImpl(
    dynamicI18N: JasperDynamicI18N,
    currentBreak: Publisher<JasperCastSkipItem>,
    override var hidden: Publisher<Boolean>,
    private val skipBreak: () -> Unit
) : JasperSkipBreaksViewModel, MutableViewModel() {
    private val i18n = dynamicI18N

    /**
     * The match ignores case because of lowercase(). A null skipMessage falls to the empty label,
     * and switchMap drops the previous translation stream whenever a new item arrives.
     */
    override val skipMessage: Publisher<String> = currentBreak.switchMap { item ->
        when (item.skipMessage?.lowercase()) {
            "skiprecap" -> i18n.i18N.t(JasperKWordTranslation.SKIP_RECAP)
            "skipintro" -> i18n.i18N.t(JasperKWordTranslation.SKIP_INTRO)
            else -> "".just()
        }
    }.shared()

    /**
     * The button takes the same skipMessage publisher, so its text follows this view model's
     * label.
     */
    override val skipButton: JasperSkipBreaksButtonViewModel = SkipBreaksButtonViewModelImpl(
        i18n = dynamicI18N,
        useShortText = false.just(),
        action = ViewModelAction(this::onSkipAction).just(),
        skipMessage = skipMessage,
        isAccessibilityElement = hidden.reverse()
    )

    /**
     * The action value is ignored, so any invocation of the button's action triggers skipBreak.
     */
    private fun onSkipAction(value: Any?) {
        skipBreak()
    }
}
