/*
 * Exposes a stream of connectivity changes as this library's own connectivity types.
 */
package ca.zenvazo.jasper.connectivity

import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
interface ConnectivityUseCase {
  val connectivity: Publisher<JasperConnectivityType>
}
