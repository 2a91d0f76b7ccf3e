/*
 * Assembles the end-screen watch-next strip: a localized title, previous and next buttons with
 * localized accessibility labels, and the caller's item list passed through unchanged. Visibility
 * comes from combining the end-screen, floating, item and up-next streams with two fixed
 * constructor values into one hidden stream.
 */
package ca.zenvazo.jasper.viewmodels.player.strip.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.strip.JasperContentStripItemViewModel
import ca.zenvazo.jasper.viewmodels.player.strip.JasperContentStripViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

class JasperContentStripViewModelImpl(
    items: Publisher<List<JasperContentStripItemViewModel>>,
    isEndScreenOverlayHidden: Publisher<Boolean>,
    isFloating: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    platform: JasperPlatform,
    isRelatedContentEnabled: Boolean,
    i18n: I18N
) : MutableViewModel(), JasperContentStripViewModel {
    /**
     * This same publisher also feeds hidden, so an empty list hides the strip.
     */
    override val items: Publisher<List<JasperContentStripItemViewModel>> = items
    override val title: MutableLabelViewModel = label {
        text = just(i18n[JasperKWordTranslation.END_SCREEN_WATCH_NEXT])
    }
    override val nextButton: MutableButtonViewModel = button {
        accessibilityLabel = just(i18n[JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_NEXT_BUTTON])
    }
    override val previousButton: MutableButtonViewModel = button {
        accessibilityLabel = just(i18n[JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_PREVIOUS_BUTTON])
    }
    /**
     * The strip is hidden if any one condition holds, and a false isRelatedContentEnabled hides it
     * whatever the streams emit. For example, take related content enabled, an end-screen value of
     * false, not floating and two items: on TVOS the strip shows, and elsewhere it shows only
     * while upNext is true.
     */
    override var hidden: Publisher<Boolean> = isEndScreenOverlayHidden.safeCombine(isFloating, this.items, isUpNextOverlayHidden).map { (endScreen, isFloating, items, upNext) ->
        !isRelatedContentEnabled ||
            endScreen ||
            isFloating ||
            items.isEmpty() ||
            (platform != JasperPlatform.TVOS && !upNext)
    }
}
