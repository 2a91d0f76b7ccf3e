package ca.zenvazo.jasper.api.model

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

/**
 * A representation of the data related to a rating warning entity.
 *
 * @property code The rating warning code.
 */
@Serializable
@Instrumented
public data class JasperRatingWarning(
    public val code: String
)
