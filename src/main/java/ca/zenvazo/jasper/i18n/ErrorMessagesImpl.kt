/*
 * Builds the user-facing text for a player error as a string stream. errorMessage picks a branch
 * by error type. Most branches map the UI language stream, so the text is recomputed on each
 * language emission, while a few emit one value fixed at call time. Configurable types go through
 * localizedMessage, which prefers the brand configuration's text for the emitted language, falls
 * back to an SDK translation and appends a bracketed code suffix from errorCodeSuffix.
 */
package ca.zenvazo.jasper.i18n

import ca.zenvazo.jasper.analytics.versions.AnalyticsVersions
import ca.zenvazo.jasper.api.config.models.JasperBrandErrorConfiguration
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.usecase.ErrorConfigurationMapperUseCase
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher

internal class ErrorMessagesImpl(
    private val language: Publisher<JasperUILanguage>,
    private val i18n: I18N,
    errorsConfigurationMapperUseCase: ErrorConfigurationMapperUseCase,
) : JasperErrorMessages {

    private val errorConfigurationMapper = errorsConfigurationMapperUseCase

    override fun errorMessage(error: JasperPlayerError): Publisher<String> {
        // Branches fall into three kinds: fixed SDK translations mapped over language,
        // brand-configurable messages with a code suffix, and single values built with just.
        return when (error.type) {
            // The emitted language is ignored here; each emission only triggers a fresh lookup
            // through i18n, so the text follows whatever locale i18n resolves at that moment.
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
            JasperPlayerErrorType.SETUP -> language.map {
                // configurationValue is called again on every language emission, so the configured
                // text and internal code reflect the mapper's state at that time.
                localizedMessage(
                    configuration = errorConfigurationMapper.configurationValue(error),
                    language = it,
                    error = error,
                    fallback = JasperKWordTranslation.SETUP_ERROR_MESSAGE,
                )
            }
            // NOT_SET yields a single empty string with no code suffix.
            JasperPlayerErrorType.NOT_SET -> just("")
            JasperPlayerErrorType.DOWNLOADED_CONTENT_ON_AIRPLAY -> language.map {
                localizedMessage(
                    configuration = errorConfigurationMapper.configurationValue(error),
                    language = it,
                    error = error,
                    fallback = JasperKWordTranslation.DOWNLOADED_CONTENT_ON_AIRPLAY_MESSAGE,
                )
            }
            // Both AirPlay types share one message, looked up once when errorMessage is called, so
            // later language changes do not update it.
            JasperPlayerErrorType.AIRPLAY_NOT_SUPPORTED,
            JasperPlayerErrorType.AIRPLAY_NOT_SUPPORTED_FOR_THIS_CONTENT_BECAUSE_OF_AD_RULE -> just(i18n.get(JasperKWordTranslation.AIRPLAY_NOT_SUPPORTED))
            JasperPlayerErrorType.UNSUPPORTED_ANALYTICS_VERSION -> unsupportedAnalyticsVersionMessage(error)
            JasperPlayerErrorType.XBOX_CAPI_REQUIRES_DEBUG_MODE -> language.map {
                i18n.get(JasperKWordTranslation.XBOX_CAPI_REQUIREMENT_ERROR)
            }
            JasperPlayerErrorType.XBOX_FLEXMON_DEV_MODE_REQUIRES_DEBUG_AND_STAGING -> language.map {
                i18n.get(JasperKWordTranslation.XBOX_FLEXMON_REQUIREMENT_ERROR)
            }
            else -> language.map {
                localizedMessage(
                    configuration = errorConfigurationMapper.configurationValue(error),
                    language = it,
                    error = error,
                    fallback = JasperKWordTranslation.ERROR_OVERLAY_GENERIC_MESSAGE,
                )
            }
        }
    }

    /**
     * Emits one value. When error.other holds AnalyticsVersions, its platformName and version fill
     * the name and version placeholders; any other payload, including null, gives the generic
     * message.
     */
    private fun unsupportedAnalyticsVersionMessage(error: JasperPlayerError): Publisher<String> = if (error.other is AnalyticsVersions) {
        val analyticsVersions = error.other as AnalyticsVersions
        just(
            i18n.t(
                JasperKWordTranslation.UNSUPPORTED_ANALYTICS_VERSION,
                "name" to analyticsVersions.platformName,
                "version" to analyticsVersions.version,
            ),
        )
    } else {
        just(i18n.get(JasperKWordTranslation.UNSUPPORTED_ANALYTICS_VERSION_GENERIC_MESSAGE))
    }

    /**
     * Returns the externally-defined [value] if present, otherwise the SDK
     * default looked up via [key].
     */
    private fun resolveOrFallback(value: String?, key: JasperKWordTranslation): String = value ?: i18n.get(key)

    /**
     * Resolves the error message for [language] from the externally-defined
     * [JasperBrandErrorConfiguration]. Falls back to the SDK translation
     * [fallback] when no message is configured.
     * Appends `[<internalCode>/<code or platformCode or "U">]`.
     */
    private fun localizedMessage(
        configuration: JasperBrandErrorConfiguration?,
        language: JasperUILanguage,
        error: JasperPlayerError,
        fallback: JasperKWordTranslation,
    ): String {
        // The when has no else, so a new JasperUILanguage constant will not compile until it gets
        // a branch; a null configuration or languages block gives null here.
        val localized = when (language) {
            JasperUILanguage.EN -> configuration?.languages?.en
            JasperUILanguage.FR -> configuration?.languages?.fr
        }
        // Only null triggers the fallback; an empty configured string is returned as is.
        val message = resolveOrFallback(localized, fallback)
        // The suffix is added even when the fallback text is used.
        val suffix = errorCodeSuffix(error, configuration?.internalCode)
        return message + suffix
    }

    private fun errorCodeSuffix(error: JasperPlayerError, internalErrorCode: String?): String {
        val id = internalErrorCode ?: "U"
        // Error code wins over platform code. Example: internal code null, code null and
        // platformCode 42 give " [U/42]".
        val code = error.code ?: error.platformCode ?: "U"
        return " [$id/$code]"
    }

    companion object
}
