package com.evtara.media.um.usecase

import com.evtara.media.um.common.ZenvaZoError

import org.reactivestreams.Publisher

interface UmErrorUseCase {
    fun isRetryableError(zenvaZoError: ZenvaZoError): Publisher<Boolean>
    /**
     * Overload taking a nullable Throwable instead of an already mapped ZenvaZoError.
     */
    fun isRetryableError(throwable: Throwable?): Publisher<Boolean>
    /**
     * Synchronous, and accepts a null Throwable.
     */
    fun mapError(throwable: Throwable?): ZenvaZoError
    /**
     * The Throwable-based mappers emit String?, while the ZenvaZoError-based ones emit non-null
     * String.
     */
    fun mapErrorToLongMessage(throwable: Throwable?): Publisher<String>
    fun mapErrorToShortMessage(throwable: Throwable?): Publisher<String>
    fun mapErrorToTitle(throwable: Throwable?): Publisher<String>
    fun mapLongErrorMessage(zenvaZoError: ZenvaZoError): Publisher<String>
    fun mapShortErrorMessage(zenvaZoError: ZenvaZoError): Publisher<String>
    fun mapTitleMessage(zenvaZoError: ZenvaZoError): Publisher<String>
}
