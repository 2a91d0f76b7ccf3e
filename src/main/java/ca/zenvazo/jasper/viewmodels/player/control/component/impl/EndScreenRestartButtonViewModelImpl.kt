/*
 * Defines the restart button shown on the end screen as a button list item. Its label, images,
 * white tint and action are fixed single-value publishers, and the action simply runs the given
 * callback. Only visibility can change, and only on web, where it follows the watch-next strip and
 * the up-next overlay.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.buttons.impl.MutableButtonListItemViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class EndScreenRestartButtonViewModelImpl(
    i18n: I18N,
    platform: JasperPlatform,
    isWatchNextStripHidden: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    onRestartAction: () -> Unit
) : MutableButtonListItemViewModel() {
    /**
     * Taken once from hashCode at construction, so the id stays fixed for this instance.
     */
    override var comparableId: String = hashCode().toString()

    override var accessibilityLabel: Publisher<String> = i18n
        .get(JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_RESTART_BUTTON)
        .just()

    override var imageResource: Publisher<StateSelector<TrikotImageResource>> =
        StateSelector<TrikotImageResource>(
            JasperImageResource.RESTART_BUTTON,
            JasperImageResource.RESTART_BUTTON_HIGHLIGHTED
        ).just()

    /**
     * The normal and highlighted tints pair with the normal and highlighted images above.
     */
    override var tintColor: Publisher<StateSelector<Color>> =
        StateSelector(
            JasperColors.white,
            JasperColors.whiteHighlighted
        ).just()

    override var action: Publisher<ViewModelAction> = ViewModelAction { onRestartAction() }.just()

    override var hidden: Publisher<Boolean> =
        if (platform.isWeb(false)) {
            // For example, strip hidden true with overlay hidden false gives !true || !false =
            // true, so the button hides while the overlay shows.
            safeCombine(
                isWatchNextStripHidden,
                isUpNextOverlayHidden
            )
                .map { (isWatchNextStripHidden, isUpNextOverlayHidden) ->
                    // Visible only while both the strip and the overlay are hidden
                    !isWatchNextStripHidden || !isUpNextOverlayHidden
                }
        } else {
            false.just()
        }
}
