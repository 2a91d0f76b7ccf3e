/*
 * Builds the view model shown while ads play during casting. Its label emits one fixed translated
 * string, and its visibility follows the publisher passed in.
 */
package ca.zenvazo.jasper.viewmodels.cast.ads

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.viewmodels.label

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

import org.reactivestreams.Publisher

internal class JasperCastAdsViewModelImpl(
    i18N: I18N,
    hidden: Publisher<Boolean>
) : MutableViewModel(), JasperCastAdsViewModel {
    override var hidden: Publisher<Boolean> = hidden
    override val textLabel: MutableLabelViewModel = label {
        // Both text and accessibilityLabel use the same single-value publisher, so screen readers
        // announce exactly what is displayed.
        val labelPublisher = just(i18N.t(JasperKWordTranslation.AD_COUNT_CASTING_LABEL))
        text = labelPublisher
        accessibilityLabel = labelPublisher
    }
}
