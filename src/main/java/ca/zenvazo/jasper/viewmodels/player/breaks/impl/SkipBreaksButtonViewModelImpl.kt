/*
 * Builds the phone skip-breaks button with a fixed skip-breaks image, a caller-supplied action and
 * a caller-supplied accessibility flag. Its label text switches between the supplied skip message
 * and a translated short text, depending on useShortText. The accessibility label always follows
 * the full skip message.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksButtonViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class SkipBreaksButtonViewModelImpl(
        private val i18n: I18N,
        useShortText: Publisher<Boolean>,
        override var action: Publisher<ViewModelAction>,
        skipMessage: Publisher<String>,
        override var isAccessibilityElement: Publisher<Boolean>
) : JasperSkipBreaksButtonViewModel, MutableViewModel() {
    override val image: MutableImageViewModel = image(JasperImageResource.SKIP_BREAKS_BUTTON)

    override val label: MutableLabelViewModel = label {
        // switchMap drops the previous source on each useShortText change. When the value is
        // false, the label follows skipMessage; when it is true, it shows the SKIP_BREAK
        // translation. distinctUntilChanged then stops the same text from being emitted twice in a
        // row, for example when the flag flips but the text stays the same.
        text = useShortText.switchMap { isInSkipBreak ->
            when (isInSkipBreak) {
                false -> skipMessage
                else -> just(this@SkipBreaksButtonViewModelImpl.i18n.get(JasperKWordTranslation.SKIP_BREAK))
            }
        }.distinctUntilChanged()
    }

    /**
     * Uses skipMessage even while the visible label shows the short text.
     */
    override var accessibilityLabel = skipMessage
}
