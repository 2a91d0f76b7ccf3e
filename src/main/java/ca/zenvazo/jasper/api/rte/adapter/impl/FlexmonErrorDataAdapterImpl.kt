package ca.zenvazo.jasper.api.rte.adapter.impl

import ca.zenvazo.jasper.api.adapter.ErrorDataAdapter
import ca.zenvazo.jasper.player.toJasperPlayerError
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerError

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * Maps platform player errors to a standardized [JasperPlayerError] for the player.
 */
@Instrumented
internal class FlexmonErrorDataAdapterImpl : ErrorDataAdapter {
    /**
     * Converts a [JasperPlatformPlayerError] into a [JasperPlayerError] that can be used by the player layer.
     */
    override fun handleManifestError(
        manifestMetadata: Publisher<DataState<JasperManifestMetadata, Throwable>>,
        platformPlayerError: JasperPlatformPlayerError
    ) = Promise.resolve(platformPlayerError.toJasperPlayerError)
}
