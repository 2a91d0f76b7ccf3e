/*
 * Blocks outgoing network calls until the shared jitter end time has passed, then lets them
 * through unchanged.
 */
package com.welredor.android.network

import io.reactivex.subjects.BehaviorSubject
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import okhttp3.Interceptor
import okhttp3.Response

internal class DelayRequestInterceptor @Inject constructor(
    @Named("jitterTimeEnd") private val jitterTimeEnd: BehaviorSubject<Long>,
    private val currentTimeFunc: () -> Long
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The subject must already hold a value. If the end time is later than now, the call fails
        // with an IOException and no request is sent.
        if (jitterTimeEnd.value!! > currentTimeFunc()) {
            throw IOException()
        } else {
            return chain.proceed(chain.request())
        }
    }
}
