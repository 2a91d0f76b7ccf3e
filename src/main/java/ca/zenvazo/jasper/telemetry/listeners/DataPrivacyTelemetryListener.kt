/*
 * Contract for telemetry listeners that are started with a stream of data privacy configurations
 * and a CancellableManager that owns their subscriptions; BrazeAnalyticsTelemetryListener
 * implements it.
 */
package ca.zenvazo.jasper.telemetry.listeners

import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
interface DataPrivacyTelemetryListener {
    fun startMonitoringWithDataPrivacy(
        dataPrivacy: Publisher<JasperDataPrivacyConfiguration>,
        cancellableManager: CancellableManager
    )
}
