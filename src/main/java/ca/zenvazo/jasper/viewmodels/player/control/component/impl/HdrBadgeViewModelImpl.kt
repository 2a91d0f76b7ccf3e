/*
 * Derives an HDR badge for the player controls from the selected video track. Dolby Vision and
 * HDR10 each map to their own image and translated accessibility label. Any other or null track
 * yields no image, an empty label and a hidden badge. Accessibility and the mobile separator are
 * combined from the hidden stream, so they follow the same track changes.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.player.models.tracks.JasperColorResolution
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.component.HdrBadgeViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import org.reactivestreams.Publisher

internal class HdrBadgeViewModelImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>
) : MutableImageViewModel({ _, _ ->
    korePlayerProperties.selectedVideoTrack.map { videoTrack ->
        SimpleImageFlow(
            imageResource = when (videoTrack?.colorResolution) {
                JasperColorResolution.DOLBY_VISION -> JasperImageResource.DOLBY_VISION_BADGE
                JasperColorResolution.HDR10 -> JasperImageResource.HDR10_BADGE
                else -> null
            }
        )
    }
}), HdrBadgeViewModel {
    // The badge is only shown for HDR color resolutions
    override var hidden: Publisher<Boolean> = korePlayerProperties.selectedVideoTrack.map {
        when (it?.colorResolution) {
            JasperColorResolution.DOLBY_VISION, JasperColorResolution.HDR10 -> false
            else -> true
        }
    }

    override var accessibilityLabel: Publisher<String> = korePlayerProperties.selectedVideoTrack.map {
        when (it?.colorResolution) {
            JasperColorResolution.DOLBY_VISION -> i18n.get(JasperKWordTranslation.ACCESSIBILITY_DOLBY_VISION_BADGE)
            JasperColorResolution.HDR10 -> i18n.get(JasperKWordTranslation.ACCESSIBILITY_HDR10_BADGE)
            else -> ""
        }
    }

    // The badge is focusable only when the caller allows accessibility and the badge is visible;
    // for example, accessible true with an SDR track gives false.
    override var isAccessibilityElement: Publisher<Boolean> = shouldBeAccessible.safeCombine(hidden).map { (accessible, hidden) ->
        accessible && !hidden
    }

    override val isSeparatorVisibleMobile: Publisher<Boolean> = korePlayerProperties.isLive.safeCombine(
        hidden
    ).map { (isLive, hidden) ->
        isLive == false && !hidden
    }
}
