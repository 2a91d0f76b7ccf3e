// Stand-in for the maker's trikot declarative view-model library (not served by any registry);
// written from this project's callers, with only the members they use.
package com.dralanor.trikot.viewmodels.declarative.components.factory

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDHtmlTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDLoadingViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDPickerViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDProgressViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextFieldViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDToggleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageDescriptorContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDNoContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextPairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.properties.VMDProgressDetermination
import com.dralanor.trikot.viewmodels.declarative.properties.VMDRichTextSpan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Builders for the declarative components; each block runs on the new component before it is returned. */
object VMDComponents {
    object Text {
        fun empty(coroutineScope: CoroutineScope, block: VMDTextViewModelImpl.() -> Unit = {}) =
            VMDTextViewModelImpl(coroutineScope).apply(block)

        fun withContent(text: String, coroutineScope: CoroutineScope, block: VMDTextViewModelImpl.() -> Unit = {}) =
            VMDTextViewModelImpl(coroutineScope).apply {
                this.text = text
                block()
            }

        /** A text following [text]. */
        fun withContent(text: Flow<String>, coroutineScope: CoroutineScope, block: VMDTextViewModelImpl.() -> Unit = {}) =
            VMDTextViewModelImpl(coroutineScope).apply {
                bindText(text)
                block()
            }

        fun withSpans(text: String, spans: kotlin.collections.List<VMDRichTextSpan>, coroutineScope: CoroutineScope, block: VMDTextViewModelImpl.() -> Unit = {}) =
            VMDTextViewModelImpl(coroutineScope).apply {
                this.text = text
                this.spans = spans
                block()
            }

        fun withHtml(html: String, coroutineScope: CoroutineScope, block: VMDHtmlTextViewModelImpl.() -> Unit = {}) =
            VMDHtmlTextViewModelImpl(coroutineScope).apply {
                this.html = html
                block()
            }
    }

    object Image {
        fun empty(coroutineScope: CoroutineScope, block: VMDImageViewModelImpl.() -> Unit = {}) =
            VMDImageViewModelImpl(coroutineScope).apply(block)

        fun local(
            imageResource: VMDImageResource,
            coroutineScope: CoroutineScope,
            contentDescription: String? = null,
            block: VMDImageViewModelImpl.() -> Unit = {},
        ) = VMDImageViewModelImpl(coroutineScope).apply {
            image = VMDImageDescriptor.Local(imageResource)
            this.contentDescription = contentDescription
            block()
        }

        fun remote(
            url: String?,
            placeholderImageResource: VMDImageResource = VMDImageResource.none,
            coroutineScope: CoroutineScope,
            contentDescription: String? = null,
            block: VMDImageViewModelImpl.() -> Unit = {},
        ) = VMDImageViewModelImpl(coroutineScope).apply {
            image = VMDImageDescriptor.Remote(url, placeholderImageResource)
            this.contentDescription = contentDescription
            block()
        }

        fun imageDescriptor(
            imageDescriptor: Flow<VMDImageDescriptor>,
            coroutineScope: CoroutineScope,
            block: VMDImageViewModelImpl.() -> Unit = {},
        ) = VMDImageViewModelImpl(coroutineScope).apply {
            bindImage(imageDescriptor)
            block()
        }
    }

    object Button {
        fun empty(coroutineScope: CoroutineScope, block: VMDButtonViewModelImpl<VMDNoContent>.() -> Unit = {}) =
            VMDButtonViewModelImpl(coroutineScope, VMDNoContent()).apply(block)

        fun withText(text: String, coroutineScope: CoroutineScope, block: VMDButtonViewModelImpl<VMDTextContent>.() -> Unit = {}) =
            VMDButtonViewModelImpl(coroutineScope, VMDTextContent(text)).apply(block)

        fun withImage(
            image: VMDImageResource,
            coroutineScope: CoroutineScope,
            contentDescription: String? = null,
            block: VMDButtonViewModelImpl<VMDImageContent>.() -> Unit = {},
        ) = VMDButtonViewModelImpl(coroutineScope, VMDImageContent(image, contentDescription)).apply(block)

        fun withTextImage(
            content: VMDTextImagePairContent,
            coroutineScope: CoroutineScope,
            block: VMDButtonViewModelImpl<VMDTextImagePairContent>.() -> Unit = {},
        ) = VMDButtonViewModelImpl(coroutineScope, content).apply(block)

        fun withTextPair(
            content: VMDTextPairContent,
            coroutineScope: CoroutineScope,
            block: VMDButtonViewModelImpl<VMDTextPairContent>.() -> Unit = {},
        ) = VMDButtonViewModelImpl(coroutineScope, content).apply(block)

        /** A button showing the remote image at [imageUrl]. */
        fun withImageUrl(
            imageUrl: String,
            placeholderImageResource: VMDImageResource = VMDImageResource.none,
            contentDescription: String? = null,
            coroutineScope: CoroutineScope,
            block: VMDButtonViewModelImpl<VMDImageDescriptorContent>.() -> Unit = {},
        ) = VMDButtonViewModelImpl(
            coroutineScope,
            VMDImageDescriptorContent(VMDImageDescriptor.Remote(imageUrl, placeholderImageResource), contentDescription)
        ).apply(block)

        /** A button showing [content], loading while [isLoading] says so. */
        fun <C : VMDContent> withLoading(
            content: C,
            isLoading: Flow<Boolean>,
            coroutineScope: CoroutineScope,
            block: VMDButtonViewModelImpl<C>.() -> Unit = {},
        ) = VMDButtonViewModelImpl(coroutineScope, content).apply {
            bindIsLoading(isLoading)
            block()
        }
    }

    object List {
        fun <E : VMDIdentifiableContent> empty(coroutineScope: CoroutineScope, block: VMDListViewModelImpl<E>.() -> Unit = {}) =
            VMDListViewModelImpl<E>(coroutineScope).apply(block)

        fun <E : VMDIdentifiableContent> of(vararg elements: E, coroutineScope: CoroutineScope, block: VMDListViewModelImpl<E>.() -> Unit = {}) =
            VMDListViewModelImpl(coroutineScope, elements.toList()).apply(block)
    }

    object Picker {
        /** A picker on the element whose identifier is [selectedId], else on the first. */
        fun <E : VMDIdentifiableContent> withElements(
            coroutineScope: CoroutineScope,
            elements: kotlin.collections.List<E>,
            selectedId: String? = null,
            block: VMDPickerViewModelImpl<E>.() -> Unit = {},
        ) = VMDPickerViewModelImpl(
            coroutineScope,
            elements,
            elements.indexOfFirst { it.identifier == selectedId }.coerceAtLeast(0),
        ).apply(block)
    }

    object TextField {
        fun withPlaceholder(placeholder: String, coroutineScope: CoroutineScope, block: VMDTextFieldViewModelImpl.() -> Unit = {}) =
            VMDTextFieldViewModelImpl(coroutineScope).apply {
                this.placeholder = placeholder
                block()
            }
    }

    object Toggle {
        fun withText(text: String, isOn: Boolean = false, coroutineScope: CoroutineScope, block: VMDToggleViewModelImpl<VMDTextContent>.() -> Unit = {}) =
            VMDToggleViewModelImpl(coroutineScope, VMDTextContent(text), isOn).apply(block)

        fun withTextPair(
            textPair: VMDTextPairContent,
            isOn: Boolean = false,
            coroutineScope: CoroutineScope,
            block: VMDToggleViewModelImpl<VMDTextPairContent>.() -> Unit = {},
        ) = VMDToggleViewModelImpl(coroutineScope, textPair, isOn).apply(block)
    }

    object Loading {
        fun active(coroutineScope: CoroutineScope, block: VMDLoadingViewModelImpl.() -> Unit = {}) =
            VMDLoadingViewModelImpl(coroutineScope).apply {
                isLoading = true
                block()
            }

        fun inactive(coroutineScope: CoroutineScope, block: VMDLoadingViewModelImpl.() -> Unit = {}) =
            VMDLoadingViewModelImpl(coroutineScope).apply(block)
    }

    object Progress {
        fun indeterminate(coroutineScope: CoroutineScope, block: VMDProgressViewModelImpl.() -> Unit = {}) =
            VMDProgressViewModelImpl(coroutineScope, VMDProgressDetermination.Indeterminate).apply(block)
    }
}
