package ca.zenvazo.jasper.common.cast.requests

import kotlinx.serialization.Serializable

// Declares the Android Flexmon cast request and its nested ad settings types, which are serialized as JSON.
interface AndroidCastConfigJsonRequest {
    /**
     * ad is private but still serialized, and may be null.
     */
    @Serializable
    class AndroidFlexmonCastConfigJsonRequest(
        private val ad: CastAd?,
    ) : AndroidCastConfigJsonRequest {
        /**
         * adsEnabled stays in the JSON despite deprecation; per its note, it can go only once the
         * receiver removes it.
         */
        @Serializable
        data class CastAd(
            @Deprecated("use CastCSAIParametersJson::enabled instead. Keep this field until the receiver team removes it, they will also need to bump their major version.")
            val adsEnabled: Boolean,
            val adUnit: CastAdUnit?,
        )

        @Serializable
        data class CastCSAIParametersJson(
            val enabled: Boolean,
            val limitAdTracking: Boolean? = null,
        )
    }
}
