package ca.zenvazo.jasper.api.config.models.streamingControlsConfiguration.web

import kotlinx.serialization.Serializable

/**
 * Configuration for Playback stall recovery on the web.
 */
@Serializable
data class JasperBrandPlayerStreamingControlWebBufferingPlaybackStallRecovery(
    /**
     * Controls whether playback stall recovery is enabled or not.
     */
    val enabled: Boolean? = null,

    /**
     * Controls which operating systems playback stall recovery is enabled on.
     */
    val os: Array<String>? = null,

    /**
     * Delay used by playback stall recovery, in milliseconds.
     */
    val delayInMilliseconds: Int? = null,
) {
  // Arrays are compared and hashed by content rather than by reference.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false

    other as JasperBrandPlayerStreamingControlWebBufferingPlaybackStallRecovery

    if (enabled != other.enabled) return false
    if (delayInMilliseconds != other.delayInMilliseconds) return false
    // A null os and an empty os are not equal, and they also hash differently, since an empty
    // array's content hash is 1.
    if (!os.contentEquals(other.os)) return false

    return true
  }

  override fun hashCode(): Int {
    var result = enabled?.hashCode() ?: 0
    // A null delay hashes as 0, like a delay of 0. equals still tells the two apart.
    result = 31 * result + (delayInMilliseconds ?: 0)
    result = 31 * result + (os?.contentHashCode() ?: 0)
    return result
  }

  companion object {
    /**
     * 10000 ms, i.e. 10 seconds.
     */
    const val DELAY_DEFAULT = 10000
    const val ENABLED_DEFAULT = false

    /**
     * Defaults for [JasperBrandPlayerStreamingControlWebBufferingPlaybackStallRecovery]
     */
    val DEFAULT = JasperBrandPlayerStreamingControlWebBufferingPlaybackStallRecovery(
      enabled = ENABLED_DEFAULT,
      os = arrayOf(),
      delayInMilliseconds = DELAY_DEFAULT,
    )
  }
}
