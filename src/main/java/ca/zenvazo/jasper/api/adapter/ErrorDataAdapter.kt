/*
 * Declares how a platform player failure becomes a JasperPlayerError: the implementer gets the
 * manifest metadata stream, whose DataState carries either metadata or a Throwable, and answers
 * once through a Promise.
 */
package ca.zenvazo.jasper.api.adapter

import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerError

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

interface ErrorDataAdapter {
    /**
     * Handles the manifest error
     */
    fun handleManifestError(manifestMetadata: Publisher<DataState<JasperManifestMetadata, Throwable>>, platformPlayerError: JasperPlatformPlayerError): Promise<JasperPlayerError>
}
