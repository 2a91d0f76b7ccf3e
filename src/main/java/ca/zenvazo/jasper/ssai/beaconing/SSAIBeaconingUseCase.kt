/*
 * Contract for sending ad tracking beacons, either to a given list of URLs or to the URLs selected
 * from a per-event map.
 */
package ca.zenvazo.jasper.ssai.beaconing

import ca.zenvazo.jasper.api.model.JasperSSAIMetadata.EventCallback.AdEventCallbackType

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface SSAIBeaconingUseCase {
    fun sendBeacon(urls: List<String>?, type: AdEventCallbackType)

    fun sendQuartileBeacon(
        currentBeaconingUrls: Map<AdEventCallbackType, List<String>>,
        type: AdEventCallbackType
    )
}
