/*
 * Supplies the current cellular generation used when mapping connectivity states; the companion
 * keeps one shared instance of the fallback service, which always reports CELLULAR_NA.
 */
package ca.zenvazo.jasper.connectivity

import ca.zenvazo.jasper.JasperInternalAPI

import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperConnectivityService {

  val cellularConnectionType: JasperCellularConnectivityType

  @JasperInternalAPI
  @Instrumented
  companion object {
    internal val none: NoJasperConnectivityService = NoJasperConnectivityService()
  }
}
