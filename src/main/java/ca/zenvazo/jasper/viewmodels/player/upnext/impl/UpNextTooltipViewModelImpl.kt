/*
 * Builds the title label for an up-next tooltip and hands the rest of the tooltip's state to the
 * base view model, which receives the same metadata, thumbnail flag and image provider. The title
 * text follows upNextRequiresSignIn, a publisher that defaults to a constant false. Unless a
 * caller supplies a different publisher, the label therefore always shows the next-content text.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextTooltipViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class UpNextTooltipViewModelImpl(
    i18N: I18N,
    upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
    shouldDisplayThumbnail: Boolean = true,
    private val upNextRequiresSignIn: Publisher<Boolean> = just(false),
    brandImageFlowProvider: JasperImageFlowProvider
) : UpNextBaseViewModelImpl(i18N, upNextMetadata, shouldDisplayThumbnail, brandImageFlowProvider), JasperUpNextTooltipViewModel {
    override val upNextTitleLabel: MutableLabelViewModel = label {
        // Each Boolean emission picks one translation key, so the label changes whenever the
        // sign-in requirement changes.
        text = upNextRequiresSignIn.map { isSignInRequired ->
            if (isSignInRequired) {
                i18N.get(JasperKWordTranslation.UP_NEXT_SIGN_IN_TO_WATCH)
            } else {
                i18N.get(JasperKWordTranslation.TOOLTIP_NEXT_CONTENT)
            }
        }
    }
}
