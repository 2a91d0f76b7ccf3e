package ca.zenvazo.jasper.api.model

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * A representation of the Jasper revenue share data.
 *
 * @param revShareCode The revenue share code.
 * @param isExclusive `true` if the rev share is exclusive; `false` otherwise.
 */
@Instrumented
public data class JasperRevShare(
    public val revShareCode: String? = null,
    public val isExclusive: Boolean? = null
)
