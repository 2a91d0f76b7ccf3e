package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.actionIfVisible
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector

/**
 * Configures the cast remote controller's skip-backward button.
 *
 * Hides the button when any of `isLive`, `adSessionActive` or `playerState`
 * is true, disables it while the cast session is loading, and dispatches
 * [SkipBackwardAction] when visible.
 */
internal class SkipBackwardButtonConfigurator(private val i18n: I18N, private val viewModel: JasperCastRemoteViewModelImpl) :
    (MutableButtonViewModel) -> Unit {
    override fun invoke(button: MutableButtonViewModel) {
        button.accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_BACKWARD_BUTTON).just()
        // safeCombine builds the Triple in argument order, and AnyOfThreeFlagsMapper reads it by
        // position, so reordering these streams changes the result.
        button.hidden = viewModel.isLive.safeCombine(
            viewModel.adSessionActive,
            viewModel.playerState
        ).map(AnyOfThreeFlagsMapper)
        // The third StateSelector slot is left null; the disabled image goes last.
        button.imageResource = StateSelector(
            JasperImageResource.SKIP_BACKWARD_BUTTON,
            JasperImageResource.SKIP_BACKWARD_BUTTON_HIGHLIGHTED,
            null,
            JasperImageResource.SKIP_BACKWARD_BUTTON_DISABLED
        ).just()
        // The loading flag is inverted, so the button is disabled exactly while the cast session
        // loads.
        button.enabled = viewModel.castSessionLoading.reverse()
        // Wrapped with actionIfVisible, so the skip is tied to the button's hidden flow.
        button.action = button.actionIfVisible(SkipBackwardAction(viewModel))
    }
}
