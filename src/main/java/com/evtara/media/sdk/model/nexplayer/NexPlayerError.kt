package com.evtara.media.sdk.model.nexplayer

data class NexPlayerError(val code: Int, override val message: String, val category: NexErrorCategory): Error(message) {
    /**
     * A code of 12 in the NETWORK category gives "NEX.NETWORK.12".
     */
    fun makeCode(): String {
        // Final code should be like "NEX.GENERAL.XX"
        return listOf("NEX", category, code).joinToString(".")
    }
}
