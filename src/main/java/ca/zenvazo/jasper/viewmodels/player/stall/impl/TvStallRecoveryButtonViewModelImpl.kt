/*
 * Builds the TV stall recovery button. Its label, accessibility role and hints are translations
 * looked up once at construction and published as one-value streams. The platform decides which
 * hint property carries the hint. Note that this constructor takes action before hidden.
 */
package ca.zenvazo.jasper.viewmodels.player.stall.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.player.stall.JasperTvStallRecoveryButtonViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class TvStallRecoveryButtonViewModelImpl(
    i18N: I18N,
    platform: JasperPlatform,
    action: Publisher<ViewModelAction>,
    hidden: Publisher<Boolean>
) : MutableViewModel(), JasperTvStallRecoveryButtonViewModel {
    override var action: Publisher<ViewModelAction> = action
    override var hidden: Publisher<Boolean> = hidden

    override val label: LabelViewModel = label {
        text = i18N[JasperKWordTranslation.PLAYER_STALLED_ERROR_BUTTON].just()
    }

    /**
     * The role is the PLAYER_STALLED_ERROR_BUTTON_ACCESSIBILITY translation rather than a fixed
     * role name.
     */
    override val accessibilityRole: Publisher<String> = i18N[JasperKWordTranslation.PLAYER_STALLED_ERROR_BUTTON_ACCESSIBILITY].just()

    private val accessibilityHintValue = ViewModelAccessibilityHint(i18N[JasperKWordTranslation.PLAYER_STALLED_ERROR_BUTTON_ACCESSIBILITY_HINT_TV])
    /**
     * On ANDROID_TV the generic hint stream never emits, so the hint reaches the view only through
     * androidTvAccessibilityHint. On every other platform this stream emits the translated hint
     * once.
     */
    override var accessibilityHint: Publisher<ViewModelAccessibilityHint> = if (platform == JasperPlatform.ANDROID_TV) Publishers.never() else accessibilityHintValue.just()
    /**
     * Built on every platform, this pairs the same hint with the translated
     * ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX.
     */
    override val androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint?> =
        JasperAndroidTvViewModelAccessibilityHint(accessibilityHintValue, i18N[JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX]).just()
}
