/*
 * Lists cellular network generations, each with a short text tag; CELLULAR_NA is the value the
 * fallback connectivity service reports.
 */
package ca.zenvazo.jasper.connectivity

import ca.zenvazo.jasper.JasperInternalAPI

import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
enum class JasperCellularConnectivityType(val tag: String) {
  CELLULAR_2G("2G"),
  CELLULAR_3G("3G"),
  CELLULAR_4G("4G"),
  CELLULAR_5G("5G"),
  CELLULAR_NA("NA")
}
