/*
 * Builds the two cast repositories on first access and has them share one memory cache provider.
 * Each repository sits behind a Kotlin lazy delegate, so it is built the first time its property
 * getter runs, and later reads return that same instance. The constructor arguments are captured
 * by the lazy lambdas rather than stored as fields. The companion functions hold the constructor
 * calls, which keeps the lambdas short.
 */
package ca.zenvazo.jasper.api

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.api.capi.repository.CastCapiRepository
import ca.zenvazo.jasper.api.capi.repository.impl.CastCapiRepositoryImpl
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.rte.repository.CastRteRepository
import ca.zenvazo.jasper.api.rte.repository.impl.CastRteRepositoryImpl
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.datasources.memorycache.impl.MemoryCacheProviderImpl
import ca.zenvazo.jasper.player.JasperPlatformInformation

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class DefaultCastRepositoryProvider(
    httpRequestFactory: JasperHttpRequestFactory,
    platformInformation: JasperPlatformInformation,
    castConfigurationUseCase: JasperCastConfigurationUseCase,
    authTokenHandler: AuthTokenHandler
) : CastRepositoryProvider {

    /**
     * Built eagerly from JasperBootstrap.httpRequestFactory, not from the constructor's
     * httpRequestFactory, and given a new CancellableManager. Both repositories receive this one
     * instance.
     */
    private val memoryCacheProvider = MemoryCacheProviderImpl(JasperBootstrap.httpRequestFactory, CancellableManager())

    /**
     * The default lazy mode is synchronized, so concurrent first reads still create only one
     * repository.
     */
    private val capiRepositoryLazy =
        lazy { createCapiRepository(httpRequestFactory, castConfigurationUseCase, memoryCacheProvider) }
    override val castCapiRepository: CastCapiRepository
        get() = capiRepositoryLazy.value

    private val rteRepositoryLazy =
        lazy {
            createRteRepository(
                httpRequestFactory,
                castConfigurationUseCase,
                authTokenHandler,
                platformInformation,
                memoryCacheProvider
            )
        }
    override val castRteRepository: CastRteRepository
        get() = rteRepositoryLazy.value

    private companion object {
        private fun createCapiRepository(
            httpRequestFactory: JasperHttpRequestFactory,
            castConfigurationUseCase: JasperCastConfigurationUseCase,
            memoryCacheProvider: MemoryCacheProviderImpl
        ) = CastCapiRepositoryImpl(httpRequestFactory, castConfigurationUseCase, memoryCacheProvider)

        /**
         * Passes on only the platform field of platformInformation. The arguments also go to
         * CastRteRepositoryImpl in a different order from this function's parameters.
         */
        private fun createRteRepository(
            httpRequestFactory: JasperHttpRequestFactory,
            castConfigurationUseCase: JasperCastConfigurationUseCase,
            authTokenHandler: AuthTokenHandler,
            platformInformation: JasperPlatformInformation,
            memoryCacheProvider: MemoryCacheProviderImpl
        ) = CastRteRepositoryImpl(
            httpRequestFactory,
            platformInformation.platform,
            castConfigurationUseCase,
            memoryCacheProvider,
            authTokenHandler
        )
    }
}
