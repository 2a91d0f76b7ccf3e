/*
 * Handles platform player errors silently: a synchronous check of whether this is possible, and a
 * promise-based attempt that resolves with a Boolean.
 */
package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import com.dralanor.trikot.streams.reactive.promise.Promise

@JasperInternalAPI
interface JasperPlatformErrorUseCase {
    fun errorHandledSilently(platformPlayerError: JasperPlatformPlayerError): Promise<Boolean>

    fun canHandleErrorSilently(platformPlayerError: JasperPlatformPlayerError): Boolean
}
