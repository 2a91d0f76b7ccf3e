/*
 * Builds the cast "up next" panel: a fixed title, content and episode labels, and play and stop
 * buttons, all exposed as reactive publishers. The use case's up-next item stream is wrapped once
 * with shared() and reused by both labels and the play button's accessibility label. The labels
 * take only active items, while the spoken label follows every item. Both buttons send their taps
 * back to the same use case.
 */
package ca.zenvazo.jasper.viewmodels.cast.upnext

import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class JasperCastUpNextViewModelImpl(
    i18N: I18N,
    castRemoteUseCase: JasperCastRemoteUseCase,
    override var hidden: Publisher<Boolean>
) : MutableViewModel(), JasperCastUpNextViewModel {

    /**
     * The panel itself is not an accessibility element, so its buttons can be focused one by one.
     */
    override var isAccessibilityElement: Publisher<Boolean> = false.just()

    /**
     * One wrapped stream feeds three consumers, so changing this affects the labels and the play
     * button together.
     */
    private val sharedUpNextItem = castRemoteUseCase.upNextItem.shared()

    override val titleLabel: MutableLabelViewModel = label {
        text = i18N.get(JasperKWordTranslation.UP_NEXT_CONTINUE_WATCHING).just()
        accessibilityElement = false.just()
    }

    override val contentLabel: MutableLabelViewModel = label {
        text = sharedUpNextItem
            .filter { it.isActive }
            .map { it.contentName }
        accessibilityElement = false.just()
    }

    override val episodeLabel: MutableLabelViewModel = label {
        text = sharedUpNextItem
            .filter { it.isActive }
            .map { it.episodeInfo }
        accessibilityElement = false.just()
    }

    override val playButton: MutableButtonViewModel = button {
        // Reversing hidden means the button can be focused only while the panel shows; for
        // example, hidden=true gives false.
        accessibilityElement = hidden.reverse()
        // There is no active filter here, so inactive items are still announced, joined as "name,
        // episode" into the nextContent placeholder.
        accessibilityLabel = sharedUpNextItem
            .map { upNextItem ->
                i18N.t(
                    JasperKWordTranslation.ACCESSIBILITY_CAST_UP_NEXT_PROGRESS,
                    "nextContent" to "${upNextItem.contentName}, ${upNextItem.episodeInfo}"
                )
            }
        accessibilityHint = ViewModelAccessibilityHint(i18N.get(JasperKWordTranslation.ACCESSIBILITY_UP_NEXT_PLAY)).just()
        // The selector pairs the normal image with the highlighted one.
        imageResource = StateSelector(
            JasperImageResource.PLAY_BUTTON,
            JasperImageResource.PLAY_BUTTON_HIGHLIGHTED
        ).just()
        action = ViewModelAction {
            castRemoteUseCase.playNextContent()
        }.just()
    }

    override val stopButton: MutableButtonViewModel = button {
        accessibilityElement = hidden.reverse()
        accessibilityLabel = i18N.get(JasperKWordTranslation.ACCESSIBILITY_UP_NEXT_DISMISS).just()
        imageResource = StateSelector(
            JasperImageResource.CAST_DISMISS_BUTTON,
            JasperImageResource.CAST_DISMISS_BUTTON_HIGHLIGHTED
        ).just()
        // Dismissing goes through the use case and does not change hidden here.
        action = ViewModelAction {
            castRemoteUseCase.stopNextContent()
        }.just()
    }
}
