package com.evtara.media.um.usecase

import com.evtara.media.um.model.UmSubscription
import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

/**
 * The signed-in user's subscription, fetched anew with each token change.
 */
interface SubscriptionInfoUseCase {
    val subscription: Publisher<DataState<UmSubscription, Throwable>>
}
