/*
 * Wraps the Cast framework in a process-wide singleton that tracks the current CastSession and
 * relays player events. Session changes arrive through CastSessionListener and
 * handleCurrentCastSession, which update session and notify the connection listeners. Player
 * events from CastController pass through CastListenerImpl, which records lastPlayerState and then
 * forwards each call to every registered CastListener. A CastController exists only after
 * setCastConfig, so load throws before that and most player commands do nothing. The up-next, skip
 * and JWT commands bypass the controller and send JSON strings straight through the session on
 * custom namespaces.
 */
package ca.zenvazo.lib.vidi.player.cast

import android.content.Context
import android.view.Menu
import android.view.MenuItem

import androidx.mediarouter.app.MediaRouteButton

import ca.zenvazo.lib.vidi.player.R
import ca.zenvazo.lib.vidi.player.metadata.CastBreakInfo
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.upnext.CastUpNextInfo
import ca.zenvazo.lib.vidi.player.utils.AuthToken
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.player.utils.PlayerUtil
import ca.zenvazo.lib.vidi.util.log.Log

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaStatus
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented

import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener

@Instrumented
class CastManager private constructor(context: Context) {

    /**
     * Created only by setCastConfig, so it stays null until then; connect and disconnect set it
     * back to null when they catch an exception.
     */
    private var castController: CastController? = null
    /**
     * Set by load before the controller check, so it holds the metadata even when that load
     * throws.
     */
    private var videoMetadata: VideoMetadata? = null
    private val log = Log.getInstance(CastManager::class.java.simpleName)
    val context: Context
    /**
     * addCastListener rejects duplicates, so each listener is notified once per event, in the
     * order it was added.
     */
    private val castListeners = ArrayList<CastListener>()
    private val connectionListeners = ArrayList<CastConnectionListener>()
    /**
     * Changed only by CastListenerImpl callbacks; onDisconnected does not reset it, so it keeps
     * the last reported state after a session ends.
     */
    private var lastPlayerState: CastPlayState = CastPlayState.IDLE
    private val sessionManagerListener: SessionManagerListener<CastSession> = CastSessionListener()
    /**
     * The session as last seen, compared with the framework's current session in
     * handleCurrentCastSession to detect a change.
     */
    private var session: CastSession? = null

    init {
        // The application context is kept so that the singleton does not hold on to the caller's
        // context, for example an Activity.
        this.context = context.applicationContext
        castListeners.clear()
        connectionListeners.clear()
        // Without Play Services no listener is registered and session stays null; connect repeats
        // this check later.
        if (PlayerUtil.isPlayServicesConnected(this.context)) {
            val castContext = CastContext.getSharedInstance(this.context)
            castContext.sessionManager.addSessionManagerListener(sessionManagerListener, CastSession::class.java)
            // The existing session is only stored here, with no callbacks, because both listener
            // lists are still empty.
            session = castContext.sessionManager.currentCastSession
        }
    }

    /**
     * Makes session match the framework: a different non-null session leads to onConnected, a
     * vanished one leads to onDisconnected, and an unchanged one does nothing, so repeated connect
     * calls do not notify listeners twice.
     */
    private fun handleCurrentCastSession() {
        val castContext: CastContext = CastContext.getSharedInstance(context)
        val sessionManager: SessionManager = castContext.sessionManager
        val newSession: CastSession? = sessionManager.currentCastSession
        if (newSession != null && newSession != session) {
            onConnected(newSession)
        } else if (newSession == null && session != null) {
            onDisconnected()
        }
    }

    private fun onConnected(session: CastSession) {
        // The session is stored before the loop, so a listener that calls getCastSession or
        // isCastConnected during the callback already sees it.
        this.session = session
        for (listener in connectionListeners) {
            listener.onCastConnected(session)
        }
    }

    private fun onDisconnected() {
        session = null
        for (listener in connectionListeners) {
            listener.onCastDisconnected()
        }
    }

    /**
     * Add a CastConnectionListener to listen for connection/disconnection
     * @para: listener CastConnectionListener
     */
    fun addCastConnectionListener(listener: CastConnectionListener) {
        // Duplicate registration is ignored, so a listener receives each connect or disconnect
        // only once.
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener)
        }
    }

    /**
     * Add CastListener to listen for player updates and interactions
     * @param castListener The listener to be added.
     */
    fun addCastListener(castListener: CastListener) {
        if (!castListeners.contains(castListener)) castListeners.add(castListener)
    }

    /**
     * Connects to Play Services
     */
    fun connect(token: AuthToken?) {
        // Returns without effect when Play Services is unavailable, so the token is neither sent
        // nor stored.
        if (!PlayerUtil.isPlayServicesConnected(context)) {
            return
        }
        try {
            val castContext = CastContext.getSharedInstance(context)
            // Registers the session listener again, since disconnect removes it, and then picks up
            // any session that started while it was unregistered.
            castContext.sessionManager.addSessionManagerListener(sessionManagerListener, CastSession::class.java)
            handleCurrentCastSession()
            if (token != null) {
                // The token goes to the receiver only if a session exists, but the controller
                // stores it whenever a controller exists.
                sendJwt(token)
                castController?.authToken = token
            }
        } catch (ex: Exception) {
            // Any failure drops both the controller and the session, so later commands do nothing
            // until setCastConfig and connect run again.
            castController = null
            session = null
        }
    }

    /**
     * Disconnects from Play Services
     */
    fun disconnect() {
        try {
            if (PlayerUtil.isPlayServicesConnected(context)) {
                val castContext: CastContext = CastContext.getSharedInstance(context)
                // Once the listener is removed, session is no longer updated by framework events
                // until connect registers it again.
                castContext.sessionManager.removeSessionManagerListener(sessionManagerListener, CastSession::class.java)
            }
            castController?.removeCastListener()
            castController?.release()
        } catch (ex: Exception) {
            castController = null
            session = null
        }
    }

    /**
     * @param videoMetadata Metadata containing video details loaded in the castController.
     * @param position to start playback.
     */
    fun load(videoMetadata: VideoMetadata, position: Int) {
        this.videoMetadata = videoMetadata
        // setCastConfig must run first; otherwise this throws after videoMetadata has already been
        // replaced.
        if (castController == null) {
            throw RuntimeException("initialize cast controller first")
        } else {
            castController!!.load(videoMetadata, position)
        }
    }

    fun setCastConfig(configPath: String, playbackEndpointStatus: Boolean) {
        // An existing controller only gets the new path; playbackEndpointStatus applies only when
        // the controller is first created, so later values are ignored.
        if (castController != null) {
            castController!!.updateConfigPath(configPath)
        } else {
            val castController = CastController(context, configPath)
            // CastListenerImpl routes this controller's events into lastPlayerState and the
            // registered CastListeners.
            castController.setCastListener(CastListenerImpl())
            castController.setPlaybackEndpointStatus(playbackEndpointStatus)
            this.castController = castController
        }
    }

    fun setupMediaRouteButton(button: MediaRouteButton) {
        if (PlayerUtil.isPlayServicesConnected(context)) CastButtonFactory.setUpMediaRouteButton(context, button)
    }

    fun setupMediaRouteButton(menu: Menu): MenuItem? {
        // Returns the menu item with id cast_media_route_menu_item, or null without Play Services.
        return if (PlayerUtil.isPlayServicesConnected(context)) CastButtonFactory.setUpMediaRouteButton(context, menu, R.id.cast_media_route_menu_item) else null
    }

    fun getAdCuePoints(): List<Long>? {
        return castController?.getAdCuePoints()
    }

    fun getCastDeviceName(): String? {
        // Null when there is no session or the session reports no device.
        session?.castDevice?.let {
            return it.friendlyName
        }

        return null
    }

    fun getCastSession(): CastSession? {
        return session
    }

    /**
     * Falls back to Language.EN when no controller exists or the controller reports no language.
     */
    fun getContentLanguage(): Language {
        var language: Language? = null
        if (castController != null) {
            language = castController!!.contentLanguage
        }
        if (language == null) {
            language = Language.EN
        }
        return language
    }

    /**
     * The title and subtitle of the content cast, from the receiver's media metadata; null
     * without media or metadata.
     */
    fun getCustomMetadata(): CastCustomMetadata? = getMediaInfo()?.metadata?.let {
        CastCustomMetadata(it.getString(MediaMetadata.KEY_TITLE), it.getString(MediaMetadata.KEY_SUBTITLE))
    }

    fun getLoadedMetadata(): VideoMetadata? {
        return videoMetadata
    }

    fun getMediaInfo(): MediaInfo? {
        return if (castController != null) castController!!.mediaInfo else null
    }

    fun getMediaStatus(): MediaStatus? {
        return if (castController != null) castController!!.mediaStatus else null
    }

    fun getPlaybackState(): CastPlayState {
        return lastPlayerState
    }

    /**
     * @return current volume of the Cast Device
     */
    fun getVolume(): Double? {
        return session?.volume
    }

    /**
     * A stored session counts only while the framework reports it as connected.
     */
    fun isCastConnected(): Boolean {
        return session != null && session!!.isConnected
    }

    fun pause() {
        castController?.pause()
    }

    fun play() {
        castController?.play()
    }

    fun playNextContent() {
        // Sends a fixed JSON command on the upnext namespace; it does nothing without a session.
        session?.sendMessage("urn:x-cast:ca.zenvazo.vidi.cast.upnext", "{\"upnext_button\": \"play\"}")
    }

    fun refresh() {
        castController?.statusRequest()
    }

    /**
     * Remove the CastConnectionListener
     * @para: listener CastConnectionListener
     */
    fun removeCastConnectionListener(listener: CastConnectionListener) {
        connectionListeners.remove(listener)
    }

    fun removeCastListener(castListener: CastListener) {
        castListeners.remove(castListener)
    }

    /**
     * @param position position to seek to.
     */
    fun seek(position: Int) {
        castController?.seek(position)
    }

    fun sendJwt(authToken: AuthToken) {
        // The AuthToken is serialized to JSON with Gson and sent on the jwt namespace; it does
        // nothing without a session.
        session?.sendMessage("urn:x-cast:ca.zenvazo.vidi.cast.jwt", Gson().toJson(authToken))
    }

    fun setCC(trackId: Long?) {
        castController?.setCC(trackId)
    }

    fun setMute(mute: Boolean) {
        castController?.setMute(mute)
    }

    fun setVolume(volume: Int) {
        castController?.setVolume(volume)
    }

    fun skipBreak(breakName: String) {
        // The break name is substituted as text, so breakName "midroll" gives {"skip_button":
        // "midroll"}; it does nothing without a session.
        session?.sendMessage("urn:x-cast:ca.zenvazo.vidi.cast.skip", "{\"skip_button\": \"break_placeholder\"}".replace("break_placeholder", breakName))
    }

    fun stop() {
        castController?.stop()
    }

    fun stopNextContent() {
        // Counterpart of playNextContent on the same namespace, with "stop" in place of "play".
        session?.sendMessage("urn:x-cast:ca.zenvazo.vidi.cast.upnext","{\"upnext_button\": \"stop\"}")
    }

    /**
     * Each state-changing callback sets lastPlayerState before it notifies, so a listener calling
     * getPlaybackState sees the new state. Language, mute, position, skip-break and up-next events
     * leave the state unchanged.
     */
    private inner class CastListenerImpl : CastListener {
        // Player callbacks
        override fun onAdComplete() {
            // The end of an ad counts as a return to content, the same state that onPlayerPlay
            // sets.
            lastPlayerState = CastPlayState.PLAYING_CONTENT
            for (castListener in castListeners) {
                castListener.onAdComplete()
            }
        }

        override fun onAdStart() {
            lastPlayerState = CastPlayState.PLAYING_AD
            for (castListener in castListeners) {
                castListener.onAdStart()
            }
        }

        override fun onContentLanguageChanged(language: Language) {
            for (listener in castListeners) {
                listener.onContentLanguageChanged(language)
            }
        }

        override fun onMute(muted: Boolean) {
            for (castListener in castListeners) {
                castListener.onMute(muted)
            }
        }

        override fun onPlayerBuffering() {
            lastPlayerState = CastPlayState.BUFFERING
            for (castListener in castListeners) {
                castListener.onPlayerBuffering()
            }
        }

        override fun onPlayerError(message: String?) {
            lastPlayerState = CastPlayState.ERROR
            for (castListener in castListeners) {
                castListener.onPlayerError(message)
            }
        }

        override fun onPlayerFinish() {
            lastPlayerState = CastPlayState.FINISHED_PLAYING
            for (castListener in castListeners) {
                castListener.onPlayerFinish()
            }
        }

        override fun onPlayerIdle() {
            lastPlayerState = CastPlayState.IDLE
            for (castListener in castListeners) {
                castListener.onPlayerIdle()
            }
        }

        override fun onPlayerLoading() {
            lastPlayerState = CastPlayState.LOADING
            for (castListener in castListeners) {
                castListener.onPlayerLoading()
            }
        }

        override fun onPlayerPause() {
            lastPlayerState = CastPlayState.PAUSED
            for (castListener in castListeners) {
                castListener.onPlayerPause()
            }
        }

        override fun onPlayerPlay() {
            lastPlayerState = CastPlayState.PLAYING_CONTENT
            for (castListener in castListeners) {
                castListener.onPlayerPlay()
            }
        }

        /**
         * The position is only forwarded and not stored, so the manager has no getter for it.
         */
        override fun onPlayerPositionUpdated(position: Long) {
            for (castListener in castListeners) {
                castListener.onPlayerPositionUpdated(position)
            }
        }

        override fun onSkipBreak(skipBreakInfo: CastBreakInfo) {
            for (castListener in castListeners) {
                castListener.onSkipBreak(skipBreakInfo)
            }
        }

        override fun onUpNext(upNextInfo: CastUpNextInfo) {
            for (castListener in castListeners) {
                castListener.onUpNext(upNextInfo)
            }
        }
    }

    /**
     * Only started and resumed sessions call onConnected, and only ended or failed-resume sessions
     * call onDisconnected. Starting, ending, resuming, suspended and start-failed events are only
     * logged, so a suspended session stays stored.
     */
    private inner class CastSessionListener : SessionManagerListener<CastSession> {
        override fun onSessionEnded(castSession: CastSession, error: Int) {
            log.d("onSessionEnded")
            onDisconnected()
        }

        override fun onSessionEnding(castSession: CastSession) {
            log.d("onSessionEnding")
        }

        override fun onSessionResumeFailed(castSession: CastSession, error: Int) {
            log.d("onSessionResumeFailed")
            onDisconnected()
        }

        override fun onSessionResumed(castSession: CastSession, wasSuspended: Boolean) {
            log.d("onSessionResumed")
            onConnected(castSession)
        }

        override fun onSessionResuming(castSession: CastSession, sessionId: String) {
            log.d("onSessionResuming")
        }

        override fun onSessionStartFailed(castSession: CastSession, error: Int) {
            log.d("onSessionStartFailed")
        }

        override fun onSessionStarted(castSession: CastSession, sessionId: String) {
            log.d("onSessionStarted")
            onConnected(castSession)
        }

        override fun onSessionStarting(castSession: CastSession) {
            log.d("onSessionStarting")
        }

        override fun onSessionSuspended(castSession: CastSession, reason: Int) {
            log.d("onSessionSuspended")
        }
    }

    companion object {
        /**
         * Stays null while Chromecast is disabled or construction threw, so each later getInstance
         * call tries again.
         */
        private var instance: CastManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): CastManager? {
            if (instance == null) {
                if (PlayerUtil.isChromecastEnabled(context)) {
                    try {
                        instance = CastManager(context)
                    } catch (ex: Exception) {
                        instance = null
                    }
                }
            }
            return instance
        }
    }
}
