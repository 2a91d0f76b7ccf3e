/*
 * Starts analytics monitoring against a stream of data privacy configurations, tied to a
 * cancellable manager.
 */
package ca.zenvazo.jasper.analytics.usecase

import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration

import com.dralanor.trikot.streams.cancellable.CancellableManager

import org.reactivestreams.Publisher

interface AnalyticsUseCase {
    fun monitorAnalytics(dataPrivacy: Publisher<JasperDataPrivacyConfiguration>, cancellableManager: CancellableManager)
}
