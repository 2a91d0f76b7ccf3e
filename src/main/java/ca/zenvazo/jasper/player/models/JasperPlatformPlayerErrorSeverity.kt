package ca.zenvazo.jasper.player.models

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Class that holds information about the severity of the [JasperPlatformPlayerError].
 *
 * @property CRITICAL For typical cases where the error is not recoverable.
 * @property RECOVERABLE For cases where the error might be repeated due to an internal state
 * of the player using its API.
 */
@Instrumented
enum class JasperPlatformPlayerErrorSeverity {
  /**
   * CRITICAL is the severity a JasperPlayerError gets when none is passed.
   */
  CRITICAL,
  RECOVERABLE
}
