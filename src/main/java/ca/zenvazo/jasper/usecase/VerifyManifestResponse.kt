/*
 * Carries an optional code and message, both null by default.
 */
package ca.zenvazo.jasper.usecase

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class VerifyManifestResponse(val code: String? = null, val message: String? = null) {
    companion object {
        private val successResponse = VerifyManifestResponse(code = "200",
            message = "Manifest was fetched successfully.")
        /**
         * The getter returns the same private instance on every access.
         */
        val SUCCESS
            get() = successResponse
    }
}
