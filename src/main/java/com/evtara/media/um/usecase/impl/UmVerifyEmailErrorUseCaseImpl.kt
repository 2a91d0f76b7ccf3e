/*
 * Picks the user-facing text for failures of the email verification code requests. A few HTTP
 * codes get special handling, and the rest go to the general error use case's short message.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.extensions.isHttpErrorCode
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.usecase.UmVerifyEmailErrorUseCase
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
class UmVerifyEmailErrorUseCaseImpl(
    private val errorUseCase: UmErrorUseCase,
    private val translator: DynamicI18N
) : UmVerifyEmailErrorUseCase {
    /**
     * When a code is confirmed, both 400 and 404 show the invalid-code text. For example, a 401
     * goes on to mapErrorToShortMessage and gets the generic short message.
     */
    override fun mapConfirmCodeError(throwable: Throwable): Publisher<String> =
        when {
            throwable.isHttpErrorCode(400) -> translator.get(
                UmKWordTranslation.VERIFICATION_EMAIL_ERROR_INVALID
            )
            throwable.isHttpErrorCode(404) -> translator.get(
                UmKWordTranslation.VERIFICATION_EMAIL_ERROR_INVALID
            )
            else -> errorUseCase.mapErrorToShortMessage(throwable)
        }

    /**
     * When a code is requested, 425 and 429 get their own too-early and too-many-attempts texts,
     * while 400 is not special here and takes the generic route.
     */
    override fun mapCreateCodeError(throwable: Throwable): Publisher<String> =
        when {
            throwable.isHttpErrorCode(404) -> translator.get(
                UmKWordTranslation.VERIFICATION_EMAIL_ERROR_INVALID
            )
            throwable.isHttpErrorCode(425) -> translator.get(
                UmKWordTranslation.VERIFICATION_EMAIL_ERROR_TOO_EARLY
            )
            throwable.isHttpErrorCode(429) -> translator.get(
                UmKWordTranslation.VERIFICATION_EMAIL_ERROR_TOO_MANY_ATTEMPT
            )
            else -> errorUseCase.mapErrorToShortMessage(throwable)
        }
}
