package ca.zenvazo.jasper.player.models

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Class that holds information about errors that happen during Jasper's usage.
 *
 * @property type Type of the error. See [JasperPlayerErrorType]
 * @property platformCode Native code related to the error. If none, will be `null`.
 * @property message Detailed description of the error. If none, will be `null`.
 * @property stackTrace Stack trace of the error. If none, will be `null`.
 * @property other Other data related to the error. If none, will be `null`.
 * @property severity Severity level of the error. See [JasperPlatformPlayerErrorSeverity]
 * @property canBeRetried Tells if the error can be retried. See [CanBeRetried]
 * @property requestRelatedData Request data related to the error. If none, will be `null`.
 * @property code Code of the failed request or of the platform error. If none, will be `null`.
 *
 */
@Instrumented
data class JasperPlayerError(
  val type: JasperPlayerErrorType,
  val platformCode: Int? = null,
  val message: String? = null,
  val stackTrace: String? = null,
  val other: Any? = null,
  val severity: JasperPlatformPlayerErrorSeverity = JasperPlatformPlayerErrorSeverity.CRITICAL,
  val canBeRetried: CanBeRetried = CanBeRetried.USE_BRAND_CONFIG,
  val requestRelatedData: JasperRequestRelatedData? = null
) {

  /**
   * Because USE_BRAND_CONFIG is the default, an error overrides the brand's retry setting only
   * when ENABLED or DISABLED is passed explicitly.
   */
  @Instrumented
  enum class CanBeRetried {

    /**
     * Uses the brand config to determinate if the error can be retried.
     */
    USE_BRAND_CONFIG,

    /**
     * Represents the scenario where the player can be retried.
     */
    ENABLED,

    /**
     * Disables the retry option for the player.
     */
    DISABLED
  }
  /**
   * Returns the player error's code.
   */
  val code: String?
    get() = this.type.code

  /**
   * Returns [JasperPlayerErrorType.disruptsPlayerInitialization].
   */
  val disruptsPlayerInitialization: Boolean
    get() = type.disruptsPlayerInitialization

  /**
   * Returns [JasperPlayerErrorType.isFatalForCurrentPlaybackRequest].
   */
  val isFatalForCurrentPlaybackRequest: Boolean
    get() = this.type.isFatalForCurrentPlaybackRequest

  /**
   * Test for this with isNone, not ==. Data class equality compares every field, so a NOT_SET
   * error carrying a message is not equal to none, and neither is null, yet both count as none.
   */
  @Instrumented
  companion object {
    /**
     * Represents the scenario where the player did not encounter any errors.
     */
    val none: JasperPlayerError = JasperPlayerError(type = JasperPlayerErrorType.NOT_SET)
  }
}
