/*
 * Declares how player failures are classified and presented. mapToPlayerError turns a Throwable,
 * together with the current connectivity and location-access state, into a PlayerError. The other
 * methods read that PlayerError to produce a title, a description, an optional API error code and
 * two category checks. Title and description are Publishers, so their text can arrive
 * asynchronously.
 */
package com.evtara.media.sdk.usecase.player

import com.evtara.media.sdk.model.capi.CapiError
import com.evtara.media.sdk.model.domain.location.UserLocationAccessState
import com.dralanor.trikot.http.connectivity.ConnectivityState
import org.reactivestreams.Publisher

interface PlayerErrorUseCase {

    enum class PlayerErrorCode {
        HTTP_401,
        HTTP_403_71,
        HTTP_403_72,
        HTTP_403_73,
        HTTP_403_74,
        HTTP_403_75,
        HTTP_403_76,
        HTTP_403_79,
        HTTP_403_80,
        HTTP_403_82,
        HTTP_403_OTHER,
        HTTP_404,

        NOT_LOGGED_IN,
        NETWORK,
        API_SERVICES,
        NETWORK_OR_API_SERVICES,
        DRM_PAK,
        UNKNOWN,
        NOT_5G,
        NOT_BELL_NETWORK,
        SILENT,
        CONFIG,

        EMPTY_CONTENT,
        FD_4DSS_RESULT,

        BUFFERING
    }

    enum class ErrorType {
        PERMANENT, //cannot be solved by retry or user action at the moment
        RETRYABLE, //can be solved by retry
        SILENT
    }

    /**
     * Stores the connectivity and location-access state given at mapping time, so later title,
     * description and category calls work from those values.
     */
    data class PlayerError(
        val code: PlayerErrorCode,
        val cause: Throwable,
        val errorType: ErrorType,
        val connectivityState: ConnectivityState,
        val capiError: CapiError? = null,
        val userLocationAccessState: UserLocationAccessState
    )

    fun mapToPlayerError(throwable: Throwable, connectivityState: ConnectivityState, userLocationAccessState: UserLocationAccessState): PlayerError

    fun mapTitle(playerError: PlayerError): Publisher<String>

    fun mapDescription(playerError: PlayerError): Publisher<String>

    /**
     * May return null, so callers must handle errors that yield no API error code.
     */
    fun generateApiErrorCode(playerError: PlayerError): String?

    fun isUserLocationRelatedError(playerError: PlayerError): Boolean

    fun isRetryableServiceRelatedError(playerError: PlayerError): Boolean
}
