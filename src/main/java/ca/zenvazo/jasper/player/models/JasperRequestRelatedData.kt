/*
 * Pairs a content identifier with a content-package identifier.
 */
package ca.zenvazo.jasper.player.models

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class JasperRequestRelatedData(
    val contentId: String,
    val contentPackageId: String
)
