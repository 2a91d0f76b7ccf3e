/*
 * Classifies throwables into ZenvaZoError values and turns those values into translated strings,
 * which the DynamicI18N translator serves as streams. Retry checks follow the same
 * classify-then-decide route as the message helpers.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.common.ZenvaZoError
import com.evtara.media.um.extensions.isHttpErrorCode
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.repository.UserNotAuthenticatedException
import com.evtara.media.um.usecase.UmErrorUseCase
import com.dralanor.trikot.http.exception.HttpResponseNoInternetConnectionException
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.streams.reactive.just
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
open class UmErrorUseCaseImpl(
    private val translator: DynamicI18N
) : UmErrorUseCase {

    /**
     * Every error is reported as retryable, whatever its kind, and the answer is emitted as a
     * single-value stream.
     */
    override fun isRetryableError(zenvaZoError: ZenvaZoError): Publisher<Boolean> {
        return just(true)
    }

    override fun isRetryableError(throwable: Throwable?): Publisher<Boolean> {
        val zenvaZoError = mapError(throwable)
        return isRetryableError(zenvaZoError)
    }

    /**
     * Checks run top to bottom, so HTTP codes win over the exception-type checks, and any
     * throwable that matches none of them becomes UNKNOWN.
     */
    override fun mapError(throwable: Throwable?): ZenvaZoError =
        when {
            throwable.isHttpErrorCode(400) -> ZenvaZoError.HTTP_400
            throwable.isHttpErrorCode(401) -> ZenvaZoError.HTTP_401
            throwable.isHttpErrorCode(403) -> ZenvaZoError.HTTP_403
            // HTTP_404 is the value the account use case relies on to report that an email does
            // not exist.
            throwable.isHttpErrorCode(404) -> ZenvaZoError.HTTP_404
            throwable is UserNotAuthenticatedException -> ZenvaZoError.NOT_LOGGED_IN
            throwable is HttpResponseNoInternetConnectionException -> ZenvaZoError.NO_INTERNET
            else -> ZenvaZoError.UNKNOWN
        }

    /**
     * Each throwable-based helper maps to a ZenvaZoError first. So all three share the per-error
     * translations below.
     */
    override fun mapErrorToLongMessage(throwable: Throwable?): Publisher<String> {
        return mapLongErrorMessage(mapError(throwable))
    }

    override fun mapErrorToShortMessage(throwable: Throwable?): Publisher<String> {
        return mapShortErrorMessage(mapError(throwable))
    }

    override fun mapErrorToTitle(throwable: Throwable?): Publisher<String> {
        return mapTitleMessage(mapError(throwable))
    }

    /**
     * Only NO_INTERNET and NOT_LOGGED_IN have their own long text, while every HTTP code and
     * UNKNOWN fall back to the generic message.
     */
    override fun mapLongErrorMessage(zenvaZoError: ZenvaZoError): Publisher<String> =
        when (zenvaZoError) {
            ZenvaZoError.NO_INTERNET -> translator.get(UmKWordTranslation.ERROR_NO_INTERNET_MESSAGE_LONG)
            ZenvaZoError.NOT_LOGGED_IN -> translator.get(UmKWordTranslation.ERROR_NOT_LOGGED_IN_MESSAGE_LONG)
            else -> translator.get(UmKWordTranslation.ERROR_GENERIC_MESSAGE_LONG)
        }

    /**
     * Same split as the long messages, and the verify-email error use case reaches this short text
     * for any code it does not handle itself.
     */
    override fun mapShortErrorMessage(zenvaZoError: ZenvaZoError): Publisher<String> {
        return when (zenvaZoError) {
            ZenvaZoError.NO_INTERNET -> translator.get(UmKWordTranslation.ERROR_NO_INTERNET_MESSAGE_SHORT)
            ZenvaZoError.NOT_LOGGED_IN -> translator.get(UmKWordTranslation.ERROR_NOT_LOGGED_IN_MESSAGE_SHORT)
            else -> translator.get(UmKWordTranslation.ERROR_GENERIC_MESSAGE_SHORT)
        }
    }

    /**
     * Titles distinguish only NO_INTERNET, so NOT_LOGGED_IN gets the generic title even though it
     * has its own messages.
     */
    override fun mapTitleMessage(zenvaZoError: ZenvaZoError): Publisher<String> =
        when (zenvaZoError) {
            ZenvaZoError.NO_INTERNET -> translator.get(UmKWordTranslation.ERROR_NO_INTERNET_TITLE)
            else -> translator.get(UmKWordTranslation.ERROR_GENERIC_TITLE)
        }
}
