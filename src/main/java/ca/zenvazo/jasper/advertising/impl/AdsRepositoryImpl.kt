/*
 * Keeps the latest video ad error in a behavior subject; a null error is wrapped as an empty
 * optional, so subscribers see the error being cleared rather than receiving nothing.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.AdsRepository
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdErrorTelemetryEvent
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class AdsRepositoryImpl : AdsRepository {
    override val videoAdError: BehaviorSubject<JasperOptional<JasperPlatformAdErrorTelemetryEvent>> =
        Publishers.behaviorSubject()

    override fun setVideoAdError(error: JasperPlatformAdErrorTelemetryEvent?) {
        // Every call emits a new optional, even when it repeats the previous error.
        videoAdError.setValue(JasperOptional(error))
    }
}
