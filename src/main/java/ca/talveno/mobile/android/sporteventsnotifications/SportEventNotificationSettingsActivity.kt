/*
 * Hosts the sport event notification settings screen as an activity, rendering
 * SportEventNotificationSettingsView inside SportsTheme. It also acts as the view model's
 * navigation delegate. The view model is resolved lazily from the Koin scope with the parent
 * analytics context, then wired with this activity. The activity registers itself with the Android
 * permission service on create, unregisters on destroy and asks for a permission refresh on each
 * resume.
 */
package ca.talveno.mobile.android.sporteventsnotifications

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable

import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.activity.BaseActivity
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.extensions.configureViewModel
import ca.talveno.mobile.android.permissions.AndroidPermissionService
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogNavigationData
import com.evtara.media.sdk.viewmodel.notifications.SportEventNotificationSettingsViewModel
import com.evtara.media.sdk.viewmodel.notifications.SportEventNotificationSettingsViewModelNavigationDelegate
import com.newrelic.agent.android.instrumentation.Instrumented

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder

@Instrumented
class SportEventNotificationSettingsActivity : BaseActivity(), SportEventNotificationSettingsViewModelNavigationDelegate {
    companion object {
        /**
         * Builds an explicit intent for this activity with no extras.
         */
        fun intent(context: Context) = Intent(context, SportEventNotificationSettingsActivity::class.java)
    }

    /**
     * Because of lazy, the view model is first created when SettingsContent composes after
     * setContent, not when the activity is constructed.
     */
    private val viewModel: SportEventNotificationSettingsViewModel by lazy { createViewModel() }

    /**
     * The safe cast yields null when the locator's permission service is not the Android
     * implementation, and each permission call below is then skipped.
     */
    private val androidPermissionService: AndroidPermissionService?
        get() = App.instance.serviceLocator.permissionService as? AndroidPermissionService

    @Suppress("FunctionNaming")
    @Composable
    private fun SettingsContent() {
        SportEventNotificationSettingsView(viewModel = viewModel)
    }

    @Suppress("FunctionNaming")
    @Composable
    private fun SportsThemeContent() {
        SportsTheme {
            SettingsContent()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Gives the permission service access to the current Activity
        androidPermissionService?.setCurrentActivity(this)

        // Registration runs before super.onCreate, so the permission service already holds this
        // activity during the base class setup.
        super.onCreate(savedInstanceState)
        setContent { SportsThemeContent() }
    }

    override fun onDestroy() {
        // This unregisters the same instance that was registered in onCreate.
        androidPermissionService?.unsetCurrentActivity(this)
        super.onDestroy()
    }

    override fun onResume() {
        // Makes sure to refresh observable permission values
        androidPermissionService?.refreshPermissions()
        super.onResume()
    }

    private fun createViewModel(): SportEventNotificationSettingsViewModel {
        // Koin evaluates the parameters lambda when it builds the instance. The no-argument
        // configureViewModel here resolves to the private extension below.
        return getKoinScope().get<SportEventNotificationSettingsViewModel> { viewModelParameters() }
            .configureViewModel()
    }

    private fun viewModelParameters(): ParametersHolder =
        SportEventNotificationSettingsViewModel.parameters(parentAnalyticsContext)

    private fun SportEventNotificationSettingsViewModel.configureViewModel() = apply {
        // With this delegate set, the view model's dismiss and dialog requests reach this
        // activity.
        navigationDelegate = this@SportEventNotificationSettingsActivity
        // This calls the imported configureViewModel extension, which takes the activity as an
        // argument, unlike the member extension it sits in.
        configureViewModel(this@SportEventNotificationSettingsActivity)
    }

    override fun dismiss() {
        // Dismissal simply finishes the activity, returning to the previous screen in the task.
        finish()
    }

    override fun showNotificationDialog(navigationData: NotificationDialogNavigationData) {
        NavigationUtils.navigateToNotificationDialog(this, navigationData)
    }
}
