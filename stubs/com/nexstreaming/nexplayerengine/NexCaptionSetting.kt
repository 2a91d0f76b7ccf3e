package com.nexstreaming.nexplayerengine

/** Stand-in for the NexPlayer engine's caption settings: the caption window, in percent of the rendering area. */
class NexCaptionSetting {
    class RelativeWindowRect {
        @JvmField var xPercent: Int = 0
        @JvmField var yPercent: Int = 0
        @JvmField var widthPercent: Int = 100
        @JvmField var heightPercent: Int = 100
    }

    @JvmField var mRelativeWindowRect: RelativeWindowRect = RelativeWindowRect()
}
