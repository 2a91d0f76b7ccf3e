/*
 * Callbacks for cast session connect and disconnect, with empty defaults so implementers override
 * only what they need.
 */
package ca.zenvazo.lib.vidi.player.cast

import com.google.android.gms.cast.framework.CastSession

interface CastConnectionListener {
    fun onCastConnected(castSession: CastSession) {}

    fun onCastDisconnected() {}
}
