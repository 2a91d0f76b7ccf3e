/*
 * Pairs a channel id with its index; (-1, -1) marks a disabled channel.
 */
package com.evtara.media.sdk.model.zaldenex

data class FDChannel(val id: Int, val index: Int) {
    companion object {
        fun disabledChannel() = FDChannel(-1, -1)
    }
}
