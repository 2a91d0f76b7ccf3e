/*
 * Holds the HTML, base URL, MIME type and location-permission callback that describe web content,
 * as a declarative view model. Each value is a property object built through emit by a companion
 * factory, wrapped in a lazy, used as the delegate of the public var and registered by name in
 * propertyMapping alongside the superclass entries. The bind methods push external flows into
 * these properties through updateProperty, and the flowFor methods read them back as flows.
 */
package com.evtara.media.articles.viewmodel.content

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDFlowProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Instrumented
open class DefaultAcWebViewModelImpl(
    htmlInitialValue: String,
    baseUrlInitialValue: String? = null,
    mimeTypeInitialValue: String? = null,
    onLocationPermissionRequestInitialValue: suspend () -> Boolean,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), AcWebViewModel {

    /**
     * These lazies must be declared before the delegated vars below, because each delegate reads
     * .value while the constructor runs; that read creates the property at that moment, so no
     * property here is actually deferred.
     */
    private val htmlLazy = lazy { createHtmlProperty(htmlInitialValue, this, coroutineScope) }
    private val baseUrlLazy = lazy { createBaseUrlProperty(baseUrlInitialValue, this, coroutineScope) }
    private val mimeTypeLazy = lazy { createMimeTypeProperty(mimeTypeInitialValue, this, coroutineScope) }
    private val onLocationPermissionRequestLazy = lazy { createOnLocationPermissionRequestProperty(onLocationPermissionRequestInitialValue, this, coroutineScope) }

    override var html: String by htmlLazy.value

    private fun initHtmlFlowProperty() = htmlLazy.value

    /**
     * Because a lazy returns its cached value, this field holds the same property object that
     * backs html, so the map entry and the var share one state.
     */
    private val htmlFlowProperty = initHtmlFlowProperty()

    override var baseUrl: String? by baseUrlLazy.value

    private fun initBaseUrlFlowProperty() = baseUrlLazy.value

    private val baseUrlFlowProperty = initBaseUrlFlowProperty()

    override var mimeType: String? by mimeTypeLazy.value

    private fun initMimeTypeFlowProperty() = mimeTypeLazy.value

    private val mimeTypeFlowProperty = initMimeTypeFlowProperty()

    override var onLocationPermissionRequest: suspend () -> Boolean by onLocationPermissionRequestLazy.value

    private fun initOnLocationPermissionRequestFlowProperty() = onLocationPermissionRequestLazy.value

    private val onLocationPermissionRequestFlowProperty = initOnLocationPermissionRequestFlowProperty()

    /**
     * Built on first read of propertyMapping rather than at construction.
     */
    private val propertyMappingLazy = lazy { createPropertyMapping() }
    override val propertyMapping: Map<String, VMDFlowProperty<*>> by propertyMappingLazy

    /**
     * Copies the superclass mapping and adds four entries; because put overwrites, a superclass
     * key of the same name would be replaced by the property here.
     */
    private fun createPropertyMapping(): Map<String, VMDFlowProperty<*>> = super.propertyMapping.toMutableMap().apply {
        put("html", htmlFlowProperty)
        put("baseUrl", baseUrlFlowProperty)
        put("mimeType", mimeTypeFlowProperty)
        put("onLocationPermissionRequest", onLocationPermissionRequestFlowProperty)
    }

    /**
     * Binds all four properties in one call, each with its own flow, in the order html, baseUrl,
     * mimeType, then the callback.
     */
    fun bind(
        html: Flow<String>,
        baseUrl: Flow<String?>,
        mimeType: Flow<String?>,
        onLocationPermissionRequest: Flow<suspend () -> Boolean>
     ) {
        updateProperty(this::html, html)
        updateProperty(this::baseUrl, baseUrl)
        updateProperty(this::mimeType, mimeType)
        updateProperty(this::onLocationPermissionRequest, onLocationPermissionRequest)
    }
    /**
     * Single-property variants of bind, for callers that drive only one value from a flow.
     */
    fun bindHtml(flow: Flow<String>) = updateProperty(this::html, flow)
    fun bindBaseUrl(flow: Flow<String?>) = updateProperty(this::baseUrl, flow)
    fun bindMimeType(flow: Flow<String?>) = updateProperty(this::mimeType, flow)
    fun bindOnLocationPermissionRequest(flow: Flow<suspend () -> Boolean>) = updateProperty(this::onLocationPermissionRequest, flow)

    /**
     * Each returns a flow of the named property, taken from the same delegate the var uses.
     */
    fun flowForHtml(): Flow<String> = flowForProperty(this::html)
    fun flowForBaseUrl(): Flow<String?> = flowForProperty(this::baseUrl)
    fun flowForMimeType(): Flow<String?> = flowForProperty(this::mimeType)
    fun flowForOnLocationPermissionRequest(): Flow<suspend () -> Boolean> = flowForProperty(this::onLocationPermissionRequest)

    companion object {

        // Each factory passes the initial value, this view model and its scope to emit; the
        // parameter type fixes the property's value type to match its var, for example String? for
        // baseUrl so null is accepted.
        private fun createHtmlProperty(
            initialValue: String,
            viewModel: DefaultAcWebViewModelImpl,
            viewModelScope: CoroutineScope
        ) = emit(initialValue, viewModel, viewModelScope)

        private fun createBaseUrlProperty(
            initialValue: String?,
            viewModel: DefaultAcWebViewModelImpl,
            viewModelScope: CoroutineScope
        ) = emit(initialValue, viewModel, viewModelScope)

        private fun createMimeTypeProperty(
            initialValue: String?,
            viewModel: DefaultAcWebViewModelImpl,
            viewModelScope: CoroutineScope
        ) = emit(initialValue, viewModel, viewModelScope)

        private fun createOnLocationPermissionRequestProperty(
            initialValue: suspend () -> Boolean,
            viewModel: DefaultAcWebViewModelImpl,
            viewModelScope: CoroutineScope
        ) = emit(initialValue, viewModel, viewModelScope)
    }
}
