package com.evtara.media.sdk.helper.video

/**
 * Keeps the players of a multiview in step: each playback command goes to every player at once,
 * in [comparator]'s order, and the next command waits until every player has reported the one
 * before it through [completeCommand]. A player that can't run a command in its state reports it
 * completed at once, so it never holds the queue back.
 */
class MultiViewPlayerCommandQueue<T : MultiViewPlayerCommandQueue.CommandQueuePlayer>(comparator: (T, T) -> Int) {

    interface CommandQueuePlayer {
        fun start()
        fun stop()
        fun pause()
        fun resume()
        fun goToLive()
    }

    /** The registered players, kept sorted; players the comparator finds equal keep their order of adding. */
    class Players<T>(private val comparator: (T, T) -> Int) {
        var value: List<T>? = emptyList()
            private set

        fun add(player: T) {
            value = (value.orEmpty() + player).sortedWith(comparator)
        }

        fun clear() {
            value = emptyList()
        }
    }

    val players = Players(comparator)

    private val commands = ArrayDeque<(T) -> Unit>()
    private var pendingCompletions = 0
    private var dispatching = false

    fun sendStart() = send { it.start() }

    fun sendStop() = send { it.stop() }

    fun sendPause() = send { it.pause() }

    fun sendResume() = send { it.resume() }

    fun sendGoToLive() = send { it.goToLive() }

    /** One player finished the command in progress; [message] names it, for the logs. */
    fun completeCommand(message: String) {
        if (pendingCompletions == 0) return
        pendingCompletions--
        if (!dispatching) dispatchNext()
    }

    /** Drops the commands not yet sent and the players. */
    fun cleanup() {
        commands.clear()
        pendingCompletions = 0
        players.clear()
    }

    private fun send(command: (T) -> Unit) {
        commands.addLast(command)
        if (pendingCompletions == 0 && !dispatching) dispatchNext()
    }

    private fun dispatchNext() {
        // Players may complete a command while it is being sent (at once, when their state has
        // nothing to do): the loop goes on to the next command then instead of recursing.
        while (pendingCompletions == 0) {
            val command = commands.removeFirstOrNull() ?: return
            val targets = players.value.orEmpty()
            pendingCompletions = targets.size
            dispatching = true
            targets.forEach(command)
            dispatching = false
        }
    }
}
