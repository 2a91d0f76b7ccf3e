/*
 * Turns a platform player error into a player error by passing the manifest metadata stream and
 * the error to a manifest verifier. The verifier is built by default from the same manifest
 * adapter the class receives. The class holds no state beyond its three dependencies, and the
 * verifier produces the result promise.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.adapter.ErrorDataAdapter
import ca.zenvazo.jasper.api.capi.adapter.CapiManifestDataAdapter
import ca.zenvazo.jasper.api.capi.helper.CapiManifestVerifier
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerError

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * The default verifier is built from the constructor's manifest adapter; a caller may supply a
 * different verifier.
 */
@Instrumented
internal class CapiErrorDataAdapterImpl(
    private val manifestDataAdapter: CapiManifestDataAdapter,
    private val cancellableManager: CancellableManager,
    private val manifestHelper: CapiManifestVerifier = CapiManifestVerifier(manifestDataAdapter)
) : ErrorDataAdapter {
    /**
     * Adds the shared cancellable manager to the call, so the verification work is tied to that
     * manager's lifetime.
     */
    override fun handleManifestError(
        manifestMetadata: Publisher<DataState<JasperManifestMetadata, Throwable>>,
        platformPlayerError: JasperPlatformPlayerError
    ): Promise<JasperPlayerError> = manifestHelper.verifyManifestError(
        manifestMetadata,
        platformPlayerError,
        cancellableManager
    )
}
