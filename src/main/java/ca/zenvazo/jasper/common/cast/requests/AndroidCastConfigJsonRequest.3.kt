package ca.zenvazo.jasper.common.cast.requests

import kotlinx.serialization.Serializable

sealed interface AndroidCastConfigJsonRequest {

    @Serializable
    class AndroidCapiCastConfigJsonRequest: AndroidCastConfigJsonRequest {

        /**
         * limitAdTracking has no default, so decoding requires its key, even if null.
         */
        @Serializable
        data class CastCSAIParametersJson(
            val enabled: Boolean,
            val limitAdTracking: Boolean?
        )
    }
}
