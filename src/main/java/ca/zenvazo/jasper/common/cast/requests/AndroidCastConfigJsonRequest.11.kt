package ca.zenvazo.jasper.common.cast.requests

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Instrumented
public interface AndroidCastConfigJsonRequest {
    /**
     * Nesting follows the JSON path hierarchy, then attributes.
     */
    @Serializable
    public data class CastAdUnit(
        val hierarchy: CastAdUnitHierarchy,
    )

    @Serializable
    public data class CastAdUnitHierarchy(
        val attributes: CastAdUnitHierarchyAttributes,
    )

    /**
     * Both fields default to null, so JSON lacking either key still decodes.
     */
    @Serializable
    public data class CastAdUnitHierarchyAttributes(
        val product: String? = null,
        val heroBrand: String? = null,
    )
}
