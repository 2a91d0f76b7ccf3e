/*
 * Hosts the multiplex player screen in a Compose activity. The companion's intent() writes
 * MultiplexNavigationData as JSON into the launch intent, and the lazily built controller reads
 * that extra back to supply the view model that Content renders. Orientation lives in a state flow
 * that onCreate seeds and each configuration change updates, and it also toggles the system bars.
 * Window flags added in onCreate are cleared in onDestroy under the same condition, and both back
 * paths set RESULT_OK before closing.
 */
package ca.talveno.mobile.android.players.multiplex

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import ca.talveno.mobile.android.BuildConfig
import ca.talveno.mobile.android.common.activity.BaseComposeActivity
import ca.talveno.mobile.android.common.utils.extraSerializedData
import ca.talveno.mobile.android.common.utils.orientation
import ca.talveno.mobile.android.common.utils.setHideSystemBars
import ca.talveno.mobile.android.common.utils.setLayoutFullscreen
import ca.talveno.mobile.android.location.AndroidLocationService
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.viewmodel.common.Orientation
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationData
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationDelegate
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexViewModel
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexViewModelController
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@Instrumented
class MultiplexActivity : BaseComposeActivity<MultiplexViewModelController, MultiplexViewModel, MultiplexNavigationDelegate>(),
    MultiplexNavigationDelegate {
    /**
     * Built on first access from the serialized navigation extra that intent() puts on the launch
     * intent.
     */
    override val viewModelController by lazy { createController() }
    /**
     * Holds PORTRAIT only until onCreate applies the real orientation; the view gets it read-only
     * through asStateFlow.
     */
    private val orientation = MutableStateFlow(Orientation.PORTRAIT)
    private val stateFlag = MutableStateFlow(false)



    @Composable
    override fun Content(viewModel: MultiplexViewModel) {
        MultiPlexPageView(viewModel,viewModelController.currentAnalyticsContext,orientation.asStateFlow(),stateFlag.asStateFlow())
    }

    private fun registerBackCallback() {
        // Registered with this activity as lifecycle owner, so it is removed on destroy; it
        // replaces default back handling with setting RESULT_OK and then finishing.
        onBackPressedDispatcher.addCallback(this){
            this@MultiplexActivity.setResult(RESULT_OK)
            finish()
        }
    }

    private fun applyOrientation(orientation: Orientation) {
        this.orientation.value = orientation
        // System bars are hidden in landscape and shown again in portrait.
        setHideSystemBars(orientation == Orientation.LANDSCAPE)
    }

    private fun createController() = getViewModelController(
        MultiplexViewModelController::class,
        extraSerializedData
    )

    override fun navigateBack() {
        setResult(RESULT_OK)
        super.navigateBack()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any other value, including undefined, falls back to PORTRAIT.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyOrientation(Orientation.LANDSCAPE)
        } else {
            applyOrientation(Orientation.PORTRAIT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        window.setLayoutFullscreen()
        //Prevent the device from sleeping when playing a video
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (BuildConfig.ENVIRONMENT_ID.isProduction()) {
            // FLAG_SECURE blocks screenshots and screen recording of this window.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // Seeds the flow and system-bar state from the current configuration, since
        // onConfigurationChanged only reports later changes.
        applyOrientation((this as Context).orientation)

        registerBackCallback()

    }

    override fun onDestroy() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Same condition as onCreate, so only the flags that were added get cleared.
        if (BuildConfig.ENVIRONMENT_ID.isProduction()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        super.onDestroy()
    }

    override fun setLayoutOrientation() = false


    companion object {
        /**
         * The navigation data travels as a JSON string under the serialized-data extra, with a
         * true "InstanceState.ForceNightMode" extra added alongside.
         */
        fun intent(context: Context, multiplexNavigationData: MultiplexNavigationData) = Intent(context, MultiplexActivity::class.java)
                .extraSerializedData(
                        JsonParserFactory.navigation.encodeToString(
                                MultiplexNavigationData.serializer(),
                                multiplexNavigationData
                        )
                ).putExtra("InstanceState.ForceNightMode", true)
    }

    override fun requestLocationPermission() {
        // Does nothing when foreground location permission is already granted; otherwise it asks
        // for every permission in AndroidLocationService.locationPermissions through the launcher.
        if (androidLocationService.isForegroundUserLocationPermissionGranted()) return
        userLocationPermissionRequestLauncher.launch(AndroidLocationService.locationPermissions)

    }

}
