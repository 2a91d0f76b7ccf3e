/*
 * Keeps a player state manager, obtained from the client's w(), in step with content playback for
 * contentSessionKey. In init the manager gets a fixed player type and the given version string,
 * receives this object through B, and is passed with the key to r. The state, seek and error
 * setters act only while contentSessionKey is not -2 and discard any ConvivaException. cleanup
 * runs the teardown calls once and sets the key back to -2, so later calls to cleanup or to the
 * guarded setters do nothing.
 */
package ca.zenvazo.lib.vidi.analytics.conviva

import android.os.Bundle
import com.conviva.api.ConvivaException
import kn.b_2
import ln.a_2

class ConvivaPlayerInterface(
    val convivaClient: b_2,
    exoPlayerVersion: String,
    // -2 marks that no content session is open
    var contentSessionKey: Int = -2
) : a_2 {
    var playerStateManager: ln.b_2 = convivaClient.w()

    init {
        playerStateManager.I("PLAYER_TYPE")
        playerStateManager.J(exoPlayerVersion)

        playerStateManager.B(this)

        convivaClient.r(contentSessionKey, playerStateManager)
    }

    fun cleanup() {
        if (contentSessionKey != -2) {
            playerStateManager.x()
            playerStateManager.h()
            convivaClient.z(playerStateManager)
            convivaClient.s(contentSessionKey)
            contentSessionKey = -2
        }
    }

    /**
     * Sends a report only when extras contain error_message, always at WARNING level; "error" is
     * used if that entry is null.
     */
    fun setPlayerError(extras: Bundle) {
        try {
            if (contentSessionKey != -2 && extras.containsKey(
                    "error_message"
                )
            ) {
                playerStateManager.z(
                    extras.getString(
                        "error_message",
                        "error"
                    ), b_2.n_2.WARNING
                )
            }
        } catch (e: ConvivaException) {
        }
    }

    fun setPlayerState(playerState: ln.b_2.h_2) {
        try {
            if (contentSessionKey != -2) {
                playerStateManager.H(playerState)
            }
        } catch (e: ConvivaException) {
        }
    }

    fun setSeekEnd() {
        try {
            if (contentSessionKey != -2) {
                playerStateManager.F()
            }
        } catch (e: ConvivaException) {
        }
    }

    /**
     * elapsed_time is read as a Long and narrowed with toInt(); a missing key gives 0.
     */
    fun setSeekStart(extras: Bundle) {
        try {
            if (contentSessionKey != -2) {
                val seekStart =
                    extras.getLong("elapsed_time").toInt()
                playerStateManager.G(seekStart)
            }
        } catch (e: ConvivaException) {
        }
    }

    /**
     * Unlike the other setters, this one neither checks contentSessionKey nor catches exceptions.
     */
    fun setBitrate(bitrate: Int) {
        playerStateManager.A(bitrate)
    }

    override fun getPHT(): Long {
        return 0
    }

    override fun getBufferLength(): Int {
        return -1
    }

    override fun getFrameRate(): Int {
        return -1
    }

    fun getSignalStrength(): Double {
        return 0.0
    }
}
