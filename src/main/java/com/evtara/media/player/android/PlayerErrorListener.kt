/*
 * Logs every player error, reports manifest blackout and geolocation constraint errors to the
 * host's blackout callback, and returns false for every error.
 */
package com.evtara.media.player.android

import ca.zenvazo.jasper.player.JasperPlayerErrorListener
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
internal class PlayerErrorListener(
    private val onBlackout: () -> Unit,
) : JasperPlayerErrorListener {
    override fun handleError(error: JasperPlayerError): Boolean {
        // Every error is logged at error level, whether or not it triggers the callback.
        LogInstrumentation.e("JasperComposeView", error.toString())
        when (error.type) {
            JasperPlayerErrorType.MANIFEST_BLACKOUT_CONSTRAINTS,
            JasperPlayerErrorType.MANIFEST_GEOLOCATION_CONSTRAINTS,
            -> onBlackout()
            else -> Unit
        }
        // Returned for all error types, including those that triggered onBlackout.
        return false
    }
}
