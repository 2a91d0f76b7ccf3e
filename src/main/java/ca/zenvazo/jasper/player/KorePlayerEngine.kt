package ca.zenvazo.jasper.player

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The core player as the player view models drive it: its properties, its controls and settings,
 * and the navigation it hands to the host.
 */
@Instrumented
interface KorePlayerEngine :
    KorePlayerProperties,
    JasperPlayerControls,
    KorePlayerSettings,
    KorePlayerAuthentication
{
    /**
     * Seeks to [timestampInMilliseconds] in the current content; [completion] runs once the player
     * has sought.
     */
    fun seekTo(timestampInMilliseconds: Long, completion: (() -> Unit)? = null)

    /** Leaves the player, as the back button does. */
    fun navigateBack()

    /** Plays the given content in place of the current one. */
    fun setPlaybackRequestWithContentId(contentId: String, playbackSessionContext: JasperPlaybackSessionContext)

    /** Plays the current request again from the last content played (restart, retry). */
    fun updateCurrentPlaybackRequestWithLastContentId(playbackSessionContext: JasperPlaybackSessionContext)

    /** Skips the ad break being played. */
    fun skipAdBreak()
}
