/*
 * Sets up video playback for a brand and routes every play request to a cast session, a
 * full-screen activity or an attached player view. The constructor asks BrandConfigController for
 * the brand's configuration and registers the picture-in-picture receiver. Play requests are
 * refused until brandConfigData is initialized. playVideo checks the request, optionally fetches
 * the device location, builds a NetworkService and loads metadata. notifyVideoMetadataLoaded then
 * hands the metadata to the player listener and starts the plugins the content qualifies for.
 * Events from the view, the provider callback and the plugins are fanned out to the registered
 * listeners, and release or recycle must be called to unregister the receiver and stop the
 * plugins.
 */
package ca.zenvazo.lib.vidi

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ca.zenvazo.lib.brand.Brand
import ca.zenvazo.lib.brand.bean.BrandConfigData
import ca.zenvazo.lib.brand.logic.BrandConfigController
import ca.zenvazo.lib.brand.network.BrandConfigNetwork
import ca.zenvazo.lib.brand.offline.BrandConfigOffline
import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider
import ca.zenvazo.lib.ui.messaging.MessagingManager
import ca.zenvazo.lib.vidi.capi.Capi
import ca.zenvazo.lib.vidi.config.PlayRequest
import ca.zenvazo.lib.vidi.location.VidiLocationInspector
import ca.zenvazo.lib.vidi.player.VideoPlayerPreferences
import ca.zenvazo.lib.vidi.player.VideoQuality
import ca.zenvazo.lib.vidi.player.cast.CastManager
import ca.zenvazo.lib.vidi.player.info.Info
import ca.zenvazo.lib.vidi.player.metadata.PromptInfo
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.offline.OfflinePlaybackData
import ca.zenvazo.lib.vidi.player.state.PlayerState
import ca.zenvazo.lib.vidi.player.upnext.UpNextInfo
import ca.zenvazo.lib.vidi.player.utils.AuthValidator
import ca.zenvazo.lib.vidi.player.utils.Language
import ca.zenvazo.lib.vidi.player.utils.PlayerUtil
import ca.zenvazo.lib.vidi.player.utils.VideoStreamMessaging
import ca.zenvazo.lib.vidi.player.utils.toLocale
import ca.zenvazo.lib.vidi.plugin.BlackoutVidiPlugin
import ca.zenvazo.lib.vidi.plugin.ConcurrencyVidiPlugin
import ca.zenvazo.lib.vidi.plugin.EpisodesVidiPlugin
import ca.zenvazo.lib.vidi.plugin.LiveChannelScheduleVidiPlugin
import ca.zenvazo.lib.vidi.plugin.RecoVidiPlugin
import ca.zenvazo.lib.vidi.plugin.UpNextVidiPlugin
import ca.zenvazo.lib.vidi.plugin.VidiPlugin
import ca.zenvazo.lib.vidi.util.ApplicationUtil
import ca.zenvazo.lib.vidi.util.launchOnMain
import ca.zenvazo.lib.vidi.util.log.Log
import ca.zenvazo.lib.shared.security.RootDetection
import ca.zenvazo.lib.vidi.video.MetadataFailure
import ca.zenvazo.lib.vidi.video.MetadataSuccess
import ca.zenvazo.lib.vidi.video.NetworkService
import ca.zenvazo.lib.vidi.video.NetworkServiceImpl
import ca.zenvazo.lib.vidi.video.VidiError
import ca.zenvazo.lib.vidi.view.FullScreenVideoActivity
import ca.zenvazo.lib.vidi.view.VidiPlayerView
import java.io.Serializable
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Entry point for video playback. Integrates with the BrandConfig library to
 * pick up brand-specific data and provide the resulting configuration to the
 * appropriate classes.
 *
 * @property configuration VidiConfiguration to set up the player internals
 * @property context Context to initialize the player in
 */
@Suppress("unused", "MemberVisibilityCanBePrivate")
class VidiPlayer(
    internal val configuration: VidiConfiguration,
    internal val context: Context,
    vidiEventListener: EventListener? = null,
) {

    private val log = Log.getInstance(VidiPlayer::class.simpleName.orEmpty())
    /**
     * Set only by the secondary constructor; when non-null, requestMetadata uses it in place of a
     * freshly built NetworkServiceImpl.
     */
    private var testNetworkService: NetworkService? = null

    /**
     * Seeded with the constructor listener when one is given; addListener keeps further entries
     * unique.
     */
    private val listeners: MutableList<EventListener> = (vidiEventListener?.let { mutableListOf(it) } ?: mutableListOf())
    /**
     * Recorded once the halt checks pass, which is before the content id is validated, so a
     * rejected id is still stored here.
     */
    private var currentPlayRequest: PlayRequest? = null
    /**
     * Created anew for each playVideoWithActivity call and released in both of its callbacks.
     */
    private lateinit var locationInspector: VidiLocationInspector
    /**
     * Assigned only in requestMetadata. loadMetadata, playContentWithId and the UpNext, live
     * schedule and episodes plugins read it, so they need a prior requestMetadata; reading an
     * unassigned lateinit throws UninitializedPropertyAccessException.
     */
    internal lateinit var networkService: NetworkService
    /**
     * Its initialization is the readiness signal: shouldHaltPlayRequest refuses play requests and
     * addListener withholds onReadyToPlay until it is set.
     */
    internal lateinit var brandConfigData: BrandConfigData
    /**
     * Passed to VideoStreamMessaging by showError to resolve error text for a code and language.
     */
    internal val messages: MutableMap<String, Map<String, String>> = mutableMapOf()

    // Media item features
    private val plugins = mutableListOf<VidiPlugin>()

    /**
     * The attached player. Local playback in both notifyVideoMetadataLoaded overloads needs it to
     * be non-null, and the plugin callbacks deliver up-next, live and season info through it.
     */
    internal var playerEventListener: InternalPlayerEventListener? = null
    /**
     * Tracked so that only one SavedInstanceCallback is registered with the Application at a time;
     * the previous one is unregistered before a new one is added.
     */
    private var savedInstanceCallback: SavedInstanceCallback? = null

    /**
     * Built either by the authParams setter when a "destination" is supplied, or lazily by
     * playVideoWithActivity with the configured destination.
     */
    private lateinit var capi: Capi
    /**
     * An auth-supplied "destination" wins over the configured one; for example, authParams of
     * destination=x yields x, and an empty map falls back to configuration.destination.
     */
    private val brandDestination: String
        get() = authParams["destination"] ?: configuration.destination
    /**
     * Handed to each NetworkServiceImpl built by requestMetadata and released by recycle, not by
     * release.
     */
    internal var analyticsTrigger: AnalyticsTrigger? = null

    /**
     * Updated only by viewEventListener.onPlayerStateChanged; providerCallback forwards state
     * changes without storing them. pause, resume and the PiP action all decide from this value.
     */
    var playbackState: PlayerState = PlayerState.STOP
        private set
    /**
     * Assigning a map triggers its side effects at once. For example, destination=x plus jwt=t
     * rebuilds capi for x and refreshes each loaded plugin with a Bundle holding jwt=t. An empty
     * map, as release assigns, does neither.
     */
    var authParams: Map<String, String> = mutableMapOf()
        set(value) {
            field = value
            value["destination"]?.let { destination ->
                createCapiInstance(destination, configuration.brand)
            }
            // Reads the field just stored, so the token comes from the new map.
            authParams["jwt"]?.let { token ->
                val bundle = Bundle().apply {
                    putString("jwt", token)
                }
                // Iterates a snapshot, so a plugin that changes the list during refresh does not
                // disturb the loop.
                plugins.toList().forEach {
                    it.refresh(bundle)
                }
            }
        }

    /**
     * The initial value is taken from the configuration without running the setter; only later
     * assignments reach Log.setVerboseLogsEnabled.
     */
    var verboseLogs: Boolean = configuration.logVerbose
        set(value) {
            field = value
            Log.setVerboseLogsEnabled(value)
        }
    /**
     * Read when the next NetworkServiceImpl is built, so a change affects only later play
     * requests; release resets it to null.
     */
    var postalCode: String? = null

    /**
     * Receives the broadcast that getPipPlayPauseRemoteAction's PendingIntent sends and toggles
     * playback from the stored playbackState.
     */
    private val pipBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            when (intent?.action) {
                PIP_PLAY_PAUSE_ACTION -> {
                    // Playing content or an ad is paused and a paused player is resumed; STOP and
                    // any other state are ignored here, even though resume itself would accept
                    // STOP.
                    when (playbackState) {
                        PlayerState.PLAYING, PlayerState.PLAYING_AD -> pause()
                        PlayerState.PAUSE -> resume()
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Starts the brand configuration request as soon as the player is built; its result is
     * delivered to a BrandCallback bound to this instance.
     */
    init {
        val brandConfigNetwork = BrandConfigNetwork(
            configuration.brandConfigUrl,
            null
        )
        val brandConfigController = BrandConfigController(
            brandConfigNetwork,
            BrandConfigOffline(context)
        )
        // The brand name is lowercased with the default locale before lookup.
        brandConfigController.getConfigForBrand(
            configuration.brand.brandName.lowercase(Locale.getDefault()),
            BrandCallback(this)
        )

        // Registered per instance, so every VidiPlayer must be released to unregister it from the
        // context.
        context.registerReceiver(
            pipBroadcastReceiver,
            IntentFilter(PIP_PLAY_PAUSE_ACTION)
        )
    }

    /**
     * Receives events from VidiPlayerView. Apart from storing the playback state, it only forwards
     * them, renaming a full-screen click to onOrientationChangeRequested.
     */
    internal var viewEventListener: VidiPlayerView.EventListener = object : VidiPlayerView.EventListener {
        override fun onPlayerStateChanged(playbackState: PlayerState) {
            // Stored before listeners are notified, so a listener that calls pause or resume sees
            // the new state.
            this@VidiPlayer.playbackState = playbackState
            notifyAllListeners { onPlayerStateChanged(playbackState) }
        }

        override fun onBackClicked() {
            notifyAllListeners { onBackClicked() }
        }

        override fun onControllerVisibilityChange(isVisible: Boolean) {
            notifyAllListeners { onControllerVisibilityChange(isVisible) }
        }

        override fun onFullScreenClicked() {
            notifyAllListeners { onOrientationChangeRequested() }
        }

        override fun onGoToSettingsClicked() {
            notifyAllListeners { onGoToSettingsClicked() }
        }

        override fun onPlayerError(error: VidiError) {
            notifyAllListeners { onPlayerError(error) }
        }

        override fun onVideoPlaybackFinish(contentId: Int) {
            notifyAllListeners { onVideoPlaybackFinish(contentId) }
        }
    }

    /**
     * Used internally by loadMetadata, showError and PluginsCallback to report errors and
     * authentication demands; every event is forwarded unchanged to all listeners.
     */
    internal val providerCallback: EventListener = object : EventListener {
        override fun onBackClicked() {
            notifyAllListeners { onBackClicked() }
        }

        override fun onControllerVisibilityChange(isVisible: Boolean) {
            notifyAllListeners { onControllerVisibilityChange(isVisible) }
        }

        override fun onPlayerError(error: VidiError) {
            notifyAllListeners { onPlayerError(error) }
        }

        override fun onPlayerStateChanged(playbackState: PlayerState) {
            notifyAllListeners { onPlayerStateChanged(playbackState) }
        }

        override fun onReadyToPlay() {
            notifyAllListeners { onReadyToPlay() }
        }

        override fun onVideoAuthenticationRequired() {
            notifyAllListeners { onVideoAuthenticationRequired() }
        }

        override fun onVideoPlaybackLoad(contentId: Int) {
            notifyAllListeners { onVideoPlaybackLoad(contentId) }
        }

        override fun onVideoPlaybackStart(contentId: Int) {
            notifyAllListeners { onVideoPlaybackStart(contentId) }
        }
    }

    /**
     * The primary constructor's init runs first, so the brand config request and receiver
     * registration happen before the test service is stored.
     */
    constructor(
        configuration: VidiConfiguration,
        context: Context,
        vidiEventListener: EventListener? = null,
        testNetworkService: NetworkService
    ) : this(configuration, context, vidiEventListener) {
        this.testNetworkService = testNetworkService
    }

    /**
     * Replaces any previous instance; the destination varies but platform, base URL and brand come
     * from the configuration.
     */
    private fun createCapiInstance(destination: String, brand: Brand) {
        capi = Capi(
            destination,
            configuration.platform,
            Uri.parse(configuration.baseUrl),
            brand
        )
    }

    /**
     * A duplicate is ignored and gets no second onReadyToPlay. A new listener is told right away
     * if the brand config is already loaded, so it does not miss readiness signalled before it
     * registered.
     */
    fun addListener(listener: EventListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        } else {
            return
        }

        if (::brandConfigData.isInitialized) {
            listener.onReadyToPlay()
        }
    }

    /**
     * Dispatches over a copy, so a listener may add or remove listeners from inside a callback.
     */
    internal fun notifyAllListeners(block: EventListener.() -> Unit) {
        listeners.toList().forEach(block)
    }

    internal fun clearPlayerEventListener() {
        playerEventListener = null
    }

    fun removeListener(listener: EventListener) {
        listeners.remove(listener)
    }

    /**
     * Both values are compared lowercased. For example, capi_media_type "Series" with mediaType
     * "EPISODE" gives true, while missing extras give null and therefore false.
     */
    private fun isContentEpisodic(videoMetadata: VideoMetadata): Boolean {
        val type = videoMetadata.extras?.getString("capi_media_type", null)?.lowercase(Locale.getDefault())
        return (type == "series" && videoMetadata.mediaType?.lowercase(Locale.getDefault()) == "episode")
    }

    /**
     * A missing key reads as false through Bundle.getBoolean, and null extras fall back to false.
     */
    private fun isListOfEpisodesEnabled(videoMetadata: VideoMetadata): Boolean {
        return videoMetadata.extras?.getBoolean("player_loe_button_enabled") ?: false
    }

    private fun Activity.isRunning(): Boolean = ApplicationUtil.isActivityRunning(this)

    /**
     * Replaces the plugin set for new content. Offline content gets at most the Reco plugin.
     * Otherwise each plugin is added only when its own conditions hold, and each is initialized
     * before it joins the list.
     */
    private fun loadPlugins(videoMetadata: VideoMetadata, activity: Activity, isOfflineContent: Boolean = false) {
        // Stops the previous content's plugins first, so they never outlive a content switch.
        releasePlugins()

        // An AppCompatActivity ties plugin coroutines to its lifecycle; any other activity falls
        // back to GlobalScope.
        val coroutineScope: CoroutineScope = (activity as? AppCompatActivity)?.lifecycleScope ?: GlobalScope
        val callbackImpl = PluginsCallback(coroutineScope, videoMetadata)

        // The JWT from authParams takes priority over one found in the metadata.
        val jwtToken = authParams["jwt"] ?: AuthValidator.getJwtToken(videoMetadata)

        // Converts the pulse from milliseconds to whole seconds. For example, 30000 gives 30 and
        // 999 gives 0, which turns Reco off below; with no playerConfig the pulse is 30.
        val pulse = brandConfigData.playerConfig?.let {
            it.bookmarkingPulse / 1000
        } ?: 30

        // All four conditions must hold; the prompt time defaults to 45 when the metadata has no
        // PromptInfo.
        if (!videoMetadata.isLive && (jwtToken != null || isOfflineContent) &&
            !configuration.recoUrl.isNullOrBlank() && pulse > 0
        ) {
            // Reco requires a JWT (or offline content) and is disabled for live content
            RecoVidiPlugin(
                jwtToken,
                configuration.recoUrl,
                configuration.recoIntervalUrl,
                videoMetadata.extras?.getString("destination") ?: "",
                isOfflineContent,
                activity,
                (videoMetadata.extras?.getSerializable("upnext_promptInfo")
                    as? PromptInfo)?.promptTime ?: 45,
                pulse
            ).apply {
                initialize()
                plugins.add(this)
            }
        }

        // Offline playback stops here, so none of the plugins below that use networkService are
        // created for it.
        if (isOfflineContent) {
            return
        }

        // The blackout interval falls back to 30000 when the brand gives none.
        if (
            videoMetadata.isLive &&
            brandConfigData.playerConfig?.isBlackoutEnabled == true
        ) {
            // Enable blackout monitoring, but only for live content,
            // and if it was enabled for the brand
            BlackoutVidiPlugin(
                brandConfigData.playerConfig?.blackoutInterval ?: 30000
            ).apply {
                setCallback(callbackImpl)
                initialize()
                plugins.add(this)
            }
        }

        log.d("concurrencyPlugin enabled: ${videoMetadata.isLocked}")
        // This plugin is created without a callback, so PluginsCallback has no branch for it.
        if (videoMetadata.isLocked && brandConfigData.userConfig.enableConcurrentStreamingLimit) {
            // Enable concurrent streaming monitoring
            // only if it was enabled for the brand and content is locked
            ConcurrencyVidiPlugin(
                activity,
                playerEventListener,
                videoMetadata,
                authParams["destination"] ?: configuration.destination,
                brandConfigData.userConfig.concurrencyPulse,
                configuration.baseUrl,
                configuration.deviceId,
                configuration.profileUrl,
                configuration.platform,
                brandConfigData.capiConfig.enableJwt,
                brandConfigData.capiConfig.enablePlaybackEndpoint,
                jwtToken
            ).apply {
                initialize()
                plugins.add(this)
            }
        }

        val playerPreferences = VideoPlayerPreferences(activity)
        val isUpNextEnabled = playerPreferences.isUpNextEnabled
        log.d("upnextPlugin enabled: $isUpNextEnabled")
        val upNextPromptInfo = videoMetadata.extras?.getSerializable("upnext_promptInfo") as? PromptInfo
        // Requires the user preference, non-live content and a PromptInfo under
        // "upnext_promptInfo".
        if (isUpNextEnabled && !videoMetadata.isLive && upNextPromptInfo != null) {
            // Up Next needs the "upnext_promptInfo" extra to hold a PromptInfo for non-live
            // content.
            UpNextVidiPlugin(
                upNextPromptInfo,
                videoMetadata.contentLanguage,
                coroutineScope,
                networkService,
            ).apply {
                setCallback(callbackImpl)
                initialize()
                plugins.add(this)
            }
        }

        // Every live item gets a schedule plugin; the affiliate code and title are passed in two
        // forms each.
        if (videoMetadata.isLive) {
            LiveChannelScheduleVidiPlugin(
                brandConfigData.capiConfig.enableJwt,
                videoMetadata.id,
                videoMetadata.extras.getString("channel_affiliate_code"),
                videoMetadata.title.orEmpty(),
                coroutineScope,
                networkService,
                videoMetadata.extras.getString("channel_affiliate_code", null),
                videoMetadata.title
            ).apply {
                setCallback(callbackImpl)
                initialize()
                plugins.add(this)
            }
        }

        // Both the brand flag in extras and the series/episode check must pass; the first argument
        // tells the plugin whether any auth params are set.
        if (isListOfEpisodesEnabled(videoMetadata) && isContentEpisodic(videoMetadata)) {
            EpisodesVidiPlugin(
                authParams.isNotEmpty(),
                videoMetadata.contentLanguage,
                coroutineScope,
                networkService
            ).apply {
                setCallback(callbackImpl)
                initialize()
                plugins.add(this)
            }
        }
    }

    /**
     * Turns plugin results into player actions, matching on the plugin's type. Each data cast
     * assumes the plugin put a value of the expected type under its key; a missing or other value
     * throws.
     */
    internal inner class PluginsCallback(
        val scope: CoroutineScope,
        val videoMetadata: VideoMetadata
    ) : VidiPlugin.Callback {

        override fun onResult(data: Bundle?, vidiPlugin: VidiPlugin) {
            when (vidiPlugin) {
                is BlackoutVidiPlugin -> {
                    // Runs the blackout check in the coroutine scope chosen in loadPlugins.
                    scope.launch {
                        checkBlackout(this@VidiPlayer)
                    }
                }
                is RecoVidiPlugin -> {
                    // A missing code reads as -1, so only an explicit 401 triggers
                    // onVideoAuthenticationRequired.
                    val errorCode = data?.getInt("video_player_error", -1)
                    if (errorCode == 401) {
                        providerCallback.onVideoAuthenticationRequired()
                    }
                }
                is UpNextVidiPlugin -> {
                    data?.let { bundle ->
                        playerEventListener?.onUpnext(
                            bundle.getSerializable("ca.zenvazo.lib.vidi.upnextinfo") as UpNextInfo
                        )
                    }
                }
                is LiveChannelScheduleVidiPlugin -> {
                    data?.let { bundle ->
                        playerEventListener?.onLiveContentInfo(
                            bundle.getSerializable("bml_live_info") as Info.LiveContent
                        )
                    }
                }
                is EpisodesVidiPlugin -> {
                    data?.let { bundle ->
                        playerEventListener?.onSeasonInfo(bundle.getSerializable("season_info") as Info.Season)
                    }
                }
            }
        }
    }

    /**
     * Releases every plugin, then empties the list so the next loadPlugins starts clean.
     */
    private fun releasePlugins() {
        plugins.forEach {
            it.release()
        }
        plugins.clear()
    }

    /**
     * Applies global player settings, runs the halt checks, then validates the id. It routes to
     * one of three paths: no activity, offline data, or an online load with an activity.
     */
    fun playVideo(playRequest: PlayRequest) {
        // These global settings are applied before the halt check, so a refused request still
        // changes them.
        PlayerUtil.isChromecastDisabled = playRequest.chromecastDisabled
        PlayerUtil.maxQuality = playRequest.maxQuality

        if (shouldHaltPlayRequest(context)) { return }
        currentPlayRequest = playRequest

        (if (playRequest.contentId < 0) VidiError.INVALID_CONTENT_ERROR(playRequest.contentId) else null)?.let {
            // A negative content id is reported to analytics and listeners and goes no further;
            // for example, -5 builds INVALID_CONTENT_ERROR(-5).
            val bundle = Bundle().apply {
                putString("error_message", it.message)
                putDouble("error_code", it.code)
            }
            submitAnalyticsEvent(AnalyticsEvent("video_player_error", bundle))

            notifyAllListeners { onPlayerError(it) }
            return
        }

        val activity: Activity? = playRequest.activity
        val offlinePlaybackData = playRequest.offlinePlaybackData
        // A missing activity wins over offline data, so offline data without an activity takes the
        // full-screen path.
        when {
            activity == null -> playVideoWithoutActivity(context, playRequest)
            offlinePlaybackData != null ->
                notifyVideoMetadataLoaded(
                    offlinePlaybackData,
                    playRequest.contentId,
                    activity
                )
            else -> playVideoWithActivity(playRequest, activity)
        }
    }

    /**
     * Without an activity, the player launches FullScreenVideoActivity and lets
     * PlayVideoActivityCallback continue the request once that activity's lifecycle begins.
     */
    private fun playVideoWithoutActivity(
        context: Context,
        playRequest: PlayRequest
    ) {
        val application = context.applicationContext as? Application
        if (application != null) {
            application.registerActivityLifecycleCallbacks(
                PlayVideoActivityCallback(application, this, playRequest)
            )
        } else {
            // The error is reported, but the activity is still started below.
            notifyAllListeners(PlayVideoNoValidContextError)
        }
        context.startActivity(
            Intent(context, FullScreenVideoActivity::class.java).apply {
                // NEW_TASK is added because the context may not be an Activity.
                flags = flags or Intent.FLAG_ACTIVITY_NEW_TASK
                // The brand messages and content language (EN when none is set) travel to the
                // activity as extras.
                putExtra("ca.zenvazo.lib.vidi.message_map", brandConfigData.messageHash as Serializable)
                putExtra(
                    "ca.zenvazo.lib.vidi.language",
                    playRequest.contentLanguage?.toString() ?: Language.EN.toString()
                )
            }
        )
    }

    /**
     * Lazily builds capi if no destination has arrived through authParams, signals the load, then
     * fetches the location. Metadata is requested either way, without a location when the fetch
     * fails.
     */
    @SuppressLint("VisibleForTests")
    private fun playVideoWithActivity(
        playRequest: PlayRequest,
        activity: Activity
    ) {
        if (!::capi.isInitialized) {
            createCapiInstance(configuration.destination, configuration.brand)
        }

        notifyAllListeners(PlayVideoLoadListener(playRequest))
        locationInspector = VidiLocationInspector(activity)
        locationInspector.fetchLocation(object : VidiLocationInspector.Callback {
            override fun onSuccess(encodedLocation: String) {
                locationInspector.release()
                requestMetadata(playRequest, encodedLocation)
            }

            override fun onFailure(errorType: String?) {
                locationInspector.release()
                requestMetadata(playRequest)
            }
        })
    }

    /**
     * Each request builds a new NetworkServiceImpl from a copy of authParams and the current
     * postal code, location and destination, unless a test service was injected.
     */
    private fun requestMetadata(playRequest: PlayRequest, encodedLocation: String? = null) {
        networkService = testNetworkService ?: NetworkServiceImpl(
            playRequest,
            capi,
            authParams.toMutableMap(),
            encodedLocation,
            postalCode,
            configuration.deviceId,
            brandDestination,
            brandConfigData,
            VideoQuality(VideoPlayerPreferences(context)),
            analyticsTrigger
        )
        loadMetadata(playRequest.contentId, playRequest.activity, playRequest.contentLanguage ?: Language.EN)
    }

    /**
     * Returns true and notifies listeners when the request must stop. A missing brand config is
     * checked before root detection, so only one error is reported.
     */
    private fun shouldHaltPlayRequest(context: Context): Boolean {
        when {
            !::brandConfigData.isInitialized -> {
                notifyAllListeners(ShouldHaltBrandConfigError)
            }
            PlayerUtil.isRootDetectionEnabled(context) && RootDetection.isRooted(context) ->
                notifyAllListeners(ShouldHaltRootedDeviceError)
            else -> return false
        }
        return true
    }

    /**
     * Reuses the current networkService with a copy of authParams as the per-request map, so a
     * request must have built that service first.
     */
    internal fun playContentWithId(contentId: Int, activity: Activity?, contentLanguage: Language) {
        val mutableMap = mutableMapOf<String, String>().apply {
            putAll(authParams)
        }
        loadMetadata(contentId, activity, contentLanguage, mutableMap)
    }

    /**
     * Runs on the main dispatcher through launchOnMain. Success goes to notifyVideoMetadataLoaded;
     * a failure is logged to analytics and then becomes either an authentication demand or an
     * error display.
     */
    @SuppressLint("VisibleForTests")
    private fun loadMetadata(
        contentId: Int,
        activity: Activity?,
        language: Language = Language.EN,
        mutableMap: Map<String, String>? = null
    ) {
        context.launchOnMain {
            submitAnalyticsEvent(AnalyticsEvent("capi_fetch_manifest_start", Bundle()))
            when (val result = networkService.fetchVideoMetadata(contentId, mutableMap)) {
                is MetadataSuccess -> notifyVideoMetadataLoaded(result.videoMetadata, contentId, activity)
                is MetadataFailure -> {
                    val bundle = Bundle().apply {
                        putString("error_message", result.errorMessage)
                        putDouble("error_code", result.errorCode)
                    }
                    submitAnalyticsEvent(AnalyticsEvent("video_player_error", bundle))

                    // The code arrives as a Double, so 401.0 converts to 401 and asks for
                    // authentication instead of showing an error.
                    if (result.errorCode.toInt() == 401) {
                        providerCallback.onVideoAuthenticationRequired()
                    } else {
                        showError(result, activity, language)
                    }
                }
            }
        }
    }

    /**
     * A connected cast session takes precedence and receives the last position truncated to whole
     * units. Otherwise the attached player gets the metadata. Plugins and the saved-instance
     * callback are set up only when an activity is given, and with no player attached listeners
     * get a no-view error.
     */
    internal fun notifyVideoMetadataLoaded(videoMetadata: VideoMetadata, contentId: Int, activity: Activity?) {
        // A connected cast session takes the content; otherwise it goes to the local player
        CastManager.getInstance(context)?.takeIf { it.isCastConnected() }?.also {
            it.load(videoMetadata, videoMetadata.lastPosition.toInt())
            notifyAllListeners { onVideoPlaybackStart(contentId) }
        } ?: playerEventListener?.let { listener ->
            notifyAllListeners { onVideoPlaybackStart(contentId) }
            (context.applicationContext as? Application)?.let { application ->
                savedInstanceCallback?.let { application.unregisterActivityLifecycleCallbacks(it) }
                if (activity != null) {
                    val callback = SavedInstanceCallback(this, activity, videoMetadata)
                    savedInstanceCallback = callback
                    application.registerActivityLifecycleCallbacks(callback)
                    loadPlugins(videoMetadata, activity)
                }
            }
            listener.onVideoMetadataLoaded(videoMetadata)
        } ?: notifyAllListeners(NotifyVideoMetadataLoadedNoViewAttachedError)
    }

    /**
     * Offline data skips the cast check and the saved-instance callback. It needs an attached
     * player, loads plugins in offline mode and delivers the data on the activity's main
     * dispatcher.
     */
    private fun notifyVideoMetadataLoaded(
        offlinePlaybackData: OfflinePlaybackData,
        contentId: Int,
        activity: Activity
    ) {
        if (playerEventListener == null) {
            notifyAllListeners(NotifyVideoMetadataLoadedNoViewAttachedError)
            return
        }
        notifyAllListeners { onVideoPlaybackStart(contentId) }
        loadPlugins(offlinePlaybackData.videoMetadata, activity, true)
        activity.launchOnMain {
            playerEventListener?.onVideoMetadataLoaded(offlinePlaybackData)
        }
    }

    /**
     * Shows a localized dialog when the full-screen player is running; any other caller receives a
     * CAPI_ERROR through the provider callback instead.
     */
    private fun showError(
        failure: MetadataFailure,
        activity: Activity?,
        language: Language = Language.EN
    ) {
        log.e("Error loading video metadata.")

        val errorCode = failure.errorCode
        val errorMessage = failure.errorMessage
        // Built before the branch, so it is computed even when the error goes to the provider
        // callback.
        val dialogMessage = showErrorDialogMessage(this, errorCode, errorMessage, language)
        // The dialog is only shown while the full screen player is running;
        // otherwise the error is reported through the provider callback.
        if (activity is FullScreenVideoActivity && activity.isRunning()) {
            MessagingManager().showMessage(activity, language.toLocale(), dialogMessage)
        } else {
            providerCallback.onPlayerError(
                VidiError.CAPI_ERROR(
                    errorCode,
                    VideoStreamMessaging(messages).getMessage(errorCode, language, errorMessage),
                )
            )
        }
    }

    /**
     * Pushes through the shared analytics manager singleton.
     */
    fun submitAnalyticsEvent(event: AnalyticsEvent) {
        AnalyticsManagerProvider.getInstance().pushEvent(event)
    }

    /**
     * Acts only while content or an ad is playing; in any other state the call does nothing.
     */
    fun pause() {
        if (playbackState == PlayerState.PLAYING || playbackState == PlayerState.PLAYING_AD) {
            playerEventListener?.onPause()
        }
    }

    /**
     * Accepts PAUSE and STOP; nothing happens when no player listener is attached.
     */
    fun resume() {
        if (playbackState == PlayerState.PAUSE || playbackState == PlayerState.STOP) {
            playerEventListener?.onResume()
        }
    }

    /**
     * Listeners, the player listener, authParams and postalCode are cleared; loaded plugins and
     * the PIP receiver are released.
     */
    fun release() {
        listeners.clear()
        playerEventListener = null
        releasePlugins()
        try {
            context.unregisterReceiver(pipBroadcastReceiver)
        } catch (e: IllegalArgumentException) {
            // Already unregistered by an earlier release.
        }
        // Goes through the setter, but an empty map has neither key, so capi is kept and no plugin
        // is refreshed.
        authParams = mutableMapOf()
        postalCode = null
    }

    /**
     * Does everything release does and also releases the analytics trigger.
     */
    fun recycle() {
        release()
        analyticsTrigger?.release()
    }

    // region: **** PIP ***

    private val isPictureInPictureAvailable
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /**
     * An ad or a stopped player offers no PiP play/pause control.
     */
    private val isActivePlayback
        get() = playbackState != PlayerState.STOP && playbackState != PlayerState.PLAYING_AD

    /**
     * Returns null below Android O or when playback is inactive. Otherwise the icon shows the
     * action a tap would perform, and the immutable PendingIntent broadcasts the action that
     * pipBroadcastReceiver listens for.
     */
    @TargetApi(Build.VERSION_CODES.O)
    fun getPipPlayPauseRemoteAction(): RemoteAction? {
        return if (isPictureInPictureAvailable && isActivePlayback) {
            val iconPlayPause = Icon.createWithResource(
                context,
                when (playbackState) {
                    PlayerState.PLAYING -> R.drawable.bml_player_control_pause
                    PlayerState.PAUSE -> R.drawable.bml_player_control_play
                    else -> 0
                }
            )
            val titlePlayPause = context.getString(R.string.bml_player_controler_play_pause)
            val intent = PendingIntent.getBroadcast(
                context,
                0,
                Intent(PIP_PLAY_PAUSE_ACTION),
                PendingIntent.FLAG_IMMUTABLE
            )
            RemoteAction(iconPlayPause, titlePlayPause, titlePlayPause, intent)
        } else {
            null
        }
    }

    // endregion

    /**
     * Public interface for clients concerning the media playback.
     */
    interface EventListener {
        /**
         * Every callback has an empty default body, so a client overrides only the events it
         * needs.
         */
        fun onVideoAuthenticationRequired() {}
        fun onReadyToPlay() {}
        fun onVideoPlaybackLoad(contentId: Int) {}
        fun onVideoPlaybackStart(contentId: Int) {}
        fun onVideoPlaybackFinish(contentId: Int) {}
        fun onPlayerStateChanged(playbackState: PlayerState) {}
        fun onPlayerError(error: VidiError) {}
        fun onControllerVisibilityChange(isVisible: Boolean) {}
        fun onBackClicked() {}
        fun onGoToSettingsClicked() {}

        /**
         * Hook for listeners that may want to override the device's current orientation lock and
         * rotate the ongoing video playback activity.
         */
        fun onOrientationChangeRequested() {}
    }

    companion object {
        /**
         * Kept in the companion object, so one value is shared by every VidiPlayer in the process.
         */
        internal var hasUserMobilePlaybackConsent = false

        /**
         * Used both for the receiver's IntentFilter and for the PendingIntent's Intent, so the two
         * always match.
         */
        private const val PIP_PLAY_PAUSE_ACTION = "vidiplayer.pip.ACTION_PIP_PLAY_PAUSE"
    }

    /**
     * Falls back to 0.8 when the brand sets no ad volume; reading it requires brandConfigData to
     * be initialized.
     */
    internal val adsVolumeAdjustment: Float
        get() = brandConfigData.adConfig.volume ?: 0.8f

    internal val forceDrmLevel: String?
        get() = configuration.forcedDrmLevel
}
