/*
 * Converts license-server playback metadata into a JasperSSAIMetadata tree by mapping each
 * timeline section, and within it each ad, event callback, tracking URL, verification, error and
 * break tracking entry, onto the matching nested type. The entry point builds one Json
 * configuration per call and hands it to each section conversion, where only the section's type
 * string is decoded. A section whose type cannot be decoded is dropped. All other fields are
 * copied across unchanged, and no state outlives a call.
 */
package ca.zenvazo.jasper.api.model

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerPlaybackMetadata
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerPlaybackMetadataSection
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerTimelineAd
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerTimelineAdBreakEventCallback
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerTimelineAdError
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerTimelineAdEventCallback
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerTimelineAdTrackingUrl
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerTimelineAdVerification
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.json.Json

/**
 * A utility responsible for creating [JasperSSAIMetadata] objects.
 */
@JasperInternalAPI
@Instrumented
public object JasperSSAIMetadataFactory {
    /**
     * Creates a new [JasperSSAIMetadata] instance using the specified [metadata].
     * Sections whose type cannot be parsed are skipped.
     *
     * @param metadata The [LicenseServerPlaybackMetadata] object to be converted.
     * @return A [JasperSSAIMetadata] instance.
     */
    public fun fromLicenseServerPlaybackMetadata(metadata: LicenseServerPlaybackMetadata): JasperSSAIMetadata {
        val json = createJson()
        // mapNotNull keeps input order and drops sections that return null; for example, three
        // sections whose second type fails to decode give two sections, and an empty timeline
        // gives an empty rawTimeline.
        val sections = metadata.timeline.mapNotNull { it.toSection(json) }
        return JasperSSAIMetadata(rawTimeline = sections)
    }

    /**
     * Returns the JSON configuration to be used for JSON parsing.
     */
    private fun createJson(): Json {
        return Json {
            // Lenient mode accepts unquoted string literals, so a raw type value need not arrive
            // JSON-quoted.
            isLenient = true
            // Extra keys in decoded objects are skipped instead of failing the decode.
            ignoreUnknownKeys = true
        }
    }

    private fun LicenseServerPlaybackMetadataSection.toSection(json: Json): JasperSSAIMetadata.Section? {
        // Any exception thrown while decoding becomes null through getOrNull, so one bad section
        // is skipped rather than aborting the whole conversion; a null decode result is skipped
        // the same way.
        val type = runCatching {
            json.decodeFromString<JasperSSAIMetadata.Section.Type>(deserializer = SectionTypeSerializer, string = type)
        }.getOrNull() ?: return null

        // Nullable error and tracking stay null when absent rather than becoming empty, while ads
        // is always mapped element by element.
        return JasperSSAIMetadata.Section(
            type = type,
            duration = duration,
            breakId = breakId,
            count = count,
            ads = ads.map { it.toAd() },
            error = error?.toSectionError(),
            tracking = tracking?.map { it.toAdBreakEventCallback() }
        )
    }

    /**
     * A null verifications list becomes an empty list on the Ad, so callers never see null there.
     */
    private fun LicenseServerTimelineAd.toAd(): JasperSSAIMetadata.Ad {
        return JasperSSAIMetadata.Ad(
            adId = adId,
            sequence = sequence,
            duration = duration,
            eventCallbacks = eventCallbacks.map { it.toEventCallback() },
            verifications = verifications.orEmpty().map { it.toAdVerification() }
        )
    }

    private fun LicenseServerTimelineAdBreakEventCallback.toAdBreakEventCallback(): JasperSSAIMetadata.AdBreakEventCallback {
        return JasperSSAIMetadata.AdBreakEventCallback(
            name = name,
            url = url
        )
    }

    private fun LicenseServerTimelineAdVerification.toAdVerification(): JasperSSAIMetadata.AdVerification {
        return JasperSSAIMetadata.AdVerification(
            vendorKey = vendorKey,
            url = url,
            parameters = parameters
        )
    }

    private fun LicenseServerTimelineAdError.toSectionError(): JasperSSAIMetadata.SectionError {
        return JasperSSAIMetadata.SectionError(
            code = code,
            message = message
        )
    }

    private fun LicenseServerTimelineAdEventCallback.toEventCallback(): JasperSSAIMetadata.EventCallback {
        return JasperSSAIMetadata.EventCallback(
            name = name,
            url = url,
            type = type,
            use = use,
            showBrowser = showBrowser,
            trackingUrls = trackingUrls.map { it.toTrackingUrl() }
        )
    }

    private fun LicenseServerTimelineAdTrackingUrl.toTrackingUrl(): JasperSSAIMetadata.TrackingUrl {
        return JasperSSAIMetadata.TrackingUrl(
            name = name,
            value = value
        )
    }
}
