/*
 * Starts monitoring for five telemetry listeners, each of which arrives asynchronously as a
 * promise. monitorAnalytics hands the same privacy stream and cancellable manager to every
 * listener. Each listener starts only once its own promise succeeds, so listeners start
 * independently and in whatever order their promises resolve. A listener whose promise never
 * succeeds is never started, and the others are unaffected.
 */
package ca.zenvazo.jasper.analytics.usecase

import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.telemetry.listeners.DataPrivacyTelemetryListener

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

internal class AnalyticsUseCaseImpl(
    private val brazeAnalyticsTelemetryListener: Promise<out DataPrivacyTelemetryListener>,
    private val comscoreAnalyticsTelemetryListener: Promise<out DataPrivacyTelemetryListener>,
    private val welredorAnalyticsTelemetryListener: Promise<out DataPrivacyTelemetryListener>,
    private val mParticleAnalyticsTelemetryListener: Promise<out DataPrivacyTelemetryListener>,
    private val newRelicAnalyticsTelemetryListener: Promise<out DataPrivacyTelemetryListener>,
) : AnalyticsUseCase {

    private fun startMonitoringWhenReady(
        listenerPromise: Promise<out DataPrivacyTelemetryListener>,
        dataPrivacy: Publisher<JasperDataPrivacyConfiguration>,
        cancellableManager: CancellableManager
    ) {
        // Registers a success callback and returns at once. Each call of monitorAnalytics adds
        // another callback per listener, so a second call starts monitoring on each listener
        // again.
        listenerPromise.onSuccess { listener ->
            startMonitoring(dataPrivacy, cancellableManager, listener)
        }
    }

    private fun startMonitoring(
        publisher: Publisher<JasperDataPrivacyConfiguration>,
        manager: CancellableManager,
        listener: DataPrivacyTelemetryListener
    ) {
        listener.startMonitoringWithDataPrivacy(publisher, manager)
    }

    override fun monitorAnalytics(
        dataPrivacy: Publisher<JasperDataPrivacyConfiguration>,
        cancellableManager: CancellableManager
    ) {
        // The five registrations do not depend on each other, and their order here does not decide
        // the order in which monitoring starts.
        startMonitoringWhenReady(
            listenerPromise = brazeAnalyticsTelemetryListener,
            dataPrivacy = dataPrivacy,
            cancellableManager = cancellableManager
        )
        startMonitoringWhenReady(
            listenerPromise = comscoreAnalyticsTelemetryListener,
            dataPrivacy = dataPrivacy,
            cancellableManager = cancellableManager
        )
        startMonitoringWhenReady(
            listenerPromise = welredorAnalyticsTelemetryListener,
            dataPrivacy = dataPrivacy,
            cancellableManager = cancellableManager
        )
        startMonitoringWhenReady(
            listenerPromise = mParticleAnalyticsTelemetryListener,
            dataPrivacy = dataPrivacy,
            cancellableManager = cancellableManager
        )
        startMonitoringWhenReady(
            listenerPromise = newRelicAnalyticsTelemetryListener,
            dataPrivacy = dataPrivacy,
            cancellableManager = cancellableManager
        )
    }
}
