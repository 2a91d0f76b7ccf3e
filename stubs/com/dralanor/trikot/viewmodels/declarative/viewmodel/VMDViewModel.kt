// Stand-in for the maker's trikot declarative view-model library (not served by any registry);
// written from this project's callers, with only the members they use.
package com.dralanor.trikot.viewmodels.declarative.viewmodel

import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty0

/** A view model for declarative views: its properties, by name, each publishing its changes. */
interface VMDViewModel {
    /** The scope the view model's properties live in (a wrapper may reuse its content's). */
    val coroutineScope: CoroutineScope
    var isHidden: Boolean
    val propertyMapping: Map<String, VMDFlowProperty<*>>

    /** Every value [property] takes, starting with the current one. */
    @Suppress("UNCHECKED_CAST")
    fun <V> flowForProperty(property: KProperty0<V>): Flow<V> {
        val flowProperty = propertyMapping[property.name] ?: error("${property.name} is not a property of this view model")
        return flowProperty.flow.map { it.value as V }
    }
}

open class VMDViewModelImpl(override val coroutineScope: CoroutineScope) : VMDViewModel {
    private val isHiddenProperty = emit(false, this, coroutineScope)
    override var isHidden: Boolean by isHiddenProperty

    /** [isHidden], under the name the builders set. */
    var hidden: Boolean
        @JvmName("getHiddenAlias") get() = isHidden
        @JvmName("setHiddenAlias") set(value) {
            isHidden = value
        }

    override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy { mapOf("isHidden" to isHiddenProperty) }

    fun bindHidden(flow: Flow<Boolean>) = updateProperty(this::isHidden, flow)

    /** Sets [property] to each value of [flow], for as long as the view model's scope lives. */
    fun <V> updateProperty(property: KMutableProperty0<V>, flow: Flow<V>) {
        coroutineScope.launch { flow.collect { property.set(it) } }
    }
}

/** Sets [VMDViewModelImpl.isHidden], in the call form the view models use on their components (`setHidden(true)`). */
fun VMDViewModel.setHidden(hidden: Boolean) {
    (this as VMDViewModelImpl).isHidden = hidden
}

/** A list in this view model's scope, set up by [block]. */
fun <E : VMDIdentifiableContent> VMDViewModelImpl.list(block: VMDListViewModelImpl<E>.() -> Unit = {}): VMDListViewModelImpl<E> =
    VMDComponents.List.empty(coroutineScope, block)

/** A text-and-image button in this view model's scope, set up by [block]. */
fun VMDViewModelImpl.buttonWithTextImage(
    text: String,
    image: VMDImageResource,
    contentDescription: String? = null,
    block: VMDButtonViewModelImpl<VMDTextImagePairContent>.() -> Unit = {},
): VMDButtonViewModelImpl<VMDTextImagePairContent> =
    VMDComponents.Button.withTextImage(VMDTextImagePairContent(text, image, contentDescription), coroutineScope, block)
