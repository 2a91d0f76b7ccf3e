/*
 * Builds the view models for one episode row: labels for the name, description and duration, a
 * thumbnail, a selection marker and a lock icon. Whether the row is locked comes from the
 * episode's authentication flag combined with the live authentication stream. That lock state sets
 * one shared opacity used by the text and thumbnail, and it also decides whether a tap is passed
 * on to the selection callback with the episode id.
 */
package ca.zenvazo.jasper.viewmodels.player.episodes.impl

import ca.zenvazo.jasper.api.capi.models.JasperEpisodeContent
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.secondsToFormattedTime
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.episodes.JasperEpisodeListItemViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class JasperEpisodeListItemViewModelImpl(
    i18n: I18N,
    episodeContent: JasperEpisodeContent,
    isSelectedContent: Boolean,
    isAuthenticated: Publisher<Boolean>,
    onEpisodeSelection: (contentId: String) -> Unit,
) : MutableListItemViewModel(), JasperEpisodeListItemViewModel {
    /**
     * True only when the episode needs authentication and the user is not signed in. It emits
     * again on every change of authentication.
     */
    override val requiresAuthentication: Publisher<Boolean> =
        isAuthenticated.map { episodeContent.requiresAuthentication && !it }

    /**
     * Shared so the four dimmed children use one mapping of the lock state instead of each
     * subscribing separately.
     */
    private val alpha = requiresAuthentication.map { if (it) LOCKED_ALPHA else UNLOCKED_ALPHA }.shared()

    override val contentName: LabelViewModel = label {
        // For example, episode number 3 gives the prefix "3. " and the text "3. Name". With a null
        // number there is no prefix.
        val episodeNumberPrefix = episodeContent.episodeNumber?.let { "$it. " } ?: ""
        text = (episodeNumberPrefix + episodeContent.name).just()
        accessibilityLabel = "${i18n.get(JasperKWordTranslation.ACCESSIBILITY_EPISODE_NUMBER_PREFIX)} $episodeNumberPrefix, ${episodeContent.name}".just()
        alpha = this@JasperEpisodeListItemViewModelImpl.alpha
    }

    override val contentDescription = label {
        text = (episodeContent.description ?: "").just()
        accessibilityElement = false.just()
        alpha = this@JasperEpisodeListItemViewModelImpl.alpha
    }

    private val thumbnailImageFlow = SimpleImageFlow(url = episodeContent.thumbnailUrl).just()

    override val thumbnail = MutableImageViewModel { _, _ ->
        thumbnailImageFlow
    }.apply {
        // Hidden from the start, until the image reports a state. After that it is hidden only
        // while that state is ERROR.
        hidden = imageState.distinctUntilChanged()
            .map { it == ImageState.ERROR }
            .startWith(true)
        accessibilityElement = false.just()
        alpha = this@JasperEpisodeListItemViewModelImpl.alpha
    }

    override val duration = label {
        text = (episodeContent.durationInSeconds?.secondsToFormattedTime(i18n) ?: "").just()
        // Hidden when the episode has no duration, because the text then falls back to an empty
        // string.
        hidden = text.map { it.isBlank() }
        accessibilityElement = false.just()
        alpha = this@JasperEpisodeListItemViewModelImpl.alpha
    }

    override val selectedIndicator = MutableViewModel().apply {
        hidden = isSelectedContent.not().just()
    }

    override val authenticationIcon = image(JasperImageResource.LOCK).apply {
        // Shown only when the user is signed out and the episode requires authentication, which
        // matches requiresAuthentication being true.
        hidden = isAuthenticated.map { it || episodeContent.requiresAuthentication.not() }
    }

    override var action: Publisher<ViewModelAction> = ViewModelAction {
        // The lock state is read at tap time. A tap on a locked row does nothing.
        Promise.from(requiresAuthentication).onSuccess { requiresAuthentication ->
            if (!requiresAuthentication) {
                onEpisodeSelection(episodeContent.id)
            }
        }
    }.just()

    companion object {
        // Locked rows are drawn at 40% opacity, and unlocked rows are fully opaque.
        private const val LOCKED_ALPHA = 0.4f
        private const val UNLOCKED_ALPHA = 1f
    }
}
