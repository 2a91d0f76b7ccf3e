package com.evtara.media.sdk.usecase

import org.reactivestreams.Publisher

/**
 * Interface to map throwables to ZenvaZoErrors and parse them
 */
interface ErrorUseCase {
    /**
     * Maps a Throwable to a ZenvaZoError
     */
    fun mapError(throwable: Throwable?): ZenvaZoError

    /**
     * Maps a Throwable to a title message
     */
    fun mapErrorToTitle(throwable: Throwable?): Publisher<String>

    /**
     * Maps a ZenvaZoError to a title message
     */
    fun mapTitleMessage(zenvaZoError: ZenvaZoError): Publisher<String>

    /**
     * Maps a Throwable to a long message
     */
    fun mapErrorToLongMessage(throwable: Throwable?): Publisher<String>

    /**
     * Maps a ZenvaZoError to a long message
     */
    fun mapLongErrorMessage(zenvaZoError: ZenvaZoError): Publisher<String>

    /**
     * Maps a Throwable to a short message
     */
    fun mapErrorToShortMessage(throwable: Throwable?): Publisher<String>

    /**
     * Maps a Throwable to a short message String
     */
    fun mapErrorToShortMessageString(throwable: Throwable?): String

    /**
     * Maps a ZenvaZoError to a short message String
     */
    fun mapShortErrorMessageString(zenvaZoError: ZenvaZoError): String

    /**
     * Maps a ZenvaZoError to a short message
     */
    fun mapShortErrorMessage(zenvaZoError: ZenvaZoError): Publisher<String>

    /**
     * Maps a Throwable to a Boolean telling whether the error is retryable
     */
    fun isRetryableError(throwable: Throwable?): Publisher<Boolean>

    /**
     * Maps a ZenvaZoError to a Boolean telling whether the error is retryable
     */
    fun isRetryableError(zenvaZoError: ZenvaZoError): Publisher<Boolean>
}
