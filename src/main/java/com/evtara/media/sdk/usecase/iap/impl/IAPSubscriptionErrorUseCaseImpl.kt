/*
 * Specializes the shared error mapping for subscription screens. An UNKNOWN error gets a
 * subscription-service-unavailable title and long message and is reported as not retryable. Every
 * other error is handed to ErrorUseCaseImpl unchanged.
 */
package com.evtara.media.sdk.usecase.iap.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.usecase.ZenvaZoError
import com.evtara.media.sdk.usecase.impl.ErrorUseCaseImpl
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.streams.reactive.just
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class IAPSubscriptionErrorUseCaseImpl(i18N: DynamicI18N) : ErrorUseCaseImpl(i18N) {
    /**
     * Holds the same DynamicI18N instance that was passed to the superclass constructor.
     */
    private val dynamicI18N = i18N

    override fun mapLongErrorMessage(zenvaZoError: ZenvaZoError): Publisher<String> {
        return when (zenvaZoError) {
            ZenvaZoError.UNKNOWN -> dynamicI18N.get(KWordTranslation.ERROR_SUBSCRIPTION_SERVICE_NOT_AVAILABLE_LONG)
            else -> super.mapLongErrorMessage(zenvaZoError)
        }
    }

    override fun mapTitleMessage(zenvaZoError: ZenvaZoError): Publisher<String> {
        return when (zenvaZoError) {
            ZenvaZoError.UNKNOWN -> dynamicI18N.get(KWordTranslation.ERROR_SUBSCRIPTION_SERVICE_NOT_AVAILABLE_TITLE)
            else -> super.mapTitleMessage(zenvaZoError)
        }
    }

    /**
     * just(false) emits a single false, so no retry is offered for UNKNOWN.
     */
    override fun isRetryableError(zenvaZoError: ZenvaZoError): Publisher<Boolean> {
        return when (zenvaZoError) {
            ZenvaZoError.UNKNOWN -> just(false)
            else -> super.isRetryableError(zenvaZoError)
        }
    }
}
