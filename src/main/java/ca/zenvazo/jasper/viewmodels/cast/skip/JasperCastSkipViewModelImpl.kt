/*
 * Turns the cast remote's skip items into a skip-button view model. Each active item is mapped to
 * a translated recap or intro message, which feeds both the visible label and the accessibility
 * label. The button image is fixed, accessibility follows the inverse of the custom hidden
 * publisher, and the action asks the remote use case to skip the break.
 */
package ca.zenvazo.jasper.viewmodels.cast.skip

import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

internal class JasperCastSkipViewModelImpl(
    i18N: I18N,
    castRemoteUseCase: JasperCastRemoteUseCase,
    override val customHiddenPublisher: Publisher<Boolean>
) : MutableViewModel(), JasperCastSkipViewModel {
    /**
     * Inactive items are filtered out and produce no emission, while null or unrecognized messages
     * become an empty string. shared() lets both subscribers reuse one upstream mapping.
     */
    private val skipMessage =
        castRemoteUseCase
            .skipItem
            .filter { skipItem -> skipItem.isActive }
            .map { skipItem ->
                // Skip messages are matched case-insensitively
                when (skipItem.skipMessage?.lowercase()) {
                    "skiprecap" -> i18N[JasperKWordTranslation.SKIP_RECAP]
                    "skipintro" -> i18N[JasperKWordTranslation.SKIP_INTRO]
                    else -> ""
                }
            }
            .shared()

    override val messageLabel: MutableLabelViewModel = label {
        text = skipMessage
    }
    override val skipImage: MutableImageViewModel = image(JasperImageResource.SKIP_BREAKS_BUTTON)

    /**
     * The element is exposed to accessibility only while customHiddenPublisher emits false.
     */
    override var isAccessibilityElement: Publisher<Boolean> = customHiddenPublisher.reverse()
    override var accessibilityLabel: Publisher<String> = skipMessage
    /**
     * A single action is emitted, and each trigger calls skipBreak() on the use case.
     */
    override var action: Publisher<ViewModelAction> =
        just(ViewModelAction { castRemoteUseCase.skipBreak() })
}
