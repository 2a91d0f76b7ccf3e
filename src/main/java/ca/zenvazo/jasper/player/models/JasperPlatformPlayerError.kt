package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Class that holds information about errors that happen on the native side of the library.
 *
 * @property type Type of the error. See [JasperPlatformPlayerErrorType]
 * @property code Native code related to the error. If none, will be `null`.
 * @property message Detailed description of the error. If none, will be `null`.
 * @property stackTrace Stack trace of the error. If none, will be `null`.
 * @property severity Severity level of the error. See [JasperPlatformPlayerErrorSeverity]
 */
@JasperInternalAPI
@Instrumented
data class JasperPlatformPlayerError(
  val type: JasperPlatformPlayerErrorType,
  val code: Int? = null,
  val message: String? = null,
  val stackTrace: String? = null,
  val severity: JasperPlatformPlayerErrorSeverity
)
