package com.nexstreaming.nexplayerengine

/**
 * Stand-in for the NexPlayer engine's software Widevine manager: there is no DRM library here, so
 * it never initializes (a non-zero answer).
 */
class NexWVDRM(private val player: NexPlayer) {
    fun initDRMManager(engineLibName: String?, filePath: String?, keyServerUrl: String?, offlineMode: Int): Int = 1

    fun releaseDRMManager() {}
}
