package ca.zenvazo.jasper.common.cast.requests

import kotlinx.serialization.Serializable

/**
 * Sealed, so all variants live in this module and package, and a `when` over them can be
 * exhaustive.
 */
sealed interface AndroidCastConfigJsonRequest {

    @Serializable
    class AndroidCapiCastConfigJsonRequest() : AndroidCastConfigJsonRequest {

        /**
         * Every field defaults to null, so an empty object still decodes.
         */
        @Serializable
        data class CastUserManagementJson(
            val jwt: String? = null,
            val refreshToken: String? = null,
            val deviceID: String? = null,
            val subscriptions: String? = null
        )
    }

    /**
     * Reuses the CAPI variant's nested user-management type.
     */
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
        val userManagement: AndroidCapiCastConfigJsonRequest.CastUserManagementJson?,
        val ad: CastAd?,
        val csaiParameters: CastCSAIParametersJson,
        val dlarParameters: CastDLARParametersJson?,
        val ssaiParameters: CastSSAIParametersJson?
    ) : AndroidCastConfigJsonRequest
}
