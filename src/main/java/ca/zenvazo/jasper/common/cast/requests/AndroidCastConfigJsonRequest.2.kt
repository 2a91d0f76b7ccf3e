package ca.zenvazo.jasper.common.cast.requests

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Cast configuration requests sent by the Android sender to the receiver.
 */
@Instrumented
interface AndroidCastConfigJsonRequest {

    /**
     * No property has a default, so callers must pass every field, giving null explicitly for the
     * optional ones.
     */
    @Serializable
    @Instrumented
    data class AndroidCapiCastConfigJsonRequest(
        val config: String,
        val senderType: String,
        val senderPlayerVersion: String,
        val receiverPlayerVersion: String,
        val language: CastLanguageJson,
        val features: CastFeaturesJson,
        val encryptedLocation: String?,
        val dataPrivacy: CastDataPrivacyJson,
        val ais: CastAisJson?,
        val userManagement: CastUserManagementJson?,
        val destinationCode: String?,
        val adsEnabled: Boolean,
        val adUnit: CastAdUnit?,
        val dlarParameters: CastDLARParametersJson?,
        val csaiParameters: CastCSAIParametersJson
    ) : AndroidCastConfigJsonRequest {
        /**
         * Wraps the identity so the ais field is sent as an object, e.g. {"aisIdentity": "..."},
         * not a bare string.
         */
        @Serializable
        @Instrumented
        data class CastAisJson(val aisIdentity: String)
    }
}
