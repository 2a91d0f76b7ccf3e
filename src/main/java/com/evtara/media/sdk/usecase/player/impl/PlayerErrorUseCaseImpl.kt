/*
 * Turns a failure raised during playback into a PlayerError, and turns that PlayerError into
 * localized text and diagnostic codes. mapToPlayerError is the entry point. It decodes any
 * CapiError body from an HTTP failure and picks a PlayerErrorCode from the throwable through an
 * ordered chain of checks. It then derives an ErrorType from that code and bundles everything with
 * the caller's connectivity and location-access state. mapTitle, mapDescription,
 * generateApiErrorCode and the two predicates only read a PlayerError built this way. The class
 * keeps no mutable state, and the injected Json is used only to decode CapiError bodies.
 */
package com.evtara.media.sdk.usecase.player.impl

import com.evtara.media.localization.KWordTranslation.Companion.PLAYER_ERROR_401_DESCRIPTION
import com.evtara.media.localization.KWordTranslation.Companion.PLAYER_ERROR_401_TITLE
import com.evtara.media.localization.KWordTranslation.Companion.PLAYER_ERROR_403_71_DESCRIPTION
import com.evtara.media.localization.KWordTranslation.Companion.PLAYER_ERROR_403_72_DESCRIPTION
import com.evtara.media.localization.KWordTranslation.Companion.PLAYER_ERROR_403_72_DESCRIPTION_FOR_LOCATION
import com.evtara.media.localization.KWordTranslation.Companion.PLAYER_ERROR_403_73_DESCRIPTION
import com.evtara.media.localization.KWordTranslation.Companion.PLAYER_ERROR_403_74_DESCRIPTION
import com.evtara.media.localization.KWordTranslation.Companion.PLAYER_ERROR_403_74_DESCRIPTION_FOR_LOCATION
import com.evtara.media.localization.KWordTranslation.Companion.PLAYER_ERROR_403_75_DESCRIPTION
import com.evtara.media.localization.KWordTranslation.Companion.PLAYER_ERROR_403_76_DESCRIPTION
import com.evtara.media.localization.KWordTranslation.Companion.PLAYER_ERROR_403_79_DESCRIPTION
import com.evtara.media.localization.KWordTranslation.Companion.PLAYER_ERROR_403_80_DESCRIPTION
import com.evtara.media.localization.KWordTranslation.Companion.PLAYER_ERROR_403_82_DESCRIPTION
import com.evtara.media.localization.KWordTranslation.Companion.PLAYER_ERROR_403_OTHER_DESCRIPTION
import com.evtara.media.localization.KWordTranslation.Companion.PLAYER_ERROR_403_TITLE
import com.evtara.media.localization.KWordTranslation.Companion.PLAYER_ERROR_404_DESCRIPTION
import com.evtara.media.localization.KWordTranslation.Companion.PLAYER_ERROR_404_TITLE
import com.evtara.media.localization.KWordTranslation.Companion.PLAYER_ERROR_NOT_BELL_5G_NETWORK_DESCRIPTION
import com.evtara.media.localization.KWordTranslation.Companion.PLAYER_ERROR_NOT_BELL_5G_NETWORK_TITLE
import com.evtara.media.localization.KWordTranslation.Companion.PLAYER_ERROR_NO_INTERNET_DESCRIPTION
import com.evtara.media.localization.KWordTranslation.Companion.PLAYER_ERROR_NO_INTERNET_TITLE
import com.evtara.media.localization.KWordTranslation.Companion.PLAYER_ERROR_RETRYABLE_DESCRIPTION_5G
import com.evtara.media.localization.KWordTranslation.Companion.PLAYER_ERROR_RETRYABLE_DESCRIPTION_WIFI
import com.evtara.media.localization.KWordTranslation.Companion.PLAYER_ERROR_UNKNOWN_DESCRIPTION
import com.evtara.media.localization.KWordTranslation.Companion.PLAYER_ERROR_UNKNOWN_TITLE
import com.evtara.media.localization.KWordTranslation.Companion.PLAYER_RETRYABLE_ERROR_TITLE
import com.evtara.media.sdk.extensions.getHttpStatusErrorCode
import com.evtara.media.sdk.extensions.isHttpError
import com.evtara.media.sdk.extensions.isHttpErrorCode
import com.evtara.media.sdk.extensions.isNetworkError
import com.evtara.media.sdk.http.exceptions.HttpApiException
import com.evtara.media.sdk.model.capi.CapiError
import com.evtara.media.sdk.model.domain.location.UserLocationAccessState
import com.evtara.media.sdk.model.zaldenex.FDPlayerError
import com.evtara.media.sdk.model.nexplayer.NexErrorCategory
import com.evtara.media.sdk.model.nexplayer.NexPlayerError
import com.evtara.media.sdk.repository.EmptyContentError
import com.evtara.media.sdk.repository.FD4dssResultsError
import com.evtara.media.sdk.repository.VideoPlaybackConfigurationError
import com.evtara.media.sdk.usecase.player.NetworkNot5GException
import com.evtara.media.sdk.usecase.player.NetworkNotBellException
import com.evtara.media.sdk.usecase.player.PlayerErrorUseCase
import com.evtara.media.sdk.usecase.player.PlayerErrorUseCase.ErrorType
import com.evtara.media.sdk.usecase.player.PlayerErrorUseCase.PlayerError
import com.evtara.media.sdk.usecase.player.PlayerErrorUseCase.PlayerErrorCode
import com.evtara.media.um.repository.UserNotAuthenticatedException
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.http.getBodyString
import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.kword.streams.DynamicI18N

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

import org.koin.core.annotation.Single

/**
 * Koin provides one shared instance, and the class keeps no mutable fields between calls.
 */
@Single
class PlayerErrorUseCaseImpl(
    private val i18N: DynamicI18N,
    private val json: Json,
) : PlayerErrorUseCase {

    /**
     * With ConnectivityState.NONE this is false whatever the code is. Otherwise it is true only
     * for these five codes. NETWORK and NETWORK_OR_API_SERVICES are absent here even though
     * toErrorType marks them RETRYABLE. CONFIG, EMPTY_CONTENT and FD_4DSS_RESULT count here
     * although toErrorType marks them PERMANENT.
     */
    override fun isRetryableServiceRelatedError(playerError: PlayerError) = playerError.connectivityState != ConnectivityState.NONE && when (playerError.code) {
        PlayerErrorCode.API_SERVICES,
        PlayerErrorCode.UNKNOWN,
        PlayerErrorCode.CONFIG,
        PlayerErrorCode.EMPTY_CONTENT,
        PlayerErrorCode.FD_4DSS_RESULT,
        -> true
        else -> false
    }

    /**
     * These are exactly the two codes whose description in mapDescription switches on
     * userLocationAccessState.
     */
    override fun isUserLocationRelatedError(playerError: PlayerError) = playerError.code == PlayerErrorCode.HTTP_403_72 || playerError.code == PlayerErrorCode.HTTP_403_74

    /**
     * Picks a translation key and resolves it through DynamicI18N.get. The inner when is an
     * exhaustive expression over PlayerErrorCode with no else, so adding an enum value fails to
     * compile until it is given a title here.
     */
    override fun mapTitle(playerError: PlayerError) = with(i18N) {
        get(
            when {
                // Having no connectivity outranks every code. For example, an HTTP_404 raised
                // while offline still shows the no-internet title.
                playerError.connectivityState == ConnectivityState.NONE -> PLAYER_ERROR_NO_INTERNET_TITLE
                else -> when (playerError.code) {
                    // NOT_LOGGED_IN comes from UserNotAuthenticatedException rather than an HTTP
                    // status, but it shares the 401 wording.
                    PlayerErrorCode.HTTP_401,
                    PlayerErrorCode.NOT_LOGGED_IN,
                    -> PLAYER_ERROR_401_TITLE
                    // Every 403 variant, including HTTP_403_OTHER from a NexPlayerError AUTH
                    // category, shares a single title; only the descriptions differ per subcode.
                    PlayerErrorCode.HTTP_403_71,
                    PlayerErrorCode.HTTP_403_72,
                    PlayerErrorCode.HTTP_403_73,
                    PlayerErrorCode.HTTP_403_74,
                    PlayerErrorCode.HTTP_403_75,
                    PlayerErrorCode.HTTP_403_76,
                    PlayerErrorCode.HTTP_403_79,
                    PlayerErrorCode.HTTP_403_80,
                    PlayerErrorCode.HTTP_403_82,
                    PlayerErrorCode.HTTP_403_OTHER,
                    -> PLAYER_ERROR_403_TITLE
                    PlayerErrorCode.HTTP_404,
                    -> PLAYER_ERROR_404_TITLE
                    PlayerErrorCode.NOT_5G,
                    PlayerErrorCode.NOT_BELL_NETWORK,
                    -> PLAYER_ERROR_NOT_BELL_5G_NETWORK_TITLE
                    // BUFFERING gets the unknown title here, yet mapDescription gives it the
                    // retryable description.
                    PlayerErrorCode.SILENT,
                    PlayerErrorCode.BUFFERING,
                    PlayerErrorCode.API_SERVICES,
                    PlayerErrorCode.DRM_PAK,
                    PlayerErrorCode.UNKNOWN,
                    PlayerErrorCode.CONFIG,
                    PlayerErrorCode.EMPTY_CONTENT,
                    PlayerErrorCode.FD_4DSS_RESULT,
                    -> PLAYER_ERROR_UNKNOWN_TITLE
                    // These two codes get the retryable title, and their description depends on
                    // whether the connection is WIFI.
                    PlayerErrorCode.NETWORK,
                    PlayerErrorCode.NETWORK_OR_API_SERVICES,
                    -> PLAYER_RETRYABLE_ERROR_TITLE
                }
            },
        )
    }

    /**
     * Follows the same precedence as mapTitle, with connectivity NONE first and then the code. It
     * gives each 403 subcode its own key, and two subcodes also vary by location access. It is
     * exhaustive with no else, just like mapTitle.
     */
    override fun mapDescription(playerError: PlayerError) = with(i18N) {
        get(
            when {
                playerError.connectivityState == ConnectivityState.NONE -> PLAYER_ERROR_NO_INTERNET_DESCRIPTION
                else -> when (playerError.code) {
                    PlayerErrorCode.HTTP_401,
                    PlayerErrorCode.NOT_LOGGED_IN,
                    -> PLAYER_ERROR_401_DESCRIPTION
                    PlayerErrorCode.HTTP_403_71 -> PLAYER_ERROR_403_71_DESCRIPTION
                    // Only GRANTED selects the plain text. Every other access state selects the
                    // FOR_LOCATION variant.
                    PlayerErrorCode.HTTP_403_72 ->
                        if (playerError.userLocationAccessState == UserLocationAccessState.GRANTED) {
                            PLAYER_ERROR_403_72_DESCRIPTION
                        } else {
                            PLAYER_ERROR_403_72_DESCRIPTION_FOR_LOCATION
                        }
                    PlayerErrorCode.HTTP_403_73 -> PLAYER_ERROR_403_73_DESCRIPTION
                    // Same split as HTTP_403_72: GRANTED gets the plain text and any other state
                    // gets the location variant.
                    PlayerErrorCode.HTTP_403_74 ->
                        if (playerError.userLocationAccessState == UserLocationAccessState.GRANTED) {
                            PLAYER_ERROR_403_74_DESCRIPTION
                        } else {
                            PLAYER_ERROR_403_74_DESCRIPTION_FOR_LOCATION
                        }
                    PlayerErrorCode.HTTP_403_75 -> PLAYER_ERROR_403_75_DESCRIPTION
                    PlayerErrorCode.HTTP_403_76 -> PLAYER_ERROR_403_76_DESCRIPTION
                    PlayerErrorCode.HTTP_403_79 -> PLAYER_ERROR_403_79_DESCRIPTION
                    PlayerErrorCode.HTTP_403_80 -> PLAYER_ERROR_403_80_DESCRIPTION
                    PlayerErrorCode.HTTP_403_82 -> PLAYER_ERROR_403_82_DESCRIPTION
                    PlayerErrorCode.HTTP_403_OTHER -> PLAYER_ERROR_403_OTHER_DESCRIPTION
                    PlayerErrorCode.HTTP_404 -> PLAYER_ERROR_404_DESCRIPTION
                    PlayerErrorCode.SILENT,
                    PlayerErrorCode.API_SERVICES,
                    PlayerErrorCode.DRM_PAK,
                    PlayerErrorCode.UNKNOWN,
                    PlayerErrorCode.CONFIG,
                    PlayerErrorCode.EMPTY_CONTENT,
                    PlayerErrorCode.FD_4DSS_RESULT,
                    -> PLAYER_ERROR_UNKNOWN_DESCRIPTION
                    PlayerErrorCode.NOT_5G,
                    PlayerErrorCode.NOT_BELL_NETWORK,
                    -> PLAYER_ERROR_NOT_BELL_5G_NETWORK_DESCRIPTION
                    // NONE was already handled above, so the else branch covers every connected
                    // state other than WIFI.
                    PlayerErrorCode.BUFFERING,
                    PlayerErrorCode.NETWORK,
                    PlayerErrorCode.NETWORK_OR_API_SERVICES,
                    ->
                        if (playerError.connectivityState == ConnectivityState.WIFI) {
                            PLAYER_ERROR_RETRYABLE_DESCRIPTION_WIFI
                        } else {
                            PLAYER_ERROR_RETRYABLE_DESCRIPTION_5G
                        }
                }
            },
        )
    }

    /**
     * Asks the cause to build its own code through makeCode. For an HttpApiException, the parsed
     * CapiError errorCode is used when present, such as "403.72". Otherwise the HTTP status is
     * used as a string, such as "500". Causes of any other type, such as
     * UserNotAuthenticatedException, give null.
     */
    override fun generateApiErrorCode(playerError: PlayerError) = when (playerError.cause) {
        is HttpApiException -> playerError.cause.makeCode(playerError.capiError?.errorCode ?: playerError.cause.getHttpStatusErrorCode()?.toString())
        is NexPlayerError -> playerError.cause.makeCode()
        is FDPlayerError -> playerError.cause.makeCode()
        is VideoPlaybackConfigurationError -> playerError.cause.makeCode()
        is EmptyContentError -> playerError.cause.makeCode()
        is FD4dssResultsError -> playerError.cause.makeCode()
        else -> null
    }

    /**
     * Only this method builds a PlayerError here, so capiError and the ErrorType are always
     * derived from the same throwable.
     */
    override fun mapToPlayerError(
        throwable: Throwable,
        connectivityState: ConnectivityState,
        userLocationAccessState: UserLocationAccessState,
    ): PlayerError {
        // The body is parsed before classifying, because the 403 branch needs its errorCode and
        // the result is stored for generateApiErrorCode.
        val capiError = parseCapiError(throwable)
        // The first matching branch wins, so order matters. Specific statuses 401, 403 and 404
        // must precede the generic isHttpError check, or they would collapse into API_SERVICES.
        // Network errors are also tested before the player-specific type checks.
        val playerError = when {
            throwable.isHttpErrorCode(401) -> PlayerErrorCode.HTTP_401
            // The subcode comes from the CapiError body, not the status line. A missing body, an
            // undecodable body or an unlisted value such as "403.77" all end in HTTP_403_OTHER.
            throwable.isHttpErrorCode(403) -> when (capiError?.errorCode) {
                "403.71" -> PlayerErrorCode.HTTP_403_71
                "403.72" -> PlayerErrorCode.HTTP_403_72
                "403.73" -> PlayerErrorCode.HTTP_403_73
                "403.74" -> PlayerErrorCode.HTTP_403_74
                "403.75" -> PlayerErrorCode.HTTP_403_75
                "403.76" -> PlayerErrorCode.HTTP_403_76
                "403.79" -> PlayerErrorCode.HTTP_403_79
                "403.80" -> PlayerErrorCode.HTTP_403_80
                "403.82" -> PlayerErrorCode.HTTP_403_82
                else -> PlayerErrorCode.HTTP_403_OTHER
            }
            throwable.isHttpErrorCode(404) -> PlayerErrorCode.HTTP_404
            // Any other HTTP failure, for example a 500, becomes API_SERVICES, which is RETRYABLE.
            throwable.isHttpError() -> PlayerErrorCode.API_SERVICES
            throwable is UserNotAuthenticatedException -> PlayerErrorCode.NOT_LOGGED_IN
            throwable.isNetworkError() -> PlayerErrorCode.NETWORK
            // Player errors are reached only if none of the HTTP or network checks above matched
            // the throwable.
            throwable is NexPlayerError -> throwable.mapNexErrorCode()
            throwable is FDPlayerError -> throwable.mapFdErrorCode()
            throwable is NetworkNot5GException -> PlayerErrorCode.NOT_5G
            throwable is NetworkNotBellException -> PlayerErrorCode.NOT_BELL_NETWORK
            throwable is VideoPlaybackConfigurationError -> PlayerErrorCode.CONFIG
            throwable is EmptyContentError -> PlayerErrorCode.EMPTY_CONTENT
            throwable is FD4dssResultsError -> PlayerErrorCode.FD_4DSS_RESULT
            else -> PlayerErrorCode.UNKNOWN
        }
        // The ErrorType depends only on the chosen code. The connectivity and location states are
        // stored as given for the mapping methods to read later.
        return PlayerError(playerError, throwable, playerError.toErrorType(), connectivityState, capiError, userLocationAccessState)
    }

    /**
     * AUTH maps to HTTP_403_OTHER, so it gets the 403 title and PERMANENT type. GENERAL becomes
     * HTTP_404 only when code is 42. Every other GENERAL code, and any category not listed,
     * becomes UNKNOWN, which is RETRYABLE.
     */
    private fun NexPlayerError.mapNexErrorCode() = when (category) {
        NexErrorCategory.PROTOCOL -> PlayerErrorCode.API_SERVICES
        NexErrorCategory.NETWORK -> PlayerErrorCode.NETWORK
        NexErrorCategory.AUTH -> PlayerErrorCode.HTTP_403_OTHER
        NexErrorCategory.GENERAL -> if (code == 42) PlayerErrorCode.HTTP_404 else PlayerErrorCode.UNKNOWN
        else -> PlayerErrorCode.UNKNOWN
    }

    /**
     * Ranges are inclusive. For example, 2500 becomes NETWORK_OR_API_SERVICES (RETRYABLE), 5100
     * becomes SILENT, 1003 becomes DRM_PAK (PERMANENT), and 1005 or 6000 falls through to UNKNOWN.
     */
    private fun FDPlayerError.mapFdErrorCode() = when (code) {
        1003, 1004, 1006 -> PlayerErrorCode.DRM_PAK
        1001, 1002 -> PlayerErrorCode.NETWORK_OR_API_SERVICES
        in 2000..4999 -> PlayerErrorCode.NETWORK_OR_API_SERVICES
        in 5000..5999 -> PlayerErrorCode.SILENT
        else -> PlayerErrorCode.UNKNOWN
    }

    /**
     * Exhaustive with no else, so every new PlayerErrorCode must be given a type here. UNKNOWN
     * counts as RETRYABLE, while every HTTP 4xx-derived code counts as PERMANENT.
     */
    private fun PlayerErrorCode.toErrorType() = when (this) {
        PlayerErrorCode.API_SERVICES,
        PlayerErrorCode.NETWORK,
        PlayerErrorCode.NETWORK_OR_API_SERVICES,
        PlayerErrorCode.UNKNOWN,
        -> ErrorType.RETRYABLE
        // BUFFERING and SILENT errors are classified as SILENT.
        PlayerErrorCode.BUFFERING,
        PlayerErrorCode.SILENT,
        -> ErrorType.SILENT
        PlayerErrorCode.CONFIG,
        PlayerErrorCode.DRM_PAK,
        PlayerErrorCode.HTTP_401,
        PlayerErrorCode.HTTP_403_71,
        PlayerErrorCode.HTTP_403_72,
        PlayerErrorCode.HTTP_403_73,
        PlayerErrorCode.HTTP_403_74,
        PlayerErrorCode.HTTP_403_75,
        PlayerErrorCode.HTTP_403_76,
        PlayerErrorCode.HTTP_403_79,
        PlayerErrorCode.HTTP_403_80,
        PlayerErrorCode.HTTP_403_82,
        PlayerErrorCode.HTTP_403_OTHER,
        PlayerErrorCode.HTTP_404,
        PlayerErrorCode.NOT_5G,
        PlayerErrorCode.NOT_BELL_NETWORK,
        PlayerErrorCode.NOT_LOGGED_IN,
        PlayerErrorCode.EMPTY_CONTENT,
        PlayerErrorCode.FD_4DSS_RESULT,
        -> ErrorType.PERMANENT
    }

    // Unwraps an HttpApiException and decodes the HTTP response body as a CapiError, if possible
    private fun parseCapiError(throwable: Throwable) = when (val cause = if (throwable is HttpApiException) throwable.cause else throwable) {
        is HttpResponseException -> cause.httpResponse.getBodyString()?.let {
            // A null body skips decoding through ?.let and yields null. Only a
            // HttpResponseException, given directly or as the cause of an HttpApiException, has
            // its body read.
            try {
                // The body must match the CapiError shape for the configured Json. Any lenient or
                // unknown-key behaviour comes from that injected instance.
                json.decodeFromString(CapiError.serializer(), it)
            } catch (throwable: SerializationException) {
                // A body that is not a valid CapiError gives null instead of an exception, so
                // classification still proceeds, and a 403 then becomes HTTP_403_OTHER.
                null
            }
        }
        else -> null
    }
}
