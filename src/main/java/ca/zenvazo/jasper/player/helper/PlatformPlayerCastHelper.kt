/*
 * Declares how a platform player casts content from the current playback-session stream, from an
 * optional start position that defaults to null. It returns a promise of the session-info data
 * paired with a Duration.
 */
package ca.zenvazo.jasper.player.helper

import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.time.Duration

import org.reactivestreams.Publisher

@Instrumented
interface PlatformPlayerCastHelper {
    fun castContent(
        currentPlaybackSession: Publisher<JasperPlaybackSession>,
        startPosition: Duration? = null
    ): Promise<Pair<DataState.Data<JasperPlaybackSessionInfo, Throwable>, Duration>>
}
