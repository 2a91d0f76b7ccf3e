/*
 * Sends SSAI ad tracking beacons through the repository, one request per URL, and logs each
 * result. sendQuartileBeacon chooses the URLs for an event: the event's own list when it has
 * entries, otherwise the GENERIC list with each URL rewritten by buildBeaconUrl to carry the event
 * name. Both paths end in sendBeacon, which logs success or error per URL by its position in the
 * list.
 */
package ca.zenvazo.jasper.ssai.beaconing.impl

import ca.zenvazo.jasper.api.model.JasperSSAIMetadata.EventCallback.AdEventCallbackType
import ca.zenvazo.jasper.api.ssai.SSAIBeaconingRepository
import ca.zenvazo.jasper.ssai.beaconing.SSAIBeaconingUseCase
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

import com.newrelic.agent.android.instrumentation.Instrumented

import io.ktor.http.Parameters
import io.ktor.http.URLBuilder
import io.ktor.http.Url

@Instrumented
internal class SSAIBeaconingUseCaseImpl(private val ssaiBeaconingRepository: SSAIBeaconingRepository) : SSAIBeaconingUseCase {

    private companion object {
        private const val BEACON_URL_EVENT_TYPE_QUERY_PARAMETER = "et"
        private const val BEACON_URL_EVENT_TYPE_QUERY_VALUE = "i"
        private const val BEACON_URL_EVENT_CALL_BACK_NAME_QUERY_PARAMETER = "cn"
        private const val TAG = "SSAIBeaconingUseCase"
    }

    private fun buildBeaconUrl(url: Url, callbackNameQueryParameter: String): String {
        val queryParameters = Parameters.build {
            append(BEACON_URL_EVENT_TYPE_QUERY_PARAMETER, BEACON_URL_EVENT_TYPE_QUERY_VALUE)
            append(BEACON_URL_EVENT_CALL_BACK_NAME_QUERY_PARAMETER, callbackNameQueryParameter)
            appendAll(url.parameters)
        }
        // Scheme, host, specified port, credentials, path and fragment are copied from the source
        // URL, so only the query changes.
        return URLBuilder(
            protocol = url.protocol,
            host = url.host,
            port = url.specifiedPort,
            user = url.user,
            password = url.password,
            pathSegments = url.pathSegments,
            parameters = queryParameters,
            fragment = url.fragment
        ).build().toString()
    }

    private fun logBeaconSuccess(
        index: Int,
        urls: List<String>,
        type: AdEventCallbackType,
        result: String
    ) {
        val messagePrefix = "Successfully sent SSAI beaconing url"
        // The index is zero-based, so the second of three URLs logs as "2 of 3".
        val messageSuffix = "${index + 1} of ${urls.size} for $type"
        JasperLogger.instance.d(TAG, "$messagePrefix $messageSuffix")
    }

    private fun logBeaconError(index: Int, urls: List<String>, type: AdEventCallbackType, throwable: Throwable) {
        val messagePrefix = "Error when sending SSAI beaconing on url"
        val messageSuffix = "${index + 1} of ${urls.size} for $type event with error: ${throwable.message}"
        JasperLogger.instance.e(TAG, "$messagePrefix $messageSuffix")
    }

    override fun sendBeacon(
        urls: List<String>?,
        type: AdEventCallbackType
    ) {
        // A null list sends nothing, and each URL is sent and logged on its own.
        urls?.forEachIndexed { index, url ->
            ssaiBeaconingRepository
                .sendBeacon(url)
                .onSuccess {
                    logBeaconSuccess(index, urls, type, it)
                }
                .onError {
                    logBeaconError(index, urls, type, it)
                }
        }
    }

    override fun sendQuartileBeacon(
        currentBeaconingUrls: Map<AdEventCallbackType, List<String>>,
        type: AdEventCallbackType
    ) {
        val callbackUrls = currentBeaconingUrls[type]
        val genericCallBackUrls = currentBeaconingUrls[AdEventCallbackType.GENERIC]
        // A present but empty list for the event counts as missing and falls through to the
        // GENERIC URLs.
        if (callbackUrls?.isNotEmpty() == true) {
            return sendBeacon(callbackUrls, type)
        }

        // With no GENERIC entry either, urls stays null and sendBeacon sends nothing; logs still
        // use the requested type, not GENERIC.
        val urls = genericCallBackUrls?.map {
            buildBeaconUrl(Url(it), type.type)
        }
        return sendBeacon(urls, type)
    }
}
