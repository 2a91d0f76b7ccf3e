package ca.zenvazo.jasper.common.cast.requests

import kotlinx.serialization.Serializable

/**
 * Shared fields of every Android cast config request. Each subtype adds its own sender-specific
 * fields on top of these.
 */
sealed interface AndroidCastConfigJsonRequest {
    val config: String
    val senderType: String
    val senderPlayerVersion: String
    val receiverPlayerVersion: String
    val language: CastLanguageJson
    val features: CastFeaturesJson
    /**
     * Nullable so a request can be built without a location. By default kotlinx.serialization
     * writes it as an explicit null rather than omitting it.
     */
    val encryptedLocation: String?
    val dataPrivacy: CastDataPrivacyJson

    /**
     * persistentId may be null, but isUnsupervised has no default and must always be set.
     */
    @Serializable
    data class AndroidTvCastConfigJsonRequest(
        override val config: String,
        override val senderType: String,
        override val senderPlayerVersion: String,
        override val receiverPlayerVersion: String,
        override val language: CastLanguageJson,
        override val features: CastFeaturesJson,
        override val encryptedLocation: String?,
        override val dataPrivacy: CastDataPrivacyJson,
        val persistentId: String?,
        val isUnsupervised: Boolean,
    ) : AndroidCastConfigJsonRequest

    /**
     * None of these fields has a default, so adsEnabled and csaiParameters must both be supplied
     * on every request.
     */
    @Serializable
    data class AndroidCapiCastConfigJsonRequest(
        override val config: String,
        override val senderType: String,
        override val senderPlayerVersion: String,
        override val receiverPlayerVersion: String,
        override val language: CastLanguageJson,
        override val features: CastFeaturesJson,
        override val encryptedLocation: String?,
        override val dataPrivacy: CastDataPrivacyJson,
        val ais: CastAisJson?,
        val userManagement: CastUserManagementJson?,
        val destinationCode: String?,
        @Deprecated("use CastCSAIParametersJson::enabled instead. Keep this field until the receiver team removes it, they will also need to bump their major version.")
        val adsEnabled: Boolean,
        val adUnit: CastAdUnit?,
        val dlarParameters: CastDLARParametersJson?,
        val csaiParameters: CastCSAIParametersJson,
    ) : AndroidCastConfigJsonRequest

    @Serializable
    data class CastLanguageJson(
        val languageCode: String,
        val subtitleLanguageCode: String?,
        val regionCode: String?,
    )

    /**
     * Every flag is required, so adding one changes the JSON that all senders must produce.
     */
    @Serializable
    data class CastFeaturesJson(
        val chromeCastEnabled: Boolean,
        val streamStateEnabled: Boolean,
        val startEventEnabled: Boolean,
        val nativeFullscreenEnabled: Boolean,
        val idleEnabled: Boolean,
        val sideloadedTracksEnabled: Boolean,
        val profilesEnabled: Boolean,
    )

    @Serializable
    data class CastDataPrivacyJson(
        val type: String,
        val wifiOnly: Boolean,
    )

    @Serializable
    data class CastAisJson(
        val ais: String,
        val adEnabled: Boolean,
        val coppaEnabled: Boolean,
    )

    @Serializable
    data class CastUserManagementJson(
        val controlProfile: String,
    )

    /**
     * All fields are nullable, so an ad unit can carry any subset of them.
     */
    @Serializable
    data class CastAdUnit(
        val channel: String?,
        val devicePlatform: String?,
        val commercialType: String?,
    )

    @Serializable
    data class CastCSAIParametersJson(
        val enabled: Boolean,
    )

    @Serializable
    data class CastDLARParametersJson(
        val allowRequestedDLAR: Boolean,
    )
}
