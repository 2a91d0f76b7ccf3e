/*
 * Verifies in-app purchase receipts for Apple and Google by forwarding them to UserManagementApi
 * and turning each response stream into DataState<Unit, Throwable> with mapToDataState. The class
 * keeps no state of its own, and Koin provides it as a single shared instance.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.repository.VerifyIAPReceiptRepository
import com.evtara.media.um.http.UserManagementApi
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapToDataState
import com.newrelic.agent.android.instrumentation.Instrumented

import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
@Instrumented
class VerifyIAPReceiptRepositoryImpl(private val userManagementApi: UserManagementApi) : VerifyIAPReceiptRepository {
    /**
     * The receipt string goes to the API as given; this method does not encode or check it.
     */
    override fun verifyAppleReceipt(base64Receipt: String): Publisher<DataState<Unit, Throwable>> {
        return userManagementApi.verifyAppleReceipt(base64Receipt).mapToDataState()
    }

    override fun verifyGoogleReceipt(
        packageName: String,
        subscriptionId: String,
        token: String,
        signature: String
    ): Publisher<DataState<Unit, Throwable>> {
        // All four purchase fields are passed through in the same order, so callers must not swap
        // them.
        return userManagementApi.verifyGoogleReceipt(
            packageName,
            subscriptionId,
            token,
            signature
        ).mapToDataState()
    }
}
