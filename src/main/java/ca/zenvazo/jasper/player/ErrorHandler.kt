/*
 * Contract for turning failures into player errors. getMediaError maps a throwable directly.
 * monitorPlatformPlayerError takes streams of manifest metadata state and optional platform
 * errors, and reports player errors through onError.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface ErrorHandler {
    fun getMediaError(error: Throwable): JasperPlayerError
    fun monitorPlatformPlayerError(
        manifestMetadata: Publisher<DataState<JasperManifestMetadata, Throwable>>,
        platformPlayerError: Publisher<JasperOptional<JasperPlatformPlayerError>>,
        onError: (JasperPlayerError) -> Unit
    )
}
