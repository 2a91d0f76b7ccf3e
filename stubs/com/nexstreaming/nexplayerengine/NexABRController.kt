package com.nexstreaming.nexplayerengine

/** Stand-in for the NexPlayer engine's bandwidth controller: it keeps the limits it is given. */
class NexABRController(private val player: NexPlayer) {
    enum class SegmentOption { DEFAULT }
    enum class TargetOption { BELOW }

    var isABREnabled: Boolean = false
        private set
    var maxBandWidth: Int = 0
        private set
    var targetBandWidth: Int = 0
        private set

    fun setABREnabled(enabled: Boolean): Int {
        isABREnabled = enabled
        return 0
    }

    fun changeMaxBandWidth(bandwidth: Int): Int {
        maxBandWidth = bandwidth
        return 0
    }

    fun setTargetBandWidth(bandwidth: Int, segmentOption: SegmentOption, targetOption: TargetOption): Int {
        targetBandWidth = bandwidth
        return 0
    }
}
