package ca.zenvazo.jasper.viewmodels.player.breaks

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class JasperSkipBreaksButtonViewModelImpl(private val i18n: I18N,
                                          useShortText: Publisher<Boolean>,
                                          skipAction: Publisher<ViewModelAction>,
                                          skipMessage: Publisher<String>,
                                          accessibilityElement: Publisher<Boolean>) : MutableViewModel(), JasperSkipBreaksButtonViewModel {
    override val label: MutableLabelViewModel = label {
        // Short text replaces the message with a fixed translation; otherwise the label follows
        // skipMessage. distinctUntilChanged drops repeats, such as the same text arriving again
        // after the flag toggles.
        text = useShortText.switchMap { shortText ->
            if (shortText) just(i18n[JasperKWordTranslation.SKIP_BREAK]) else skipMessage
        }.distinctUntilChanged()
    }

    override val image: MutableImageViewModel = image(JasperImageResource.SKIP_BREAKS_BUTTON)

    override var action: Publisher<ViewModelAction> = skipAction

    /**
     * The flag is inverted, so the button is an accessibility element only while the given flag is
     * false.
     */
    override var isAccessibilityElement: Publisher<Boolean> = accessibilityElement.reverse()

    /**
     * Accessibility always gets the full message, even when the visible label is shortened.
     */
    override var accessibilityLabel: Publisher<String> = skipMessage
}
