package com.evtara.media.um.usecase.impl

import com.evtara.media.um.repository.BduRepository
import com.evtara.media.um.usecase.BduProvidersUseCase
import com.evtara.media.um.usecase.ProviderViewData
import com.evtara.media.um.usecase.ProvidersViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
internal class BduProvidersUseCaseImpl(
    private val repository: BduRepository,
) : BduProvidersUseCase {
    private val providers = repository.fetchProviders().shared()

    override fun getBduProvider(providerId: String?): Publisher<ProviderViewData> =
        providers.filterValue().map { response ->
            ProviderViewData(response.bdus.firstOrNull { it.id == providerId }, response.successUrl, response.failUrl)
        }

    /** The providers whose name holds the filter, in any case; all of them for a blank filter. */
    override fun filterProviders(filter: Publisher<String>): Publisher<DataState<ProvidersViewData, Throwable>> =
        providers.safeCombine(filter).map { (state, text) ->
            state.mapData { response ->
                ProvidersViewData(
                    response.bdus.filter { text.isBlank() || it.displayName.contains(text.trim(), ignoreCase = true) },
                    response.successUrl,
                    response.failUrl,
                )
            }
        }
}
