/*
 * Wraps one milestone threshold; as a data class, two milestones are equal exactly when their
 * thresholds are.
 */
package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.JasperInternalAPI

import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
data class JasperMilestone (
    val threshold: JasperMilestoneThreshold
)
