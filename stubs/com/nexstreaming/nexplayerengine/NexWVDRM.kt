package com.nexstreaming.nexplayerengine

/**
 * Stand-in for the NexPlayer engine's software Widevine manager: like the engine stand-in, it
 * answers as the engine does when its libraries are there (0: initialized); no content is
 * decrypted here.
 */
class NexWVDRM(private val player: NexPlayer) {
    fun initDRMManager(engineLibName: String?, filePath: String?, keyServerUrl: String?, offlineMode: Int): Int = 0

    fun releaseDRMManager() {}
}
