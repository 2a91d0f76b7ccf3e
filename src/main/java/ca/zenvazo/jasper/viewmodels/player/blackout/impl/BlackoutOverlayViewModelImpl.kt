/*
 * Turns a stream of blackout states into the overlay's view state. The overlay shows only while
 * the blackout is active, and its background image loads from the blackout's image URL. A fallback
 * message appears when there is no URL or the image fails to load. The back button follows the
 * configured visibility and runs the supplied navigation block. Companion helpers wire each child
 * view model. The fields must stay in declaration order because later ones read earlier ones.
 */
package ca.zenvazo.jasper.viewmodels.player.blackout.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.blackout.JasperBlackoutOverlayViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
internal open class BlackoutOverlayViewModelImpl(
    i18N: I18N,
    blackout: Publisher<Blackout>,
    shouldShowBackButton: Publisher<Boolean>,
    navigateBackBlock: () -> Unit
) : MutableViewModel(),
    JasperBlackoutOverlayViewModel {

    /**
     * Each blackout emission becomes a new image flow for its URL. It is declared before the image
     * model because that model's factory returns it.
     */
    private val backgroundImageFlow = configureBackgroundImage(blackout)

    private val backgroundImageModel = MutableImageViewModel { _, _ -> backgroundImageFlow }.apply {
        accessibilityElement = true.just()
        accessibilityLabel = i18N.get(JasperKWordTranslation.MANIFEST_ERROR_BLACKOUT_MESSAGE).just()
        // Starts hidden and stays hidden until the load reports SUCCESS, so a loading or failed
        // image never shows; repeated equal states are dropped first.
        hidden = imageState.distinctUntilChanged()
            .map { it != ImageState.SUCCESS }
            .startWith(true)
    }

    /**
     * Must follow the image model, since the fallback label watches that model's load state.
     */
    private val fallbackLabelModel = label {
        configureFallbackLabel(
            i18N = i18N,
            blackout = blackout,
            backgroundImage = backgroundImageModel,
            it = this
        )
    }

    private val backButtonModel: MutableButtonViewModel = button {
        configureBackButton(
            i18N = i18N,
            shouldShowBackButton = shouldShowBackButton,
            navigateBackBlock = navigateBackBlock,
            it = this
        )
    }

    /**
     * Visibility is the negated active flag: an active blackout emits false and shows the overlay,
     * while an inactive one emits true and hides it.
     */
    override var hidden: Publisher<Boolean> = blackout.distinctUntilChanged()
        .map { it.active }
        .reverse()

    override val backgroundImage: MutableImageViewModel
        get() = backgroundImageModel

    override val fallbackLabel: MutableLabelViewModel
        get() = fallbackLabelModel

    override val backButton: MutableButtonViewModel
        get() = backButtonModel

    private companion object {
        /**
         * Fills in the button's label, its normal and highlighted images, and its action. The
         * button is hidden whenever shouldShowBackButton emits false.
         */
        fun configureBackButton(
            i18N: I18N,
            shouldShowBackButton: Publisher<Boolean>,
            navigateBackBlock: () -> Unit,
            it: MutableButtonViewModel
        ) {
            it.accessibilityLabel = i18N.get(JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON).just()
            it.imageResource = StateSelector(
                JasperImageResource.BACK_BUTTON,
                JasperImageResource.BACK_BUTTON_HIGHLIGHTED
            ).just()
            it.action = ViewModelAction { navigateBackBlock() }.just()
            it.hidden = shouldShowBackButton.reverse()
        }

        /**
         * A blackout without an image URL still produces a flow, with a null url.
         */
        private fun configureBackgroundImage(
            blackout: Publisher<Blackout>
        ): Publisher<ImageFlow> = blackout.map {
            SimpleImageFlow(
                url = it.imageUrlOrDefault()
            )
        }

        private fun configureFallbackLabel(
            i18N: I18N,
            blackout: Publisher<Blackout>,
            backgroundImage: MutableImageViewModel,
            it: MutableLabelViewModel
        ) {
            it.text = i18N.get(JasperKWordTranslation.MANIFEST_ERROR_BLACKOUT_MESSAGE).just()
            // The fallback text is hidden while a blackout image is available and has not failed to load
            it.hidden = blackout
                .safeCombine(backgroundImage.imageState)
                .map { pair ->
                    val (blackout, imageState) = pair
                    // For example, a URL whose image is still loading gives true and hides the
                    // text. The same URL after ERROR, or a null URL in any state, gives false and
                    // shows it.
                    blackout.imageUrlOrDefault() != null && imageState != ImageState.ERROR
                }
        }
    }
}
