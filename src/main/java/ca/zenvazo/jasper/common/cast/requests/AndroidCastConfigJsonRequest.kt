/*
 * Models the cast configuration JSON that Android senders build, using kotlinx.serialization data
 * classes in three variants that implement one sealed interface and so share its eight common
 * fields. Each variant adds its own sender-specific blocks. The Capi and Flexmon variants also
 * declare nested types whose simple names match types at interface level. Inside those two
 * variants the nested declaration is the nearer scope, so a name such as CastUserManagementJson
 * resolves to the variant's own nested class, while the TV variant and the shared fields use the
 * interface-level types.
 */
package ca.zenvazo.jasper.common.cast.requests

import kotlinx.serialization.Serializable

sealed interface AndroidCastConfigJsonRequest {
    val config: String
    val senderType: String
    val senderPlayerVersion: String
    val receiverPlayerVersion: String
    val language: CastLanguageJson
    val features: CastFeaturesJson
    /**
     * Nullable but without a default, so under default Json settings the key must be present when
     * a variant is decoded, even if its value is null.
     */
    val encryptedLocation: String?
    val dataPrivacy: CastDataPrivacyJson

    /**
     * TV variant: adds a nullable persistentId and an unsupervised flag, both without defaults, so
     * every caller passes them explicitly.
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
     * Capi variant: ais, userManagement, dlarParameters and csaiParameters refer to the nested
     * classes declared in its body, not the interface-level types of the same names; for example
     * ais carries a single aisIdentity string rather than the three-field interface-level
     * CastAisJson.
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
    ) : AndroidCastConfigJsonRequest {
        @Serializable
        data class CastAisJson(val aisIdentity: String)

        /**
         * limitAdTracking has no default here, unlike the Flexmon counterpart, so a decoded
         * payload must include the key.
         */
        @Serializable
        data class CastCSAIParametersJson(
            val enabled: Boolean,
            val limitAdTracking: Boolean?
        )

        // DLAR parameters sent with the cast configuration; every field is optional.
        @Serializable
        data class CastDLARParametersJson(
            val publisherProvidedIdentifier: String? = null,
            val deviceId: String? = null,
            val appTrackingAuthorizationStatus: Int? = null,
            val limitAdTracking: Boolean? = null,
            val persistentUserId: String? = null,
            val welredor: String? = null,
        )

        /**
         * Capi user-management values; unlike the Flexmon version it has no client, account or
         * profile IDs.
         */
        @Serializable
        data class CastUserManagementJson(
            val jwt: String? = null,
            val refreshToken: String? = null,
            val deviceID: String? = null,
            val subscriptions: String? = null
        )
    }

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
    ) : AndroidCastConfigJsonRequest {

        /**
         * User-management values of the Flexmon cast config request; every field is optional.
         */
        @Serializable
        data class CastUserManagementJson(
            val jwt: String? = null,
            val refreshToken: String? = null,
            val deviceID: String? = null,
            val clientID: String? = null,
            val accountID: String? = null,
            val profileID: String? = null,
            val subscriptions: String? = null,
        )

        /**
         * Groups the deprecated adsEnabled flag with the ad unit, whereas the Capi variant holds
         * both as top-level fields; adsEnabled has no default, so it must still be supplied.
         */
        @Serializable
        data class CastAd(
            @Deprecated("use CastCSAIParametersJson::enabled instead. Keep this field until the receiver team removes it, they will also need to bump their major version.")
            val adsEnabled: Boolean,
            val adUnit: CastAdUnit?,
        )

        /**
         * limitAdTracking defaults to null here, so it can be left out both when building and when
         * decoding.
         */
        @Serializable
        data class CastCSAIParametersJson(
            val enabled: Boolean,
            val limitAdTracking: Boolean? = null,
        )

        /**
         * Flexmon DLAR parameters lack the publisherProvidedIdentifier that the Capi version
         * carries.
         */
        @Serializable
        data class CastDLARParametersJson(
            val deviceId: String? = null,
            val appTrackingAuthorizationStatus: Int? = null,
            val limitAdTracking: Boolean? = null,
            val persistentUserId: String? = null,
            val welredor: String? = null,
        )

        /**
         * Same fields and defaults as the Flexmon DLAR parameters, kept as a separate type for the
         * SSAI block.
         */
        @Serializable
        data class CastSSAIParametersJson(
            val deviceId: String? = null,
            val appTrackingAuthorizationStatus: Int? = null,
            val limitAdTracking : Boolean? = null,
            val persistentUserId: String? = null,
            val welredor: String? = null
        )
    }

    /**
     * Shared feature switches; all four fields are required, and skipBreaks wraps a list of
     * strings.
     */
    @Serializable
    data class CastFeaturesJson(
        val enableUpnext: Boolean,
        val enableSurroundSound: Boolean,
        val quality: String,
        val skipBreaks: CastConfigSkipBreaksJson,
    )

    @Serializable
    data class CastLanguageJson(
        val ui: String,
        val playback: String,
    )

    /**
     * Each consent flag defaults to null, so a sender can set only the categories it knows; with
     * default Json settings a value equal to its default is not written on encode.
     */
    @Serializable
    data class CastDataPrivacyJson(
        val personalization: Boolean? = null,
        val analytics: Boolean? = null,
        val advertising: Boolean? = null,
        val geolocation: Boolean? = null
    )

    @Serializable
    data class CastConfigSkipBreaksJson(
        val enable: List<String>
    )

    /**
     * The ad unit nests hierarchy and then attributes, so product and heroBrand encode under
     * hierarchy.attributes in the JSON.
     */
    @Serializable
    data class CastAdUnit(
        val hierarchy: CastAdUnitHierarchy,
    )

    @Serializable
    data class CastAdUnitHierarchy(
        val attributes: CastAdUnitHierarchyAttributes,
    )

    @Serializable
    data class CastAdUnitHierarchyAttributes(
        val product: String? = null,
        val heroBrand: String? = null,
    )

    /**
     * Interface-level CastAisJson, distinct from the Capi nested type of the same name; it is
     * reached as AndroidCastConfigJsonRequest.CastAisJson.
     */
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
     * Interface-level CSAI parameters hold only enabled, unlike the nested versions that also
     * carry limitAdTracking.
     */
    @Serializable
    data class CastCSAIParametersJson(
        val enabled: Boolean,
    )

    @Serializable
    data class CastDLARParametersJson(
        val allowRequestedDLAR: Boolean,
    )
}
