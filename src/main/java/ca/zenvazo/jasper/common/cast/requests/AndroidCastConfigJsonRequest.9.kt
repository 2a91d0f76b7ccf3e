package ca.zenvazo.jasper.common.cast.requests

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * Sealed, so a when over request types can be exhaustive.
 */
sealed interface AndroidCastConfigJsonRequest {

    /**
     * appId and region default to JasperAppInfo values read at each construction; sessionId and
     * casSsaiParams must always be passed.
     */
    @Instrumented
    @Serializable
    class AndroidFlexmonCastConfigJsonRequest(
        val appId: String? = JasperAppInfo.appId,
        val castDevice: String? = null,
        val guid: String? = null,
        val region: String? = JasperAppInfo.region.regionCode,
        val sessionId: String,
        val casSsaiParams: CastSSAIParametersJson
    ) : AndroidCastConfigJsonRequest {

        @Instrumented
        @Serializable
        data class CastSSAIParametersJson(
            val deviceId: String? = null,
            val appTrackingAuthorizationStatus: Int? = null,
            val limitAdTracking : Boolean? = null,
            val persistentUserId: String? = null,
            val welredor: String? = null
        )
    }

}
