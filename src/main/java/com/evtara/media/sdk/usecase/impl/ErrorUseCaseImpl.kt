/*
 * Turns a throwable into a ZenvaZoError category and then into display text: localized publishers
 * from DynamicI18N for long, short and title messages, or a plain string for the short form. Each
 * throwable-taking method first calls mapError and then hands the category to the matching
 * category-based method. Adding a category therefore means updating mapError and every when block
 * that should treat it specially. Categories a mapper does not list fall to that mapper's generic
 * translation. The retry check returns true for every category.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.extensions.isHttpErrorCode
import com.evtara.media.sdk.extensions.isNetworkError
import com.evtara.media.sdk.usecase.ZenvaZoError
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.um.repository.UserNotAuthenticatedException
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.streams.reactive.just
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
open class ErrorUseCaseImpl(
    private val i18N: DynamicI18N
) : ErrorUseCase {
    /**
     * Literal texts returned by mapShortErrorMessageString for HTTP categories; they are not
     * translated.
     */
    companion object {
        const val HTTP_400 = "HTTP 400"
        const val HTTP_403 = "HTTP 403"
        const val HTTP_404 = "HTTP 404"
        const val HTTP_410 = "HTTP 410"
        const val HTTP_425 = "HTTP 425"
        const val HTTP_429 = "HTTP 429"
        const val HTTP_500 = "HTTP 500"
    }

    /**
     * Emits true for every category, so every error is reported as retryable.
     */
    override fun isRetryableError(zenvaZoError: ZenvaZoError): Publisher<Boolean> {
        return true.just()
    }

    /**
     * Maps first and then asks the category overload, so only the derived category decides the
     * answer.
     */
    override fun isRetryableError(throwable: Throwable?): Publisher<Boolean> {
        return isRetryableError(mapError(throwable))
    }

    override fun mapError(throwable: Throwable?): ZenvaZoError {
        // Branches are checked top to bottom and the first match wins, so HTTP status checks take
        // precedence over the authentication and network checks. For example, a 500 response
        // yields INTERNAL_SERVER_ERROR, while a 502 matches no HTTP branch and ends as UNKNOWN
        // unless isNetworkError accepts it.
        return when {
            throwable.isHttpErrorCode(400) -> ZenvaZoError.HTTP_400
            throwable.isHttpErrorCode(401) -> ZenvaZoError.HTTP_401
            throwable.isHttpErrorCode(403) -> ZenvaZoError.HTTP_403
            throwable.isHttpErrorCode(404) -> ZenvaZoError.HTTP_404
            throwable.isHttpErrorCode(410) -> ZenvaZoError.HTTP_410
            throwable.isHttpErrorCode(425) -> ZenvaZoError.HTTP_425
            throwable.isHttpErrorCode(429) -> ZenvaZoError.HTTP_429
            // 500 maps to INTERNAL_SERVER_ERROR rather than an HTTP category;
            // mapShortErrorMessageString turns it back into the HTTP 500 literal.
            throwable.isHttpErrorCode(500) -> ZenvaZoError.INTERNAL_SERVER_ERROR
            throwable is UserNotAuthenticatedException -> ZenvaZoError.NOT_LOGGED_IN
            throwable.isNetworkError() -> ZenvaZoError.NO_INTERNET
            else -> ZenvaZoError.UNKNOWN
        }
    }

    override fun mapErrorToLongMessage(throwable: Throwable?): Publisher<String> {
        return mapLongErrorMessage(mapError(throwable))
    }

    override fun mapErrorToShortMessage(throwable: Throwable?): Publisher<String> {
        return mapShortErrorMessage(mapError(throwable))
    }

    override fun mapErrorToShortMessageString(throwable: Throwable?): String {
        return mapShortErrorMessageString(mapError(throwable))
    }

    override fun mapErrorToTitle(throwable: Throwable?): Publisher<String> {
        return mapTitleMessage(mapError(throwable))
    }

    /**
     * Only three categories get specific long text; every HTTP category other than 500, including
     * 401, falls to the generic message.
     */
    override fun mapLongErrorMessage(zenvaZoError: ZenvaZoError): Publisher<String> {
        return when (zenvaZoError) {
            ZenvaZoError.NO_INTERNET -> i18N.get(KWordTranslation.ERROR_NO_INTERNET_MESSAGE_LONG)
            ZenvaZoError.NOT_LOGGED_IN -> i18N.get(KWordTranslation.ERROR_NOT_LOGGED_IN_MESSAGE_LONG)
            ZenvaZoError.INTERNAL_SERVER_ERROR -> i18N.get(KWordTranslation.SERVER_ERROR_DESCRIPTION)
            else -> i18N.get(KWordTranslation.ERROR_GENERIC_MESSAGE_LONG)
        }
    }

    /**
     * Unlike the long form, INTERNAL_SERVER_ERROR gets the generic short text here.
     */
    override fun mapShortErrorMessage(zenvaZoError: ZenvaZoError): Publisher<String> {
        return when (zenvaZoError) {
            ZenvaZoError.NO_INTERNET -> i18N.get(KWordTranslation.ERROR_NO_INTERNET_MESSAGE_SHORT)
            ZenvaZoError.NOT_LOGGED_IN -> i18N.get(KWordTranslation.ERROR_NOT_LOGGED_IN_MESSAGE_SHORT)
            else -> i18N.get(KWordTranslation.ERROR_GENERIC_MESSAGE_SHORT)
        }
    }

    /**
     * Returns a single string read from currentI18N rather than a publisher. HTTP categories
     * return untranslated literals, and HTTP_401, which is not listed, gets the generic short
     * text.
     */
    override fun mapShortErrorMessageString(zenvaZoError: ZenvaZoError): String {
        return when (zenvaZoError) {
            ZenvaZoError.NO_INTERNET -> i18N.currentI18N.get(KWordTranslation.ERROR_NO_INTERNET_MESSAGE_SHORT)
            ZenvaZoError.NOT_LOGGED_IN -> i18N.currentI18N.get(KWordTranslation.ERROR_NOT_LOGGED_IN_MESSAGE_SHORT)
            ZenvaZoError.HTTP_400 -> HTTP_400
            ZenvaZoError.HTTP_403 -> HTTP_403
            ZenvaZoError.HTTP_404 -> HTTP_404
            ZenvaZoError.HTTP_410 -> HTTP_410
            ZenvaZoError.HTTP_425 -> HTTP_425
            ZenvaZoError.HTTP_429 -> HTTP_429
            ZenvaZoError.INTERNAL_SERVER_ERROR -> HTTP_500
            else -> i18N.currentI18N.get(KWordTranslation.ERROR_GENERIC_MESSAGE_SHORT)
        }
    }

    /**
     * Titles distinguish only no-internet and server errors; NOT_LOGGED_IN and the HTTP categories
     * use the generic title.
     */
    override fun mapTitleMessage(zenvaZoError: ZenvaZoError): Publisher<String> {
        return when (zenvaZoError) {
            ZenvaZoError.NO_INTERNET -> i18N.get(KWordTranslation.ERROR_NO_INTERNET_TITLE)
            ZenvaZoError.INTERNAL_SERVER_ERROR -> i18N.get(KWordTranslation.SERVER_ERROR_TITLE)
            else -> i18N.get(KWordTranslation.ERROR_GENERIC_TITLE)
        }
    }
}
