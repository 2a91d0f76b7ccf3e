/*
 * Models a license server error as a throwable data class parsed from JSON text, with a fixed
 * fallback instance for failures when no server error is available.
 */
package ca.zenvazo.jasper.api.licenseserver.model

import ca.zenvazo.jasper.JasperInternalAPI
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

@Serializable
@JasperInternalAPI
data class JasperLicenseServerError(
    val code: Int,
    override val message: String? = null
) : Throwable() {

    companion object {
        internal val unknown: JasperLicenseServerError = JasperLicenseServerError(
            code = 900,
            message = "An error occurred when trying to fetch the manifest"
        )

        private fun configureJson(builder: JsonBuilder) {
            builder.apply {
                isLenient = true
                ignoreUnknownKeys = true
            }
        }

        /**
         * Builds a lenient Json that ignores unknown keys on each call; malformed text or a
         * missing code yields null instead of throwing.
         */
        fun decodeFromString(string: String): JasperLicenseServerError? {
            val json = Json {
                configureJson(this)
            }
            return runCatching {
                json.decodeFromString(serializer(), string)
            }.getOrNull()
        }
    }
}
