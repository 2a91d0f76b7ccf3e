/*
 * Builds the overlay shown during a blackout: a background image taken from the blackout, a
 * translated fallback message when that image fails, and a back button that runs the supplied
 * navigation block. The whole overlay is visible only while the current blackout is active. The
 * message's visibility is the inverse of the image's hidden stream, so exactly one of the two is
 * shown at a time.
 */
package ca.zenvazo.jasper.viewmodels.player.blackout.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.JasperBlackout
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.blackout.JasperBlackoutOverlayViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class JasperBlackoutOverlayViewModelImpl(
    i18N: I18N,
    blackout: Publisher<JasperBlackout>,
    shouldShowBackButton: Publisher<Boolean>,
    navigateBackBlock: () -> Unit
) : MutableViewModel(), JasperBlackoutOverlayViewModel {

    /**
     * Each blackout value yields a new image request using its URL or its default.
     */
    private val imageFlow = blackout.map {
        SimpleImageFlow(
            imageUrl = it.imageUrlOrDefault()
        )
    }

    override val backgroundImage = MutableImageViewModel(
        imageFlow = { _, _ -> imageFlow }
    ).apply {
        // The leading true makes the image start hidden; after that it is hidden only in the ERROR
        // state, so it becomes visible once a loading or success state arrives.
        hidden = imageState.distinctUntilChanged()
            .map { it == ImageState.ERROR }
            .startWith(true)
    }

    override val fallbackLabel = label {
        text = just(i18N.get(JasperKWordTranslation.MANIFEST_ERROR_BLACKOUT_MESSAGE))
        // Inverting the image's hidden stream shows the message at first and after a load error,
        // and hides it whenever the image is visible.
        hidden = backgroundImage.hidden.reverse()
    }

    override val backButton = button {
        accessibilityLabel = just(i18N.get(JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON))
        imageResource = just(
            StateSelector(
                JasperImageResource.BACK_BUTTON,
                JasperImageResource.BACK_BUTTON_HIGHLIGHTED
            )
        )
        action = just(ViewModelAction {
            navigateBackBlock()
        })
        // The button is visible only while the caller's flag is true.
        hidden = shouldShowBackButton.reverse()
    }

    /**
     * Repeated identical blackout values are skipped before mapping; the overlay is shown while
     * active is true and hidden otherwise.
     */
    override var hidden: Publisher<Boolean> = blackout.distinctUntilChanged()
        .map { it.active }
        .reverse()
}
