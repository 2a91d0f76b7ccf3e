/*
 * Resolves a SmartId only when all three consents are granted and the remote configuration enables
 * it, and keeps the result or a "Disabled" error in the shared SmartIdCache. A flow combining
 * consent and configuration yields either a resolver or null, and tryResolveSmartId takes its
 * first value. The display flows read only from the cache, so they reflect whatever the last
 * resolution or clearCache left there.
 */
package com.evtara.media.sdk.usecase.impl

import co.touchlab.kermit.Logger
import com.evtara.media.onetrust.ConsentService
import com.evtara.media.sdk.model.configuration.SmartIdConfiguration
import com.evtara.media.sdk.repository.ConfigurationRepository
import com.evtara.media.sdk.usecase.SmartIdUseCase
import com.evtara.media.smartid.SmartIdCache
import com.evtara.media.smartid.SmartIdConfig
import com.evtara.media.smartid.SmartIdResolver
import com.evtara.media.utils.extensions.withClass
import com.russhwolf.settings.ExperimentalSettingsApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

@ExperimentalSettingsApi
@Single
@ExperimentalCoroutinesApi
internal class SmartIdUseCaseImpl(
    configurationRepository: ConfigurationRepository,
    private val smartIdCache: SmartIdCache,
    consentService: ConsentService,
) : SmartIdUseCase, KoinComponent {

    private val logger = Logger.withClass(SmartIdUseCaseImpl::class)

    /**
     * The outer combine emits only after each consent flow and the configuration have emitted
     * once, so first() below suspends until then; consents true, true, false reduce to false and
     * give a null resolver.
     */
    private val resolverFlow: Flow<SmartIdResolver?> = combine(
        combine(
            listOf(
                consentService.personalizationConsent,
                consentService.analyticsConsent,
                consentService.advertisementConsent
            )
        ) { consents -> consents.all { it } },
        configurationRepository.configuration.asFlow()
    ) { consented, config ->
        config
            .smartId
            ?.takeIf {
                // Make sure smart id is enabled and consents are valid
                it.enabled && consented
            }
            // Instantiate smart id resolver when settings are changed
            ?.let { smartIdConfiguration -> get<SmartIdResolver> { parametersOf(smartIdConfiguration.toSmartIdConfig()) } }
    }

    /**
     * Returns SmartId from cache, if available, or previous error, if not.
     */
    override val displaySmartIdFlow: Flow<String?> =
        smartIdCache.smartIdFlow.transformLatest { smartId ->
            emitAll(smartId?.let { flowOf(it) } ?: smartIdCache.previousErrorFlow)
        }

    override val displayPublicIPFlow: Flow<String?> = smartIdCache.publicIPFlow

    /**
     * Clears previous error and cached SmartId.
     */
    override fun clearCache() {
        smartIdCache.smartId = null
        smartIdCache.previousError = null
    }

    override fun getCachedSmartId(): String? {
        return smartIdCache.smartId
    }

    override suspend fun tryResolveSmartId(): String? =
        try {
            val resolver = resolverFlow.first()
            // A null resolver means disabled or unconsented, so the cached id is dropped and
            // displaySmartIdFlow falls back to showing "Disabled".
            if (resolver == null) {
                smartIdCache.smartId = null
                smartIdCache.previousError = "Disabled"
            }
            resolver?.resolveSmartId()
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates; the Throwable catch below would
            // otherwise swallow it.
            throw e
        } catch (e: Throwable) {
            // Any other failure is logged and returned as null, never thrown.
            logger.i(e) { "Smart id resolution failed" }
            null
        }
}

/**
 * Copies the five configuration fields positionally into the resolver's SmartIdConfig.
 */
private fun SmartIdConfiguration.toSmartIdConfig(): SmartIdConfig {
    return SmartIdConfig(publisherId, apiKey, apiSecret, baseUrl, ipResolutionUrl)
}
