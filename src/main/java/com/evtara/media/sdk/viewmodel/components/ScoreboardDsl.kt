/*
 * Builder functions that create scoreboard image, label and list view models, either shaped by a
 * caller's closure or preset as hidden. The hidden presets set both the isAlwaysHidden flag and a
 * hidden stream that emits true. The when-empty label builders instead derive hidden from the same
 * stream that supplies the label's content. Callers pass in their own alwaysHidden flag.
 */
package com.evtara.media.sdk.viewmodel.components

import com.evtara.media.sdk.viewmodel.components.mutable.MutableScoreboardImageViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableScoreboardLabelViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableScoreboardListViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.text.RichText
import org.reactivestreams.Publisher

/**
 * The closure is optional and runs inside apply after construction, so it can override anything
 * the constructor set.
 */
fun scoreboardImageResource(imageResource: TrikotImageResource, closure: (MutableScoreboardImageViewModel.() -> Unit)? = null): MutableScoreboardImageViewModel {
    return MutableScoreboardImageViewModel(simpleImageFlowProvider(imageResource = imageResource)).apply {
        closure?.invoke(this)
    }
}

fun scoreboardImageResource(imageResource: Publisher<TrikotImageResource>, closure: (MutableScoreboardImageViewModel.() -> Unit)? = null): MutableScoreboardImageViewModel {
    // The provider ignores the requested width and height and maps each emitted resource to a
    // SimpleImageFlow, so the image changes whenever the publisher emits.
    return MutableScoreboardImageViewModel({ imageWidth: ImageWidth, imageHeight: ImageHeight ->
        imageResource.map {
            SimpleImageFlow(it)
        }
    }).apply {
        closure?.invoke(this)
    }
}

/**
 * No image resource is given, and the result is marked hidden both by the flag and by a constant
 * stream.
 */
fun scoreboardImageHidden(): MutableScoreboardImageViewModel {
    return MutableScoreboardImageViewModel(simpleImageFlowProvider()).apply {
        isAlwaysHidden = true
        hidden = just(true)
    }
}

fun scoreboardLabel(closure: MutableScoreboardLabelViewModel.() -> Unit): MutableScoreboardLabelViewModel {
    return MutableScoreboardLabelViewModel().apply {
        closure(this)
    }
}

fun scoreboardLabelHidden(): MutableScoreboardLabelViewModel {
    return MutableScoreboardLabelViewModel().apply {
        isAlwaysHidden = true
        hidden = just(true)
    }
}

/**
 * One publisher drives both the text and the visibility. An emitted "3" shows the label, while an
 * emitted empty string hides it. The alwaysHidden argument is stored separately and does not
 * affect the hidden stream.
 */
fun scoreboardLabelHiddenWhenEmpty(value: Publisher<String>, alwaysHidden: Boolean): MutableScoreboardLabelViewModel {
    return MutableScoreboardLabelViewModel().apply {
        text = value
        hidden = value.map { it.isEmpty() }
        this.isAlwaysHidden = alwaysHidden
    }
}

/**
 * Works like the plain-text variant, but emptiness is checked on the RichText's text, so a
 * RichText whose text is empty hides the label.
 */
fun scoreboardLabelRichTextHiddenWhenEmpty(value: Publisher<RichText>, alwaysHidden: Boolean): MutableScoreboardLabelViewModel {
    return MutableScoreboardLabelViewModel().apply {
        richText = value
        hidden = value.map { it.text.isEmpty() }
        this.isAlwaysHidden = alwaysHidden
    }
}

fun <T : ListItemViewModel> scoreboardList(closure: MutableScoreboardListViewModel<T>.() -> Unit): MutableScoreboardListViewModel<T> {
    return MutableScoreboardListViewModel<T>().apply {
        closure(this)
    }
}

/**
 * Hidden list preset that supplies no items; the caller fixes the item type T.
 */
fun <T : ListItemViewModel> scoreboardListHidden(): MutableScoreboardListViewModel<T> {
    return MutableScoreboardListViewModel<T>().apply {
        isAlwaysHidden = true
        hidden = just(true)
    }
}
