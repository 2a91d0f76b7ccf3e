/*
 * Exposes whether a past blackout lies within the live buffer, as a DataState stream whose error
 * type is Throwable.
 */
package ca.zenvazo.jasper.player.helper

import com.dralanor.trikot.datasources.DataState
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
internal interface PastBlackoutHelper {
    val hasPastBlackoutWithinLiveBuffer: Publisher<DataState<Boolean, Throwable>>
}
