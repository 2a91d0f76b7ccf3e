package com.nexstreaming.nexplayerengine

/** Stand-in for the NexPlayer engine's event receiver: every callback does nothing unless overridden. */
open class NexEventReceiver {
    open fun onAsyncCmdComplete(mp: NexPlayer, command: Int, result: Int, param1: Int, param2: Int) {}
    open fun onBufferingBegin(mp: NexPlayer) {}
    open fun onBufferingEnd(mp: NexPlayer) {}
    open fun onError(mp: NexPlayer, errorcode: NexPlayer.NexErrorCode) {}
    open fun onStateChanged(mp: NexPlayer, pre: Int, now: Int) {}
    open fun onStatusReport(mp: NexPlayer, msg: Int, param1: Int) {}
    open fun onTextRenderRender(mp: NexPlayer, trackIndex: Int, textInfo: NexClosedCaption) {}
    open fun onTime(mp: NexPlayer, millisec: Int) {}
    open fun onVideoRenderPrepared(mp: NexPlayer) {}
}
