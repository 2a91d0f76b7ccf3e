package ca.talveno.mobile.android.startup.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import apprating.sdk.core.manager.AppRatingManager
import ca.talveno.mobile.android.BuildConfig
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.activity.BaseActivity
import ca.talveno.mobile.android.common.utility.LogHelper
import ca.talveno.mobile.android.common.utility.AppSettings
import ca.talveno.mobile.android.common.utility.OptInHelper
import ca.talveno.mobile.android.common.utils.getNewRelicInteractionName
import ca.talveno.mobile.android.common.utils.PendingTaskTracker
import ca.talveno.mobile.android.common.utils.WindowStyleUtils
import ca.talveno.mobile.android.main.activity.MainActivity
import com.airbnb.lottie.LottieCompositionFactory
import com.dralanor.trikot.datasources.DataState
import com.evtara.media.sdk.extensions.getRootCause
import com.evtara.media.sdk.model.domain.Favourite
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.update.ApplicationUpdate
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.newrelic.agent.android.NewRelic
import com.evtara.media.sdk.extensions.isVersionNewerThan
import ca.zenvazo.optinlibrary.OptIn.DecisionState
import ca.zenvazo.optinlibrary.OptIn.OptInListener
import ca.talveno.mobile.android.startup.viewmodel.StartupViewModel
import sportsapp.core.app.shared.update.dialog.UpdateDialogFragment
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeoutException

/**
 * Startup activity acts like a gate to the rest of the "regular" content.
 * It performs state loading and critical (blocking) actions before passing off control to the next activity -
 * usually the MainActivity, but a delegated activity can be given through the launching intent.
 *
 * Features:
 * 1. Blocking operations
 * 2. Custom delegated activity (what to launch after completion)
 * 3. Maximum wait (forced proceed)
 */
class StartupActivity : BaseActivity(), DialogInterface.OnDismissListener {

    private lateinit var viewModel: StartupViewModel

    private var configuration: Configuration? = null
    // -- State -- \\
    private var startTimeMillis: Long = System.currentTimeMillis()
    private var criticalCallbacksReceived = 0
    private var configProcessed = false
    private var errorShown = false

    // -- Timers -- \\

    private var maximumWaitTimer: Timer? = null

    // -- Config state -- \\

    private var configLoaded = false

    // -- Dialogs -- \\

    private var updateDialogShown = false
    private var forcedUpdatePending = false

    /**
     * @return Number of critical callbacks required before we can proceed to next activity
     */
    private val requiredCallbacks = 2

    /**
     * Orientation support based on the device type and its current orientation.
     * @return Sensor landscape on a tablet held in landscape, sensor portrait otherwise.
     */
    override fun getLayoutOrientation(): Int {
        return if (AppSettings.isTablet(this)) {
            val r = resources
            if (r.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        } else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    // -- LIFECYCLE -- \\

    override fun onCreate(savedInstanceState: Bundle?) {
        LogHelper.LOGD(tag, "StartupActivity onCreate")
        super.onCreate(savedInstanceState)

        WindowStyleUtils.setUpWindow(window)
        WindowStyleUtils.styleWindow(window)
        NewRelic.setInteractionName(getNewRelicInteractionName(StartupActivity::class.java))


        viewModel = ViewModelProvider(this, viewModelFactory).get(StartupViewModel::class.java)
        loadFavourites()
        observeConfigResponse()
        observeConfigReady()
        resetState()

        // -- Start network work  -- \\

        viewModel.loadConfiguration()
    }

    override fun onResume() {
        super.onResume()
        if (updateDialogShown || showAppUpdateIfAvailable()) {
            stopMaxWaitTimer()
        } else {
            startMaxWaitTimer()
        }
    }

    override fun onPause() {
        super.onPause()
        stopMaxWaitTimer()

        // Don't reinitialize the application state if coming back from background
        if (isFinishing) {
            resetState()
        }
    }

    // -- Callbacks -- \\

    fun onCriticalCallback() {
        criticalCallbacksReceived++
        tryProceed(false)
    }

    // -- Maximum wait timer -- \\

    private fun startMaxWaitTimer() {
        if (!configProcessed) return

        if (maximumWaitTimer == null) {
            maximumWaitTimer = Timer()
        }

        val delay = getRemainingWaitMillis()
        if (delay > 0) {
            LogHelper.LOGI(tag, "Starting maximum-wait timer with delay of " + delay + "ms")
            maximumWaitTimer?.schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread {
                        LogHelper.LOGD(
                            tag,
                            "Exceeded maximum wait time. Proceeding to next activity now."
                        )
                        tryProceed(true)
                    }
                }
            }, delay)
        } else {
            tryProceed(false)
        }
    }

    private fun stopMaxWaitTimer() {
        if (!configProcessed) return
        maximumWaitTimer?.cancel()
        maximumWaitTimer = null
        val waited = System.currentTimeMillis() - startTimeMillis
        LogHelper.LOGI(
            tag,
            "Stopping maximum-wait timer.  [time waited: " + waited + "ms] [remaining wait: " + getRemainingWaitMillis() + "ms]"
        )
    }

    /**
     * Allow execution after a maximum wait period or if critical callbacks have been completed.
     *
     * @param allowMaxWait True if 'proceed' is allowed because intended maximum wait time has elapsed.
     */
    private fun tryProceed(allowMaxWait: Boolean) {
        if (updateDialogShown) return

        when {
            (criticalCallbacksReceived >= requiredCallbacks && configLoaded) -> runOnUiThread { launchNextActivity() }
            allowMaxWait -> showErrorDialog(TimeoutException()) //error - time out
            else -> LogHelper.LOGW(
                tag,
                "Attempted to proceed to main activity, but either minimum wait has not elapsed or we have not received enough critical callbacks."
            )
        }
    }

    // -- VIEW MODEL -- \\

    private fun observeConfigReady() {
        configLoaded = false

        viewModel.configReady
            .observe(this, Observer<Boolean> {
                configLoaded = true
                tryProceed(false)
            })

    }

    private fun observeConfigResponse() {
        viewModel.configResponse.observe(this, Observer<DataState<Configuration, Throwable>> { response ->
            if (response == null) {
                showErrorDialog(Throwable("Invalid response!"))
                return@Observer
            }
            when (response) {
                is DataState.Data -> {
                    //handle new config
                    handleConfig(response.value)
                }
                is DataState.Error -> showErrorDialog(response.error)
                else -> {
                    //don't handle
                }
            }
        })
    }

    private fun handleConfig(config: Configuration) {
        if (configProcessed) return
        LogHelper.LOGI(tag, "Successfully got back Config [$config]")
        configProcessed = true
        app.setConfiguration(config)

        // Preload all of the lottie icons at once so they're added to the cache and available.
        // Trigger a "critical callback" once they are all complete so we don't start rendering the main app
        // Before they are available

        val assets = config.navigation.menu.bottomSections.mapNotNull { it.icon?.universal?.lottieAnimationUrl }

        preloadAnimations(assets)

        configuration = config

        // Initialize necessary plugins information
        if (config.optInConfig.enabled) {
            // The opt-in decision counts as a critical callback
            OptInHelper.performOptIn(this, object : OptInListener {
                override fun onDecisionStateResponse(decisionState: DecisionState) {
                    LogHelper.LOGD(
                        tag,
                        "onDecisionStateResponse called with [decisionState: $decisionState]"
                    )
                    onCriticalCallback()
                }

                override fun onOptInActivityOpened() {
                    LogHelper.LOGD(tag, "onOptInActivityOpened called")
                }
            })
        } else onCriticalCallback()

        val inAppRatingManager = AppRatingManager.getInstance()


        // If the config exists AND it is set to true, enable In-App rating
        val enabled = config.inAppRating != null
        inAppRatingManager.setEnabled(enabled)

        // If In-App rating is enabled, init the In-App rating manager
        if (enabled) {
            config.inAppRating?.preconditions?.let {
                LogHelper.LOGD(tag, "Initializing in-app ratings manager with: ${config.inAppRating}")
                inAppRatingManager.setDaysUntilPrompt(it.daysSinceInstall)
                inAppRatingManager.setLaunchesUntilPrompt(it.numberOfAppLaunches)
                inAppRatingManager.setRemindInterval(it.daysAfterRetry)
                inAppRatingManager.setThemeColor(R.color.rusty_red)
                inAppRatingManager.initialize()
            }
        }

        if (showAppUpdateIfAvailable()) {
            stopMaxWaitTimer()
        } else {
            startMaxWaitTimer()
        }
    }

    // -- Lottie animation helpers -- \\

    private fun preloadAnimations(animations: List<String>) {

        val pendingTasks = PendingTaskTracker()

        for (animation in animations) {
            pendingTasks.addTask()
            LottieCompositionFactory.fromUrl(applicationContext, animation)
                .addListener { pendingTasks.completeTask() }
                .addFailureListener { pendingTasks.completeTask() }
        }
        pendingTasks.onAllTasksComplete { onCriticalCallback() }
    }

    // -- Dialogs -- \\

    /**
     * If an update exists, display the appropriate dialog for the severity
     * and block the user with it.
     *
     * @return True if update dialog was shown.
     */
    private fun showAppUpdateIfAvailable(): Boolean {

        val config = configuration ?: return false

        val context = applicationContext

        val isForced = isForcedUpdateAvailable()
        val isRecommended = isRecommendedUpdateAvailable()

        val update: ApplicationUpdate? = if (isForced) {
            config.applicationUpdates?.forceUpdate
        } else if (isRecommended) {
            config.applicationUpdates?.recommendedUpdate
        } else null

        if (update == null) return false

        val title =
            if (TextUtils.isEmpty(update.updateTitle)) context.getString(R.string.new_version_available) else update.updateTitle

        val message = if (TextUtils.isEmpty(update.updateMessage)) context.getString(
            if (isForced)
                R.string.forced_update_message
            else
                R.string.recommended_update_message,
            context.getString(R.string.app_name)
        )
        else update.updateMessage

        val dialog = UpdateDialogFragment.newInstance(title, message, isForced)

        dialog.setDismissListener(this)
        dialog.showNow(supportFragmentManager, dialog.javaClass.simpleName)

        updateDialogShown = true
        if (isForced) forcedUpdatePending = true

        return true
    }

    private fun isForcedUpdateAvailable(): Boolean {
        configuration?.applicationUpdates?.forceUpdate ?: return false

        val currentVersion = AppSettings.getFriendlyVersionName(this)
        val forcedVersion = configuration?.applicationUpdates?.forceUpdate?.versionName ?: "-1"
        return forcedVersion.isVersionNewerThan(currentVersion)
    }

    private fun isRecommendedUpdateAvailable(): Boolean {
        configuration?.applicationUpdates?.recommendedUpdate ?: return false

        val currentVersion = AppSettings.getFriendlyVersionName(this)
        val recommendedVersion = configuration?.applicationUpdates?.recommendedUpdate?.versionName ?: "-1"
        return recommendedVersion.isVersionNewerThan(currentVersion)
    }


    // -- Views -- \\

    private fun launchNextActivity() {
        if (isFinishing) {
            return
        }

        LogHelper.LOGD(
            tag,
            "Proceeding to the " + delegatedClass.canonicalName + " after " + StartupActivity::class.java.canonicalName + " ..."
        )
        val intent = Intent(this, delegatedClass)
        // Forward the delegated extras.
        intent.putExtras(getDelegatedBundle())
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        finishAfterTransition()
        // This screen is the app's splash: the main screen shows its navigation once it has ended.
        app.splashScreenCompleted.value = true
        startActivity(intent)
        overridePendingTransition(0, 0)
    }

    // -- Error handling -- \\

    /**
     * Show generic error dialog so the user can either quit or retry the entire loading process.
     *
     * @param throwable throwable to display information about.
     */
    private fun showErrorDialog(throwable: Throwable) {
        if (errorShown || isFinishing) return
        errorShown = true
        LogHelper.LOGE(tag, "Failed to get AppConfiguration", throwable)

        FirebaseCrashlytics.getInstance().recordException(throwable)
        AlertDialog.Builder(this)
            .setTitle(R.string.generic_error_title_timeout)
            .setMessage(getErrorMessage(throwable))
            .setCancelable(false)
            .setPositiveButton(R.string.error_retry,
                DialogInterface.OnClickListener { dialog, _ ->
                    errorShown = false
                    dialog.cancel()
                    viewModel.loadConfiguration() // retry loading
                })
            .setNegativeButton(R.string.close_app,
                DialogInterface.OnClickListener { dialog, _ ->
                    errorShown = false
                    dialog.cancel()
                    finish() // Close the app
                })
            .create()
            .show()
    }


    /**
     * Get the standardized error message for an exception
     * @param throwable exception
     */
    private fun getErrorMessage(throwable: Throwable?): String {
        return if (!BuildConfig.ENVIRONMENT_ID.isProduction()
            && throwable != null
        ) {
            val rootCause = throwable.getRootCause()
            rootCause.javaClass.name + ": " + rootCause.message + "\n" + rootCause.stackTrace[0]
        } else {
            if (throwable is ConnectException
                || throwable is UnknownHostException
            ) {
                getString(R.string.generic_error_message_no_connection_error)
            } else
                getString(R.string.generic_error_message_network_error)
        }
    }


    // -- Extras -- \\

    private fun getDelegatedBundle(): Bundle {
        var bundle: Bundle = Bundle()
        if (intent.extras != null) {
            val extras = intent.extras
            if (extras != null && extras!!.containsKey("DelegatedIntent.Bundle")) {
                bundle = extras!!.getBundle("DelegatedIntent.Bundle")!!
            }
        }
        return bundle
    }

    /**
     * @return Next activity to proceed to after showing this activity.
     */
    private val delegatedClass: Class<*>
        get() {
            if (intent.extras != null) {
                val extras = intent.extras
                if (extras != null && extras!!.containsKey("DelegatedIntent.Class")) {
                    return extras!!.getSerializable("DelegatedIntent.Class") as Class<*>
                }
            }
            return MainActivity::class.java
        }

    override fun shouldRelaunchOnMissingConfiguration(): Boolean {
        return false
    }

    override fun onDismiss(dialog: DialogInterface) {
        updateDialogShown = false
        val wasForced = forcedUpdatePending
        forcedUpdatePending = false
        if (wasForced) {
            if (!showAppUpdateIfAvailable()) {
                tryProceed(false)
            }
        } else {
            tryProceed(false)
        }
    }

    // ---- UTILS ---- \\
    private fun resetState() {
        configuration = null
        criticalCallbacksReceived = 0
        configProcessed = false
        startTimeMillis = System.currentTimeMillis()
    }

    private fun getRemainingWaitMillis(): Long {
        // The configuration sets no maximum wait: proceed as soon as the critical callbacks are in.
        val duration = 0L
        val waited = System.currentTimeMillis() - startTimeMillis
        return duration - waited
    }

    private fun loadFavourites() {

        val favouritesString = PreferenceManager.getDefaultSharedPreferences(this)
            .getString("Favourites.Preference_Order", null) ?: return

        app.serviceLocator.favouritesUseCase.updateFavourites(favouritesString.split("|").map { Favourite(it) })
    }

}
