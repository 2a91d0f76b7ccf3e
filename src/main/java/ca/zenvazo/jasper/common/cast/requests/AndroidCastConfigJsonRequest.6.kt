package ca.zenvazo.jasper.common.cast.requests

import kotlinx.serialization.Serializable

/**
 * Sealed so every sender variant is known at compile time and a when over it stays exhaustive;
 * each new variant must override all of these shared fields.
 */
internal sealed interface AndroidCastConfigJsonRequest {

    val config: String
    val senderType: String
    val senderPlayerVersion: String
    val receiverPlayerVersion: String
    val language: CastLanguageJson
    val features: CastFeaturesJson
    /**
     * Nullable here, so every variant must accept a request that carries no encrypted location.
     */
    val encryptedLocation: String?
    val dataPrivacy: CastDataPrivacyJson

    // Cast configuration request sent by the Android Flexmon sender.
    @Serializable
    data class AndroidFlexmonCastConfigJsonRequest(
        override val config: String,
        override val senderType: String,
        override val senderPlayerVersion: String,
        override val receiverPlayerVersion: String,
        override val language: CastLanguageJson,
        override val features: CastFeaturesJson,
        override val encryptedLocation: String?,
        override val dataPrivacy: CastDataPrivacyJson,
        val userManagement: CastUserManagementJson?,
        val ad: CastAd?,
        val csaiParameters: CastCSAIParametersJson,
        val dlarParameters: CastDLARParametersJson?,
        val ssaiParameters: CastSSAIParametersJson?
    ) : AndroidCastConfigJsonRequest
}
