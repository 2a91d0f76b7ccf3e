/*
 * Maps each configuration emission to the feature banner's label text, text color and background
 * color. Missing settings fall back to orDefault for the text and to the Colors defaults for the
 * colors, and the banner is hidden whenever the resulting text is empty.
 */
package com.evtara.media.sdk.viewmodel.eventdetails.immersive

import com.evtara.media.sdk.constants.Colors
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.extensions.toColor
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.StateSelector
import org.reactivestreams.Publisher

internal open class ImmersiveFeatureBannerLabelViewModelImpl(
    configurationUseCase: ConfigurationUseCase,
) : MutableLabelViewModel(),
    ImmersiveFeatureBannerLabelViewModel {

    /**
     * Must stay declared above the properties below, because Kotlin runs initializers in order and
     * the create functions read this field.
     */
    private val configuration: Publisher<Configuration> = configurationUseCase.configuration

    override var text: Publisher<String> = createText()
    override var textColor: Publisher<StateSelector<Color>> = createTextColor()
    override var backgroundColor: Publisher<StateSelector<Color>> = createBackgroundColor()
    /**
     * Comes from a second createText call, so it maps the configuration separately instead of
     * mapping the text property; an empty label gives true.
     */
    override var hidden: Publisher<Boolean> = createText().map { it.isEmpty() }

    private fun createBackgroundColor() = configuration.map {
        // The default applies when the color is absent or toColor returns null.
        StateSelector(it.immersiveFeatures?.featureBanner?.backgroundColor?.toColor() ?: Colors.IMMERSIVE_FEATURE_BANNER_DEFAULT_BACKGROUND_HEX_COLOR)
    }

    private fun createText() = configuration.map {
        it.immersiveFeatures?.featureBanner?.label.orDefault()
    }

    private fun createTextColor() = configuration.map {
        StateSelector(it.immersiveFeatures?.featureBanner?.textColor?.toColor() ?: Colors.IMMERSIVE_FEATURE_BANNER_DEFAULT_TEXT_HEX_COLOR)
    }
}
