package com.evtara.media.sdk.viewmodel.components

import com.evtara.media.sdk.viewmodel.components.mutable.MutableButtonListItemViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLabelListItemViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLottieImageViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableTabListViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.ImageFlowProvider
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableInputTextViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.text.RichText
import org.reactivestreams.Publisher

/*
 * Builders of the plain view models, in the form ScoreboardDsl gives the scoreboard ones: each
 * runs its block on the new view model before returning it; the "Hidden" ones are always hidden.
 */

fun view(block: MutableViewModel.() -> Unit): MutableViewModel = MutableViewModel().apply(block)

fun label(block: MutableLabelViewModel.() -> Unit): MutableLabelViewModel = MutableLabelViewModel().apply(block)

fun labelHidden(): MutableLabelViewModel = MutableLabelViewModel().apply { hidden = just(true) }

/** An empty text hides the label; any other text shows it. */
fun labelHiddenWhenEmpty(value: Publisher<String>): MutableLabelViewModel = MutableLabelViewModel().apply {
    text = value
    hidden = value.map { it.isEmpty() }
}

/** Only the plain text inside the rich text is checked for emptiness. */
fun labelRichTextHiddenWhenEmpty(value: Publisher<RichText> = just(RichText(""))): MutableLabelViewModel =
    MutableLabelViewModel().apply {
        richText = value
        hidden = value.map { it.text.isEmpty() }
    }

/** The receiver form, for a rich text built at the end of a chain. */
@JvmName("labelRichTextOfHiddenWhenEmpty")
fun Publisher<RichText>.labelRichTextHiddenWhenEmpty(): MutableLabelViewModel = labelRichTextHiddenWhenEmpty(this)

fun rawValueLabelHidden(): MutableRawValueLabelViewModel = MutableRawValueLabelViewModel(rawHidden = true)

fun button(block: MutableButtonViewModel.() -> Unit): MutableButtonViewModel = MutableButtonViewModel().apply(block)

fun buttonHidden(): MutableButtonViewModel = MutableButtonViewModel().apply { hidden = just(true) }

fun inputText(block: MutableInputTextViewModel.() -> Unit): MutableInputTextViewModel = MutableInputTextViewModel().apply(block)

/**
 * The list builders hand the new view model to [block] both as receiver and as argument: callers
 * use either form. The title is also the item's comparable id.
 */
fun listButton(title: String, block: MutableButtonListItemViewModel.(MutableButtonListItemViewModel) -> Unit): MutableButtonListItemViewModel =
    MutableButtonListItemViewModel(title).apply { block(this) }

fun listLabel(title: String, block: MutableLabelListItemViewModel.(MutableLabelListItemViewModel) -> Unit): MutableLabelListItemViewModel =
    MutableLabelListItemViewModel(title).apply { block(this) }

internal fun tabs(block: MutableTabListViewModel.(MutableTabListViewModel) -> Unit): MutableTabListViewModel =
    MutableTabListViewModel().apply { block(this) }

fun <T : ListItemViewModel> list(block: MutableListViewModel<T>.() -> Unit): MutableListViewModel<T> =
    MutableListViewModel<T>().apply(block)

fun <T : ListItemViewModel> listHidden(): MutableListViewModel<T> = MutableListViewModel<T>().apply { hidden = just(true) }

fun imageResource(imageResource: TrikotImageResource): MutableImageViewModel =
    MutableImageViewModel(simpleImageFlowProvider(imageResource = imageResource))

/** The resource tinted with each colour [overlayTint] publishes; without one, left as it is. */
fun imageResource(imageResource: TrikotImageResource, overlayTint: Publisher<Color>?): MutableImageViewModel =
    overlayTint?.let { tint -> MutableImageViewModel { _, _ -> tint.map { SimpleImageFlow(imageResource = imageResource, tintColor = it) } } }
        ?: imageResource(imageResource)

/** Each resource published becomes the image shown, whatever the view's size. */
fun imageResource(imageResource: Publisher<TrikotImageResource>): MutableImageViewModel =
    MutableImageViewModel { _, _ -> imageResource.map { SimpleImageFlow(imageResource = it) } }

/** Each resource published becomes the image shown; [block] sets the rest (hidden, action, ...). */
fun imageResource(imageResource: Publisher<TrikotImageResource>, block: MutableImageViewModel.() -> Unit): MutableImageViewModel =
    imageResource(imageResource).apply(block)

/** A Lottie animation from [resource]; [description] names the animation the view plays. */
internal fun lottieImageResource(resource: TrikotImageResource, description: Publisher<String>): MutableLottieImageViewModel =
    MutableLottieImageViewModel(simpleImageFlowProvider(imageResource = resource), description)

fun imageHidden(): MutableImageViewModel = MutableImageViewModel(simpleImageFlowProvider()).apply { hidden = just(true) }

fun rawValueImageHidden(): MutableRawValueImageViewModel = MutableRawValueImageViewModel(rawHidden = true)

/** The placeholder shows while the image at the url loads, or in its place when it fails. */
fun remoteImage(url: String?, localDrawableResource: TrikotImageResource? = null): MutableImageViewModel =
    MutableImageViewModel(simpleImageFlowProvider(url = url, placeholderImageResource = localDrawableResource))

fun remoteImage(urlPublisher: Publisher<String>, localDrawableResource: TrikotImageResource? = null): MutableImageViewModel =
    MutableImageViewModel { _, _ ->
        urlPublisher.map { SimpleImageFlow(url = it, placeholderImageResource = localDrawableResource) }
    }

fun remoteImage(imageFlowProvider: ImageFlowProvider): MutableImageViewModel = MutableImageViewModel(imageFlowProvider)
