package ca.zenvazo.jasper.player.models

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Categories of native-side errors. Unannotated entries are narrower cases of the documented
 * catch-alls, which should be used only when no narrower entry fits.
 */
@Instrumented
enum class JasperPlatformPlayerErrorType {
  /**
   * Represents the inability to use Airplay for playback.
   */
  AIRPLAY_UNAVAILABLE,
  CONNECTION_LOST,

  /**
   * Represents a DRM error that cannot be further categorized
   */
  DRM,
  DRM_EXPIRED,
  DRM_OUTPUT_RESTRICTED,
  DRM_USABLE_IN_FUTURE,
  DRM_DEGRADED,
  HTTP_UNAUTHORIZED,
  HTTP_FORBIDDEN,
  HTTP_NOT_FOUND,
  HTTP_INTERNAL_SERVER,

  /**
   * Represents an license error that cannot be further categorized
   */
  LICENSE,
  LICENSE_EXPIRED,
  LIVE_STREAM_TIMEOUT,

  /**
   * Represents a media source error that cannot be further categorized
   */
  MEDIA_SOURCE,

  /**
   * Represents a media codec error that is not recoverable.
   */
  MEDIA_CODEC,
  /**
   * TIMEOUT is the generic network catch-all, while NETWORK_TIMEOUT and LIVE_STREAM_TIMEOUT are
   * narrower cases of it.
   */
  NETWORK_TIMEOUT,

  /**
   * Represents a setup error that cannot be further categorized
   */
  SETUP,

  /**
   * Represents a network error that cannot be further categorized
   */
  TIMEOUT,

  /**
   * Represents an error that is unrelated to all the other types
   */
  UNKNOWN
}
