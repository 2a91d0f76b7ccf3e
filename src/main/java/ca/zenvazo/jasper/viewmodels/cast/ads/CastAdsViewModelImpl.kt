/*
 * Builds the view model for the ad banner on the cast remote, whose label, icon, accessibility
 * text and tap action all derive from the remote use case's ad streams. Whether a skip is allowed
 * decides the text: a translated skip label carrying the number of clips left, or a casting notice
 * otherwise. The same flag hides the call-to-action icon and gates the tap, which skips the ad
 * only when skipping is allowed.
 */
package ca.zenvazo.jasper.viewmodels.cast.ads

import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.i18n.t
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
class CastAdsViewModelImpl(
    dynamicI18N: JasperDynamicI18N,
    private val castRemoteUseCase: JasperCastRemoteUseCase,
    override var hidden: Publisher<Boolean>
) : MutableViewModel(), JasperCastAdsViewModel {

    // Number of ad clips left after the current one, never negative
    private val remainingClips = castRemoteUseCase.adBreakClipIndex
            .safeCombine(castRemoteUseCase.adBreakTotalNumberOfClips)
            .map { (clipIndex, totalClips) -> maxOf(totalClips - (clipIndex + 1), 0) }
            .shared()

    /**
     * switchMap drops the previous text stream whenever skip availability flips, so a stale clip
     * count never outlives a switch to the casting label.
     */
    private val skipText: Publisher<String> = castRemoteUseCase.isSkipAdVisible.switchMap {
        skipLabelFor(dynamicI18N, it)
    }.shared()

    override var accessibilityLabel = skipText
    /**
     * The banner itself is the accessibility element and speaks skipText only while not hidden.
     * The inner label and icon opt out so the text is not exposed twice.
     */
    override var isAccessibilityElement: Publisher<Boolean> = hidden.reverse()
    override val textLabel: MutableLabelViewModel = label {
        isAccessibilityElement = just(false)
        text = skipText
    }

    override val callToActionIcon: MutableImageViewModel = image(JasperImageResource.CALL_TO_ACTION_BUTTON).apply {
        isAccessibilityElement = just(false)
        hidden = castRemoteUseCase.isSkipAdVisible.reverse()
    }

    override var action: Publisher<ViewModelAction> = just(ViewModelAction {
        // Reads skip availability at tap time. The ad is skipped only if the promise resolves
        // true, so taps while skipping is unavailable do nothing.
        val it = Promise.from(castRemoteUseCase.isSkipAdVisible)

        it.onSuccess {
            if (it) {
                castRemoteUseCase.skipAd()
            }
        }
    })

    private fun skipLabelFor(
        dynamicI18N: JasperDynamicI18N,
        canSkipAd: Boolean
    ) =
            if (canSkipAd) {
                remainingClips.switchMap {
                    skipBreakLabel(dynamicI18N, it)
                }
            } else {
                dynamicI18N.i18N.t(JasperKWordTranslation.AD_COUNT_CASTING_LABEL)
            }

    private fun skipBreakLabel(
        dynamicI18N: JasperDynamicI18N,
        remainingClips: Int
    ) =
            dynamicI18N.i18N.t(JasperKWordTranslation.AD_SKIP_BREAK_BUTTON, remainingClips)
}
