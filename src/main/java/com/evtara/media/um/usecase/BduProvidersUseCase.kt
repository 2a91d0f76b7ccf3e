/*
 * Gives one BDU provider by a nullable id, and providers filtered by a stream of filter text.
 */
package com.evtara.media.um.usecase

import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

interface BduProvidersUseCase {
    fun getBduProvider(providerId: String?): Publisher<ProviderViewData>
    fun filterProviders(filter: Publisher<String>): Publisher<DataState<ProvidersViewData, Throwable>>
}
