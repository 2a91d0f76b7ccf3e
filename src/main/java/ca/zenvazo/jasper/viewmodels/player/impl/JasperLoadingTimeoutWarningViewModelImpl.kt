/*
 * Builds the loading-timeout warning shown over the player. The warning's visibility comes from
 * the display mode and the timeout flag, and it holds a title label and a retry button. The title
 * and the button are exposed to accessibility only while the warning is visible, by reversing the
 * same hidden stream. Pressing retry reloads the player and then reports a loading-retry user
 * interaction.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.viewmodels.JasperLoadingTimeoutWarningViewModel
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class JasperLoadingTimeoutWarningViewModelImpl(
    i18n: I18N,
    isSmallPlayerDisplayMode: Publisher<Boolean>,
    reloadPlayer: () -> Unit,
    loadingTimeoutReached: Publisher<Boolean>,
    private val onUserInteraction: (userInteraction: JasperUserInteraction) -> Unit
) : MutableViewModel(), JasperLoadingTimeoutWarningViewModel {
    // Always hidden in the small player; otherwise shown once the loading timeout is reached
    override var hidden: Publisher<Boolean> = isSmallPlayerDisplayMode.switchMap { isSmallPlayerDisplayMode ->
        if (isSmallPlayerDisplayMode) true.just() else loadingTimeoutReached.reverse()
    }

    /**
     * Declared after hidden because Kotlin runs property initializers in order. If it were moved
     * above hidden, hidden would still be null when read here.
     */
    override var title: LabelViewModel = label {
        text = i18n.get(JasperKWordTranslation.LOADING_TIMEOUT_WARNING_TITLE).just()
        accessibilityElement = hidden.reverse()
    }

    override var retryButton: ButtonViewModel = button {
        accessibilityElement = hidden.reverse()
        accessibilityLabel = i18n.get(JasperKWordTranslation.LOADING_TIMEOUT_WARNING_RETRY_BUTTON).just()
        text = i18n.get(JasperKWordTranslation.LOADING_TIMEOUT_WARNING_RETRY_BUTTON).just()

        // Each press reloads the player first, then reports the retry as a user interaction
        // through the constructor callback.
        action = ViewModelAction({
            reloadPlayer.invoke()
            onUserInteraction.invoke(JasperUserInteractionType.LOADING_RETRY.toUserInteraction())
        }).just()
    }
}
