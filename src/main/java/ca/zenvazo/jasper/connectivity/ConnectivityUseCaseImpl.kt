/*
 * Turns a stream of platform connectivity states into JasperConnectivityType values and shares the
 * mapped stream. Each incoming state goes through toConnectivityType, which can consult the
 * connectivity service to add cellular detail.
 */
package ca.zenvazo.jasper.connectivity

import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
internal class ConnectivityUseCaseImpl(
  connectivityPublisher: Publisher<ConnectivityState>,
  jasperConnectivityService: JasperConnectivityService
) : ConnectivityUseCase {
  override val connectivity: Publisher<JasperConnectivityType>

  private companion object {
    fun toConnectivityType(
      jasperConnectivityService: JasperConnectivityService,
      it: ConnectivityState
    ) = when (it) {
      ConnectivityState.WIFI -> JasperConnectivityType.WIFI
      // The cellular generation is read from the service each time a CELLULAR state arrives. It is
      // not read once at construction, so each emission carries the generation reported at that
      // moment.
      ConnectivityState.CELLULAR -> JasperConnectivityType.CELLULAR(jasperConnectivityService.cellularConnectionType)
      ConnectivityState.NONE -> JasperConnectivityType.NONE
      // An undefined state is reported the same way as having no connection.
      ConnectivityState.UNDEFINED -> JasperConnectivityType.NONE
    }
  }

  init {
    connectivity = connectivityPublisher
      .map {
        toConnectivityType(jasperConnectivityService, it)
      }
      .shared()
  }
}
