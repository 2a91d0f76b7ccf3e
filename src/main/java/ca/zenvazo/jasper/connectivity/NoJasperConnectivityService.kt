/*
 * Fallback connectivity service whose cellular type is fixed at CELLULAR_NA and never changes.
 */
package ca.zenvazo.jasper.connectivity

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class NoJasperConnectivityService : JasperConnectivityService {
  override val cellularConnectionType: JasperCellularConnectivityType = JasperCellularConnectivityType.CELLULAR_NA
}
