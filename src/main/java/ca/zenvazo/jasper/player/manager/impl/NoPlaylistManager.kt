package ca.zenvazo.jasper.player.manager.impl

import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.manager.PlaylistManager

import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * No-op implementation of [PlaylistManager] used when no playlist is configured.
 *
 * Every property and method deliberately throws [NotConfiguredException] on any
 * access so that a misconfiguration surfaces immediately at the call site, rather than silently executing incorrect logic.
 */
@Instrumented
class NoPlaylistManager : PlaylistManager {
    /** @throws NotConfiguredException Always. */
    @get:Throws(NotConfiguredException::class)
    override val contentIds: List<String>
        get() = throw NotConfiguredException()

    /** @throws NotConfiguredException Always. */
    @get:Throws(NotConfiguredException::class)
    override val currentContentId: String?
        get() = throw NotConfiguredException()

    /** @throws NotConfiguredException Always. */
    @Throws(NotConfiguredException::class)
    override fun setCurrentContentId(contentId: String) {
        // The getters throw too, so any read or write on this manager fails with the same
        // exception.
        throw NotConfiguredException()
    }

    /** @throws NotConfiguredException Always. */
    override fun startMonitoring(currentPlaybackSession: Publisher<JasperPlaybackSession>) {
        // Throwing here makes wiring a session into an unconfigured playlist fail during setup,
        // not on a later call.
        throw NotConfiguredException()
    }

    /**
     * Thrown when any [PlaylistManager] method or property is accessed on [NoPlaylistManager].
     */
    @Instrumented
    class NotConfiguredException :
        Exception("JasperPlaylistManager is not initialised yet.")
}
