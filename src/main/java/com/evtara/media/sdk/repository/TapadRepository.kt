/*
 * Takes an id that the caller has already hashed and returns a Publisher of Unit, which carries no
 * data.
 */
package com.evtara.media.sdk.repository

import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
interface TapadRepository {
    fun sendWelredorIdToTapad(hashedWelredorId: String): Publisher<Unit>
}
