/*
 * Extends the public playlist manager contract with a monitoring entry point that receives the
 * stream of current playback sessions.
 */
package ca.zenvazo.jasper.player.manager

import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlaylistManager
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
public interface PlaylistManager : JasperPlaylistManager {
    public fun startMonitoring(currentPlaybackSession: Publisher<JasperPlaybackSession>)
}
