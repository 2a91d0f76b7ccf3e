// Stand-in for the maker's trikot view-model library (not served by any registry); written from
// this project's callers, with only the members they use.
package com.dralanor.trikot.viewmodels

import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.text.RichText
import org.reactivestreams.Publisher

/** What every view shows: visibility, transparency, background and accessibility. */
interface ViewModel {
    val hidden: Publisher<Boolean>
    val alpha: Publisher<Float>
    val backgroundColor: Publisher<StateSelector<Color>>
    val isAccessibilityElement: Publisher<Boolean>
    val accessibilityLabel: Publisher<String>
    val accessibilityHint: Publisher<ViewModelAccessibilityHint>
    val action: Publisher<ViewModelAction>
}

/** A hint read to accessibility services; [hintAnnouncement] is announced when the hint changes. */
data class ViewModelAccessibilityHint(
    val label: String,
    val hintAnnouncement: String = "",
    val announce: Boolean = false,
) {
    companion object {
        val EMPTY = ViewModelAccessibilityHint("")
    }
}

interface LabelViewModel : ViewModel {
    val text: Publisher<String>
    val richText: Publisher<RichText>?
    val textColor: Publisher<StateSelector<Color>>
}

interface ButtonViewModel : LabelViewModel {
    val selected: Publisher<Boolean>
    val enabled: Publisher<Boolean>
    val imageResource: Publisher<StateSelector<TrikotImageResource>>
    val backgroundImageResource: Publisher<StateSelector<TrikotImageResource>>
    val imageAlignment: Publisher<Alignment>
    val tintColor: Publisher<StateSelector<Color>>
}

@JvmInline
value class ImageWidth(val value: Int)

@JvmInline
value class ImageHeight(val value: Int)

/** One image to show: a local resource, else a url with a placeholder, and what follows it. */
interface ImageFlow {
    val imageResource: TrikotImageResource?
    val placeholderImageResource: TrikotImageResource?
    val tintColor: Color?
    val accessibilityText: String?
    val url: String?
    val onSuccess: Publisher<ImageFlow>?
    val onError: Publisher<ImageFlow>?
}

interface ImageViewModel : ViewModel {
    fun imageFlow(width: ImageWidth, height: ImageHeight): Publisher<ImageFlow>
}

interface ListItemViewModel : ViewModel {
    var comparableId: String
    fun isTheSame(other: ListItemViewModel): Boolean = comparableId == other.comparableId
    fun haveTheSameContent(other: ListItemViewModel): Boolean = this == other
}

interface ListViewModel<T : ListItemViewModel> : ViewModel {
    val elements: Publisher<List<T>>
}

/** How a hidden view leaves the screen. */
enum class HiddenVisibility(val value: Int) {
    GONE(android.view.View.GONE), INVISIBLE(android.view.View.INVISIBLE)
}
