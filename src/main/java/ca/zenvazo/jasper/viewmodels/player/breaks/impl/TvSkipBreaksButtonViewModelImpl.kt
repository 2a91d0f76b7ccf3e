/*
 * Builds the TV skip button for intro and recap breaks. Each break from currentBreak that is not
 * inactive is mapped to a translated label, accessibility label and hint. That one shared stream
 * feeds the label, accessibilityLabel and accessibilityHint publishers. On Android TV,
 * accessibilityHint never emits. There, androidTvAccessibilityHint emits a fixed default-button
 * hint and prefix each time a break arrives. The action and accessibility-element publishers pass
 * through unchanged.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks.impl

import ca.zenvazo.jasper.api.model.JasperBreak
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperTvSkipBreaksButtonViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class TvSkipBreaksButtonViewModelImpl(
    private val i18n: I18N,
    action: Publisher<ViewModelAction>,
    currentBreak: Publisher<JasperBreak>,
    isAccessibilityElement: Publisher<Boolean>,
    platform: JasperPlatform,
) : MutableViewModel(), JasperTvSkipBreaksButtonViewModel {

    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement

    override var action: Publisher<ViewModelAction> = action

    /**
     * Inactive breaks are dropped, so the label keeps showing the last active break's text.
     * shared() lets the several publishers derived below reuse one mapped stream.
     */
    private val labels = currentBreak
        .filter { it != JasperBreak.inactive }
        .map { it.toSkipButtonLabels() }
        .shared()

    /**
     * The role translation is read once, when the view model is built, and emitted as a single
     * value.
     */
    override val accessibilityRole: Publisher<String> = i18n.get(JasperKWordTranslation.ACCESSIBILITY_ROLE_BUTTON).just()

    override val label: MutableLabelViewModel = label { text = labels.map { it.label } }
    override var accessibilityLabel: Publisher<String> = labels.map { it.accessibilityLabel }

    /**
     * On ANDROID_TV this publisher never emits, so only androidTvAccessibilityHint supplies a hint
     * there.
     */
    override var accessibilityHint: Publisher<ViewModelAccessibilityHint> =
        if (platform == JasperPlatform.ANDROID_TV) PropertyFactory.never()
        else labels.map { it.accessibilityHint }

    /**
     * The emitted content does not depend on the break. labels only controls timing, giving one
     * emission for each active break.
     */
    override val androidTvAccessibilityHint = labels.map {
        JasperAndroidTvViewModelAccessibilityHint(
            ViewModelAccessibilityHint(
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_HINT_DEFAULT_BUTTON)
            ),
            i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX),
            true
        )
    }

    /**
     * This when is an expression, so it must cover every Type. A new break type needs a branch
     * here. For example, INTRO resolves to SKIP_INTRO_TV, ACCESSIBILITY_SKIP_INTRO_TV and
     * ACCESSIBILITY_SKIP_INTRO_HINT_TV.
     */
    private fun JasperBreak.toSkipButtonLabels(): SkipButtonLabels = when (this.type) {
        JasperBreak.Type.INTRO -> SkipButtonLabels(
            label = i18n.get(JasperKWordTranslation.SKIP_INTRO_TV),
            accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_INTRO_TV),
            accessibilityHint = ViewModelAccessibilityHint(
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_INTRO_HINT_TV)
            )
        )
        JasperBreak.Type.RECAP -> SkipButtonLabels(
            label = i18n.get(JasperKWordTranslation.SKIP_RECAP_TV),
            accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_RECAP_TV),
            accessibilityHint = ViewModelAccessibilityHint(
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_RECAP_HINT_TV)
            )
        )
    }
}
