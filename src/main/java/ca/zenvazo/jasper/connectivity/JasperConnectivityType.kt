/*
 * Models a connection as Wi-Fi, none or cellular; only the cellular case carries data, its
 * generation, which its equality compares.
 */
package ca.zenvazo.jasper.connectivity

import ca.zenvazo.jasper.JasperInternalAPI

import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
sealed class JasperConnectivityType {
  data object WIFI : JasperConnectivityType()

  data class CELLULAR(val type: JasperCellularConnectivityType) : JasperConnectivityType()

  data object NONE : JasperConnectivityType()
}
