/*
 * Timeout warning shown inside the loading overlay, made of a title and a retry button. It is
 * visible only once the loading timeout has been reached and the player is not in small display
 * mode. Retry reloads the player and then reports a LoadingRetry interaction. Accessibility
 * differs on Android TV: the button's label carries the title text, and the title itself is kept
 * out of accessibility.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.JasperLoadingTimeoutWarningViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
internal class LoadingTimeoutWarningViewModelImpl(
    i18n: I18N,
    platform: JasperPlatform,
    isSmallPlayerDisplayMode: Publisher<Boolean>,
    reloadPlayer: () -> Unit,
    loadingTimeoutReached: Publisher<Boolean>,
    private val onUserInteraction: (JasperUserInteraction) -> Unit,
) : MutableViewModel(), JasperLoadingTimeoutWarningViewModel {
    /**
     * switchMap drops the previous inner stream each time the small-mode flag changes. For
     * example, not small with the timeout reached gives hidden=false, so the warning is shown; a
     * switch to small then gives true no matter what the timeout stream says.
     */
    override var hidden: Publisher<Boolean> = isSmallPlayerDisplayMode.switchMap { isSmallPlayer ->
        selectHiddenState(loadingTimeoutReached, isSmallPlayer)
    }

    /**
     * title and retryButton read this.hidden, so they must stay declared after it; moved above it,
     * they would see it uninitialized.
     */
    override var title: LabelViewModel = label {
        configureTitle(i18n, platform)
    }

    override var retryButton: ButtonViewModel = button {
        configureRetryButton(platform, i18n, reloadPlayer)
    }

    private fun selectHiddenState(loadingTimeoutReached: Publisher<Boolean>, isSmallPlayer: Boolean): Publisher<Boolean> =
        if (isSmallPlayer) {
            just(true)
        } else {
            loadingTimeoutReached.reverse()
        }

    private fun MutableButtonViewModel.configureRetryButton(platform: JasperPlatform, i18n: I18N, reloadPlayer: () -> Unit) {
        // The button is an accessibility element only while the warning is visible, so screen
        // readers skip it while the warning is hidden.
        accessibilityElement = this@LoadingTimeoutWarningViewModelImpl.hidden.reverse()

        accessibilityLabel =
            if (platform == JasperPlatform.ANDROID_TV) {
                just(
                    "${i18n.get(JasperKWordTranslation.LOADING_TIMEOUT_WARNING_TITLE)}. ${i18n.get(JasperKWordTranslation.LOADING_TIMEOUT_WARNING_RETRY_BUTTON)}"
                )
            } else {
                just(i18n.get(JasperKWordTranslation.LOADING_TIMEOUT_WARNING_RETRY_BUTTON))
            }

        text = just(i18n.get(JasperKWordTranslation.LOADING_TIMEOUT_WARNING_RETRY_BUTTON))

        action = just(
            ViewModelAction {
                // Reloading comes before the interaction is reported, so a failure in reloadPlayer
                // means LoadingRetry is not reported.
                reloadPlayer()
                onUserInteraction(JasperUserInteraction.LoadingRetry)
            }
        )
    }

    private fun MutableLabelViewModel.configureTitle(i18n: I18N, platform: JasperPlatform) {
        text = just(i18n.get(JasperKWordTranslation.LOADING_TIMEOUT_WARNING_TITLE))
        // Off Android TV, the title follows the warning's visibility like the button does; on
        // Android TV it is never an element, because the button's label already reads the title.
        accessibilityElement = if (platform == JasperPlatform.ANDROID_TV) just(false) else this@LoadingTimeoutWarningViewModelImpl.hidden.reverse()
    }

}
