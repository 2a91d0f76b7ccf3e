/*
 * Holds the bookmark interval from the reco service; a missing global_interval leaves
 * globalInterval null, so callers apply their own fallback.
 */
package ca.zenvazo.jasper.api.reco.model

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@JasperInternalAPI
@Serializable
@Instrumented
data class JasperRecoBookmarkInterval(
    @SerialName("global_interval")
    val globalInterval: Int? = null
)
