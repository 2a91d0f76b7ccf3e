/*
 * Decides whether a platform player error can be dealt with quietly by the authentication token
 * handler. Only the two license-server authentication error types qualify; any other type answers
 * false. canHandleErrorSilently asks the handler synchronously. errorHandledSilently instead waits
 * for the access token.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.accessToken
import ca.zenvazo.jasper.player.toJasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.usecase.JasperPlatformErrorUseCase

import com.dralanor.trikot.streams.reactive.promise.Promise

internal class PlatformErrorUseCaseImpl(
    private val authTokenHandler: AuthTokenHandler,
) : JasperPlatformErrorUseCase {

    override fun canHandleErrorSilently(platformPlayerError: JasperPlatformPlayerError): Boolean {
        val jasperPlayerError = platformPlayerError.toJasperPlayerError
        // handleError is called only for the listed types.
        return if (silentlyHandledErrorTypes.contains(jasperPlayerError.type)) {
            authTokenHandler.handleError(jasperPlayerError.type)
        } else {
            false
        }
    }

    override fun errorHandledSilently(platformPlayerError: JasperPlatformPlayerError): Promise<Boolean> {
        val jasperPlayerError = platformPlayerError.toJasperPlayerError
        return if (silentlyHandledErrorTypes.contains(jasperPlayerError.type)) {
            // Resolves true only when the token is non-null and isData() is true at the moment the
            // token arrives.
            authTokenHandler.authTokenDataState.accessToken().onSuccessReturn { (token) ->
                Promise.resolve(token != null && authTokenHandler.isData())
            }
        } else {
            Promise.create { resolve, _ -> resolve(false) }
        }
    }

    private companion object {
        private val silentlyHandledErrorTypes = setOf(
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_AUTHENTICATION_JWT_REJECTED,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_AUTHENTICATION_SERVER_ERROR,
        )
    }
}
