/*
 * Turns platform connectivity states into the app's connectivity types. Undefined is treated the
 * same as no connection. shared() lets all subscribers reuse one mapped stream instead of mapping
 * separately.
 */
package ca.zenvazo.jasper.connectivity

import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import org.reactivestreams.Publisher

class JasperConnectivityUseCaseImpl(
    connectivityPublisher: Publisher<ConnectivityState>,
    jasperConnectivityService: JasperConnectivityService
) : ConnectivityUseCase {

    override val connectivity: Publisher<JasperConnectivityType> =
        connectivityPublisher
            .map { connectivityState ->
                when (connectivityState) {
                    ConnectivityState.WIFI -> JasperConnectivityType.WIFI
                    // The cellular type is read from the service each time a cellular state
                    // arrives, not once at construction.
                    ConnectivityState.CELLULAR -> JasperConnectivityType.CELLULAR(
                        jasperConnectivityService.cellularConnectionType
                    )
                    ConnectivityState.NONE -> JasperConnectivityType.NONE
                    ConnectivityState.UNDEFINED -> JasperConnectivityType.NONE
                }
            }
            .shared()
}
