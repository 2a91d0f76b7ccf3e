/*
 * Base for HTML embeds that holds an observable width and registers it in the property map under
 * "width". Subclasses or callers can feed the width from a flow or read its changes back as a
 * flow.
 */
package com.evtara.media.articles.viewmodel.content

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

abstract class BaseHtmlEmbedImpl(
    widthInitialValue: Float? = null,
    coroutineScope: CoroutineScope,
) : VMDViewModelImpl(coroutineScope), AcBodyContentViewModel.HtmlEmbed {

    private val widthDelegate by lazy { emit(widthInitialValue, this, coroutineScope) }

    override var width: Float? by widthDelegate

    public override val propertyMapping: Map<String, VMDFlowProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            this["width"] = widthDelegate
        }
    }

    /**
     * bind and bindWidth both route a flow into width; bind takes only non-null values, while
     * bindWidth also accepts null.
     */
    fun bind(width: Flow<Float>) = updateProperty(this::width, width)

    fun bindWidth(flow: Flow<Float?>) {
        updateProperty(this::width, flow)
    }

    fun flowForWidth(): Flow<Float?> {
        return flowForProperty(this::width)
    }
}
