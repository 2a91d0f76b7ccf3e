/*
 * Builds the display state of one showcased event row from a ShowcasedEvent and a dark flag, both
 * fixed at construction. The flag picks the style colour and the logo variant once, and the images
 * and labels reuse them. The name is shown either as an image, when the style has one, or as a
 * bold coloured label.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.extensions.rangeOf
import com.evtara.media.sdk.extensions.toColor
import com.evtara.media.sdk.helper.viewmodel.dynamicImageFlowProvider
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.ShowcasedEvent
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.remoteImage
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.StyleTransform
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class ShowcasedEventItemViewModelImpl(
    private val showcasedEvent: ShowcasedEvent,
    private val dark: Boolean,
    override var action: Publisher<ViewModelAction>
) : MutableViewModel(),
    ShowcasedEventItemViewModel {
    private val style = showcasedEvent.style

    /**
     * The text colour for both labels, taken from the style for the given dark setting.
     */
    private val color = style.color(dark)
    private val nameMissing = style.name == null
    /**
     * Both image URLs are requested with this variant, so they match the theme.
     */
    private val logoType = when (dark) {
        true -> LogoType.HIGH_CONTRAST
        false -> LogoType.REGULAR
    }

    override val name = showcasedEvent.name

    override val logoImage = remoteImage(style.logo.getUrl(256, logoType))

    /**
     * With no name image, the URL falls back to orDefault's value and the image is hidden.
     */
    override val nameImage = MutableImageViewModel(
        dynamicImageFlowProvider(just(style.name?.getUrl(256, logoType).orDefault()))
    ).apply {
        hidden = just(nameMissing)
    }

    /**
     * The whole name is one bold range, because the range is found by searching the name for
     * itself.
     */
    override val nameLabel = label {
        richText = just(
            RichText(
                showcasedEvent.name,
                listOf(
                    RichTextRange(
                        showcasedEvent.name.rangeOf(showcasedEvent.name),
                        StyleTransform(StyleTransform.Style.BOLD)
                    )
                )
            )
        )
        textColor = just(
            StateSelector(color.toColor())
        )
        // Shown only when the name image is missing, so exactly one form of the name is visible.
        hidden = just(!nameMissing)
    }

    override val dateLabel = label {
        text = just(showcasedEvent.dates)
        textColor = just(
            StateSelector(color.toColor())
        )
    }
    override var comparableId = showcasedEvent.id

    /**
     * Read aloud as the name, a comma, and then the dates text.
     */
    override var accessibilityLabel: Publisher<String> = just("$name, ${showcasedEvent.dates}")

    /**
     * Uses the interface's default content check rather than MutableViewModel's.
     */
    override fun haveTheSameContent(model: ListItemViewModel): Boolean {
        return super<ShowcasedEventItemViewModel>.haveTheSameContent(model)
    }

    /**
     * Two rows are the same when both are this class with an equal event and an equal dark flag.
     * The action publisher is not compared.
     */
    override fun isTheSame(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        other as ShowcasedEventItemViewModelImpl

        if (showcasedEvent != other.showcasedEvent) return false
        if (dark != other.dark) return false

        return true
    }
}
