package ca.zenvazo.jasper.api.model

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * A representation of the data associated with an asset owner.
 *
 * @property name The owner name.
 */
@Instrumented
public data class JasperOwner(
    public val name: String? = null
)
