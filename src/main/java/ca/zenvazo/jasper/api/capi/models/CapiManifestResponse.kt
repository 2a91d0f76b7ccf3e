package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The content API's answer to a manifest request that it refuses (blackout, region, sign-in...):
 * an error code and its message.
 */
@Serializable
data class CapiManifestResponse(
    val code: String? = null,
    val message: String? = null,
) {
    companion object {
        private val json = Json { ignoreUnknownKeys = true; isLenient = true }

        /** The response in [body], or null where the body is not such a response. */
        fun deserialize(body: String): CapiManifestResponse? =
            runCatching { json.decodeFromString(serializer(), body) }.getOrNull()
    }
}

typealias JasperCapiManifestResponse = CapiManifestResponse
