/*
 * Base activity for the app's screens, handling locale, lifecycle, view-model wiring and audio
 * connection. Before any resources load, attachBaseContext swaps in a context whose locale comes
 * from a string resource. onCreate may force night mode, creates a LegacyViewModelController and
 * makes this activity its navigation delegate, then forwards lifecycle steps to it: onReady on
 * first creation only, onVisible on resume and onHidden on pause. onCreate also starts a
 * MediaBrowserCompat connection to AudioService; on connect, a MediaControllerCompat is built,
 * metadata and playback state are cached, and every registered MediaListener is notified. Audio
 * requests made before that connection are held and replayed once it exists.
 */
package ca.talveno.mobile.android.common.activity

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.analytics.AndroidAnalyticsProviders
import ca.talveno.mobile.android.audio.AudioService
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.AuthenticationFlowAware
import ca.talveno.mobile.android.common.UserLocationPermissionAware
import ca.talveno.mobile.android.common.ViewModelFactory
import ca.talveno.mobile.android.common.showDialog
import ca.talveno.mobile.android.common.utility.AppSettings
import ca.talveno.mobile.android.common.utility.LogHelper
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utility.VideoUtils
import ca.talveno.mobile.android.common.utils.navigateToApplicationDetailsSettings
import ca.talveno.mobile.android.common.utils.relaunchIfConfigurationIsMissing
import ca.talveno.mobile.android.common.utils.shortHapticFeedback
import ca.talveno.mobile.android.common.utils.startActivitySafely
import ca.talveno.mobile.android.location.AndroidLocationService
import ca.talveno.mobile.android.location.UserLocationHelper
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.common.LegacyNavigationDelegate
import com.evtara.media.sdk.viewmodel.common.LegacyViewModelController
import com.evtara.media.sdk.viewmodel.dialog.DialogViewModelController
import com.evtara.media.um.common.AuthenticationResultContract
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dralanor.trikot.viewmodels.AndroidViewModelProviderFactory
import com.newrelic.agent.android.instrumentation.Instrumented
import dagger.android.support.DaggerAppCompatActivity
import java.util.Locale
import javax.inject.Inject

/**
 * A base activity that provides common functionality across app activities.
 *
 */
@Suppress("LeakingThis")
@Instrumented
abstract class BaseActivity : DaggerAppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    LegacyNavigationDelegate, AuthenticationFlowAware, UserLocationPermissionAware {
    /*
     * Protected
     */

    /**
     * The ad tag of this activity's section, if any.
     */
    open val sectionAdTag: String? = null

    /**
     * The log tag generated for this activity.
     */
    protected val tag: String = LogHelper.makeLogTag(this)

    /**
     * The [Toolbar] found in the content view, if any.
     */
    protected var toolbar: Toolbar? = null
        /**
         * Only onContentViewSet assigns this, from the view with id toolbar, so it stays null
         * until a subclass has set its content and called that hook; the tinting in
         * setupLegacyToolbar does nothing while it is null.
         */
        private set

    /*
     * Media
     */

    private lateinit var mediaBrowserCompat: MediaBrowserCompat

    /**
     * The current [MediaControllerCompat], configured when the [BaseActivity]-instance
     * connects to [AudioService].
     */
    var mediaControllerCompat: MediaControllerCompat? = null
        /**
         * Stays null until onConnected builds it; meanwhile getTransportControls returns null, so
         * playAudio caches its request, toggleAudioPlaybackState returns false and
         * stopAudioPlayback does nothing.
         */
        private set

    /**
     * Our last known [MediaMetadataCompat], configured when the [BaseActivity]-instance
     * connects to [AudioService].
     */
    var lastMediaMetadata: MediaMetadataCompat? = null
        /**
         * Read from the controller on connect and replaced on each metadata change;
         * addMediaListener hands it to new listeners even while it is still null.
         */
        private set

    /**
     * State information about our media's playback, configured when the [BaseActivity]-instance
     * connects to [AudioService].
     */
    private var playbackState: PlaybackStateCompat? = null

    /**
     * An optional, pending [String] instance representing the streaming URL for a pending audio event.
     * @see [BaseActivity.playAudio].
     */
    private var pendingStreamingUrl: String? = null

    /**
     * An optional, pending [Bundle] instance representing the extras necessary to fulfill an audio event.
     * @see [BaseActivity.playAudio].
     */
    private var pendingExtras: Bundle? = null

    /**
     * Runs after the connect() call in onCreate succeeds, so mediaBrowserCompat has already been
     * assigned when its session token is read here.
     */
    private val connectionCallback = object : MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            super.onConnected()

            try {
                // If construction throws, only the stack trace is printed and the property keeps
                // its earlier value, so on a first connection it stays null and the block below is
                // skipped.
                mediaControllerCompat = MediaControllerCompat(this@BaseActivity, mediaBrowserCompat.sessionToken)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            mediaControllerCompat?.let { mediaController ->
                mediaController.registerCallback(mediaControllerCallback)
                // Metadata and state are read now so listeners and the toggle logic have current
                // values even if no change callback ever fires.
                lastMediaMetadata = mediaController.metadata
                playbackState = mediaController.playbackState

                // Listeners added before the connection are told again here, but only when both
                // metadata and state are non-null; otherwise they wait for the change callbacks.
                lastMediaMetadata?.let { mediaMetadata ->
                    playbackState?.let { state ->
                        mediaListeners.forEach { mediaListener ->
                            mediaListener.onMediaListenerAttached(state, mediaMetadata)
                        }
                    }
                }

                // playAudio clears both fields when it succeeds, so a request is replayed once; a
                // cached empty URL fails the isNotEmpty check and is cached again rather than
                // played.
                if (pendingStreamingUrl != null && pendingExtras != null) {
                    // Play the audio request that was cached while no connection was available.
                    playAudio(pendingStreamingUrl!!, pendingExtras!!)
                }
            }
        }
    }

    /**
     * Intent extra keys read in onCreate: a boolean that forces night mode and a serializable
     * AnalyticsContext of the launching screen.
     */
    companion object {
        const val BUNDLE_KEY_INSTANCE_STATE_FORCE_NIGHT_MODE = "InstanceState.ForceNightMode"
        const val BUNDLE_KEY_INSTANCE_STATE_PARENT_ANALYTICS_CONTEXT = "InstanceState.ParentAnalyticsContext"
    }

    /**
     * Registered on the controller in onConnected and unregistered in onDestroy; each value is
     * stored before the fan-out so later listeners get it through addMediaListener.
     */
    private val mediaControllerCallback = object : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadataCompat) {
            LogHelper.LOGI(tag, "onMetadataChanged called with [metadata: $metadata]")
            super.onMetadataChanged(metadata)
            lastMediaMetadata = metadata
            mediaListeners.forEach { mediaListener ->
                mediaListener.onMetadataChanged(metadata)
            }
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
            LogHelper.LOGI(tag, "onPlaybackStateChanged called with [state: $state]")
            super.onPlaybackStateChanged(state)
            playbackState = state
            mediaListeners.forEach { mediaListener ->
                mediaListener.onPlaybackStateChanged(state)
            }
        }
    }

    /*
     * Private
     */

    private val mediaListeners = mutableListOf<MediaListener>()

    /*
     * Internal
     */

    @Inject
    lateinit var analyticsProviders: AndroidAnalyticsProviders

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var analyticsUseCase: AnalyticsUseCase

    /**
     * Set once in onCreate from the launching intent; null when the extra is missing or is not an
     * AnalyticsContext. goToAppSettings passes it on.
     */
    var parentAnalyticsContext: AnalyticsContext? = null
        private set

    /**
     * The device's current location for the screens that ask it themselves (the players).
     */
    val userLocationHelper = UserLocationHelper()

    /**
     * The instance of [LegacyViewModelController] we utilize for state management, commands and navigation.
     */
    lateinit var legacyViewModelController: LegacyViewModelController
        /**
         * Assigned in onCreate after super.onCreate, and every lifecycle hook below uses it, so an
         * override that runs before that point would hit an uninitialized lateinit property.
         */
        private set

    /**
     * The [App] this activity runs in.
     */
    val app: App
        get() = application as App

    /*
     * AuthenticationFlowAware / UserLocationPermissionAware
     */

    override val userLocationPermissionRequestLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            onPermissionsResult(results)
        }

    /**
     * Both launchers are registered in property initializers, during construction, which meets the
     * Activity Result API's rule that registration happen before the activity is started.
     */
    override val authenticationFlowResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(AuthenticationResultContract()) { result ->
            onAuthenticationResult(result)
        }

    /**
     * Tablets may rotate freely as the user allows; phones follow the sensor but stay in portrait.
     * Only applied when setLayoutOrientation returns true.
     */
    open fun getLayoutOrientation(): Int =
        if (AppSettings.isTablet(this)) {
            ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

    /**
     * Subclasses call this after setting their content view; overrides must call super or the
     * toolbar is never found nor installed as the support action bar.
     */
    @CallSuper
    protected open fun onContentViewSet() {
        toolbar = findViewById(R.id.toolbar)
        if (toolbar != null) {
            setSupportActionBar(toolbar)
        }
    }

    /**
     * Called from onCreate; a subclass returning false from setLayoutOrientation keeps whatever
     * orientation was already requested.
     */
    protected fun setRequestedOrientationIfNecessary() {
        if (setLayoutOrientation()) {
            requestedOrientation = getLayoutOrientation()
        }
    }

    protected open fun setLayoutOrientation() = true

    /**
     * The system bars' colours while the screen shows; the theme's unless a screen sets its own
     * (the players draw under transparent bars).
     */
    @ColorInt
    open fun getDefaultStatusBarColor(): Int = window.statusBarColor

    /**
     * Both defaults read the window's current colours, so the assignment in onCreate changes
     * nothing unless a subclass overrides one of them.
     */
    @ColorInt
    open fun getDefaultNavigationBarColor(): Int = window.navigationBarColor

    /**
     * Paired with onDestroy, which sets the delegate back to null before the activity is torn
     * down.
     */
    protected open fun setNavigationDelegate() {
        legacyViewModelController.setNavigationDelegate(this)
    }

    /**
     * Checked on every resume, not only at creation.
     */
    protected open fun shouldRelaunchOnMissingConfiguration() = true

    /**
     * Called from onPause before super.onPause.
     */
    protected open fun onHidden() {
        legacyViewModelController.onHidden()
    }

    /**
     * Called only when onCreate gets no saved state, so a recreated activity does not report ready
     * again.
     */
    protected open fun onReady() {
        legacyViewModelController.onReady()
    }

    /**
     * Called last in onResume, after analytics and the configuration check.
     */
    protected open fun onVisible() {
        legacyViewModelController.onVisible()
    }

    /**
     * Invoked from the decor view's insets listener before the view applies the insets itself.
     */
    protected open fun onApplyWindowInsets(windowInsets: WindowInsets) {
        // Subclasses can optionally override this method.
    }

    /**
     * Expects setSupportActionBar to have run through onContentViewSet; without an action bar the
     * flags are skipped, and without a toolbar the tint is skipped.
     */
    protected fun setupLegacyToolbar() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        val toolbarTintColor = ContextCompat.getColor(this, R.color.tertiaryImageTintColor)

        // API 29 and up tint through BlendModeColorFilter, older versions through the PorterDuff
        // overload; both use SRC_ATOP with the same colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            toolbar?.let {
                it.navigationIcon?.let { icon ->
                    icon.colorFilter = BlendModeColorFilter(toolbarTintColor, BlendMode.SRC_ATOP)
                }
            }
        } else {
            toolbar?.let {
                it.navigationIcon?.let { icon ->
                    icon.setColorFilter(toolbarTintColor, PorterDuff.Mode.SRC_ATOP)
                }
            }
        }
    }

    /*
     * Lifecycle
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so AppCompat creates the activity already in night mode.
        if (intent.getBooleanExtra(BUNDLE_KEY_INSTANCE_STATE_FORCE_NIGHT_MODE, false)) {
            delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
        }

        super.onCreate(savedInstanceState)

        // Passing null as the third argument means no serialized data, unlike showDialog, which
        // passes its dialog data here.
        legacyViewModelController = AndroidViewModelProviderFactory.get(
            app.serviceLocator.viewModelControllerFactory,
            this,
            null,
            LegacyViewModelController::class.java,
        )

        // The safe cast yields null for an extra of another type instead of throwing.
        parentAnalyticsContext = if (intent.hasExtra(BUNDLE_KEY_INSTANCE_STATE_PARENT_ANALYTICS_CONTEXT)) {
            intent.getSerializableExtra(BUNDLE_KEY_INSTANCE_STATE_PARENT_ANALYTICS_CONTEXT) as? AnalyticsContext
        } else {
            null
        }

        setNavigationDelegate()

        setRequestedOrientationIfNecessary()

        window.statusBarColor = getDefaultStatusBarColor()
        window.navigationBarColor = getDefaultNavigationBarColor()

        analyticsProviders.onActivityCreate(this)

        // Services

        mediaBrowserCompat = MediaBrowserCompat(
            applicationContext,
            ComponentName(applicationContext, AudioService::class.java),
            connectionCallback,
            intent.extras,
        )

        // Connection is asynchronous; results arrive in connectionCallback.onConnected.
        mediaBrowserCompat.connect()

        // The listener returns the view's own handling, so insets still reach the view after the
        // subclass hook sees them.
        window.decorView.setOnApplyWindowInsetsListener { view, windowInsets ->
            onApplyWindowInsets(windowInsets)
            view.onApplyWindowInsets(windowInsets)
        }

        if (savedInstanceState == null) {
            onReady()
        }
    }

    protected open fun onActivityResumedAnalytics() {
        analyticsProviders.onActivityResumed(this)
    }

    override fun onDestroy() {
        // Cleared first so the controller cannot navigate through this activity while it is being
        // destroyed.
        legacyViewModelController.setNavigationDelegate(null)
        super.onDestroy()

        // The callback is removed before disconnecting, so no state changes reach listeners after
        // teardown.
        mediaControllerCompat?.unregisterCallback(mediaControllerCallback)

        mediaBrowserCompat.disconnect()
    }

    override fun onPause() {
        onHidden()

        analyticsProviders.onActivityPaused(this)

        super.onPause()
    }

    override fun onResume() {
        // Crashlytics records the log tag of the activity that was last resumed.
        FirebaseCrashlytics.getInstance().setCustomKey("activity", tag)

        super.onResume()

        onActivityResumedAnalytics()

        // A subclass can opt out by returning false from shouldRelaunchOnMissingConfiguration.
        if (shouldRelaunchOnMissingConfiguration()) {
            relaunchIfConfigurationIsMissing()
        }

        onVisible()
    }

    override fun onStop() {
        super.onStop()

        analyticsProviders.onActivityStopped(this)
    }

    /**
     * Only logs; returning false tells NavigationView that the item is not shown as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        LogHelper.LOGE(tag, "onMenuItemSelected [item: $item]")
        return false
    }

    override fun navigateBack() {
        finish()
    }

    override fun vibrate() {
        shortHapticFeedback()
    }

    override fun goToSystemNotificationsSettings() {
        navigateToApplicationDetailsSettings("notification_settings")
    }

    override fun goToAppSettings() {
        NavigationUtils.navigateToSettings(this, parentAnalyticsContext)
    }

    /**
     * The dialog's controller is built from serializedData and is shown together with this
     * activity's controller.
     */
    override fun showDialog(serializedData: String) {
        showDialog(
            AndroidViewModelProviderFactory.get(
                app.serviceLocator.viewModelControllerFactory,
                this,
                serializedData,
                DialogViewModelController::class.java,
            ),
            legacyViewModelController,
        )
    }

    override fun showMessage(message: String) {
        // Uses the content root, which exists once content is set; the non-null assertion throws
        // if it does not.
        Snackbar.make(findViewById<View>(android.R.id.content)!!, message, Snackbar.LENGTH_LONG).show()
    }

    override fun getLatestUserLocation() {
        // The result goes to onUserLocationResult, which ignores it.
        androidLocationService.getUserCurrentLocationResult(::onUserLocationResult)
    }

    override fun handleNextPlaybackScreenAuthenticationError(
        nextPlaybackScreen: PlaybackAuthenticationUseCase.NextPlaybackScreen,
    ) {
        VideoUtils.handleNextPlaybackScreenAuthenticationError(
            VideoUtils.getLaunchVideoSource(this),
            nextPlaybackScreen,
        )
    }

    /**
     * The deeplink string resource is formatted with this app's package name, and a missing
     * handler is only logged.
     */
    fun openAppStore() {
        val playStoreUrlFromAppPackage =
            applicationContext.getString(R.string.google_play_store_deeplink_url, applicationContext.packageName)
        try {
            startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrlFromAppPackage)))
        } catch (e: ActivityNotFoundException) {
            LogHelper.LOGE(
                tag,
                "Failed to deep-link to the Google Play Store with url [$playStoreUrlFromAppPackage]",
                e,
            )
        }
    }

    /**
     * The result's contents are not read; the controller only learns that the flow has closed.
     */
    private fun onAuthenticationResult(authenticationResult: AuthenticationResultContract.Result) {
        legacyViewModelController.authenticationFlowClosed()
    }

    /**
     * Location updates are requested whether or not any permission was granted.
     */
    private fun onPermissionsResult(results: Map<String, Boolean>) {
        legacyViewModelController.userLocationPermissionRequestFlowClosed()
        // The call is forwarded whatever the permission results are.
        androidLocationService.requestLocationUpdates()
    }

    private fun onUserLocationResult(requestResult: UserLocationRequestResult) {
        // The result is not used.
    }

    /*
     * BaseActivity
     */

    fun addMediaListener(listener: MediaListener) {
        // The new listener gets current values at once, nulls included, unlike onConnected, which
        // skips them; adding the same listener twice notifies it twice per change.
        mediaListeners.add(listener)
        listener.onMediaListenerAttached(playbackState, lastMediaMetadata)
    }

    private fun createTargetLocale(context: Context): Locale {
        // The tag comes from resources, so forLanguageTag turns a value such as fr-CA into
        // language fr with region CA.
        val targetLocaleCode = context.getString(R.string.target_locale_code)
        val targetLocale = Locale.forLanguageTag(targetLocaleCode)

        return targetLocale
    }

    private fun wrapContextWithLocale(context: Context): Context {
        val targetLocale = createTargetLocale(context)
        // This changes the process-wide default Locale, not just this activity's.
        Locale.setDefault(targetLocale)

        return createLocalizedContext(context, targetLocale)
    }

    private fun createLocalizedContext(context: Context, locale: Locale): Context {
        val resources = context.resources
        // The configuration is copied so the base context's own resources are left unchanged.
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)

        return context.createConfigurationContext(configuration)
    }

    // Set up our target Locale up-front, so that pages and UI elements are rendered in it.
    override fun attachBaseContext(base: Context) {
        // attachBaseContext runs before onCreate, so every resource and layout loaded through this
        // activity uses the target locale.
        super.attachBaseContext(wrapContextWithLocale(base))
    }

    // region [playback]

    fun stopAudioPlayback() {
        // Does nothing while no media controller is connected.
        getTransportControls()?.stop()
    }

    /**
     * Example: called before onConnected, transport controls are null, so the URL and extras are
     * stored and onConnected plays them later.
     */
    fun playAudio(streamingUrl: String, extras: Bundle) {
        val transportControls = getTransportControls()
        // An empty URL is never played; it is cached instead, even when connected.
        if (transportControls != null && streamingUrl.isNotEmpty()) {
            transportControls.playFromMediaId(streamingUrl, extras)
            pendingStreamingUrl = null
            pendingExtras = null
        } else {
            // Cache the request so that it can be played once the media controller is connected.
            LogHelper.LOGE(tag, "Caching play audio request for $streamingUrl")
            pendingStreamingUrl = streamingUrl
            pendingExtras = extras
        }
    }

    /**
     * Toggles the current [MediaControllerCompat] between [PlaybackStateCompat.STATE_PLAYING]
     * and [PlaybackStateCompat.STATE_PAUSED], returning *true* when the playback state was toggled.
     */
    fun toggleAudioPlaybackState(): Boolean {
        // Returns false when the state is unknown or the controller is not connected.
        var isToggled = false
        val transportControls = getTransportControls()

        playbackState?.let {
            if (transportControls != null) {
                // Buffering counts as playing and is paused; from paused it resumes. Stopped,
                // error or other states leave it untouched and the call returns false.
                if (it.state == PlaybackStateCompat.STATE_PLAYING ||
                    it.state == PlaybackStateCompat.STATE_BUFFERING
                ) {
                    transportControls.pause()
                    isToggled = true
                } else if (it.state == PlaybackStateCompat.STATE_PAUSED) {
                    transportControls.play()
                    isToggled = true
                }
            }
        }

        return isToggled
    }

    private fun getTransportControls() = mediaControllerCompat?.transportControls

    fun unregisterMediaListener(mediaListener: MediaListener) {
        // Removes only the first matching entry, so a listener added twice stays registered once.
        mediaListeners.remove(mediaListener)
    }

    /**
     * Backing field for [androidLocationService]
     */
    private val androidLocationServiceLazy = lazy {
        // Resolved on first access by getLatestUserLocation or onPermissionsResult; the cast is
        // checked then, not at construction.
        app.serviceLocator.sportsLocationService as AndroidLocationService
    }

    /**
     * Provides the instance of [AndroidLocationService] we use for
     * this activity.
     */
    val androidLocationService: AndroidLocationService
        get() = androidLocationServiceLazy.value

    // endregion [playback]
}
