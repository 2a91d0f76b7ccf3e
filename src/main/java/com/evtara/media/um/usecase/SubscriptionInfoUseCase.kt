package com.evtara.media.um.usecase

import com.evtara.media.um.model.UmSubscription
import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

/**
 * Declared as a fun interface so it can be implemented with a lambda.
 */
fun interface SubscriptionInfoUseCase {
    /**
     * A loaded state may hold a null subscription.
     */
    fun getSubscription(): Publisher<DataState<UmSubscription?, Throwable>>
}
