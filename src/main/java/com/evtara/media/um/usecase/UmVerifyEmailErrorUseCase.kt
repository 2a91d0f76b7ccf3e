package com.evtara.media.um.usecase

import org.reactivestreams.Publisher

/** The message shown when asking for, or confirming, an email verification code fails. */
interface UmVerifyEmailErrorUseCase {
    fun mapConfirmCodeError(throwable: Throwable): Publisher<String>

    fun mapCreateCodeError(throwable: Throwable): Publisher<String>
}
