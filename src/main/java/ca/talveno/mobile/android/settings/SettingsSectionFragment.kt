/*
 * Hosts the settings section screen as a Compose-backed fragment and serves as its view model's
 * navigation delegate, turning the view model's requests into activity launches, dialogs,
 * snackbars and system calls. The view model is created lazily from JSON navigation data read from
 * the fragment's extras, or from a fallback instance when no extra is present. onCreate registers
 * the fragment as the delegate, so the view model's delegate calls reach this fragment only after
 * that step. createInstance builds the fragment with its navigation data attached, for the view
 * model initializer to decode later.
 */
package ca.talveno.mobile.android.settings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import ca.talveno.mobile.android.comments.CommentsLoginActivity
import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.activity.BaseActivity
import ca.talveno.mobile.android.common.fragment.BasePilotFragment
import ca.talveno.mobile.android.common.fragment.addNavigationData
import ca.talveno.mobile.android.common.showDialog
import ca.talveno.mobile.android.common.utility.NavigationUtils
import ca.talveno.mobile.android.common.utility.VideoUtils
import ca.talveno.mobile.android.common.utility.WebHelper
import ca.talveno.mobile.android.common.utils.extraSerializedData
import ca.talveno.mobile.android.common.utils.shortHapticFeedback
import ca.talveno.mobile.android.debug.DebugActivity
import ca.talveno.mobile.android.extensions.configureViewModel
import ca.talveno.mobile.android.iap.IAPPlanListActivity
import ca.talveno.mobile.android.iap.IAPPlanSelectionActivity
import ca.talveno.mobile.android.iap.ManageSubscriptionsActivity
import ca.talveno.mobile.android.location.AndroidLocationService
import ca.talveno.mobile.android.privacy.PrivacyNoticeActivity
import ca.talveno.mobile.android.sporteventsnotifications.SportEventNotificationSettingsActivity
import com.evtara.media.onetrust.OneTrust
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.viewmodel.common.BaseSharedViewModelController
import com.evtara.media.sdk.viewmodel.dialog.DialogViewModelController
import com.evtara.media.sdk.viewmodel.dialog.notifications.NotificationDialogNavigationData
import com.evtara.media.sdk.viewmodel.iap.IAPListNavigationData
import com.evtara.media.sdk.viewmodel.iap.IAPSubscriptionFilter
import com.evtara.media.sdk.viewmodel.settings.section.SettingsSectionNavigationData
import com.evtara.media.sdk.viewmodel.settings.section.SettingsSectionNavigationDelegate
import com.evtara.media.sdk.viewmodel.settings.section.SettingsSectionViewModel
import com.evtara.media.um.dtc.DTCLoginPortalActivity
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.dralanor.trikot.viewmodels.AndroidViewModelProviderFactory
import com.google.android.material.snackbar.Snackbar
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Instrumented
class SettingsSectionFragment : BasePilotFragment<SettingsSectionViewModel>(), SettingsSectionNavigationDelegate, KoinComponent {

    /**
     * Injected lazily through Koin and used only when a dialog reports the "Logout" action.
     */
    private val authenticationUseCase: UmAuthenticationUseCase by inject()

    /**
     * Koin resolves the view model on first access, and this lambda supplies its construction
     * parameters at that moment.
     */
    override val viewModel: SettingsSectionViewModel by viewModel {
        SettingsSectionViewModel.parameters(
            extraSerializedData?.let {
                // decodeFromString throws a serialization exception if the stored extra is not
                // valid JSON for SettingsSectionNavigationData, so the first access to viewModel
                // would fail.
                Json.decodeFromString(
                    SettingsSectionNavigationData.serializer(),
                    it
                )
            } ?: SettingsSectionNavigationData("")
        )
    }

    @Composable
    override fun Content(viewModel: SettingsSectionViewModel) {
        // Renders nothing while the fragment has no activity, because configureViewModel is given
        // the activity as its context.
        activity?.let { SettingsSectionView(viewModel.configureViewModel(context = it)) }
    }

    override fun goToSystemNotificationsSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        // The standard package extra is set together with two plain string keys carrying the
        // package name and uid; when context is null, each of these values is null.
        intent.putExtra(
            Settings.EXTRA_APP_PACKAGE, context?.packageName
        )
        intent.putExtra(
            "app_package", context?.packageName
        )
        intent.putExtra(
            "app_uid", context?.applicationInfo?.uid
        )
        startActivity(intent)
    }

    override fun navigateBack() {
        // Going through the activity's dispatcher runs any registered back callbacks; when the
        // fragment is detached, nothing happens.
        this.activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun navigateToCommentsSocialLogin() {
        // Like most navigation methods here, this uses requireContext or requireActivity, which
        // throw IllegalStateException if the fragment is not attached when the view model calls
        // it.
        startActivity(CommentsLoginActivity.intent(requireContext()))
    }

    override fun navigateToDebugSettings() {
        startActivity(DebugActivity.intent(requireContext()))
    }

    override fun navigateToDtcManageSubscription() {
        startActivity(ManageSubscriptionsActivity.intent(requireContext()))
    }

    /**
     * Opens the plan list with an unfiltered AllPlans filter; navigateToDtcPlanSelection encodes
     * the same data and differs only in its target activity.
     */
    override fun navigateToDtcPlanList() {
        startActivity(
            IAPPlanListActivity.intent(
                requireContext(), JsonParserFactory.navigation.encodeToString(
                    IAPListNavigationData.serializer(),
                    IAPListNavigationData(IAPSubscriptionFilter.AllPlans)
                )
            )
        )
    }

    override fun navigateToDtcPlanSelection() {
        startActivity(
            IAPPlanSelectionActivity.intent(
                requireContext(), JsonParserFactory.navigation.encodeToString(
                    IAPListNavigationData.serializer(),
                    IAPListNavigationData(IAPSubscriptionFilter.AllPlans)
                )
            )
        )
    }

    override fun navigateToLogin(serializedData: String) {
        // The serialized login data from the view model is forwarded without any change.
        this.startActivity(DTCLoginPortalActivity.intent(requireContext(), serializedData))
    }

    override fun navigateToMobileNetworksConfigurationDialog() {
        startActivity(MobileNetworksConfirmationDialogActivity.intent(requireContext()))
    }

    override fun navigateToPrivacyNotice() {
        startActivity(PrivacyNoticeActivity.intent(requireActivity()))
    }

    override fun navigateToPrivacySettings() {
        // Instead of starting an activity of this app, this shows OneTrust's preference center
        // over the current activity.
        OneTrust.instance.showPreferenceCenter(requireActivity())
    }

    override fun navigateToSportEventsNotifications() {
        startActivity(SportEventNotificationSettingsActivity.intent(requireActivity()))
    }

    override fun navigateToWebView(url: String) {
        WebHelper.launchUrl(requireActivity(), url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This access also creates the view model, so it decodes the navigation extras here;
        // without this assignment, none of the delegate methods would be called.
        viewModel.navigationDelegate = this
    }

    /**
     * The dialog controller is obtained from the provider factory for this activity and the
     * serialized dialog data. The anonymous shared controller then receives the dialog's actions.
     */
    override fun showDialog(serializedData: String) {
        activity?.let {
            it.showDialog(
                AndroidViewModelProviderFactory.get(
                    App.instance.serviceLocator.viewModelControllerFactory,
                    it,
                    serializedData,
                    DialogViewModelController::class.java
                ), object :
                    BaseSharedViewModelController<SettingsSectionNavigationDelegate>() {
                    override fun handleDialogAction(actionId: String?, extra: Map<String, Any?>) {
                        // An action id of "Logout" logs the user out directly; any other id, null
                        // included, goes to the base controller's handling.
                        if (actionId == "Logout") {
                            authenticationUseCase.logout()
                        } else {
                            super.handleDialogAction(actionId, extra)
                        }
                    }
                })
        }
    }

    override fun vibrate() {
        requireContext().shortHapticFeedback()
    }

    /**
     * The cast requires the service locator's location service to be an AndroidLocationService;
     * any other implementation makes it throw ClassCastException.
     */
    override fun getLatestUserLocation() {
        // The result is not used, as in the app's other screens.
        (App.instance.serviceLocator.sportsLocationService as AndroidLocationService).getUserCurrentLocationResult { }
    }

    override fun showMessage(message: String) {
        // A Snackbar needs a view to attach to, so the message is dropped before the view is
        // created or after it is destroyed.
        view?.let { Snackbar.make(it, message, Snackbar.LENGTH_LONG).show() }
    }

    override fun handleNextPlaybackScreenAuthenticationError(nextPlaybackScreen: PlaybackAuthenticationUseCase.NextPlaybackScreen) {
        VideoUtils.handleNextPlaybackScreenAuthenticationError(
            VideoUtils.getLaunchVideoSource(requireActivity() as BaseActivity),
            nextPlaybackScreen
        )
    }

    override fun showNotificationDialog(navigationData: NotificationDialogNavigationData) {
        // Skipped silently when the fragment has no context.
        context?.also {
            NavigationUtils.navigateToNotificationDialog(it, navigationData)
        }
    }

    companion object {
        const val TAG = "SettingsSectionFragment"

        /**
         * Creates a SettingsSectionFragment carrying the given navigation data.
         */
        fun createInstance(navigationData: SettingsSectionNavigationData): Fragment {
            // Uses the same serializer that the viewModel initializer uses to decode the data back
            // from extraSerializedData.
            return SettingsSectionFragment().addNavigationData(
                navigationData,
                SettingsSectionNavigationData.serializer()
            )
        }
    }
}
