/*
 * Builds the skip-break control shown while casting: a label with a localized skip message, a skip
 * image, and a tap action that calls skipBreak on the cast remote use case. The message comes from
 * the use case's skip items. Inactive items are dropped, and each active item is mapped to its
 * translation. The resulting publisher is shared, so the label text and the accessibility label
 * read one upstream. The view is exposed to accessibility only while customHiddenPublisher is
 * false.
 */
package ca.zenvazo.jasper.viewmodels.cast.skip

import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.i18n.get
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.JasperCastSkipItem
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label

import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
public class CastSkipViewModelImpl(
    dynamicI18N: JasperDynamicI18N,
    castRemoteUseCase: JasperCastRemoteUseCase,
    override val customHiddenPublisher: Publisher<Boolean>
) : MutableViewModel(), JasperCastSkipViewModel {
    /**
     * Inactive items emit nothing. switchMap lets each newer active item replace the previous
     * item's translation stream.
     */
    private val skipMessage: Publisher<String> = castRemoteUseCase.skipItem
        .filter(::isSkipItemActive)
        .switchMap {
            dynamicI18N.skipMessagePublisher(it)
        }
        .shared()

    override val messageLabel: MutableLabelViewModel = label {
        text = skipMessage
    }

    override val skipImage: MutableImageViewModel = image(JasperImageResource.SKIP_BREAKS_BUTTON)

    /**
     * reverse inverts the flag, so true (hidden) from customHiddenPublisher makes the element
     * inaccessible.
     */
    override var isAccessibilityElement: Publisher<Boolean> = customHiddenPublisher.reverse()
    override var accessibilityLabel: Publisher<String> = skipMessage

    override var action: Publisher<ViewModelAction> = just(
        ViewModelAction { onSkipAction(castRemoteUseCase, it) }
    )

    /**
     * The action argument is ignored. Every tap simply asks the remote to skip the current break.
     */
    private fun onSkipAction(castRemoteUseCase: JasperCastRemoteUseCase, any: Any?) {
        castRemoteUseCase.skipBreak()
    }

    private fun isSkipItemActive(skipItem: JasperCastSkipItem): Boolean {
        return skipItem.isActive
    }

    /**
     * Matching is case-insensitive, so "SkipIntro" lowercases to "skipintro" and selects
     * SKIP_INTRO. A null message, or any other value, yields a publisher of the empty string.
     */
    private fun JasperDynamicI18N.skipMessagePublisher(skipItem: JasperCastSkipItem): Publisher<String> {
        return when (skipItem.skipMessage?.lowercase()) {
            "skiprecap" -> this.i18N.get(JasperKWordTranslation.SKIP_RECAP)
            "skipintro" -> this.i18N.get(JasperKWordTranslation.SKIP_INTRO)
            else -> just("")
        }
    }
}
