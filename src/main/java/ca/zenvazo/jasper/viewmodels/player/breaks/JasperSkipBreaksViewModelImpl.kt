package ca.zenvazo.jasper.viewmodels.player.breaks

import ca.zenvazo.jasper.api.capi.models.JasperBreak
import ca.zenvazo.jasper.cast.usecase.JasperWebCastSkipBreaksUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperCastSkipItem
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class JasperSkipBreaksViewModelImpl(currentBreak: Publisher<JasperBreak?>,
                                    override var hidden: Publisher<Boolean>,
                                    private val i18n: I18N,
                                    useShortText: Publisher<Boolean>,
                                    isCasting: Publisher<Boolean>,
                                    platform: JasperPlatform,
                                    private val castSkipItemsUseCase: JasperWebCastSkipBreaksUseCase,
                                    seekAction: (JasperBreak) -> Unit) : JasperBaseSkipBreaksViewModel(currentBreak, i18n, seekAction) {
    // Casting is only taken into account on the web platform
    private val isCasting: Publisher<Boolean> = if (!platform.isWeb(false)) just(false) else isCasting

    /**
     * The casting state is read each time the action runs, so a tap follows the current state
     * instead of the one at construction.
     */
    override val skipAction = just(ViewModelAction { Promise.from(this.isCasting).onSuccess { if (it) castSkipItemsUseCase.skipBreak() else skipBreak() } })

    override val skipMessage: Publisher<String> = this.isCasting.switchMap { if (it) translatedCastMessage() else defaultSkipMessage }

    /**
     * Passing hidden here means the button, which inverts this flag, is exposed to accessibility
     * only while not hidden.
     */
    override val accessibilityElement: Publisher<Boolean> = hidden

    override val skipButton: JasperSkipBreaksButtonViewModel = JasperSkipBreaksButtonViewModelImpl(i18n, useShortText, skipAction, skipMessage, accessibilityElement)

    private fun translatedCastMessage(): Publisher<String> {
        // Inactive items are filtered out, so the message keeps its last active value instead of
        // changing.
        return castSkipItemsUseCase.skipItem
                .filter { it != JasperCastSkipItem.inactive }
                .map {
                    // Matching ignores case, so "SkipIntro" and "skipintro" give the same text.
                    // Any other value logs a warning and yields an empty string, which blanks the
                    // label.
                    when (it.skipMessage.lowercase()) {
                        "skiprecap" -> i18n[JasperKWordTranslation.SKIP_RECAP]
                        "skipintro" -> i18n[JasperKWordTranslation.SKIP_INTRO]
                        else -> {
                            JasperLogger.instance.w("SkipBreaksViewModel", "CastSkipItem message is not recognized")
                            ""
                        }
                    }
                }
                .shared()
    }
}
