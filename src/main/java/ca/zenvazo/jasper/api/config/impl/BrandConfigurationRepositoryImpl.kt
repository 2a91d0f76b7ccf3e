/*
 * Keeps the latest brand configuration for a stream of backend configurations. At construction it
 * subscribes to the backend publisher and starts a fetch through the injected fetcher for each
 * emission. switchMap drops the result of an earlier fetch once a newer backend configuration
 * arrives. Successful results become the subject's value and failures are set as its error. The
 * whole subscription is tied to the given cancellable manager.
 */
package ca.zenvazo.jasper.api.config.impl

import ca.zenvazo.jasper.api.config.BrandConfigurationRepository
import ca.zenvazo.jasper.api.config.JasperBrandConfigurationFetcher
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.player.JasperBackendConfiguration

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap

import org.reactivestreams.Publisher

internal class BrandConfigurationRepositoryImpl(
    brandConfigurationFetcher: JasperBrandConfigurationFetcher,
    backendConfigurationPublisher: Publisher<JasperBackendConfiguration>,
    cancellableManager: CancellableManager
) : BrandConfigurationRepository {
    /**
     * Convenience form for a single fixed backend configuration, which then leads to exactly one
     * fetch.
     */
    constructor(brandConfigurationFetcher: JasperBrandConfigurationFetcher, backendConfiguration: JasperBackendConfiguration, cancellableManager: CancellableManager) : this(
        brandConfigurationFetcher,
        just(backendConfiguration),
        cancellableManager
    )

    /**
     * Created without an initial value, so subscribers receive nothing until the first fetch
     * completes.
     */
    private val brandConfigurationSubject: BehaviorSubject<JasperBrandConfiguration> = Publishers.behaviorSubject()
    override val brandConfiguration: BehaviorSubject<JasperBrandConfiguration>
        get() = brandConfigurationSubject

    init {
        backendConfigurationPublisher
            .switchMap { backendConfiguration ->
                brandConfigurationFetcher.fetch(
                    backendConfiguration = backendConfiguration,
                    cancellableManager = cancellableManager
                )
            }
            .subscribe(
                cancellableManager,
                { brandConfigurationSubject.value = it },
                { brandConfigurationSubject.error = it }
            )
    }
}
