/*
 * Coordinates a group of multiview NexPlayer instances so they start, pause, resume, go live, stop
 * and shut down together. Playback commands go through a shared command queue that holds the
 * players and orders them with comparePlayers. Each player reports finished commands back to that
 * queue through the callback attached in register. Listeners set on the controller are copied onto
 * each player only at register time, so they must be set before players are registered. Start is
 * sent once every registered player is either ready or has failed.
 */
package ca.talveno.mobile.android.players.nexplayer

import ca.talveno.mobile.android.common.utils.sleep
import ca.talveno.mobile.android.players.common.MultiviewNexVideoPlayer
import ca.talveno.mobile.android.players.common.MultiviewNexVideoPlayer.OnBaseErrorListener
import ca.talveno.mobile.android.players.common.MultiviewNexVideoPlayer.OnBufferingListener
import ca.talveno.mobile.android.players.common.MultiviewNexVideoPlayer.OnDroppedFramesListener
import ca.talveno.mobile.android.players.common.MultiviewNexVideoPlayer.OnErrorListener
import ca.talveno.mobile.android.players.common.MultiviewNexVideoPlayer.OnInfoChangeListener
import ca.talveno.mobile.android.players.common.MultiviewNexVideoPlayer.OnStateChangeListener
import ca.talveno.mobile.android.players.common.MultiviewNexVideoPlayer.OnTimeChangeListener
import ca.talveno.mobile.android.players.common.MultiviewNexVideoPlayer.OnVideoReadyListener

import com.evtara.media.sdk.helper.video.MultiViewPlayerCommandQueue
import com.nexstreaming.nexplayerengine.NexPlayer
import com.nexstreaming.nexplayerengine.NexPlayer.NexErrorCode

class NexVideoPlayersController() {
    private var stateChangeListener: OnStateChangeListener? = null
    private var timeChangeListener: OnTimeChangeListener? = null
    private var infoChangeListener: OnInfoChangeListener? = null
    private var bufferingListener: OnBufferingListener? = null
    private var errorListener: OnErrorListener? = null
    private var baseErrorListener: OnBaseErrorListener? = null
    private var droppedFramesListener: OnDroppedFramesListener? = null

    /**
     * The queue owns the player list and sorts it with comparePlayers. Its completeCommand is fed
     * from each player's command-completed callback.
     */
    private val commandQueue = MultiViewPlayerCommandQueue<MultiviewNexVideoPlayer>(::comparePlayers)

    fun pause() {
        commandQueue.sendPause()
    }

    fun play() {
        commandQueue.sendResume()
    }

    fun seek(to: Int) {
        // Seeking skips the queue and calls each underlying NexPlayer directly with the same
        // position.
        commandQueue.players.value!!.forEach { it.nexPlayer.seek(to) }
    }

    fun seekToLive() {
        commandQueue.sendGoToLive()
    }

    fun start() {
        commandQueue.sendStart()
    }

    fun stop() {
        commandQueue.sendStop()
    }

    /**
     * Only the main stream gets the state, time, info and buffering listeners, so those callbacks
     * follow one player. Error, base error, dropped frame, ready and command callbacks go on every
     * player. Listeners are read now, so one set later does not reach players already registered,
     * and a null listener is skipped.
     */
    fun register(isMainStream:Boolean,nexVideoPlayer: MultiviewNexVideoPlayer) {
        if(isMainStream) {
            stateChangeListener?.run { nexVideoPlayer.addOnStateChangeListener(this) }
            timeChangeListener?.run { nexVideoPlayer.addOnTimeChangeListener(this) }
            infoChangeListener?.run { nexVideoPlayer.addOnInfoChangeListener(this) }
            bufferingListener?.run { nexVideoPlayer.addOnBufferingListener(this) }
        }
        // Each player gets two error listeners. This one retries or forwards the error, and
        // playerErrorListener below re-checks whether the group can start.
        nexVideoPlayer.addOnErrorListener { mp, errorCode ->
            handleError(
                nexVideoPlayer,
                mp,
                errorCode
            )
        }
        if (baseErrorListener != null) {
            nexVideoPlayer.addOnBaseErrorListener(this.baseErrorListener!!)
        }

        if (droppedFramesListener != null) {
            nexVideoPlayer.addOnDroppedFramesListener(droppedFramesListener!!)
        }

        nexVideoPlayer.addOnVideoReadyListener(videoReadyListener)
        nexVideoPlayer.addOnErrorListener(playerErrorListener)
        nexVideoPlayer.addOnCommandCompletedListener { onCommandCompleted(it) }
        // The flag is set before the player is added to the queue, whose comparator reads it.
        nexVideoPlayer.isMainStream = isMainStream

        commandQueue.players.add(nexVideoPlayer)
    }

    private fun handleError(
        nexVideoPlayer:MultiviewNexVideoPlayer,
        mp: NexPlayer,
        errorCode: NexErrorCode
    ) {
        // The caller's error listener hears of an error only once the player declines to retry, so
        // retried errors stay inside the controller.
        if (nexVideoPlayer.shouldRetry()) {
            nexVideoPlayer.retry()
        } else {
            errorListener?.onError(mp, errorCode)
        }
    }

    fun getOnStateChangeListener(): OnStateChangeListener? {
        return stateChangeListener
    }

    fun setOnStateChangeListener(listener: OnStateChangeListener?) {
        stateChangeListener = listener
    }

    fun getOnTimeChangeListener(): OnTimeChangeListener? {
        return timeChangeListener
    }

    fun setOnTimeChangeListener(listener: OnTimeChangeListener?) {
        timeChangeListener = listener
    }

    fun getOnInfoChangeListener(): OnInfoChangeListener? {
        return infoChangeListener
    }

    fun setOnInfoChangeListener(listener: OnInfoChangeListener?) {
        infoChangeListener = listener
    }

    fun getOnBufferingListener(): OnBufferingListener? {
        return bufferingListener
    }

    fun setOnBufferingListener(listener: OnBufferingListener?) {
        bufferingListener = listener
    }

    fun getOnErrorListener(): OnErrorListener? {
        return errorListener
    }

    fun setOnErrorListener(listener: OnErrorListener?) {
        errorListener = listener
    }

    fun getOnBaseErrorListener(): OnBaseErrorListener? {
        return baseErrorListener
    }

    fun setOnBaseErrorListener(listener: OnBaseErrorListener?) {
        baseErrorListener = listener
    }

    fun getOnDroppedFramesListener(): OnDroppedFramesListener? {
        return droppedFramesListener
    }

    fun setOnDroppedFramesListener(listener: OnDroppedFramesListener?) {
        droppedFramesListener = listener
    }

    private fun startIfAllReady() {
        // A failed player counts as settled, so one bad stream cannot hold back the rest. For
        // example, with three players where two are ready and one has an error, start is sent.
        // Kotlin's all returns true on an empty list, so an empty group also passes.
        val allReady = commandQueue.players.value!!.all { t-> t.isReady || t.hasError }
        if (allReady) {
            commandQueue.sendStart()
        }
    }

    fun setClosedCaptionEnabled(enabled: Boolean) {
        commandQueue.players.value!!.forEach {
            // Enabled selects CEA-608 caption channel 1, and disabled passes 0 to every player.
            it.nexPlayer.setCEA608CaptionChannel(if (enabled) 1 else 0)
        }
    }
    /**
     * Stops every player and then releases each one, with release running only after the stop
     * loop.
     */
    fun shutdownSync() {
        // stop them all
        sleep(100,4000) {
            // The condition is negated, so it stays true while any player still needed a stop
            // call. Each pass of stopPlayers also sends stop to the players not stopped yet.
            !stopPlayers()
        }
        // release players one at a time
        commandQueue.players.value!!.forEach { player ->
            player.release()
        }
    }

    private fun stopPlayers() : Boolean {
        // The result is true only when no player needed a stop call on this pass. A player told to
        // stop here makes it false even if that player stops at once.
        var allStopped = true
        commandQueue.players.value!!.forEach { player ->
            if(!player.isStopped()) {
                player.stop()
                allStopped = false
            }
        }
        return allStopped
    }

    fun unregisterAll() {
        // Shutdown runs before cleanup because it reads the queue's player list.
        shutdownSync()
        commandQueue.cleanup()
    }

    /**
     * Every ready event re-checks the whole group, so start is sent when the last player settles.
     */
    private val videoReadyListener: OnVideoReadyListener = OnVideoReadyListener {
        startIfAllReady()
    }

    private val playerErrorListener: OnErrorListener = OnErrorListener { mp, nexErrorCode ->
        startIfAllReady()
    }

    /**
     * Passes the finished command's name to the queue's completeCommand.
     */
    private val onCommandCompleted: (command: String) -> Unit = {
        commandQueue.completeCommand(it)
    }

    // Orders the main stream first, then the main player.
    private fun comparePlayers(a: MultiviewNexVideoPlayer, b: MultiviewNexVideoPlayer): Int {
        // For example, a plain player compared with one that has isMain set returns 1, which puts
        // the isMain player first. Two plain players compare equal.
        return if (a.isMainStream) {
            -1
        } else if (b.isMainStream) {
            1
        } else if (a.isMain) {
            -1
        } else if (b.isMain) {
            1
        } else {
            0
        }
    }
}
