/*
 * Builds the preview screen's view models from the player state, a thumbnail URL and localized
 * strings. The background image loads the thumbnail, with the brand placeholder as a fallback. The
 * play button runs the supplied action and then raises playActionDone. The loading indicator
 * combines that flag with the player state to decide whether it is visible, so it cannot show
 * until play has been pressed.
 */
package ca.zenvazo.jasper.viewmodels.player.preview.impl

import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class JasperPreviewViewModelImpl(
    i18n: I18N,
    playerState: Publisher<JasperPlayerState>,
    thumbnailUrl: Publisher<JasperOptional<String?>>,
    brandImageFlowProvider: JasperImageFlowProvider,
    playButtonAction: () -> Unit
) : MutableViewModel(), JasperPreviewViewModel {

    /**
     * Starts false and is set true only by the play button's action in this class; nothing here
     * resets it.
     */
    var playActionDone: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
    
    /**
     * A null, empty or whitespace-only URL uses the placeholder flow directly. Any other URL is
     * loaded with the placeholder flow passed as its main image publisher.
     */
    private val thumbnailImageFlow = thumbnailUrl.map { url ->
        if (!url.value.isNullOrBlank()) {
            SimpleImageFlow(
                mainImagePublisher = just(brandImageFlowProvider.contentPlaceholderImageFlow()),
                mainImageUrl = url.value
            )
        } else brandImageFlowProvider.contentPlaceholderImageFlow()
    }

    /**
     * Width and height are ignored, so every requested size gets the same thumbnail flow.
     */
    override val backgroundImage: MutableImageViewModel = MutableImageViewModel { _: ImageWidth, _: ImageHeight -> thumbnailImageFlow }.also {
        // Hidden starts true before any image state arrives. After that it is true only while the
        // state is ERROR, and repeated identical states are dropped.
        it.hidden = it.imageState.distinctUntilChanged().map { it == ImageState.ERROR }.startWith(true)
    }

    override val playButtonTooltip: LabelViewModel = label {
        text = just(i18n[JasperKWordTranslation.TOOLTIP_PLAY])
    }

    override val playButton: MutableButtonViewModel = button {
        accessibilityElement = just(true)
        accessibilityLabel = just(i18n[JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON])
        imageResource = just(StateSelector(JasperImageResource.PLAY_BUTTON))
        // The caller's action runs first, then the flag is set, so the loading indicator reacts
        // only after the action returns.
        action = just(ViewModelAction {
            playButtonAction()
            playActionDone.value = true
        })
    }

    // Shown only once play was requested and while the player is not set or ready to play
    override val loadingIndicator: MutableViewModel = MutableViewModel().also {
        // For example, with play requested and state READY_TO_PLAY, hidden is false. With play
        // requested and any other state, hidden is true.
        it.hidden = playerState.safeCombine(playActionDone).map { (playerState, playActionDone) ->
            !playActionDone || playerState !in listOf(
                JasperPlayerState.NOT_SET,
                JasperPlayerState.READY_TO_PLAY
            )
        }
    }
}
