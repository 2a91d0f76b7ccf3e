// Stand-in for the maker's trikot view-model library (not served by any registry); written from
// this project's callers, with only the members they use.
package com.dralanor.trikot.viewmodels.mutable

import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.text.RichText
import org.reactivestreams.Publisher

/** A view model whose properties are set by its owner; each starts with a default. */
open class MutableViewModel : ViewModel {
    override var hidden: Publisher<Boolean> = PropertyFactory.create(false)
    override var alpha: Publisher<Float> = PropertyFactory.create(1f)
    override var backgroundColor: Publisher<StateSelector<Color>> = PropertyFactory.create(StateSelector())
    override var isAccessibilityElement: Publisher<Boolean> = PropertyFactory.create(true)
    override var accessibilityLabel: Publisher<String> = PropertyFactory.never()
    override var accessibilityHint: Publisher<ViewModelAccessibilityHint> = PropertyFactory.never()
    override var action: Publisher<ViewModelAction> = PropertyFactory.create(ViewModelAction.None)

    /** The same property as [isAccessibilityElement], under the name some callers set. */
    var accessibilityElement: Publisher<Boolean>
        get() = isAccessibilityElement
        @JvmName("setAccessibilityElementAlias")
        set(value) {
            isAccessibilityElement = value
        }
}

open class MutableLabelViewModel : MutableViewModel(), LabelViewModel {
    override var text: Publisher<String> = PropertyFactory.create("")
    override var richText: Publisher<RichText>? = null
    override var textColor: Publisher<StateSelector<Color>> = PropertyFactory.create(StateSelector())
}

open class MutableButtonViewModel : MutableLabelViewModel(), ButtonViewModel {
    override var selected: Publisher<Boolean> = PropertyFactory.create(false)
    override var enabled: Publisher<Boolean> = PropertyFactory.create(true)
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> = PropertyFactory.create(StateSelector())
    override var backgroundImageResource: Publisher<StateSelector<TrikotImageResource>> = PropertyFactory.create(StateSelector())
    override var imageAlignment: Publisher<Alignment> = PropertyFactory.create(Alignment.CENTER)
    override var tintColor: Publisher<StateSelector<Color>> = PropertyFactory.create(StateSelector())
}

typealias ImageFlowProvider = (width: ImageWidth, height: ImageHeight) -> Publisher<ImageFlow>

/** An image view model whose images come from [imageFlow], asked with the view's size. */
open class MutableImageViewModel(private val imageFlow: ImageFlowProvider) : MutableViewModel(), ImageViewModel {
    /** Where the binder reports how the image load ended; views hide on an error. */
    val imageState: BehaviorSubject<ImageState> = Publishers.behaviorSubject(ImageState.NONE)
    override fun imageFlow(width: ImageWidth, height: ImageHeight): Publisher<ImageFlow> = imageFlow.invoke(width, height)
}

/** An image provider that always gives one image, whatever the size. */
fun simpleImageFlowProvider(
    url: String? = null,
    placeholderImageResource: TrikotImageResource? = null,
    imageResource: TrikotImageResource? = null,
    tintColor: Color? = null,
): ImageFlowProvider {
    val flow: Publisher<ImageFlow> = PropertyFactory.create(
        SimpleImageFlow(
            imageResource = imageResource,
            placeholderImageResource = placeholderImageResource,
            tintColor = tintColor,
            url = url,
        ),
    )
    return { _, _ -> flow }
}

open class MutableListItemViewModel : MutableViewModel(), ListItemViewModel {
    override var comparableId: String = "${javaClass.name}@${System.identityHashCode(this)}"
}

open class MutableListViewModel<T : ListItemViewModel> : MutableViewModel(), ListViewModel<T> {
    override var elements: Publisher<List<T>> = PropertyFactory.create(emptyList())
}
