package ca.zenvazo.jasper.common.cast.requests

import kotlinx.serialization.Serializable

/**
 * Sealed, so a `when` over these request types can be exhaustive.
 */
sealed interface AndroidCastConfigJsonRequest {

    /**
     * Has no properties, so it serializes to an empty object; the nested class is not one of its
     * fields.
     */
    @Serializable
    class AndroidFlexmonCastConfigJsonRequest : AndroidCastConfigJsonRequest {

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
    }
}
