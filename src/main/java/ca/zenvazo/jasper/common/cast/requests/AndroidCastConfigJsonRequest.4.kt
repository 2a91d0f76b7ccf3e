package ca.zenvazo.jasper.common.cast.requests

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Sealed, so every implementation must live in this module and package, and a when over it can be
 * exhaustive.
 */
@Instrumented
sealed interface AndroidCastConfigJsonRequest {

    /**
     * This class declares no fields; it groups the nested DLAR parameter type.
     */
    @Serializable
    @Instrumented
    class AndroidCapiCastConfigJsonRequest : AndroidCastConfigJsonRequest {

        // DLAR parameters sent with the cast configuration; every field is optional.
        @Serializable
        @Instrumented
        data class CastDLARParametersJson(
            val publisherProvidedIdentifier: String? = null,
            val deviceId: String? = null,
            val appTrackingAuthorizationStatus: Int? = null,
            val limitAdTracking: Boolean? = null,
            val persistentUserId: String? = null,
            val welredor: String? = null,
        )
    }
}
