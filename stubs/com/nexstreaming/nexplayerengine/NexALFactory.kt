package com.nexstreaming.nexplayerengine

import android.content.Context

/** Stand-in for the NexPlayer engine's codec factory: it has no codecs to load, so it is always ready. */
class NexALFactory {
    fun init(context: Context, deviceModel: String, strRenderMode: String, logLevel: Int, colorDepth: Int): Boolean = true

    fun release() {}
}
