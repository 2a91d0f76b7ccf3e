/*
 * Turns a player error into a stream of text to show the user. errorMessage picks a source by
 * error type: a brand-configured entry, a fixed i18n translation, or an empty string. Most
 * branches map the language publisher, so the text is rebuilt each time a language value is
 * emitted. Branches built with just emit one value that does not follow later language changes.
 * Brand entries go through localizedErrorMessage, which chooses the English or French text, falls
 * back to a translation key when that text is absent, and appends a bracketed error-code suffix.
 */
package ca.zenvazo.jasper.i18n

import ca.zenvazo.jasper.analytics.versions.JasperAnalyticsVersions
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.config.models.JasperBrandErrorConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandErrorsConfiguration
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map

import org.reactivestreams.Publisher

/**
 * errorsConfiguration may be null; then every brand-configured branch falls back to its
 * translation key and still gets a code suffix whose internal part is "U".
 */
class JasperErrorMessagesImpl(
    private val language: Publisher<JasperLanguage>,
    private val errorsConfiguration: JasperBrandErrorsConfiguration?,
    private val i18n: I18N,
    private val platform: JasperPlatform
) : JasperErrorMessages {
    /**
     * For example, internalErrorCode null, error.code null and error.platformCode "X" give "
     * [U/X]"; a non-null error.code wins over platformCode.
     */
    companion object {
        // Builds the " [internalCode/errorCode]" suffix, using "U" for any missing part
        private fun appendErrorCode(error: JasperPlayerError, internalErrorCode: String?) =
            " [${internalErrorCode ?: "U"}/${error.code ?: error.platformCode ?: "U"}]"
    }

    /**
     * The when is used as an expression over the enum, so adding a JasperPlayerErrorType value
     * without a branch here stops compilation.
     */
    override fun errorMessage(error: JasperPlayerError): Publisher<String> =
        when (error.type) {
            JasperPlayerErrorType.MANIFEST_AUTHENTICATION -> language.map {
                errorsConfiguration?.manifestAuthentication.localizedErrorMessage(it, error)
            }

            JasperPlayerErrorType.MANIFEST_AUTHORIZATION -> language.map {
                errorsConfiguration?.manifestAuthorization.localizedErrorMessage(it, error)
            }

            JasperPlayerErrorType.MANIFEST_UNAUTHORIZED_CHANNEL -> language.map {
                errorsConfiguration?.manifestUnauthorizedChannel.localizedErrorMessage(it, error)
            }

            JasperPlayerErrorType.MANIFEST_GEOLOCATION_CONSTRAINTS -> language.map {
                errorsConfiguration?.manifestGeolocationConstraints.localizedErrorMessage(it, error)
            }

            JasperPlayerErrorType.MANIFEST_BLACKOUT_CONSTRAINTS -> language.map {
                errorsConfiguration?.manifestBlackoutConstraints.localizedErrorMessage(it, error)
            }

            JasperPlayerErrorType.MANIFEST_RESTRICTED_PROXY -> language.map {
                errorsConfiguration?.manifestRestrictedProxy.localizedErrorMessage(it, error)
            }

            JasperPlayerErrorType.MANIFEST_CONCURRENCY -> language.map {
                errorsConfiguration?.manifestConcurrency.localizedErrorMessage(it, error)
            }

            // These four types share the brand's unknown entry, so changing that entry changes the
            // text for all of them.
            JasperPlayerErrorType.MANIFEST_UNAVAILABLE_OFFLINE, JasperPlayerErrorType.UNKNOWN, JasperPlayerErrorType.UNKNOWN_CAPI_MANIFEST_RESPONSE, JasperPlayerErrorType.UNKNOWN_VERIFY_MANIFEST -> language.map {
                errorsConfiguration?.unknown.localizedErrorMessage(it, error)
            }

            JasperPlayerErrorType.MANIFEST_PARENTAL_CONTROL -> language.map {
                errorsConfiguration?.manifestParentalControl.localizedErrorMessage(it, error)
            }

            JasperPlayerErrorType.MANIFEST_NOT_FOUND -> language.map {
                errorsConfiguration?.manifestNotFound.localizedErrorMessage(it, error)
            }

            JasperPlayerErrorType.MANIFEST_INTERNAL_SERVER -> language.map {
                errorsConfiguration?.manifestInternalServer.localizedErrorMessage(it, error)
            }

            JasperPlayerErrorType.CONNECTION_LOST -> language.map {
                errorsConfiguration?.connectionLost.localizedErrorMessage(it, error)
            }

            // The web or mobile entry is chosen once, when errorMessage is called, and not again
            // on each language emission.
            JasperPlayerErrorType.DRM -> when {
                platform.isWeb(true) -> language.map { errorsConfiguration?.drmWeb.localizedErrorMessage(it, error) }
                else -> language.map { errorsConfiguration?.drmMobile.localizedErrorMessage(it, error) }
            }

            // The emitted language value is not used here: the text comes from i18n alone and has
            // no code suffix, and mapping only makes a new string appear on each language
            // emission.
            JasperPlayerErrorType.BRAND_CONFIGURATION_CONNECTION_INTERRUPTED -> language.map {
                i18n.get(JasperKWordTranslation.BRAND_CONFIGURATION_CONNECTION_INTERRUPTION_ERROR_MESSAGE)
            }

            JasperPlayerErrorType.BRAND_CONFIGURATION_TIMEOUT -> language.map {
                i18n.get(JasperKWordTranslation.BRAND_CONFIGURATION_TIMEOUT_ERROR_MESSAGE)
            }

            JasperPlayerErrorType.BRAND_CONFIGURATION_SSL -> language.map {
                i18n.get(JasperKWordTranslation.BRAND_CONFIGURATION_SSL_ERROR_MESSAGE)
            }

            JasperPlayerErrorType.BRAND_CONFIGURATION_UNKNOWN -> language.map {
                i18n.get(JasperKWordTranslation.BRAND_CONFIGURATION_UNKNOWN_ERROR_MESSAGE)
            }

            JasperPlayerErrorType.DRM_DEGRADED -> language.map {
                errorsConfiguration?.drmDegraded.localizedErrorMessage(it, error)
            }

            JasperPlayerErrorType.LIVE_STREAM_TIMEOUT -> language.map {
                errorsConfiguration?.liveStreamTimeout.localizedErrorMessage(it, error)
            }

            JasperPlayerErrorType.CAPI_MEDIA_ERROR -> language.map {
                errorsConfiguration?.capiMediaError.localizedErrorMessage(it, error)
            }

            // A missing SETUP entry or missing language text falls back to SETUP_ERROR_MESSAGE
            // instead of the generic overlay message, but the code suffix is still added.
            JasperPlayerErrorType.SETUP -> language.map {
                errorsConfiguration?.platformPlayerSetup.localizedErrorMessage(
                    it,
                    error,
                    defaultFallbackTranslation = JasperKWordTranslation.SETUP_ERROR_MESSAGE
                )
            }

            JasperPlayerErrorType.WIFI_ONLY -> language.map {
                errorsConfiguration?.wifiOnly.localizedErrorMessage(it, error)
            }

            JasperPlayerErrorType.WIFI_ONLY_AT_START -> language.map {
                errorsConfiguration?.wifiOnlyAtStart.localizedErrorMessage(it, error)
            }

            JasperPlayerErrorType.JAILBROKEN_OR_ROOTED_DEVICE -> language.map {
                errorsConfiguration?.jailbrokenOrRootedDevice.localizedErrorMessage(it, error)
            }

            // Emits a single empty string with no code suffix, whatever the language.
            JasperPlayerErrorType.NOT_SET -> just("")

            JasperPlayerErrorType.DOWNLOADED_CONTENT_ON_AIRPLAY -> language.map {
                errorsConfiguration?.downloadedContentOnAirplay.localizedErrorMessage(
                    it,
                    error,
                    defaultFallbackTranslation = JasperKWordTranslation.DOWNLOADED_CONTENT_ON_AIRPLAY_MESSAGE
                )
            }

            // The translation is read once, when errorMessage is called, so this branch keeps the
            // text it was given at that time.
            JasperPlayerErrorType.AIRPLAY_NOT_SUPPORTED -> just(i18n.get(JasperKWordTranslation.AIRPLAY_NOT_SUPPORTED))

            JasperPlayerErrorType.TIMEOUT -> language.map {
                errorsConfiguration?.timeout.localizedErrorMessage(it, error)
            }

            JasperPlayerErrorType.UNSUPPORTED_ANALYTICS_VERSION -> {
                // When error.other is a JasperAnalyticsVersions, its platformName and version fill
                // the "name" and "version" placeholders. Any other value, null included, gives the
                // generic message.
                when (error.other) {
                    is JasperAnalyticsVersions -> just(
                        i18n.t(
                            JasperKWordTranslation.UNSUPPORTED_ANALYTICS_VERSION,
                            "name" to error.other.platformName,
                            "version" to (error.other.version)
                        )
                    )

                    else -> just(
                        i18n.get(JasperKWordTranslation.UNSUPPORTED_ANALYTICS_VERSION_GENERIC_MESSAGE)
                    )
                }
            }
        }

    /**
     * Only null triggers the fallback; an empty configured string is kept as it is.
     */
    private fun String?.orFallbackTranslation(key: JasperKWordTranslation) = this ?: i18n.get(key)

    /**
     * Extension on a nullable configuration, so a missing entry still yields text. For example, a
     * null receiver, FR and error.code "42" give the French-independent fallback from i18n
     * followed by " [U/42]". The + applies to the result of the whole when, so both language
     * branches get the suffix.
     */
    private fun JasperBrandErrorConfiguration?.localizedErrorMessage(
        language: JasperLanguage,
        error: JasperPlayerError,
        defaultFallbackTranslation: JasperKWordTranslation = JasperKWordTranslation.ERROR_OVERLAY_GENERIC_MESSAGE
    ): String = when (language) {
        // A null configuration, null languages or null en value all lead to the same fallback key.
        JasperLanguage.EN -> this?.languages?.en.orFallbackTranslation(defaultFallbackTranslation)
        JasperLanguage.FR -> this?.languages?.fr.orFallbackTranslation(defaultFallbackTranslation)
    } + appendErrorCode(error, this?.internalCode)
}
