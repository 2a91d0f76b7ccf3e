package ca.zenvazo.jasper.common.cast.requests

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Sealed, so every implementation must live in this package and module.
 */
@Instrumented
internal sealed interface AndroidCastConfigJsonRequest {

    @Instrumented
    @Serializable
    data class AndroidFlexmonCastConfigJsonRequest(
        val deviceId: String,
        val persistentUserId: String?,
        val sessionUserId: String?,
        val consentType: Int,
        val gdprApplies: Boolean,
        val gdprConsent: String,
        val lmtParam: Boolean?,
        val platformId: String,
        val idfa: String?,
        val appTrackingTransparencyParams: String,
        val dlarParams: CastDLARParametersJson,
        val omidVersion: String = "1.2.12",
    ) : AndroidCastConfigJsonRequest {
        /**
         * All fields default to null, so any of them may be missing from the JSON.
         */
        @Serializable
        @Instrumented
        data class CastDLARParametersJson(
            val deviceId: String? = null,
            val appTrackingAuthorizationStatus: Int? = null,
            val limitAdTracking: Boolean? = null,
            val persistentUserId: String? = null,
            val welredor: String? = null,
        )

    }

}
