package ca.talveno.mobile.android.players.regular

import com.evtara.media.player.model.AxisContentId
import com.evtara.media.sdk.helper.ads.CommonImaParams
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.Serializable

/**
 * The video a fullscreen player plays: it travels to FullscreenPlayerActivity as JSON in its intent.
 */
@Serializable
@Instrumented
data class FullscreenPlayerRequest(
    val axisContentId: AxisContentId,
    val imaParams: CommonImaParams? = null,
    val isLive: Boolean = false,
) {
    companion object {
        @JvmStatic
        fun serializerForJava(): SerializationStrategy<FullscreenPlayerRequest> = serializer()
    }
}
