/*
 * Routes player errors to callbacks supplied by the caller and returns whether the error counts as
 * handled. Blackout and geolocation manifest errors go to the location callback. Forbidden and
 * unauthorized-channel errors go to the authorization callback. Any other type is logged under
 * logTag and reported as unhandled.
 */
package ca.talveno.mobile.android.players.regular

import ca.zenvazo.jasper.player.JasperPlayerErrorListener
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.talveno.mobile.android.common.utility.VideoPlayerHelper

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
open class SportsPlayerErrorListener(
    private val onVideoAuthenticationRequired: () -> Boolean,
    private val onVideoAuthorizationRequired: () -> Boolean,
    private val onVideoLocationRequired: () -> Boolean,
    private val logTag: String,
    private val onPlayerNotAuthenticatedWhileLoggedIn: (() -> Unit)? = { }
) : JasperPlayerErrorListener {

    // Whatever Boolean the chosen callback returns is passed straight back as the handled result.
    override fun handleError(error: JasperPlayerError): Boolean {
        return when (error.type) {
            JasperPlayerErrorType.HTTP_UNAUTHORIZED ->
                if (VideoPlayerHelper.getInstance().authParams == null) {
                    onVideoAuthenticationRequired()
                } else {
                    // The callback defaults to a no-op and may be null, in which case it is
                    // skipped. This branch always reports the error as unhandled.
                    onPlayerNotAuthenticatedWhileLoggedIn?.invoke()
                    false
                }
            JasperPlayerErrorType.MANIFEST_BLACKOUT_CONSTRAINTS,
            JasperPlayerErrorType.MANIFEST_GEOLOCATION_CONSTRAINTS -> onVideoLocationRequired()
            JasperPlayerErrorType.HTTP_FORBIDDEN,
            JasperPlayerErrorType.MANIFEST_UNAUTHORIZED_CHANNEL -> onVideoAuthorizationRequired()
            else -> {
                JasperLogger.getInstance().e(
                    logTag,
                    "An error occured while loading the video: code = ${error.code}, type = ${error.type}, message = ${error.message}"
                )
                false
            }
        }
    }
}
