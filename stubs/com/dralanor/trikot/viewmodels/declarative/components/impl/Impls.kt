// Stand-in for the maker's trikot declarative view-model library (not served by any registry);
// written from this project's callers, with only the members they use.
package com.dralanor.trikot.viewmodels.declarative.components.impl

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDHtmlTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDLoadingViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDProgressViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDToggleViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardReturnKeyType
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardType
import com.dralanor.trikot.viewmodels.declarative.properties.VMDProgressDetermination
import com.dralanor.trikot.viewmodels.declarative.properties.VMDRichTextSpan
import com.dralanor.trikot.viewmodels.declarative.properties.VMDTextContentType
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

private fun VMDViewModelImpl.mapping(vararg properties: Pair<String, VMDFlowProperty<*>>, parent: Map<String, VMDFlowProperty<*>>) =
    parent + properties

open class VMDTextViewModelImpl(coroutineScope: CoroutineScope) : VMDViewModelImpl(coroutineScope), VMDTextViewModel {
    private val textProperty = emit("", this, coroutineScope)
    private val spansProperty = emit(emptyList<VMDRichTextSpan>(), this, coroutineScope)
    override var text: String by textProperty
    override var spans: List<VMDRichTextSpan> by spansProperty

    fun bindText(flow: Flow<String>) = updateProperty(this::text, flow)
    fun bindSpans(flow: Flow<List<VMDRichTextSpan>>) = updateProperty(this::spans, flow)

    override val propertyMapping by lazy {
        mapping("text" to textProperty, "spans" to spansProperty, parent = super.propertyMapping)
    }
}

open class VMDHtmlTextViewModelImpl(coroutineScope: CoroutineScope) : VMDViewModelImpl(coroutineScope), VMDHtmlTextViewModel {
    private val htmlProperty = emit("", this, coroutineScope)
    override var html: String by htmlProperty

    fun bindHtml(flow: Flow<String>) = updateProperty(this::html, flow)

    /** Runs on a link tapped inside the HTML, with its URL. */
    override var urlActionBlock: ((String) -> Unit)? = null

    @JvmName("setUrlActionBlockFunction")
    fun setUrlActionBlock(block: (String) -> Unit) {
        urlActionBlock = block
    }

    override val propertyMapping by lazy { mapping("html" to htmlProperty, parent = super.propertyMapping) }
}

open class VMDButtonViewModelImpl<C : VMDContent>(coroutineScope: CoroutineScope, content: C) :
    VMDViewModelImpl(coroutineScope), VMDButtonViewModel<C> {
    private val contentProperty = emit(content, this, coroutineScope)
    private val isEnabledProperty = emit(true, this, coroutineScope)
    private val isLoadingProperty = emit(false, this, coroutineScope)
    private val actionBlockProperty = emit<() -> Unit>({}, this, coroutineScope)
    override var content: C by contentProperty
    override var isEnabled: Boolean by isEnabledProperty
    override var isLoading: Boolean by isLoadingProperty
    override var actionBlock: () -> Unit by actionBlockProperty

    /** [isEnabled], [isLoading] and [actionBlock] under the names the builders set. */
    var enabled: Boolean
        @JvmName("getEnabledAlias") get() = isEnabled
        @JvmName("setEnabledAlias") set(value) {
            isEnabled = value
        }
    var loading: Boolean
        @JvmName("getLoadingAlias") get() = isLoading
        @JvmName("setLoadingAlias") set(value) {
            isLoading = value
        }
    var action: () -> Unit
        @JvmName("getActionAlias") get() = actionBlock
        @JvmName("setActionAlias") set(value) {
            actionBlock = value
        }

    /** Sets [actionBlock], in the call form the view models use (`setAction { ... }`). */
    fun setAction(block: () -> Unit) {
        actionBlock = block
    }

    /** The same, in the form `setActionBlock(::tap)` (its JVM name keeps clear of [actionBlock]'s setter). */
    @JvmName("setActionBlockOf")
    fun setActionBlock(block: () -> Unit) = setAction(block)

    fun bindContent(flow: Flow<C>) = updateProperty(this::content, flow)
    fun bindEnabled(flow: Flow<Boolean>) = updateProperty(this::isEnabled, flow)
    fun bindIsLoading(flow: Flow<Boolean>) = updateProperty(this::isLoading, flow)
    fun bindAction(flow: Flow<() -> Unit>) = updateProperty(this::actionBlock, flow)

    override val propertyMapping by lazy {
        mapping(
            "content" to contentProperty, "isEnabled" to isEnabledProperty, "isLoading" to isLoadingProperty,
            "actionBlock" to actionBlockProperty, parent = super.propertyMapping,
        )
    }
}

open class VMDImageViewModelImpl(coroutineScope: CoroutineScope) : VMDViewModelImpl(coroutineScope), VMDImageViewModel {
    private val imageProperty = emit<VMDImageDescriptor>(VMDImageDescriptor.Local(VMDImageResource.none), this, coroutineScope)
    private val contentDescriptionProperty = emit<String?>(null, this, coroutineScope)
    override var image: VMDImageDescriptor by imageProperty
    override var contentDescription: String? by contentDescriptionProperty

    fun bindImage(flow: Flow<VMDImageDescriptor>) = updateProperty(this::image, flow)
    fun bindContentDescription(flow: Flow<String?>) = updateProperty(this::contentDescription, flow)

    override val propertyMapping by lazy {
        mapping("image" to imageProperty, "contentDescription" to contentDescriptionProperty, parent = super.propertyMapping)
    }
}

open class VMDListViewModelImpl<E : VMDIdentifiableContent>(coroutineScope: CoroutineScope, elements: List<E> = emptyList()) :
    VMDListViewModel<E>(coroutineScope) {
    private val elementsProperty = emit(elements, this, coroutineScope)
    override var elements: List<E> by elementsProperty

    fun bindElements(flow: Flow<List<E>>) = updateProperty(this::elements, flow)

    override val propertyMapping by lazy { mapping("elements" to elementsProperty, parent = super.propertyMapping) }
}

/** A picker element showing [content]. */
open class VMDContentPickerItemViewModelImpl<C : VMDContent>(coroutineScope: CoroutineScope, val content: C, override val identifier: String) :
    VMDViewModelImpl(coroutineScope), VMDIdentifiableContent

open class VMDPickerViewModelImpl<E : VMDIdentifiableContent>(coroutineScope: CoroutineScope, elements: List<E>, selectedIndex: Int = 0) :
    VMDViewModelImpl(coroutineScope), VMDPickerViewModel<E> {
    private val elementsProperty = emit(elements, this, coroutineScope)
    private val selectedIndexProperty = emit(selectedIndex, this, coroutineScope)
    private val isEnabledProperty = emit(true, this, coroutineScope)
    override var elements: List<E> by elementsProperty
    override var selectedIndex: Int by selectedIndexProperty
    override var isEnabled: Boolean by isEnabledProperty

    fun bindElements(flow: Flow<List<E>>) = updateProperty(this::elements, flow)
    fun bindSelectedIndex(flow: Flow<Int>) = updateProperty(this::selectedIndex, flow)

    override val propertyMapping by lazy {
        mapping("elements" to elementsProperty, "selectedIndex" to selectedIndexProperty, "isEnabled" to isEnabledProperty, parent = super.propertyMapping)
    }
}

open class VMDTextFieldViewModelImpl(coroutineScope: CoroutineScope) : VMDViewModelImpl(coroutineScope), VMDTextFieldViewModel {
    private val textProperty = emit("", this, coroutineScope)
    private val placeholderProperty = emit("", this, coroutineScope)
    private val isEnabledProperty = emit(true, this, coroutineScope)
    override var text: String by textProperty
    override var placeholder: String by placeholderProperty
    override var isEnabled: Boolean by isEnabledProperty
    override var keyboardType: VMDKeyboardType = VMDKeyboardType.Default
    override var keyboardReturnKeyType: VMDKeyboardReturnKeyType = VMDKeyboardReturnKeyType.Default
    override var contentType: VMDTextContentType? = null
    override var autoCorrect: Boolean = true

    /** What the field shows for what the user typed; as typed unless set. */
    var formatText: (String) -> String = { it }

    /** Run when the user taps the keyboard's return key. */
    var onReturnKeyTapBlock: () -> Unit = {}

    override fun onValueChange(text: String) {
        this.text = formatText(text)
    }

    override fun formatText(text: String): String = formatText.invoke(text)

    override fun onReturnKeyTap() = onReturnKeyTapBlock()

    fun bindText(flow: Flow<String>) = updateProperty(this::text, flow)
    fun bindPlaceholder(flow: Flow<String>) = updateProperty(this::placeholder, flow)

    override val propertyMapping by lazy {
        mapping("text" to textProperty, "placeholder" to placeholderProperty, "isEnabled" to isEnabledProperty, parent = super.propertyMapping)
    }
}

open class VMDToggleViewModelImpl<C : VMDContent>(coroutineScope: CoroutineScope, content: C, isOn: Boolean = false) :
    VMDViewModelImpl(coroutineScope), VMDToggleViewModel<C> {
    private val contentProperty = emit(content, this, coroutineScope)
    private val isOnProperty = emit(isOn, this, coroutineScope)
    private val isEnabledProperty = emit(true, this, coroutineScope)
    override var content: C by contentProperty
    override var isOn: Boolean by isOnProperty
    override var isEnabled: Boolean by isEnabledProperty

    /** Run with the new state when the user flips the toggle. */
    var onValueChangeBlock: (Boolean) -> Unit = {}

    override fun onValueChange(isOn: Boolean) {
        this.isOn = isOn
        onValueChangeBlock(isOn)
    }

    fun bindIsOn(flow: Flow<Boolean>) = updateProperty(this::isOn, flow)

    override val propertyMapping by lazy {
        mapping("content" to contentProperty, "isOn" to isOnProperty, "isEnabled" to isEnabledProperty, parent = super.propertyMapping)
    }
}

open class VMDLoadingViewModelImpl(coroutineScope: CoroutineScope) : VMDViewModelImpl(coroutineScope), VMDLoadingViewModel {
    private val isLoadingProperty = emit(false, this, coroutineScope)
    override var isLoading: Boolean by isLoadingProperty

    fun bindIsLoading(flow: Flow<Boolean>) = updateProperty(this::isLoading, flow)

    override val propertyMapping by lazy { mapping("isLoading" to isLoadingProperty, parent = super.propertyMapping) }
}

open class VMDProgressViewModelImpl(coroutineScope: CoroutineScope, determination: VMDProgressDetermination) :
    VMDViewModelImpl(coroutineScope), VMDProgressViewModel {
    private val determinationProperty = emit(determination, this, coroutineScope)
    override var determination: VMDProgressDetermination by determinationProperty

    fun bindDetermination(flow: Flow<VMDProgressDetermination>) = updateProperty(this::determination, flow)

    override val propertyMapping by lazy { mapping("determination" to determinationProperty, parent = super.propertyMapping) }
}
