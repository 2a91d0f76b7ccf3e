/*
 * Builds the up-next card shown while casting. It has a fixed translated title, content and
 * episode labels filled from the use case's active up-next item, and play and dismiss buttons. The
 * buttons call playNextContent and stopNextContent. The up-next stream is shared by both labels
 * and the play button's accessibility label. The card and its three labels are kept out of
 * accessibility, so assistive tools reach only the two buttons, and only while hidden is false.
 */
package ca.zenvazo.jasper.viewmodels.cast.upnext

import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.i18n.get
import ca.zenvazo.jasper.i18n.t
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.JasperCastUpNextItem
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
public class CastUpNextViewModelImpl(
    dynamicI18N: JasperDynamicI18N,
    castRemoteUseCase: JasperCastRemoteUseCase,
    override var hidden: Publisher<Boolean>
) : MutableViewModel(), JasperCastUpNextViewModel {
    /**
     * shared so the content label, the episode label and the play button's accessibility label
     * observe one upstream stream.
     */
    private val upNextItem: Publisher<JasperCastUpNextItem> = castRemoteUseCase.upNextItem
        .shared()

    override val titleLabel: MutableLabelViewModel = label {
        // The labels are silent for accessibility. The play button's accessibility label speaks
        // the content and episode instead.
        isAccessibilityElement = just(false)
        text = dynamicI18N.i18N.get(JasperKWordTranslation.UP_NEXT_CONTINUE_WATCHING)
    }
    override val contentLabel: MutableLabelViewModel = label {
        isAccessibilityElement = just(false)
        // Only active items update the text, and a null content name becomes the empty string.
        text = upNextItem.filter(::isContentItemActive).map(::upNextContentName)
    }
    override val episodeLabel: MutableLabelViewModel = label {
        isAccessibilityElement = just(false)
        // Same filter as the content label. A null episode info becomes the empty string.
        text = upNextItem.filter(::isEpisodeItemActive).map(::upNextEpisodeInfo)
    }
    override val playButton: MutableButtonViewModel = button {
        isAccessibilityElement = hidden.reverse()
        // Unlike the labels, this stream is not filtered by isActive. Each new item re-subscribes
        // the translation with that item's values.
        accessibilityLabel = upNextItem.switchMap { playAccessibilityLabel(dynamicI18N, it) }
        // The hint is rebuilt for each I18N value the publisher emits.
        accessibilityHint = dynamicI18N.i18N.map(::playAccessibilityHint)
        // The first resource is the normal image and the second is the highlighted one.
        imageResource = just(
            StateSelector(
                JasperImageResource.PLAY_BUTTON,
                JasperImageResource.PLAY_BUTTON_HIGHLIGHTED
            )
        )
        // The lambda's argument is ignored by onPlayAction.
        action = just(ViewModelAction { onPlayAction(castRemoteUseCase, it) })
    }
    override val stopButton: MutableButtonViewModel = button {
        isAccessibilityElement = hidden.reverse()
        accessibilityLabel = dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_UP_NEXT_DISMISS)
        imageResource = just(
            StateSelector(
                JasperImageResource.CAST_DISMISS_BUTTON,
                JasperImageResource.CAST_DISMISS_BUTTON_HIGHLIGHTED
            )
        )
        // Dismissing stops the next content rather than just hiding the card.
        action = just(ViewModelAction { onStopAction(castRemoteUseCase, it) })
    }

    /**
     * The container itself is never an accessibility element, only its buttons.
     */
    override var isAccessibilityElement: Publisher<Boolean> = just(false)

    private fun onPlayAction(castRemoteUseCase: JasperCastRemoteUseCase, any: Any?) {
        castRemoteUseCase.playNextContent()
    }

    private fun onStopAction(castRemoteUseCase: JasperCastRemoteUseCase, any: Any?) {
        castRemoteUseCase.stopNextContent()
    }

    private fun isContentItemActive(upNextItem: JasperCastUpNextItem): Boolean {
        return upNextItem.isActive
    }

    /**
     * Performs the same isActive check as isContentItemActive.
     */
    private fun isEpisodeItemActive(upNextItem: JasperCastUpNextItem): Boolean {
        return upNextItem.isActive
    }

    private fun upNextContentName(upNextItem: JasperCastUpNextItem): String {
            // orEmpty turns a missing name into "", so the label never receives null.
            return upNextItem.contentName.orEmpty()
    }

    private fun upNextEpisodeInfo(upNextItem: JasperCastUpNextItem): String {
            return upNextItem.episodeInfo.orEmpty()
    }

    /**
     * Fills the nextContent placeholder with "name, episode". For example, "Show" and "S1 E2" give
     * "Show, S1 E2".
     */
    private fun playAccessibilityLabel(dynamicI18N: JasperDynamicI18N, upNextItem: JasperCastUpNextItem): Publisher<String> {
        return dynamicI18N.i18N.t(
            JasperKWordTranslation.ACCESSIBILITY_CAST_UP_NEXT_PROGRESS,
            "nextContent" to "${upNextItem.contentName}, ${upNextItem.episodeInfo}"
        )
    }

    /**
     * Reads the translation directly from the emitted I18N instance rather than subscribing to a
     * further publisher.
     */
    private fun playAccessibilityHint(i18N: I18N): ViewModelAccessibilityHint {
        return ViewModelAccessibilityHint(
            i18N[JasperKWordTranslation.ACCESSIBILITY_UP_NEXT_PLAY]
        )
    }
}
