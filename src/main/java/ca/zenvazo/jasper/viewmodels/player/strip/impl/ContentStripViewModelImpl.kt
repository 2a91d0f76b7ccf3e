/*
 * Assembles the strip shown over the player. Its items come from a publisher supplied by the
 * caller. The title and button accessibility labels are localized once at construction through the
 * given I18N instance. Visibility is the only value that follows player state and is recomputed
 * from the latest values of four publishers. The animation flag is read from global configuration
 * once, when the object is created.
 */
package ca.zenvazo.jasper.viewmodels.player.strip.impl

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.button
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

class ContentStripViewModelImpl(
    override val items: Publisher<List<JasperContentStripItemViewModel>>,
    isEndScreenOverlayHidden: Publisher<Boolean>,
    isFloating: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    platform: JasperPlatform,
    isRelatedContentEnabled: Boolean,
    i18n: I18N,
) : MutableViewModel(), JasperContentStripViewModel {

    /**
     * Each translated string is looked up once and wrapped with just, so these labels keep the
     * text resolved at construction.
     */
    override val title: MutableLabelViewModel = label { configureTitle(i18n, this) }
    override val nextButton: MutableButtonViewModel = button { configureNextButton(i18n, this) }
    override val previousButton: MutableButtonViewModel = button { configurePreviousButton(i18n, this) }

    /**
     * Hidden if any one condition holds: related content disabled, end screen overlay hidden,
     * player floating, no items, or the up-next overlay showing on a platform other than tvOS.
     * E.g. with related content enabled, the end screen showing, not floating, two items and
     * up-next visible, the result is false on tvOS, so the strip shows. On any other platform the
     * same inputs hide it.
     */
    override var hidden: Publisher<Boolean> =
        isEndScreenOverlayHidden.safeCombine(isFloating, items, isUpNextOverlayHidden).map {
            (isEndScreenOverlayHiddenValue, isFloatingValue, itemsValue, isUpNextOverlayHiddenValue) ->

            !isRelatedContentEnabled ||
                    isEndScreenOverlayHiddenValue ||
                    isFloatingValue ||
                    itemsValue.isEmpty() ||
                    (platform != JasperPlatform.TVOS && !isUpNextOverlayHiddenValue)
        }

    /**
     * Falls back to false when no platform information is configured.
     */
    override val shouldDisableAnimations: Boolean = JasperConfiguration.platformInformation?.shouldDisableAnimations ?: false

    private fun configureNextButton(i18n: I18N, button: MutableButtonViewModel) {
        button.accessibilityLabel = just(i18n[JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_NEXT_BUTTON])
    }

    private fun configurePreviousButton(i18n: I18N, button: MutableButtonViewModel) {
        button.accessibilityLabel = just(i18n[JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_PREVIOUS_BUTTON])
    }

    private fun configureTitle(i18n: I18N, label: MutableLabelViewModel) {
        label.text = just(i18n[JasperKWordTranslation.END_SCREEN_WATCH_NEXT])
    }
}
