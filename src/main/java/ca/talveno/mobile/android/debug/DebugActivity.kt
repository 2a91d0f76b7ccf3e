/*
 * Debug screen that renders DebugActivityContent from its view model and implements each
 * navigation-delegate callback by starting another activity, opening a dialog, prompting, or
 * ending the app. The view-model controller is obtained once and reused. Across the lifecycle, the
 * activity registers with the Android permission service before creation, refreshes permissions on
 * every resume, and unregisters before destruction.
 */
package ca.talveno.mobile.android.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.article.SportsAcMainActivity
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.activity.BaseComposeActivity
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utility.OptInHelper
import ca.talveno.mobile.android.common.utils.promptInAppRatingInternal
import ca.talveno.mobile.android.debug.composable.DebugActivityContent
import ca.talveno.mobile.android.permissions.AndroidPermissionService
import ca.talveno.mobile.android.players.multiplex.MultiplexActivity
import ca.talveno.mobile.android.promotion.PromotionPackagesActivity

import com.evtara.media.articles.viewmodel.main.AcMainNavigationData
import com.evtara.media.sdk.declarativeviewmodel.debug.DebugNavigationDelegate
import com.evtara.media.sdk.declarativeviewmodel.debug.DebugViewModel
import com.evtara.media.sdk.declarativeviewmodel.debug.DebugViewModelController
import com.evtara.media.sdk.usecase.dialog.appsurvey.AppSurveyViewData
import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogNavigationData
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexNavigationData
import com.evtara.media.sdk.viewmodel.player.ar.ARPlayerNavigationData
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.system.exitProcess

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Instrumented
class DebugActivity :
  BaseComposeActivity<
      DebugViewModelController, DebugViewModel, DebugNavigationDelegate>(),
  DebugNavigationDelegate {

  /**
   * Bound to the main looper. Anything queued on it is dropped in onPause.
   */
  private val mainHandler = Handler(Looper.getMainLooper())

  private fun createViewModelController(): DebugViewModelController {
    return getViewModelController(DebugViewModelController::class)
  }

  /**
   * The controller is fetched on first access and the same instance is returned afterwards.
   */
  private val viewModelControllerLazy by lazy { createViewModelController() }

  override val viewModelController: DebugViewModelController
    get() = viewModelControllerLazy

  @Composable
  override fun Content(viewModel: DebugViewModel) {
    val locale = app.serviceLocator.defaultI18N
    // The content's back callback calls navigateBack.
    DebugActivityContent(viewModel, locale) { navigateBack() }
  }

  companion object {
    fun intent(context: Context): Intent {
      return Intent(context, DebugActivity::class.java)
    }
  }

  /**
   * Returns the app's permission service when it is the Android implementation, else null.
   */
  private fun findAndroidPermissionService(): AndroidPermissionService? {
    // Reads the service through App.instance.
    val permissionService = App.instance.serviceLocator.permissionService

    // Any other implementation gives null, so the lifecycle calls below skip permission handling
    // through the safe call.
    if (permissionService is AndroidPermissionService) {
      return permissionService
    }

    return null
  }

  override fun exitApp() {
    // Runs in lifecycleScope, so if the activity is destroyed within the 1000 ms delay the
    // coroutine is cancelled and the app does not exit.
    lifecycleScope.launch {
      delay(1000L)
      // Finishes this activity and those below it in the task with the same affinity, then ends
      // the process with status 0.
      finishAffinity()
      exitProcess(0)
    }
  }

  override fun getLatestUserLocation() {
    // The result arrives in a callback and is stored on the view model, where the debug content
    // can read it.
    androidLocationService.getUserCurrentLocationResult { userLocationRequestResult ->
      viewModel.userLocationRequestResult = userLocationRequestResult
    }
  }

  override fun launchARPlayer(navigationData: ARPlayerNavigationData) {
    NavigationUtils.launchImmersivIO(navigationData, this)
  }

  override fun launchArticlesModule(mainNavigationData: AcMainNavigationData) {
    startActivity(SportsAcMainActivity.intent(this, mainNavigationData))
  }

  override fun launchMultiplexPlayerTest(navigationData: MultiplexNavigationData) {
    startActivity(MultiplexActivity.intent(this, navigationData))
  }

  override fun launchOneAccountFlow(videoViewData: VideoViewData) {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Register this activity with the permission service before creation.
    findAndroidPermissionService()?.setCurrentActivity(this)
    // Registration happens before super.onCreate, so the service already knows this activity
    // during creation.
    super.onCreate(savedInstanceState)
  }

  override fun onDestroy() {
    // Unregisters before super.onDestroy, so the service stops referring to this activity as it is
    // destroyed.
    findAndroidPermissionService()?.unsetCurrentActivity(this)
    super.onDestroy()
  }

  override fun onPause() {
    mainHandler.removeCallbacksAndMessages(null)
    super.onPause()
  }

  override fun onResume() {
    // Refreshed on each resume, so any permission changes made while the activity was paused are
    // picked up.
    findAndroidPermissionService()?.refreshPermissions()
    super.onResume()
  }

  override fun promptInAppRating() {
    // The toast is shown first as a visible sign that the rating prompt was requested, then the
    // in-app rating flow is started.
    Toast.makeText(this, resources.getString(R.string.debug_iar_prompt_toast), Toast.LENGTH_LONG).show()
    promptInAppRatingInternal()
  }

  override fun promptOptIn() {
    OptInHelper.forceOptIn(this)
  }

  override fun showAppSurveyDialog(appSurveyViewData: AppSurveyViewData) {
    NavigationUtils.navigateToAppSurveyDialog(this, appSurveyViewData)
  }

  override fun showNotificationDialog(navigationData: NotificationDialogNavigationData) {
    NavigationUtils.navigateToNotificationDialog(this, navigationData)
  }

  override fun showPromotionPackagesPrompt() {
    startActivity(PromotionPackagesActivity.createInstance(this))
  }

  override fun toggleTouchVisualizer() {
  }
}
