package ca.zenvazo.jasper.api.rte.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * RTE API list response wrapper that contains the objects under the "Items" array.
 *
 * @param T The object type contained in list response.
 */
@Serializable
@Instrumented
data class RteListResponse<T> constructor(@SerialName("Items") val items: List<T>)
